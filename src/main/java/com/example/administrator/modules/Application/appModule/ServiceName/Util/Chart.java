/*
 * Immutable statistics row: the constructor sets the name, head count and percentage once, and
 * only getters read them back.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Util;

/**
 * 统计条目：名称、人数、百分比
 */
public class Chart {
    private String productName;     //名称（工种）
    private int number;             //人数
    /**
     * The percentage is a whole number, so 37.5% can only be stored as 37 or 38.
     */
    private int percentagenumber;   //百分比

    public Chart(String productName, int number, int percentagenumber) {
        this.productName = productName;
        this.number = number;
        this.percentagenumber = percentagenumber;
    }

    public String getProductName() {
        return productName;
    }

    public int getNumber() {
        return number;
    }

    public int getPercentagenumber() {
        return percentagenumber;
    }
}
