/*
 * Plain holder for the detail of one weighing record: identifiers, material, vehicle, sending and
 * receiving units, a date string and the picture names, each reached through a getter and setter
 * that store values unchecked.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

/**
 * 一条过磅记录的详细信息，fileNames 是用分号隔开的图片名
 */
public class Meterieldetailed_Information {

    /**
     * Serial number and office id are plain strings, kept exactly as given.
     */
    private String serialNumber;
    private String officeId;
    private String name;
    private String carNumber;
    private String sendUnit;
    private String takeUnit;
    /**
     * Kept as raw text; nothing here parses or formats the date.
     */
    private String renewDate;
    /**
     * Stored as one unsplit string that is null until set; splitting it into separate names is
     * left to whoever reads it.
     */
    private String fileNames;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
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

    public String getSendUnit() {
        return sendUnit;
    }

    public void setSendUnit(String sendUnit) {
        this.sendUnit = sendUnit;
    }

    public String getTakeUnit() {
        return takeUnit;
    }

    public void setTakeUnit(String takeUnit) {
        this.takeUnit = takeUnit;
    }

    public String getRenewDate() {
        return renewDate;
    }

    public void setRenewDate(String renewDate) {
        this.renewDate = renewDate;
    }

    public String getFileNames() {
        return fileNames;
    }

    public void setFileNames(String fileNames) {
        this.fileNames = fileNames;
    }
}
