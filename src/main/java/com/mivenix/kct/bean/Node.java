/*
 * Holds a node's code, name and two mms strings. All four start as empty strings, so the getters
 * return non-null values unless null is passed in.
 */
package com.mivenix.kct.bean;

public class Node {
    private String nodeCode = "";
    private String name = "";
    private String mmsUrl = "";
    private String mmsToken = "";

    public Node() {
    }

    /**
     * Sets only code and name; mmsUrl and mmsToken stay empty.
     */
    public Node(String code, String name) {
        this.nodeCode = code;
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMmsUrl() {
        return mmsUrl;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }

    /**
     * Prints only nodeCode and name; mmsUrl and mmsToken are left out of the text.
     */
    @Override
    public String toString() {
        return "Node{" +
                "nodeCode='" + nodeCode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
