/*
 * Holds one device's readings together with its office, area, user and device objects, as built by
 * Gson in RaisePresenter from the server's list response. Every field is a boxed number, a String
 * or an object, so a value the JSON omits stays null. Instances are Serializable and expose plain
 * getters and setters. compareTo treats every pair as equal, so a stable sort leaves the records
 * in the order the server sent them.
 */
package com.example.administrator.modules.Application.appModule.raise.Util;

import android.support.annotation.NonNull;

import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.ZhgdDeviceAll;
import com.example.administrator.system.entitly.Area;
import com.example.administrator.system.entitly.Office;
import com.example.administrator.system.entitly.User;

import java.io.Serializable;

public class ZhgdMobileDeviceRaise  implements Serializable,Comparable<ZhgdMobileDeviceRaise> {

    private ZhgdDeviceAll zhgdDevice;   //地址信息
    /**
     * RaisePresenter.getdata2 keeps only the records whose value here is 500 or more.
     */
    private Integer pmbig;  //pm2.5值
    private Integer pmsmall; //pm10值
    /**
     * Its name is what the list rows and the detail screen show as the project name.
     */
    private Office office;//设备名称
    /**
     * Its name goes to RaiseActivity's header and to the detail screen as the regulator extra.
     */
    private Area area;//调控方名称
    /**
     * Sent on to the detail screen as text, so a null arrives there as "null".
     */
    private String imei;//用来关联当前设备的，类似与设备的主键

    private User user;

    private Integer controlledValue;//本次调控值
    /**
     * Shown in each list row and in RaiseActivity's header; a null shows as "null".
     */
    private Integer  averageHours;//累计10小时均值
    private String  state;//构件状况

    private Integer  noise;//噪音
    private Double  fengsu;//风速
    private Integer  fengxiang;//风向
    private Integer  sidu;//湿度
    private Integer  wendu;//温度


    public String getSprayState() {
        return sprayState;
    }

    public void setSprayState(String sprayState) {
        this.sprayState = sprayState;
    }

    /**
     * Passed to the detail screen as is, unlike the number fields, which are turned into text
     * first.
     */
    private String  sprayState;//喷淋状况

    public Integer getNoise() {
        return noise;
    }

    public void setNoise(Integer noise) {
        this.noise = noise;
    }

    public Double getFengsu() {
        return fengsu;
    }

    public void setFengsu(Double fengsu) {
        this.fengsu = fengsu;
    }

    public Integer getFengxiang() {
        return fengxiang;
    }

    public void setFengxiang(Integer fengxiang) {
        this.fengxiang = fengxiang;
    }

    public Integer getSidu() {
        return sidu;
    }

    public void setSidu(Integer sidu) {
        this.sidu = sidu;
    }

    public Integer getWendu() {
        return wendu;
    }

    public void setWendu(Integer wendu) {
        this.wendu = wendu;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getControlledValue() {
        return controlledValue;
    }

    public void setControlledValue(Integer controlledValue) {
        this.controlledValue = controlledValue;
    }

    public ZhgdDeviceAll getZhgdDevice() {
        return zhgdDevice;
    }

    public void setZhgdDevice(ZhgdDeviceAll zhgdDevice) {
        this.zhgdDevice = zhgdDevice;
    }

    public Integer getPmbig() {
        return pmbig;
    }

    public void setPmbig(Integer pmbig) {
        this.pmbig = pmbig;
    }

    public Integer getPmsmall() {
        return pmsmall;
    }

    public void setPmsmall(Integer pmsmall) {
        this.pmsmall = pmsmall;
    }

    public Office getOffice() {
        return office;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Integer getAverageHours() {
        return averageHours;
    }

    public void setAverageHours(Integer averageHours) {
        this.averageHours = averageHours;
    }

    @Override
    public String toString() {
        // Lists every field and prints nested objects through their own toString; only the String
        // fields are wrapped in quotes.
        return "ZhgdMobileDeviceRaise{" +
                "zhgdDevice=" + zhgdDevice +
                ", pmbig=" + pmbig +
                ", pmsmall=" + pmsmall +
                ", office=" + office +
                ", area=" + area +
                ", imei='" + imei + '\'' +
                ", user=" + user +
                ", controlledValue=" + controlledValue +
                ", averageHours=" + averageHours +
                ", state='" + state + '\'' +
                ", noise=" + noise +
                ", fengsu=" + fengsu +
                ", fengxiang=" + fengxiang +
                ", sidu=" + sidu +
                ", wendu=" + wendu +
                ", sprayState='" + sprayState + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull ZhgdMobileDeviceRaise o) {
        // Returning zero makes every pair of records equal, so ordering them by this comparison
        // changes nothing.
        return 0;
    }
}
