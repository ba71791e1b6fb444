/*
 * Mutable holder for one report entry: three text fields, four whole-number fields and one float,
 * each with a plain getter and setter. The setters store whatever they are given without checks,
 * so no relation between the gross, skin and suttle weights is enforced here.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

/**
 * 报表的合计（totalStretch）、材料名（nameList）和表格中的一行（nameDataList）
 */
public class Fragment_Data {

    private String name;
    private String carNumber;
    private String sendUnit;
    /**
     * Unset int fields read as 0 and unset String fields as null, so an entry filled only in part
     * still returns values instead of failing.
     */
    private int grossWeight;
    private int skinWeight;
    private int suttleWeight;
    /**
     * The only fractional field; the weights and the car count are all int.
     */
    private float squareQuantity;
    private int carCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
