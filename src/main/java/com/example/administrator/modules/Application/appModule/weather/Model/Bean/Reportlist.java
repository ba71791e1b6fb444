/*
 * Plain bean for one row of the weather report list. Every field is a string kept exactly as
 * received; nothing here parses the date or checks the weather values. The morning and afternoon
 * weather are stored in separate fields.
 */
package com.example.administrator.modules.Application.appModule.weather.Model.Bean;

/**
 * 天气报表列表的一天：日期、上午和下午的天气
 */
public class Reportlist {
    /**
     * Read and written as an opaque string; nothing in this class uses it.
     */
    private String weathersId;
    private String sdateTimes;
    private String dayRegime;
    private String nightRegime;

    public String getWeathersId() {
        return weathersId;
    }

    public void setWeathersId(String weathersId) {
        this.weathersId = weathersId;
    }

    public String getSdateTimes() {
        return sdateTimes;
    }

    public void setSdateTimes(String sdateTimes) {
        this.sdateTimes = sdateTimes;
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
}
