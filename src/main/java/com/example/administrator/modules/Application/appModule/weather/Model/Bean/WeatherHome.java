/*
 * Holds one day of the weather home screen entirely as strings, so dates, temperatures and wind
 * values arrive and are shown as text without parsing. Each field has a matching getter and
 * setter, and nothing is checked or converted, so a field left unset reads back as null. Day and
 * night values are kept in parallel pairs: temperature, wind direction and weather.
 */
package com.example.administrator.modules.Application.appModule.weather.Model.Bean;

/**
 * 晴雨表首页的一天：日期、星期、白天/夜间的温度、风向和天气，风力，空气质量
 */
public class WeatherHome {
    /**
     * Identifier of this weather record, passed through as text.
     */
    private String weathersId;
    private String sdateTimes;
    private String weeks;
    /**
     * Daytime temperature as display text, paired with nightTemp below; a caller comparing the two
     * must parse them first.
     */
    private String dayTemp;
    private String nightTemp;
    /**
     * Kept separately from dayTemp and nightTemp and not derived from them, so setting either
     * temperature does not update it.
     */
    private String minMax;
    private String dayDirection;
    private String nightDirection;
    /**
     * Wind force is a single value for the whole day, unlike the wind direction, which has
     * separate day and night fields.
     */
    private String windSpeed;
    private String airQuality;
    /**
     * Daytime weather description; nightRegime holds the night one.
     */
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

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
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

    public String getMinMax() {
        return minMax;
    }

    public void setMinMax(String minMax) {
        this.minMax = minMax;
    }

    public String getDayDirection() {
        return dayDirection;
    }

    public void setDayDirection(String dayDirection) {
        this.dayDirection = dayDirection;
    }

    public String getNightDirection() {
        return nightDirection;
    }

    public void setNightDirection(String nightDirection) {
        this.nightDirection = nightDirection;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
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
