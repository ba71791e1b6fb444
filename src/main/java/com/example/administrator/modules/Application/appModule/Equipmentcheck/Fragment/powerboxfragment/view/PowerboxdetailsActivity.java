/*
 * Shows the details of one equipment row. onCreate inflates the layout, then initview looks up the
 * title and six text views and copies six string extras from the launching intent into them. The
 * caller must use exactly the keys "modelId", "type", "typenum", "location", "person" and
 * "projectname". A key that is absent reads as null, and the matching text view then shows empty.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

/**
 * 设备详情：显示设备列表点击的那一行传来的信息
 */
public class PowerboxdetailsActivity extends AppCompatActivity {
    CommonTitle title;
    TextView modelId_tv, type_tv, typenum_tv, location_tv, person_tv, projectname_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powerbox_details);
        // initview has to run after setContentView, because findViewById searches the layout
        // inflated there.
        initview();
    }

    public void initview() {
        title = (CommonTitle) findViewById(R.id.powerbox_details_title);
        modelId_tv = (TextView) findViewById(R.id.powerbox_details_modelid_tv);
        type_tv = (TextView) findViewById(R.id.powerbox_details_type_tv);
        typenum_tv = (TextView) findViewById(R.id.powerbox_details_typenum_tv);
        location_tv = (TextView) findViewById(R.id.powerbox_details_location_tv);
        person_tv = (TextView) findViewById(R.id.powerbox_details_person_tv);
        projectname_tv = (TextView) findViewById(R.id.powerbox_details_projectname_tv);
        title.initView(R.mipmap.raisebeck, 0, "设备详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and it closes the screen; any other id falls through with
                // no effect.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        // getIntent returns the intent that started this screen, so the values shown are the ones
        // passed in at launch.
        Intent intent = getIntent();
        modelId_tv.setText(intent.getStringExtra("modelId"));
        type_tv.setText(intent.getStringExtra("type"));//规格型号
        typenum_tv.setText(intent.getStringExtra("typenum"));//编号
        location_tv.setText(intent.getStringExtra("location"));//位置
        person_tv.setText(intent.getStringExtra("person"));//安装与维修人员
        projectname_tv.setText(intent.getStringExtra("projectname"));//项目
    }
}
