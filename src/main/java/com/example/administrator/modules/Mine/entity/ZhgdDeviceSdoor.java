/*
 * Mutable holder for one device record. The id, name, imei and state are all strings set only
 * through setters, so each may be null.
 */
package com.example.administrator.modules.Mine.entity;

/**
 * 电子门禁设备
 */
public class ZhgdDeviceSdoor {
    private String id;
    private String name;
    private String imei;
    /**
     * The state is text; no allowed values are checked here.
     */
    private String sdoorState;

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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSdoorState() {
        return sdoorState;
    }

    public void setSdoorState(String sdoorState) {
        this.sdoorState = sdoorState;
    }
}
