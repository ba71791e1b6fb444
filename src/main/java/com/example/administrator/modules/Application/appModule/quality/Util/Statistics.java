/*
 * Mutable holder for three integer counts, rectify, warning and pass, each with a getter and a
 * setter.
 */
package com.example.administrator.modules.Application.appModule.quality.Util;

public class Statistics {

    /**
     * Package-private fields that stay at zero until their setter is called.
     */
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
