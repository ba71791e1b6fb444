/*
 * One-button prompt dialog that shows a content string. The text is set through the three-argument
 * constructor or setContent before the dialog is created. onCreate inflates dialog_prompt, blocks
 * closing by outside touch and binds the views, copying content into the text view only then.
 * Pressing submit hides the dialog and then calls the optional listener.
 */
package com.example.administrator.system.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.modules.R;

public class PromptDialog extends Dialog implements View.OnClickListener {

    private TextView title;
    private TextView submit;
    private String content;
    private TextView contentTv;

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    private OnSubmitClickListener onSubmitClickListener;

    public interface OnSubmitClickListener{
        void submitOnClick();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The title and submit fields are overwritten by initView when the dialog is created, so views
     * passed here are replaced.
     */
    public void setTitle(TextView title) {
        this.title = title;
    }

    public void setSubmit(TextView submit) {
        this.submit = submit;
    }

    public PromptDialog(@NonNull Context context) {
        super(context);
    }

    public PromptDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PromptDialog(@NonNull Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(com.wang.avi.R.id.title);
        submit = (TextView) findViewById(R.id.submit);
        contentTv = (TextView) findViewById(R.id.content);
        submit.setOnClickListener(this);
        // Later setContent calls do not reach the screen, because the text is copied into the view
        // only here.
        contentTv.setText(content);
    }

    @Override
    public void onClick(View v) {
        // hide keeps the dialog object for a later show instead of dismissing it; the listener,
        // when set, runs after the hide.
        hide();
        if (onSubmitClickListener!=null)
            onSubmitClickListener.submitOnClick();
    }
}
