/*
 * One selectable project (organization) for the weather home screen: an id to send back and a name
 * to show, both strings that stay null until set.
 */
package com.example.administrator.modules.Application.appModule.weather.Model.Bean;

/**
 * 晴雨表首页可选的项目（机构）
 */
public class WeatherHomeXl {
    private String officeId;
    private String officeName;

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
}
