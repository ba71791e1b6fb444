/*
 * Plain holder that pairs a material name with its suttle weight and a percentage, written and
 * read through getters and setters.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

/**
 * 报表中一种材料的净重和所占百分比（饼图和列表）
 */
public class Fragment_twodata {

    private String name;
    private int suttleWeight;
    /**
     * Float here, unlike the int percent in MaterielHome_TodayDatatwo.
     */
    private float percent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSuttleWeight() {
        return suttleWeight;
    }

    public void setSuttleWeight(int suttleWeight) {
        this.suttleWeight = suttleWeight;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
