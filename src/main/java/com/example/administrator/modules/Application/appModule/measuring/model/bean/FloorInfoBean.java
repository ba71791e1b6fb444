/*
 * A plain holder with string fields and accessors. It has no Gson annotations, so its field names
 * are not bound to JSON keys here. qualified and sum stay strings, so any numeric use needs
 * parsing first.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean;

/**
 * 楼层列表的一行: 楼层, 合格率, 合格数
 */
public class FloorInfoBean {
    private String floor;
    private String qualified;
    private String sum;
    private String userId;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getQualified() {
        return qualified;
    }

    public void setQualified(String qualified) {
        this.qualified = qualified;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
