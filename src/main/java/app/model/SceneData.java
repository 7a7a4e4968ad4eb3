/*
 * Serializable, cloneable record of one placed scene: its position, colour data, drag offset, tab,
 * file name and a time stamp. clone gives a copy whose lists are new, so changing the copy's lists
 * leaves the source alone, while the float array stays shared. The four constructors fill
 * different subsets, and any field a constructor leaves out keeps its default.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneData implements Serializable, Cloneable{



	public int sencePos=-1 ;
	public float[] color=null;
	public List <Integer> colorFrom =null;
	public List <Integer> colorTo=null;
	public List <List <Integer>>  colorTos = null;
	public String colorFile=null;
	public List<Integer >  sences=null;
	public float movedX=0;
	public float movedY= 0;
	public int tabPos;
	public String Filename;
	/**
	 * time stays 0 unless the five-argument constructor or setTime sets it; the drag handler
	 * deletes scenes by matching this value together with tabPos.
	 */
	public long time ;


	@Override
	public SceneData clone(){
		SceneData copy = null;
		try{
			copy=(SceneData)super.clone();//浅复制
		}catch(CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone does not throw here.
			e.printStackTrace();
		}
		//列表属性需要单独复制
		if(this.colorFrom != null) {
			copy.colorFrom=new ArrayList<Integer>(this.colorFrom);
		}
		if(this.colorTo != null) {
			copy.colorTo=new ArrayList<Integer>(this.colorTo);
		}
		if(this.colorTos != null) {
			// Each inner list is copied too: [[255,0,0]] yields a new outer list and a new inner
			// list holding the same Integer values.
			copy.colorTos=new ArrayList<List <Integer>>();
			for(int i=0; i<this.colorTos.size(); i++) {
				copy.colorTos.add(new ArrayList<Integer>(this.colorTos.get(i)));
			}
		}
		if(this.sences != null) {
			copy.sences=new ArrayList<Integer>(this.sences);
		}
		return copy;
	}

	public SceneData(int sencePos,int tabPos,String Filename){
		super();
		this.sencePos=sencePos;
		this.tabPos=tabPos;
		this.Filename=Filename;
	}
	public SceneData(int sencePos,int tabPos,String Filename,float[] color){
		// Delegates to the three-argument constructor, then keeps the given array itself, not a
		// copy.
		this(sencePos,tabPos,Filename);
		this.color=color;
	}
	/**
	 * colorFrom is stored by reference, so later changes to the caller's list show up here.
	 */
	public SceneData(int sencePos,List<Integer> colorFrom,int tabPos,String Filename){
		super();
		this.sencePos=sencePos;
		this.colorFrom=colorFrom;
		this.tabPos=tabPos;
		this.Filename=Filename;
	}
	/**
	 * Same as the four-argument constructor, plus the time stamp used to match scenes on delete.
	 */
	public SceneData(int sencePos,List<Integer> colorFrom, int tabPos, String Filename, long time){
		super();
		this.sencePos=sencePos;
		this.colorFrom=colorFrom;
		this.tabPos=tabPos;
		this.Filename=Filename;
		this.time = time;
	}

	public float[] getColor() {
		return color;
	}

	public String getColorFile() {
		return colorFile;
	}

	public List<Integer> getColorFrom() {
		return colorFrom;
	}

	public List<Integer> getColorTo() {
		return colorTo;
	}

	public List<List<Integer>> getColorTos() {
		return colorTos;
	}

	public String getFilename() {
		return Filename;
	}

	public float getMovedX() {
		return movedX;
	}

	public float getMovedY() {
		return movedY;
	}

	public int getSencePos() {
		return sencePos;
	}

	public List<Integer> getSences() {
		return sences;
	}

	public int getTabPos() {
		return tabPos;
	}

	public long getTime() {
		return time;
	}

	public void setColor(float[] color) {
		this.color = color;
	}

	public void setColorFile(String colorFile) {
		this.colorFile = colorFile;
	}

	public void setColorFrom(List<Integer> colorFrom) {
		this.colorFrom = colorFrom;
	}

	public void setColorTo(List<Integer> colorTo) {
		this.colorTo = colorTo;
	}

	public void setColorTos(List<List<Integer>> colorTos) {
		this.colorTos = colorTos;
	}

	public void setFilename(String filename) {
		Filename = filename;
	}

	public void setMovedX(float movedX) {
		this.movedX = movedX;
	}

	public void setMovedY(float movedY) {
		this.movedY = movedY;
	}

	public void setSencePos(int sencePos) {
		this.sencePos = sencePos;
	}

	public void setSences(List<Integer> sences) {
		this.sences = sences;
	}

	public void setTabPos(int tabPos) {
		this.tabPos = tabPos;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
