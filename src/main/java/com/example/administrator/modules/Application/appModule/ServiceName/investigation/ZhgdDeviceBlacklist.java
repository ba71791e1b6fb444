/*
 * Represents one blacklist entry as Gson parses it in the activity: its id, which the adapter
 * sends when removing the entry; effective date, expiry date and timeliness as strings; the cause
 * shown in each row; and a nested ZhgdDeviceRecord that supplies the name, ID card number and user
 * id. Accessors are plain and do no validation.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.investigation;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdDeviceRecord;

/**
 *  黑名单人员 实体类
 */
public class ZhgdDeviceBlacklist  {

    /**
     * Being static, it is skipped by Gson parsing and is read only through the static getter.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String effectiveDate;//   生效时间
    private String validityDate;//   失效时间
    private String timeliness;//   时效
    private String cause;//   加入原因

    private ZhgdDeviceRecord record;//人员信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getTimeliness() {
        return timeliness;
    }

    public void setTimeliness(String timeliness) {
        this.timeliness = timeliness;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public ZhgdDeviceRecord getRecord() {
        return record;
    }

    public void setRecord(ZhgdDeviceRecord record) {
        this.record = record;
    }
}
