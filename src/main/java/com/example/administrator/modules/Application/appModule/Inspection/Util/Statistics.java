/*
 * Plain holder for three counts, rectify, warning and pass, each with its own getter and setter;
 * all three stay 0 until set.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

public class Statistics {

    int rectify;
    int warning;
    int pass;

    public int getRectify() {
        return rectify;
    }

    public void setRectify(int rectify) {
        this.rectify = rectify;
    }

    public int getWarning() {
        return warning;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }
}
