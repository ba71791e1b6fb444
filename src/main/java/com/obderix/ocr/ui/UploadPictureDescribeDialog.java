/*
 * Shows a dialog where the user types a picture description of at most 140 characters, with a live
 * count of the characters left. Views are looked up and listeners attached in onCreate, so they
 * exist only once the dialog is first created. Submitting passes the EditText itself to the
 * registered listener and then closes the dialog.
 */
package com.obderix.ocr.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class UploadPictureDescribeDialog extends Dialog implements TextWatcher, View.OnClickListener {
    private Context mContext;
    private EditText input;
    private TextView words;
    private TextView cancel;
    private TextView submit;

    private OnSubmitClickListener onSubmitClickListener;

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public UploadPictureDescribeDialog(@NonNull Context context) {
        this(context, 0);
    }

    public UploadPictureDescribeDialog(@NonNull Context context, @StyleRes int themeResId) {
        // The dialog always uses the PromptDialog style.
        super(context, R.style.PromptDialog);
        mContext = context;
    }

    protected UploadPictureDescribeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the four ids that initView looks up.
        setContentView(R.layout.dialog_upload_pic);
        initView();
        setListener();
    }

    private void setListener() {
        input.addTextChangedListener(this);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void initView() {
        input = (EditText) findViewById(R.id.upload_pic_et);
        words = (TextView) findViewById(R.id.upload_pic_words);
        cancel = (TextView) findViewById(R.id.upload_pic_cancel);
        submit = (TextView) findViewById(R.id.upload_pic_submit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text over 140 characters is cut back to 140. That setText fires this callback again with
        // the shortened text, and the second pass updates the counter, so pasting 145 characters
        // leaves 140 and shows 0.
        if (input.getText() != null && input.getText().toString().length() > 140) {
            input.setText(input.getText().toString().substring(0, 140));
        } else {
            // The counter shows the characters still allowed, so 30 typed characters show 110.
            words.setText(String.valueOf(140 - input.getText().toString().length()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upload_pic_cancel) {
            dismiss();
        } else if (id == R.id.upload_pic_submit) {
            // The listener is optional; the dialog dismisses whether or not one is set.
            if (onSubmitClickListener != null){
                onSubmitClickListener.onSubmitClick(v, input);
            }
            dismiss();
        }
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(View v, EditText input);
    }
}
