package com.mivenix.kct.bean;

/**
 * A category of the older screens: its id, its name shown as the page title, and its type.
 */
public class BaseEntity implements java.io.Serializable {
    private String id;
    private String name;
    private String type;

    public BaseEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public BaseEntity(String id, String name, String type) {
        this(id, name);
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
