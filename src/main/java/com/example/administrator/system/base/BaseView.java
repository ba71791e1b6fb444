/*
 * Lets presenters show an error text and toggle a loading indicator.
 */
package com.example.administrator.system.base;

public interface BaseView {
    void showErr(String err);
    void showLoding();
    void hideLoding();
}
