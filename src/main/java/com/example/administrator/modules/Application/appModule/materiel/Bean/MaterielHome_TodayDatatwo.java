/*
 * Plain holder for one material's share within a day: name, whole-number percent, suttle weight
 * and gross weight, each with a getter and setter.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

/**
 * 一天中一种材料的净重、毛重和所占百分比
 */
public class MaterielHome_TodayDatatwo {

    private String name;
    /**
     * An int, so it cannot hold a fractional share such as 12.5.
     */
    private int percent;
    private int suttleWeight;
    private int grossWeight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getSuttleWeight() {
        return suttleWeight;
    }

    public void setSuttleWeight(int suttleWeight) {
        this.suttleWeight = suttleWeight;
    }

    public int getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(int grossWeight) {
        this.grossWeight = grossWeight;
    }
}
