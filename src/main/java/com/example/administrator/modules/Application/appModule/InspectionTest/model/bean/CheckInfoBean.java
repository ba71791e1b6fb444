/*
 * Holds a mutable pair of strings, checkName and checkVlaue. The constructor sets both and the
 * setters can replace them; neither is checked, so either may be null.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean;

public class CheckInfoBean {
    private String checkName;
    private String checkVlaue;

    /**
     * There is no no-argument constructor, so both values must be supplied when the object is
     * created.
     */
    public CheckInfoBean(String checkName, String checkVlaue) {
        this.checkName = checkName;
        this.checkVlaue = checkVlaue;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckVlaue() {
        return checkVlaue;
    }

    public void setCheckVlaue(String checkVlaue) {
        this.checkVlaue = checkVlaue;
    }
}
