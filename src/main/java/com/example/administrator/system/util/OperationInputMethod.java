/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager or the window's
 * soft-input mode.
 */
package com.example.administrator.system.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏
 */
public class OperationInputMethod {

    /** 关闭软键盘 */
    public static void closeInputMethod(Activity activity) {
        // The focused view supplies the window token; with no focused view the keyboard is left as
        // it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 打开页面时弹出软键盘 */
    public static void showSoftInputFromWindow(Activity activity) {
        // Sets the window's soft-input state instead of showing directly, so the keyboard opens
        // when the window gains focus; call it while the screen is being set up.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /** 让输入框获得焦点并弹出软键盘 */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Made focusable first because requestFocus does nothing on a view that cannot take focus;
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 隐藏输入框的软键盘 */
    public static void hideSoftInputFromWindow(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's own window token, so it works whether or not this field has focus.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
