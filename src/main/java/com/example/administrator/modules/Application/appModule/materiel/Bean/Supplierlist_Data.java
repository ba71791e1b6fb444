/*
 * Plain holder for one supplier-list row: an id, the sending unit and two whole-number totals,
 * each with a getter and setter that store values unchecked.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

/**
 * 供应商列表的一行：供应商（发货单位）和它的车次、净重合计
 */
public class Supplierlist_Data {

    private String matterId;
    private String sendUnit;
    /**
     * Both totals are int and read 0 until set, so a row without data shows zeros instead of
     * failing.
     */
    private int carCount;
    private int suttleWeight;

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getSendUnit() {
        return sendUnit;
    }

    public void setSendUnit(String sendUnit) {
        this.sendUnit = sendUnit;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public int getSuttleWeight() {
        return suttleWeight;
    }

    public void setSuttleWeight(int suttleWeight) {
        this.suttleWeight = suttleWeight;
    }
}
