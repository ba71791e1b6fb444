/*
 * Shows a pick list as a full-width window and hands the chosen entry back to
 * NewAddInspectionActivity. onCreate builds the view and adapter, then getdata reads the "type"
 * extra to choose which intent list to show, appends a cancel row, and binds the list to the
 * ListView. Tapping a row either just closes the window, or first passes the row's text to the
 * static setter that matches the same type. A touch that no child view consumes also closes the
 * window with a slide-out animation.
 */
package com.example.administrator.modules.Application.appModule.quality.Util;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.Inspection.Util.newinspectionAdapter;
import com.example.administrator.modules.Application.appModule.quality.view.NewAddInspectionActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;

import java.util.ArrayList;
import java.util.List;

public class newinspiectionWindow extends Activity implements View.OnClickListener {
    newinspectionAdapter newinspectionAdapter;
    private ListView lv;
    LinearLayout layout;

    String type = "";
    String projectflag = "";
    String checkflag = "";
    private OKhttpManager oKhttpManager;


    private List<String> projectspinnerlist  = new ArrayList<>();
    private List<String> typespinnerlist  = new ArrayList<>();
    private List<String> resultspinnerlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newinspection_dialog);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the window spans the screen
        // and is only as tall as its content.
        getWindow().setLayout(-1,-2);
        layout= (LinearLayout) findViewById(R.id.newinspection_layout);

        lv= (ListView) findViewById(R.id.newinspection_dialog_lv);

        newinspectionAdapter=new newinspectionAdapter(this);


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
            }
        });
        getdata();
    }

    public void getdata(){

        // Requires a "type" extra of 项目, 类型 or 结果; any other value leaves the ListView without an
        // adapter, and the same field is tested again in the click handler.
        type = getIntent().getStringExtra("type");
        if (type.equals("项目")) {
            // 项目
            projectspinnerlist = getIntent().getStringArrayListExtra("Listdemo");

            // Appends the cancel row to the end of the intent's list: Listdemo [A, B] is shown as
            // [A, B, 取消], so tapping position 2 only closes the window.
            projectspinnerlist.add("取消");

            newinspectionAdapter.setList(projectspinnerlist);

            lv.setAdapter(newinspectionAdapter);

        } else if (type.equals("类型")) {
            // 类型
            typespinnerlist = getIntent().getStringArrayListExtra("Lists");

            typespinnerlist.add("取消");
            newinspectionAdapter.setList(typespinnerlist);

            lv.setAdapter(newinspectionAdapter);
        }else if(type.equals("结果")){

            resultspinnerlist=getIntent().getStringArrayListExtra("Lists");
            resultspinnerlist.add("取消");
            newinspectionAdapter.setList(resultspinnerlist);

            lv.setAdapter(newinspectionAdapter);

        }
        // Positions index the same list the adapter was given, so the click branch has to test
        // type the same way getdata did.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                newinspectionAdapter.setCurrentItem(position);
                newinspectionAdapter.notifyDataSetChanged();
                if (type.equals("项目")) {
                    // Cancel is matched by text, so any row that reads 取消 only closes the window.
                    if (projectspinnerlist.get(position).equals("取消")) {
                        finish();
                    } else {
                        NewAddInspectionActivity.initprojecttext(projectspinnerlist.get(position));
                        finish();
                    }
                } else if (type.equals("类型")) {
                    if (typespinnerlist.get(position).equals("取消")) {
                        finish();


                    } else {
                        NewAddInspectionActivity.initchecktext(typespinnerlist.get(position));
                        finish();


                    }
                }else if (type.equals("结果")){
                    if (resultspinnerlist.get(position).equals("取消")){
                        finish();
                    }else {
                        NewAddInspectionActivity.initresulttext(resultspinnerlist.get(position));
                        finish();
                    }

                }

            }
        });

    }
    /**
     * Finishes on the first touch event that no child view consumes; returning true marks the
     * event as handled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        overridePendingTransition(0, R.anim.push_buttom_out);
        return true;
    }


    /**
     * The switch has only a default branch, so any clicked view applies the slide-out animation
     * and closes the window.
     */
    @Override
    public void onClick(View v) {
        overridePendingTransition(0, R.anim.push_buttom_out);
        switch (v.getId()){


            default:
                finish();
                break;
        }
    }



}
