/*
 * Plain bean for one calendar day; fastjson fills it from currentData by matching the field names
 * to the JSON keys. A row built by calendFragment.nodata keeps every field null, so any code that
 * shows these values must handle null. Weather and temperature are plain strings here and are not
 * parsed.
 */
package com.example.administrator.modules.Application.appModule.weather.Model.Bean;

/**
 * 天气日历的一天：日期、上午和下午的天气与温度
 */
public class Calendlist {
    private String sdateTimesAndroid;
    private String dayRegime;
    private String nightRegime;
    private String dayTemp;
    private String nightTemp;

    public String getSdateTimesAndroid() {
        return sdateTimesAndroid;
    }

    public void setSdateTimesAndroid(String sdateTimesAndroid) {
        this.sdateTimesAndroid = sdateTimesAndroid;
    }

    public String getDayRegime() {
        return dayRegime;
    }

    public void setDayRegime(String dayRegime) {
        this.dayRegime = dayRegime;
    }

    public String getNightRegime() {
        return nightRegime;
    }

    public void setNightRegime(String nightRegime) {
        this.nightRegime = nightRegime;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public void setDayTemp(String dayTemp) {
        this.dayTemp = dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }

    public void setNightTemp(String nightTemp) {
        this.nightTemp = nightTemp;
    }
}
