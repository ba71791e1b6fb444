/*
 * Shows attendance records in a dialog list: the three-argument constructor stores the context and
 * records, and onCreate inflates the layout, finds the ListView and fills it with one name/time
 * map per row through WorkAttendanceDialogAdapter. Short lists are padded with blank rows so at
 * least six rows show. mContext is set only by that constructor, and both loadRanking and
 * maxHeight read it.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkAttendanceDialogAdapter;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWork;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示考勤记录列表的Dialog
 */
public class WorkAttendanceDialog extends Dialog{

    private Context mContext;
    private List<ZhgdDeviceWork> list;
    private ListView listView;
    public WorkAttendanceDialog(@NonNull Context context) {
        super(context);
    }
    public WorkAttendanceDialog(@NonNull Context context,List<ZhgdDeviceWork> list,@StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext=context;
        this.list=list;
    }

    protected WorkAttendanceDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_attendance);
        initView();
        loadRanking();
    }

    /**
     * Caps the window at 300 pixels tall when the screen is at least that tall; on a shorter
     * screen the window wraps its content. Width always wraps content. onCreate does not call
     * this, so callers apply it themselves.
     */
    public void maxHeight(){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if (metrics.heightPixels<300){
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            getWindow().setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,300);
        }
    }

    private void initView() {
        listView=(ListView)findViewById(R.id.work_attendance_list);

    }

    private void  loadRanking(){
        List<Map<String,String>> listmap=new ArrayList<>();
        int size;
        // A null list or fewer than seven records gives exactly six rows: 3 records yield 3 filled
        // rows and 3 blank ones, while 10 records yield 10 rows.
        if (list!=null&&list.size()>=7){
            size=list.size();
        }else{
            size=6;
        }
        for (int i = 0; i < size; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (list!=null&&i<list.size()){
                map.put("name", list.get(i).getCreateByName());
                map.put("time", list.get(i).getTime());
                // A null or empty time is shown as "-" so a real record still has visible text;
                // the name is passed through as it is.
                if (list.get(i).getTime()==null||list.get(i).getTime().isEmpty()){
                    map.put("time", "-");
                }else{
                    map.put("time", list.get(i).getTime());
                }
            }else{
                // Padding rows beyond the records get empty strings for both keys.
                map.put("name", "");
                map.put("time", "");
            }
            listmap.add(map);
        }
        WorkAttendanceDialogAdapter adapter=new WorkAttendanceDialogAdapter(mContext,listmap);
        listView.setAdapter(adapter);

    }
}
