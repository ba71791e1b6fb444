/*
 * Builds and shows a full-width dialog anchored to the bottom of the screen, listing strings in a
 * vertical RecyclerView, through one shared instance. Each show() call first inflates a new Dialog
 * (initView) and then attaches a new adapter over the given list (initData). That order is needed
 * because initData uses the RecyclerView that initView finds. The dismiss listener drops the
 * dialog, list and adapter, so getAdapter() and dialogCancel() only reach the dialog currently on
 * screen.
 */
package com.example.administrator.modules.Main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.modules.Main.model.DialogRecyAdapter;
import com.example.administrator.modules.R;

import java.util.List;

/**
 * 自定义底部dialog
 */

public class CustomDialog {
    private static final String TAG = CustomDialog.class.getSimpleName() + "--->";
    /**
     * Shared by every caller. Each show() replaces its fields, so only the most recent dialog is
     * referenced.
     */
    private static CustomDialog mInstance = null;
    private DialogRecyAdapter adapter = null;
    private RecyclerView recyclerView = null;
    private Dialog bottomDialog = null;

    public static CustomDialog getmInstance() {
        if (mInstance == null) {
            synchronized (CustomDialog.class) {
                mInstance = new CustomDialog();
            }
        }
        return mInstance;
    }

    /**
     * 展示dialog
     */
    public CustomDialog show(Context context, List<String> mData) {
        initView(context);
        initData(mData);
        bottomDialog.show();
        // Returns the shared instance so calls can be chained, e.g. getmInstance().show(ctx,
        // items).getAdapter().
        return mInstance;
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
        bottomDialog.setContentView(contentView);
        // Read only after setContentView, which places the view under the dialog's content parent.
        // The width is then set to the screen's pixel width, e.g. 1080 on a display 1080 pixels
        // wide.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dialog from an earlier show() can be dismissed after a newer one has replaced
                // it. The identity check stops that late event from clearing the newer dialog's
                // references.
                if (bottomDialog == dialog) {
                    recyclerView.setAdapter(null);
                    recyclerView = null;
                    adapter = null;
                    bottomDialog = null;
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(List<String> mData) {
        adapter = new DialogRecyAdapter(mData);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Null until show() has run, and again once the dialog is dismissed.
     */
    public DialogRecyAdapter getAdapter() {
        return adapter;
    }

    public void dialogCancel() {
        if (bottomDialog != null) {
            // cancel() also dismisses the dialog, so the listener set in initView clears the
            // fields afterwards.
            bottomDialog.cancel();
        }
    }
}
