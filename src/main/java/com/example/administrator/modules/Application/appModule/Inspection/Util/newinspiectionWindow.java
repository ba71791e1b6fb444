/*
 * Shows a full-width pick list in its own window and hands the picked text back to
 * NewAddInspectionActivity. The intent extra "type" chooses the mode: 项目 reads the list extra
 * "Listdemo", while 类型 and 结果 both read "Lists". getdata appends a 取消 row, binds the list and
 * installs one click handler. On 取消 the handler only closes; on any other row it passes the row
 * text to the matching static init method and then closes. A touch that no view consumes also
 * closes the window.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.Inspection.view.NewAddInspectionActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;

import java.util.ArrayList;
import java.util.List;

public class newinspiectionWindow extends Activity implements View.OnClickListener {
    private ListView lv;
    LinearLayout layout;
    newinspectionAdapter newinspectionAdapter;
    private OKhttpManager oKhttpManager;
    /**
     * Filled from the intent in getdata; both the list setup and the click handler branch on it.
     */
    String type = "";
    String projectflag = "";
    String checkflag = "";
    private List<String> projectspinnerlist = new ArrayList<String>();
    private List<String> typespinnerlist = new ArrayList<String>();
    private List<String> resultspinnerlist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newinspection_dialog);
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//宽度铺满屏幕，高度随内容
        layout = (LinearLayout) findViewById(R.id.newinspection_layout);
        lv = (ListView) findViewById(R.id.newinspection_dialog_lv);
        newinspectionAdapter = new newinspectionAdapter(this);
        // A click on the content only shows a hint and does not close; closing is left to
        // onTouchEvent and to picking a row.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
            }
        });
        getdata();

    }

    public void getdata() {
        type = getIntent().getStringExtra("type");
        if (type.equals("项目") == true) {
            projectspinnerlist = getIntent().getStringArrayListExtra("Listdemo");
            // The 取消 row is appended to the list from the intent, so it is always the last row.
            // With extras [A, B] the rows are A, B, 取消, and tapping position 2 closes without a
            // callback.
            projectspinnerlist.add("取消");
            newinspectionAdapter.setList(projectspinnerlist);
            lv.setAdapter(newinspectionAdapter);
        } else if (type.equals("类型") == true) {
            typespinnerlist = getIntent().getStringArrayListExtra("Lists");
            typespinnerlist.add("取消");
            newinspectionAdapter.setList(typespinnerlist);
            lv.setAdapter(newinspectionAdapter);
        } else if (type.equals("结果") == true) {
            resultspinnerlist = getIntent().getStringArrayListExtra("Lists");
            resultspinnerlist.add("取消");
            newinspectionAdapter.setList(resultspinnerlist);
            lv.setAdapter(newinspectionAdapter);
        }

        // If type matches none of the three modes, no adapter is set, so the list has no rows and
        // this handler never fires.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row in the adapter first; in each of the three modes the window
                // then finishes.
                newinspectionAdapter.setCurrentItem(position);
                newinspectionAdapter.notifyDataSetChanged();
                if (type.equals("项目") == true) {
                    if (projectspinnerlist.get(position).equals("取消") == true) {
                        finish();
                    } else {
                        // Static call, so the choice reaches NewAddInspectionActivity without a
                        // result intent; this window then closes.
                        NewAddInspectionActivity.initprojecttext(projectspinnerlist.get(position));
                        finish();
                    }
                } else if (type.equals("类型") == true) {
                    if (typespinnerlist.get(position).equals("取消") == true) {
                        finish();
                    } else {
                        NewAddInspectionActivity.initchecktext(typespinnerlist.get(position));
                        finish();
                    }
                } else if (type.equals("结果") == true) {
                    if (resultspinnerlist.get(position).equals("取消") == true) {
                        finish();
                    } else {
                        NewAddInspectionActivity.initresulttext(resultspinnerlist.get(position));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The activity gets touches here only when no view consumed them. Any such touch closes the
     * window, and returning true marks the event handled. The exit animation is set right after
     * finish so it applies to this close.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        overridePendingTransition(0, R.anim.push_buttom_out);
        return true;
    }

    /**
     * Every id falls to default, so any click routed here closes the window.
     */
    @Override
    public void onClick(View v) {
        overridePendingTransition(0, R.anim.push_buttom_out);
        switch (v.getId()) {
            default:
                finish();
                break;
        }
    }
}
