/*
 * Serializable record of one office. Every field is a string set only through its setter, so each
 * may be null.
 */
package com.example.administrator.system.entitly;

import java.io.Serializable;

/**
 * 机构（项目）：名称、负责人、开工与竣工日期
 */
public class Office implements Serializable {
    private String id;
    private String name;
    private String master;
    /**
     * completedStart and completedEnd are text dates; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String completedStart;
    private String completedEnd;
    /**
     * The address is carried beside the other fields with no format check.
     */
    private String address;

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

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getCompletedStart() {
        return completedStart;
    }

    public void setCompletedStart(String completedStart) {
        this.completedStart = completedStart;
    }

    public String getCompletedEnd() {
        return completedEnd;
    }

    public void setCompletedEnd(String completedEnd) {
        this.completedEnd = completedEnd;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
