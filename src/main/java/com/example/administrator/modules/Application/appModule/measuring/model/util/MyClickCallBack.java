/*
 * Callback with one method each for single, double and triple clicks.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.util;

public  interface MyClickCallBack {
    void oneClick();
    void doubleClick();
    void threeClick();
}
