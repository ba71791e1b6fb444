/*
 * Shows a list of strings in a RecyclerView inside a full-width dialog pinned to the bottom of the
 * screen, with a cancel button that dismisses it. The four-argument constructor applies the
 * WorkButtomDialog style and creates the adapter up front, so setList, firstButton and
 * setOnItemDialogClickListener work before or after the dialog is shown; the other constructors
 * leave the adapter and context null. onCreate then applies the cancel flags, binds views,
 * attaches the adapter and sizes the window, in that order.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkAttendanceButtomDialogAdapter;
import com.example.administrator.modules.R;

import java.util.List;

public class WorkButtomDialog extends Dialog{

    public WorkButtomDialog(@NonNull Context context) {
        super(context);
    }

    public WorkButtomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected WorkButtomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private Context context;
    private TextView cancelButton;
    private List<String> list;
    private RecyclerView recyclerView;
    private WorkAttendanceButtomDialogAdapter daapter;
    private boolean iscancelable;//是否可以按返回键取消
    private boolean isBackCancelable;//触摸空白区域是否可以取消
    public WorkButtomDialog(Context context,List<String> list,boolean isCancelable,boolean isBackCancelable){
        super(context, R.style.WorkButtomDialog);
        this.context=context;
        this.list=list;
        this.iscancelable=isCancelable;
        this.isBackCancelable=isBackCancelable;
        daapter=new WorkAttendanceButtomDialogAdapter(context,list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_buttom);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        init();
        loadOption();
        Window window = getWindow();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full screen width, with height fitted to the
        // content.
        params.width=-1;
        params.height=-2;
        //设置显示大小
        window.setAttributes(params);
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Keeps the field and the adapter on the same list, then redraws all rows.
     */
    public void setList(List<String> list) {
        this.list = list;
        daapter.setList(list);
        daapter.notifyDataSetChanged();
    }

    private void init() {
        cancelButton=(TextView)findViewById(R.id.work_buttom_dialog_cancel_button);
        recyclerView=(RecyclerView)findViewById(R.id.work_buttom_list);
        // Vertical and not reversed, so items run top to bottom in list order.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void loadOption() {
        // Attached only after init has set the layout manager on the RecyclerView.
        recyclerView.setAdapter(daapter);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();;
            }
        });
    }

    /**
     * Passed straight to the adapter; this dialog never invokes the listener itself.
     */
    public void firstButton(WorkAttendanceButtomDialogAdapter.OnFirstButtonListener firstButton){
        daapter.setOnFirstButtonListener(firstButton);
    }

    public void setOnItemDialogClickListener(WorkAttendanceButtomDialogAdapter.OnItemDialogClickListener onItemDialogClickListener){
        daapter.setOnItemClickLisitenter(onItemDialogClickListener);
    }
}
