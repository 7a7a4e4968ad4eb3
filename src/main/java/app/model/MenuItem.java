/*
 * Serializable bean for one menu entry: two flags, an icon, a log, a title, two next URLs, a tips
 * number and a layer, each with a plain getter and setter that does no checks.
 */
package app.model;

import java.io.Serializable;

public class MenuItem implements Serializable {

	/**
	 * delete and edit are Boolean objects, so an unset value reads as null, and unboxing it into a
	 * boolean throws NullPointerException.
	 */
	private Boolean delete;
	
	private Boolean edit;
	
	private String  icon;

	/**
	 * layer and tips are ints, so both read 0 until set.
	 */
	private int layer = 0;

	private String log;

	private String  nextBUrl;

	private String  nextUrl;

	private int tips;

	private String  title;

	public Boolean getDelete() {
		return delete;
	}

	public Boolean getEdit() {
		return edit;
	}

	public String getIcon() {
		return icon;
	}

	public int getLayer() {
		return layer;
	}

	public String getLog() {
		return log;
	}

	public String getNextBUrl() {
		return nextBUrl;
	}

	public String getNextUrl() {
		return nextUrl;
	}

	public int getTips() {
		return tips;
	}

	public String getTitle() {
		return title;
	}

	public void setDelete(Boolean delete) {
		this.delete = delete;
	}

	public void setEdit(Boolean edit) {
		this.edit = edit;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setNextBUrl(String nextBUrl) {
		this.nextBUrl = nextBUrl;
	}

	public void setNextUrl(String nextUrl) {
		this.nextUrl = nextUrl;
	}

	public void setTips(int tips) {
		this.tips = tips;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
