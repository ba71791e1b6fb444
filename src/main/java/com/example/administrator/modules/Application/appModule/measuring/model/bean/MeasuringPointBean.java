/*
 * Holds a measuring value and its status as two mutable strings, with plain getters and setters
 * and no checks or defaults.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.bean;

public class MeasuringPointBean {
    private String measuring;
    private String status;

    public void setMeasuring(String measuring) {
        this.measuring = measuring;
    }

    public String getMeasuring() {
        return measuring;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
