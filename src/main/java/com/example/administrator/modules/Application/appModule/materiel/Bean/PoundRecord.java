/*
 * Plain holder used both for a single weighing record and for a totals row, so any given instance
 * may have only some of its fields filled. Each field has a getter and setter that store values
 * unchanged. Unset weights, counts and money read as 0, and unset strings read as null.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

/**
 * 一条过磅记录；totalMatter 的合计（车次、净重、金额）也读进这个类
 */
public class PoundRecord {

    /**
     * Identifier string kept as given; its format is not checked.
     */
    private String matterId;
    private String serialNumber;
    private String carNumber;
    private String sendUnit;
    private String name;
    private String renewDate;
    private int grossWeight;
    private int skinWeight;
    private int suttleWeight;
    /**
     * Reads 0 on any instance where it was never set.
     */
    private int carCount;
    /**
     * Money is the only double. The weights are int, so a total above Integer.MAX_VALUE
     * (2147483647) cannot be held in them.
     */
    private double money;

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getSendUnit() {
        return sendUnit;
    }

    public void setSendUnit(String sendUnit) {
        this.sendUnit = sendUnit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRenewDate() {
        return renewDate;
    }

    public void setRenewDate(String renewDate) {
        this.renewDate = renewDate;
    }

    public int getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(int grossWeight) {
        this.grossWeight = grossWeight;
    }

    public int getSkinWeight() {
        return skinWeight;
    }

    public void setSkinWeight(int skinWeight) {
        this.skinWeight = skinWeight;
    }

    public int getSuttleWeight() {
        return suttleWeight;
    }

    public void setSuttleWeight(int suttleWeight) {
        this.suttleWeight = suttleWeight;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
