package com.lorvotor.cute.anime.girl.gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One tile of a tab's grid. type 1 is an image item (icon = layer image, tips = its scene,
 * dataNode = sub-layers added with it), type 2 a colour (colorNode = RGB, colorNodes = child
 * colours, senceNode = the scenes it recolours). isPs marks editor 2's "open editor 1" tile.
 */
public class DataNode implements Serializable {
    /**
     * Fixed at 1L so serialized nodes still read back after compatible field changes. Changing it
     * makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A public field that is serialized with the node, so a saved "open editor 1" tile keeps its
     * flag.
     */
    public boolean isPs;
    private String icon;
    private String log;
    private String nextUrl;
    private String preUrl;
    private int type;
    private int tips;
    private boolean lock;
    private boolean edit;
    private boolean delete;
    private boolean deleteAdd;
    private ArrayList<Integer> colorNode;
    /**
     * Declared as List, so serializing the node needs the list handed in to be serializable
     * itself, as ArrayList is.
     */
    private List<List<Integer>> colorNodes;
    private List<Integer> senceNode;
    /**
     * Sub-nodes are serialized along with the parent, so the whole tree must hold only DataNode
     * values.
     */
    private ArrayList<DataNode> dataNode;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTips() {
        return tips;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /** Whether a second press on the tile removes its layers again. */
    public boolean getDeleteAdd() {
        return deleteAdd;
    }

    public void setDeleteAdd(boolean deleteAdd) {
        this.deleteAdd = deleteAdd;
    }

    public ArrayList<Integer> getColorNode() {
        return colorNode;
    }

    public void setColorNode(ArrayList<Integer> colorNode) {
        this.colorNode = colorNode;
    }

    public List<List<Integer>> getColorNodes() {
        return colorNodes;
    }

    public void setColorNodes(List<List<Integer>> colorNodes) {
        this.colorNodes = colorNodes;
    }

    public List<Integer> getSenceNode() {
        return senceNode;
    }

    public void setSenceNode(List<Integer> senceNode) {
        this.senceNode = senceNode;
    }

    public ArrayList<DataNode> getDataNode() {
        return dataNode;
    }

    public void setDataNode(ArrayList<DataNode> dataNode) {
        this.dataNode = dataNode;
    }
}
