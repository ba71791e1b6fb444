/*
 * Shows a bottom-anchored sheet of share rows that closes when its cancel row is tapped. onCreate
 * inflates the layout, applies the two flags stored at construction, finds the five row views, and
 * sets this dialog as the click listener for all of them. Last, it stretches the window to full
 * width at the screen bottom. Every row reports its clicks to onClick, which switches on the view
 * id.
 */
package com.example.administrator.modules.Mine.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.R;

public class MineShareAppDialog extends Dialog implements View.OnClickListener {
    private TextView shareAppCancelView;
    private RelativeLayout shareAppQQView;
    private RelativeLayout shareAppKongjianView;
    private RelativeLayout shareAppWeixin;
    private RelativeLayout shareAppPengyouquanView;
    private Context context;
    /**
     * Only the three-argument constructor sets these flags. With any other constructor both stay
     * false, so onCreate makes the dialog non-cancelable.
     */
    private boolean iscancelable;
    private boolean isBackCancelable;

    public MineShareAppDialog(@NonNull Context context) {
        super(context);
    }

    public MineShareAppDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MineShareAppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This is the only constructor that applies the WorkButtomDialog style and stores the context
     * and the flags that onCreate reads.
     */
    public MineShareAppDialog(Context context, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.WorkButtomDialog);
        this.context=context;
        this.iscancelable=isCancelable;
        this.isBackCancelable=isBackCancelable;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initView, because findViewById searches this layout;
        // finding views any earlier would leave every field null.
        this.setContentView(R.layout.dialog_mine_share_app);
        setCancelable(iscancelable);
        // Outside-touch cancelling follows isBackCancelable, while iscancelable goes to
        // setCancelable.
        this.setCanceledOnTouchOutside(isBackCancelable);
        initView();
        setListener();
        // The window is adjusted after the content is set, so the sheet sits at the bottom, spans
        // the full width and is only as tall as its rows.
        Window mywindow=this.getWindow();
        mywindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl=mywindow.getAttributes();
        wl.width= WindowManager.LayoutParams.MATCH_PARENT;
        wl.height=WindowManager.LayoutParams.WRAP_CONTENT;
        mywindow.setAttributes(wl);
    }

    private void initView(){
        shareAppCancelView= (TextView) findViewById(R.id.mine_share_app_cancel);
        shareAppQQView= (RelativeLayout) findViewById(R.id.mine_share_app_qq);
        shareAppKongjianView= (RelativeLayout) findViewById(R.id.mine_share_app_qq_kongjian);
        shareAppWeixin= (RelativeLayout) findViewById(R.id.mine_share_app_weixin);
        shareAppPengyouquanView= (RelativeLayout) findViewById(R.id.mine_share_app_pengyouquan);
    }

    private void setListener(){
        shareAppCancelView.setOnClickListener(this);
        shareAppQQView.setOnClickListener(this);
        shareAppKongjianView.setOnClickListener(this);
        shareAppWeixin.setOnClickListener(this);
        shareAppPengyouquanView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel id has a case; a tap on any other row falls to default and the dialog
        // stays open.
        switch (v.getId()){
            case R.id.mine_share_app_cancel:
                dismiss();
                break;
            default:
        }
    }
}
