package com.jalnedor.kfzs.entity;

/**
 * One row of a pick list: an id (sent on) and the name shown.
 */
public class LineBean {
    private String id;
    private String name;

    public LineBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
