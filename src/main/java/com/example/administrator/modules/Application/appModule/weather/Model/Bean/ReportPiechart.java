/*
 * Plain bean for the weather report pie chart, with five categories: fine, gale, snowy, rain and
 * cloudy. Each category has a float share and an int day count, and the two are set separately.
 * Nothing here checks that the shares add up or that they match the day counts.
 */
package com.example.administrator.modules.Application.appModule.weather.Model.Bean;

/**
 * 天气报表饼图：每种天气所占的百分比和天数
 */
public class ReportPiechart {
    /**
     * An unset share stays 0.0f and an unset day count stays 0, so a category missing from the
     * data reads as zero rather than failing.
     */
    private float finePercent;
    private int fineDay;
    private float galePercent;
    private int galeDay;
    private float snowyPercent;
    private int snowyDay;
    private float rainPercent;
    private int rainDay;
    /**
     * Cloudy is the last of the five categories, and each has its own percent and day field.
     */
    private float cloudyPercent;
    private int cloudyDay;

    public float getFinePercent() {
        return finePercent;
    }

    public void setFinePercent(float finePercent) {
        this.finePercent = finePercent;
    }

    public int getFineDay() {
        return fineDay;
    }

    public void setFineDay(int fineDay) {
        this.fineDay = fineDay;
    }

    public float getGalePercent() {
        return galePercent;
    }

    public void setGalePercent(float galePercent) {
        this.galePercent = galePercent;
    }

    public int getGaleDay() {
        return galeDay;
    }

    public void setGaleDay(int galeDay) {
        this.galeDay = galeDay;
    }

    public float getSnowyPercent() {
        return snowyPercent;
    }

    public void setSnowyPercent(float snowyPercent) {
        this.snowyPercent = snowyPercent;
    }

    public int getSnowyDay() {
        return snowyDay;
    }

    public void setSnowyDay(int snowyDay) {
        this.snowyDay = snowyDay;
    }

    public float getRainPercent() {
        return rainPercent;
    }

    public void setRainPercent(float rainPercent) {
        this.rainPercent = rainPercent;
    }

    public int getRainDay() {
        return rainDay;
    }

    public void setRainDay(int rainDay) {
        this.rainDay = rainDay;
    }

    public float getCloudyPercent() {
        return cloudyPercent;
    }

    public void setCloudyPercent(float cloudyPercent) {
        this.cloudyPercent = cloudyPercent;
    }

    public int getCloudyDay() {
        return cloudyDay;
    }

    public void setCloudyDay(int cloudyDay) {
        this.cloudyDay = cloudyDay;
    }
}
