/*
 * Dialog shown while loading, using the dialog_loading layout and the theme the caller passes in.
 */
package com.example.administrator.system.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.example.administrator.modules.R;

/**
 * 加载中的提示框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Taps outside the dialog do not dismiss it; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
    }
}
