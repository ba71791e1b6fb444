/*
 * Lists devices returned by the device-manager endpoint for the form value "stuats" = "1" and
 * opens a detail screen when a row is tapped. Work is spread across base-class hooks: setLayout
 * sets the screen, iniview locates views, creates the adapter and shows a loading dialog, setview
 * sets up the title bar, and inidata sends the request and registers the row click handler.
 * Because setview and inidata use fields created in iniview, iniview must run first. The success
 * callback stores the parsed rows in lists, which the click handler later reads by position.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.adapter.ElevatorAllAdapter;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.view.PowerboxdetailsActivity;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.bean.Equipment_http;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.ZhgdDeviceAll;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentoperationNormalActivity extends BaseActivity {
    RecyclerView recyclerView;
    CommonTitle title;
    ElevatorAllAdapter elevatorAllAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Null until a response with code "0" arrives; afterwards it is the same list handed to the
     * adapter, so row positions and indexes agree.
     */
    List<ZhgdDeviceAll> lists;
    private OKhttpManager oKhttpManager;
    /**
     * Created and shown in iniview, then closed by whichever network callback runs.
     */
    private ZLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_equipmentin_spection_yunzhuan);
    }

    @Override
    public void iniview() {
        recyclerView = findViewById(R.id.equipment_operation_recy);
        title = findViewById(R.id.equipment_operation_title);
        // Passes 1 to the adapter; the screens for "stuats" "2" and "0" pass 3 and 2, and the
        // adapter interprets the value.
        elevatorAllAdapter = new ElevatorAllAdapter(this, 1);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Only the layout manager is set now; the adapter is attached later, inside the success
        // callback.
        recyclerView.setLayoutManager(linearLayoutManager);
        dialog = new ZLoadingDialog(EquipmentoperationNormalActivity.this);
        // The dialog appears as soon as show() is reached, with a fully transparent background
        // behind the spinner.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#61D0FF"))
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#00000000"))
                .show();
    }

    @Override
    public void setview() {
        title.initView(R.mipmap.raisebeck, 0, "已查设备");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Id 0 finishes the activity; other ids are ignored.
                switch (id) {
                    case 0:
                        finish();
                        break;

                }
            }
        });
    }

    @Override
    public void inidata() {
        // Same endpoint as the other status screens; only the "stuats" value below differs.
        String url = Equipment_http.Url + "a/mobile/devicemanager/deviceAllByStuats";
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // The token comes from shared preferences, falling back to an empty string if nothing is
        // stored.
        map.put("token", (String) helper.get(SharedPreferencesName.TOKEN, ""));
        // The key is spelled "stuats" as the endpoint expects; this screen asks for "1".
        map.put("stuats", "1");
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("11111", "jsonValue=" + jsonValue);
                // Closing the dialog first means it disappears even when the code check below
                // fails.
                dialog.dismiss();
                JSONObject object = JSONObject.parseObject(jsonValue);
                // Any code other than "0" skips the update, leaving lists and the RecyclerView as
                // they were.
                if (object.getString("code").equals("0")) {
                    String data = String.valueOf(object);
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    // The "data" array comes back as text and is parsed into ZhgdDeviceAll
                    // objects, one per array element.
                    String s = jsonObject1.getString("data");
                    lists = JSON.parseArray(s, ZhgdDeviceAll.class);
                    elevatorAllAdapter.setList(lists);
                    // No adapter is on the RecyclerView before this point, so no row can be
                    // clicked while lists is still null.
                    recyclerView.setAdapter(elevatorAllAdapter);
                }

            }

            @Override
            public void onFail() {
                // On failure the dialog is dismissed and nothing else changes.
                dialog.dismiss();
            }
        });

        // Set once, on the adapter built in iniview, independent of when the response arrives.
        elevatorAllAdapter.setMyClick(new ElevatorAllAdapter.MyClick() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(EquipmentoperationNormalActivity.this, PowerboxdetailsActivity.class);
                // Each extra is read from the element at the clicked position; for position 0 all
                // values come from lists.get(0).
                intent.putExtra("modelId", lists.get(position).getId());
                Log.e("aaaaaaasssss", "modelId=" + lists.get(position).getEquipmentType());
                intent.putExtra("type", lists.get(position).getEquipmentType());//规格型号
                intent.putExtra("typenum", lists.get(position).getEquipmentTypeNum());//编号
                intent.putExtra("location", lists.get(position).getEquipmentLoc());//位置
                intent.putExtra("person", lists.get(position).getEquipmentPerson());//安装与维修人员
                intent.putExtra("projectname", lists.get(position).getName());//项目
                EquipmentoperationNormalActivity.this.startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });


    }
}
