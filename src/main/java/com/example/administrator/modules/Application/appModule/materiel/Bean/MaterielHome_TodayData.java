/*
 * Mutable holder for one home-page entry: office identity, two time strings, vehicle and sender
 * text, weight and count totals, and a nested list of per-material entries. Every field has a
 * plain getter and setter with no validation. Which fields are filled depends on the kind of entry
 * the caller reads, so unset Strings stay null and unset numbers stay 0.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

import java.util.List;

/**
 * 物料首页的一条数据：一周中的一天（weekData）、今日合计（currentData）、最近一条过磅记录（recentData）或一个项目部（officeList）
 */
public class MaterielHome_TodayData {

    private String officeId;
    private String officeName;
    /**
     * Months and hours are kept as raw text; nothing here parses or formats them.
     */
    private String months;
    private String hours;
    private String carNumber;
    private String sendUnit;
    private int grossWeight;
    private int skinWeight;
    private int suttleWeight;
    private float squareQuantity;
    private int carCount;
    /**
     * Nested per-material breakdown; null until setDatas is called, and getDatas returns the very
     * list object it stored, so changes made through it show up in this entry.
     */
    private List<MaterielHome_TodayDatatwo> datas;

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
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

    public float getSquareQuantity() {
        return squareQuantity;
    }

    public void setSquareQuantity(float squareQuantity) {
        this.squareQuantity = squareQuantity;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public List<MaterielHome_TodayDatatwo> getDatas() {
        return datas;
    }

    public void setDatas(List<MaterielHome_TodayDatatwo> datas) {
        this.datas = datas;
    }
}
