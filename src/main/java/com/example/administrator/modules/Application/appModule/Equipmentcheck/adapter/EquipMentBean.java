/*
 * Simple holder that pairs an equipment name with its value, both strings set through the
 * constructor and changeable through the setters, with no checks on either.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.adapter;

public class EquipMentBean {
    private String equipmenName;
    private String equipmentValue;

    public EquipMentBean(String equipmenName, String equipmentValue) {
        this.equipmenName = equipmenName;
        this.equipmentValue = equipmentValue;
    }

    public String getEquipmenName() {
        return equipmenName;
    }

    public void setEquipmenName(String equipmenName) {
        this.equipmenName = equipmenName;
    }

    public String getEquipmentValue() {
        return equipmentValue;
    }

    public void setEquipmentValue(String equipmentValue) {
        this.equipmentValue = equipmentValue;
    }
}
