/*
 * Shows a prompt-styled dialog built from the check info layout, with a name field and cancel and
 * confirm buttons. The layout is inflated in the constructor but only attached in onCreate, after
 * which the name field and click handlers are wired up. Both buttons report to one registered
 * listener. It gets LEFT for cancel or RIGHT for confirm, along with the inflated view so it can
 * read the entered text. The dialog does not close itself on either click.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.modules.R;

public class CheckInfoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View customView;
    private BottomButtonOnClickListener bottomButtonOnClickListener;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Set only once onCreate has run, that is after the dialog is first shown; before that it is
     * null.
     */
    public EditText name;


    public void setBottomButtonOnClickListener(BottomButtonOnClickListener bottomButtonOnClickListener) {
        this.bottomButtonOnClickListener = bottomButtonOnClickListener;

    }

    public CheckInfoDialog(@NonNull Context context) {
        super(context, R.style.PromptDialog);

        customView = LayoutInflater.from(context).inflate(R.layout.dialog_check_info, null);
        mContext = context;
    }

    protected CheckInfoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up in initView exist only after this content is set, so this order is
        // required.
        setContentView(customView);
        initView();
    }

    private void initView() {
        TextView cancel = (TextView) findViewById(R.id.check_info_dialog_cancel);
        TextView confirm = (TextView) findViewById(R.id.check_info_dialog_confirm);
        name = (EditText)findViewById(R.id.check_info_dialog_name);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.check_info_dialog_cancel:
                // With no listener registered, button clicks do nothing.
                if(bottomButtonOnClickListener != null){
                    bottomButtonOnClickListener.onClick(LEFT,customView);
                }
                break;
            case R.id.check_info_dialog_confirm:
                if(bottomButtonOnClickListener != null){
                    bottomButtonOnClickListener.onClick(RIGHT,customView);
                }
                break;

                default:
                    break;
        }
    }

    public interface BottomButtonOnClickListener{
        void onClick(int direction,View view);
    }
}
