/*
 * Plain holder that serves two levels at once: the supplier header (sending unit, leading, phone)
 * and, through its own list field, the per-material rows, which reuse this same class. Nothing
 * stops a row from carrying a list of its own, so the structure can nest to any depth.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

import java.util.List;

/**
 * 供应商详情（发货单位、负责人、电话、材料列表）；列表中的每一条材料也是这个类
 */
public class SupplierDetalis {

    private String matterId;
    private String sendUnit;
    private String leading;
    private String phone;
    private String name;
    private String carNumber;
    /**
     * Whole-number weight that reads 0 when unset.
     */
    private int suttleWeight;
    private String renewDate;
    /**
     * Self-typed list of rows. It is null until setList is called, and getList returns the stored
     * list itself.
     */
    private List<SupplierDetalis> list;

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getSendUnit() {
        return sendUnit;
    }

    public void setSendUnit(String sendUnit) {
        this.sendUnit = sendUnit;
    }

    public String getLeading() {
        return leading;
    }

    public void setLeading(String leading) {
        this.leading = leading;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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

    public int getSuttleWeight() {
        return suttleWeight;
    }

    public void setSuttleWeight(int suttleWeight) {
        this.suttleWeight = suttleWeight;
    }

    public String getRenewDate() {
        return renewDate;
    }

    public void setRenewDate(String renewDate) {
        this.renewDate = renewDate;
    }

    public List<SupplierDetalis> getList() {
        return list;
    }

    public void setList(List<SupplierDetalis> list) {
        this.list = list;
    }
}
