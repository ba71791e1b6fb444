/*
 * Shows a dialog with three editable fields and cancel/confirm buttons. The constructor sets the
 * content view, looks up the child views, sizes the background and wires the buttons, in that
 * order, because each step uses views set by the one before it. Callers prefill the fields with
 * setText. When confirm is pressed, the listener receives the three trimmed values.
 */
package com.obderix.ocr.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带编辑框的消息框
 */
public class EditMesuringDialog extends Dialog implements View.OnClickListener {

    //内容视图
    private View mView;
    //上下文对象
    private Context mContext;
    //编辑框
    private EditText mMsgEt;

    //背景
    private LinearLayout mBgLl;
    //标题
    private TextView mTitleTv;
    //取消按钮
    private Button mNegBtn;
    //确定按钮
    private Button mPosBtn;
    /**
     * Second and third edit fields, read and written together with mMsgEt.
     */
    private EditText mMsget_two, mMsget_three;

    private OnPosNegClickListener onPosNegClickListener;

    public EditMesuringDialog(Context context) {
        this(context, 0, null);
    }

    /**
     * A style of 0 selects MyDialogStyle, and a null view inflates dialog_mesuring; a supplied
     * view must contain every id that initView looks up.
     */
    public EditMesuringDialog(Context context, int style, View view) {
        super(context, 0 == style ? R.style.MyDialogStyle : style);
        this.mView = view;
        this.mContext = context;
        if (this.mView == null) {
            this.mView = View.inflate(mContext, R.layout.dialog_mesuring, null);
        }
        init();
        initView();
        initData();
        initListener();
    }

    private void init() {
        setContentView(mView);
    }

    /**
     * Works only after construction has run initView; each argument fills the field in the same
     * position.
     */
    public void setText(String msg, String msg_two, String msg_three) {
        mMsgEt.setText(msg);
        mMsget_two.setText(msg_two);
        mMsget_three.setText(msg_three);
    }

    private void initView() {
        mBgLl = ((LinearLayout) mView.findViewById(R.id.lLayout_bg));
        mTitleTv = ((TextView) mView.findViewById(R.id.txt_title));
        mNegBtn = ((Button) mView.findViewById(R.id.btn_neg));
        mPosBtn = ((Button) mView.findViewById(R.id.btn_pos));
        mMsgEt = ((EditText) mView.findViewById(R.id.et_msg_one));
        mMsget_two = ((EditText) mView.findViewById(R.id.et_msg_two));
        mMsget_three = ((EditText) mView.findViewById(R.id.et_msg_three));
    }


    /**
     * The background width is 85% of the screen width, so a 1080-pixel-wide screen gives 918
     * pixels; the height follows the content.
     */
    private void initData() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (getMobileWidth(mContext) * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mBgLl.setLayoutParams(layoutParams);
    }

    private void initListener() {
        this.mNegBtn.setOnClickListener(this);
        this.mPosBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_neg) {
            this.dismiss();
        } else if (id == R.id.btn_pos) {
            // Values are trimmed before they are handed on, so leading and trailing spaces never
            // reach the listener.
            String mEtValue = this.mMsgEt.getText().toString().trim();
            String two = this.mMsget_two.getText().toString().trim();
            String three = this.mMsget_three.getText().toString().trim();
            // A listener must be registered through setOnPosNegClickListener before confirm is
            // pressed; confirm reports through negCliclListener and then closes the dialog.
            this.onPosNegClickListener.negCliclListener(mEtValue, two, three);
            this.dismiss();
        }
    }

    public interface OnPosNegClickListener {
        public void posClickListener(String s);

        void negCliclListener(String one, String two, String three);
    }

    public void setOnPosNegClickListener(OnPosNegClickListener onPosNegClickListener) {
        this.onPosNegClickListener = onPosNegClickListener;
    }

    /**
     * The context must be an Activity, since it is cast to one to read the default display's width
     * in pixels.
     */
    public static int getMobileWidth(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }
}
