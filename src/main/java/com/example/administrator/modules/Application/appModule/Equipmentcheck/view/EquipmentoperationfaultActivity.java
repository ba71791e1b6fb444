/*
 * Displays the devices that the device-manager endpoint returns for "stuats" = "0" and opens a
 * detail screen for the tapped one. Setup runs through base-class hooks: setLayout chooses the
 * layout, iniview binds views, constructs the adapter and shows a loading dialog, setview prepares
 * the title bar, and inidata issues the request and attaches the click handler. Since setview and
 * inidata depend on fields assigned in iniview, that hook has to come first. Parsed rows go into
 * lists and to the adapter together, and the click handler looks up the row there.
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

public class EquipmentoperationfaultActivity extends BaseActivity {
    RecyclerView recyclerView;
    CommonTitle title;
    ElevatorAllAdapter elevatorAllAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Filled only by a successful response; until then it is null and no adapter is attached, so
     * the click handler never sees it empty.
     */
    List<ZhgdDeviceAll> lists;
    private OKhttpManager oKhttpManager;
    /**
     * Its lifetime spans one request: shown in iniview, dismissed in onResponse or onFail.
     */
    private ZLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_equipmentin_spection_yunzhuan_guzhang);
    }

    @Override
    public void iniview() {
        recyclerView = findViewById(R.id.equipment_operation_recy_guzhang);
        title = findViewById(R.id.equipment_operation_guzhang_title);
        // The adapter receives 2 here; the other status screens pass 1 and 3, and the adapter
        // defines what the value selects.
        elevatorAllAdapter = new ElevatorAllAdapter(this, 2);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is deliberately not set yet; it goes onto the RecyclerView after data is
        // parsed.
        recyclerView.setLayoutManager(linearLayoutManager);
        dialog = new ZLoadingDialog(EquipmentoperationfaultActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)// 设置字体大小
                .setHintTextColor(Color.GRAY)// 设置字体颜色
                .setDurationTime(0.5)// 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
    }

    @Override
    public void setview() {
        // Clicks from the title bar are handled below.
        title.initView(R.mipmap.raisebeck, 0, "故障设备");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 reacts, finishing the screen; other ids pass through unhandled.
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
        // The path lacks a leading slash, so the base URL must end with one.
        String url = Equipment_http.Url + "a/mobile/devicemanager/deviceAllByStuats";
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // Uses the stored token, or an empty string when no token has been saved.
        map.put("token", (String) helper.get(SharedPreferencesName.TOKEN, ""));
        // This screen's request differs from its siblings only by sending "0" under the "stuats"
        // key.
        map.put("stuats", "0");
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("11111", "jsonValue=" + jsonValue);
                // Dismissed before any parsing, so the spinner never outlives the response.
                dialog.dismiss();
                JSONObject object = JSONObject.parseObject(jsonValue);
                // Rows are updated only when "code" is "0"; otherwise the callback returns with
                // the screen unchanged.
                if (object.getString("code").equals("0")) {
                    String data = String.valueOf(object);
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    // The "data" value is taken as JSON text and converted into a list of
                    // ZhgdDeviceAll, keeping server order.
                    String s = jsonObject1.getString("data");
                    lists = JSON.parseArray(s, ZhgdDeviceAll.class);
                    elevatorAllAdapter.setList(lists);
                    // Setting the adapter after assigning lists ties clicks to rows that already
                    // exist in lists.
                    recyclerView.setAdapter(elevatorAllAdapter);
                }

            }

            @Override
            public void onFail() {
                // A failure closes the dialog and leaves the list empty.
                dialog.dismiss();
            }
        });
        // Registered straight after the request is queued; the adapter object already exists, so
        // the handler is in place before any rows appear.
        elevatorAllAdapter.setMyClick(new ElevatorAllAdapter.MyClick() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(EquipmentoperationfaultActivity.this, PowerboxdetailsActivity.class);
                // The click position maps straight into lists, so tapping the second row reads
                // lists.get(1).
                intent.putExtra("modelId", lists.get(position).getId());
                Log.e("aaaaaaasssss", "modelId=" + lists.get(position).getEquipmentType());
                intent.putExtra("type", lists.get(position).getEquipmentType());//规格型号
                intent.putExtra("typenum", lists.get(position).getEquipmentTypeNum());//编号
                intent.putExtra("location", lists.get(position).getEquipmentLoc());//位置
                intent.putExtra("person", lists.get(position).getEquipmentPerson());//安装与维修人员
                intent.putExtra("projectname", lists.get(position).getName());//项目
                EquipmentoperationfaultActivity.this.startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });


    }
}
