/*
 * Shows a vertical list of devices fetched from the device-manager endpoint with the form field
 * "stuats" set to "2", and opens a detail screen for a tapped row. The base-class hooks split the
 * work: setLayout sets the screen, iniview finds views, builds the adapter and shows a loading
 * dialog, setview configures the title bar, and inidata posts the request and wires row clicks.
 * setview and inidata read fields that iniview assigns, so iniview has to run before both. The
 * response callback fills lists, and the click handler reads rows from that same field.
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
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentoperationNocheckedActivity extends BaseActivity {
    RecyclerView recyclerView;
    CommonTitle title;
    ElevatorAllAdapter elevatorAllAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the rows parsed from the last successful response; it stays null until then, and the
     * click handler indexes into it by adapter position.
     */
    List<ZhgdDeviceAll> lists;
    private OKhttpManager oKhttpManager;
    /**
     * Shown at the end of iniview and dismissed in both network callbacks, so it stays up until
     * the request ends either way.
     */
    private ZLoadingDialog dialog;
    private LoadingDialog loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_equipmentin_spection_yunzhuan_nocheck);
    }

    @Override
    public void iniview() {
        recyclerView = findViewById(R.id.equipment_operation_recy_nocheck);
        title = findViewById(R.id.equipment_operation_nocheck_title);
        // The second argument 3 is handed to the adapter, which decides what it means; the sibling
        // screens for "stuats" values "1" and "0" pass 1 and 2 instead.
        elevatorAllAdapter = new ElevatorAllAdapter(this, 3);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is not attached here; it is set on the RecyclerView only once data has
        // arrived.
        recyclerView.setLayoutManager(linearLayoutManager);
        dialog = new ZLoadingDialog(EquipmentoperationNocheckedActivity.this);
        // show() at the end of the chain displays the dialog at once; the background colour has
        // zero alpha, so only the spinner and hint text are visible.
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
        title.initView(R.mipmap.raisebeck, 0, "未查设备");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, by closing this screen; any other id falls through the
                // switch and does nothing.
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
        // The path has no leading slash, so Equipment_http.Url must supply the separator.
        String url = Equipment_http.Url + "a/mobile/devicemanager/deviceAllByStuats";
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // Sends the token stored under SharedPreferencesName.TOKEN, or an empty string when none
        // is stored.
        map.put("token", (String) helper.get(SharedPreferencesName.TOKEN, ""));
        map.put("stuats", "2");
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("11111", "jsonValue=" + jsonValue);
                // Dismissed before parsing, so the spinner closes whatever code the server
                // returns.
                dialog.dismiss();
                JSONObject object = JSONObject.parseObject(jsonValue);
                // Only a "code" of "0" updates the list; any other code leaves the screen
                // unchanged, which on first load means no rows at all.
                if (object.getString("code").equals("0")) {
                    String data = String.valueOf(object);
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    // "data" is read back as JSON text and parsed into ZhgdDeviceAll objects; a
                    // body of {"code":"0","data":[{...},{...}]} yields a two-element list.
                    String s = jsonObject1.getString("data");
                    lists = JSON.parseArray(s, ZhgdDeviceAll.class);
                    elevatorAllAdapter.setList(lists);
                    // Attaching the adapter only here means rows, and therefore clicks, exist only
                    // after lists has been assigned.
                    recyclerView.setAdapter(elevatorAllAdapter);
                }

            }

            @Override
            public void onFail() {
                // A failed request only closes the dialog; no rows are shown and no message
                // appears.
                dialog.dismiss();
            }
        });
        // Registered right after the request is sent, before any response, which works because the
        // adapter already exists from iniview.
        elevatorAllAdapter.setMyClick(new ElevatorAllAdapter.MyClick() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(EquipmentoperationNocheckedActivity.this, PowerboxdetailsActivity.class);
                // The click position indexes lists directly; tapping the third row sends the
                // fields of lists.get(2).
                intent.putExtra("modelId", lists.get(position).getId());
                Log.e("aaaaaaasssss", "modelId=" + lists.get(position).getEquipmentType());
                intent.putExtra("type", lists.get(position).getEquipmentType());//规格型号
                intent.putExtra("typenum", lists.get(position).getEquipmentTypeNum());//编号
                intent.putExtra("location", lists.get(position).getEquipmentLoc());//位置
                intent.putExtra("person", lists.get(position).getEquipmentPerson());//安装与维修人员
                intent.putExtra("projectname", lists.get(position).getName());//项目
                EquipmentoperationNocheckedActivity.this.startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });


    }
}
