/*
 * Serializable id and name pair, read and set only through accessors; both fields stay null until
 * set.
 */
package com.example.administrator.system.entitly;

import java.io.Serializable;

/**
 * 区域
 */
public class Area implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
