/*
 * Loads devices from the deviceListByType endpoint, sending a saved token and type "1" as form
 * fields, and shows every returned entry in a vertical RecyclerView; tapping a row opens
 * PowerboxdetailsActivity with that entry's fields as extras. onViewCreated creates the adapter
 * and shows the loading dialog before it calls getdata, because getdata registers the click
 * listener on that adapter at once and both request callbacks dismiss that dialog. The response
 * callback stores the parsed list in the lists field and hands the same list object to the
 * adapter. The click listener then indexes lists by row position, so each row maps to the entry it
 * displays.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.adapter.ElevatorAllAdapter;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.view.PowerboxdetailsActivity;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.bean.Equipment_http;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.ZhgdDeviceAll;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 配电箱全部fragment
 */
public class powerboxAllFragment extends Fragment{
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ElevatorAllAdapter elevatorAllAdapter;
    private ZLoadingDialog dialog;
    private OKhttpManager oKhttpManager;
    /**
     * Written only by the response callback and read by the click listener; it stays null until a
     * response with code "0" has been parsed.
     */
    List<ZhgdDeviceAll> lists;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Passing false for attachToRoot is required here, because the fragment adds the returned
        // view to container itself.
        View view= inflater.inflate(R.layout.fragment_elevator_all, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        recyclerView=(RecyclerView)view. findViewById(R.id.all_fragment_recy);
        // Created before getdata runs, since getdata calls setMyClick on this adapter
        // synchronously and the response callback later gives it the list; the second argument is
        // passed as 0.
        elevatorAllAdapter=new ElevatorAllAdapter(getContext(),0);
        /*
         * 加载动画
         */
        dialog=new ZLoadingDialog(getContext());
        // Shown before the request is queued; onResponse and onFail both dismiss it, so it stays
        // up until the request ends either way.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        linearLayoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        /*
         * 网络请求
         */
        getdata();
    }
    /*
     * 网络请求
     */
    public void getdata(){
        String url = Equipment_http.Url+"a/mobile/devicemanager/deviceListByType";
        oKhttpManager=OKhttpManager.getInstance(getContext());
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(getContext());
        Map<String,String> map = new HashMap<>();
        // When no token is stored, the helper returns the "" default, so the request is still
        // sent, with an empty token.
        map.put("token",(String)preferencesHelper.get(SharedPreferencesName.TOKEN, ""));
        map.put("type","1");
        Log.e("11111","11111111");
        // The adapter is attached to the RecyclerView only when the response code is "0". Any
        // other code leaves the view with no adapter, and onFail only hides the dialog.
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                dialog.dismiss();
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                if(jsonObject.getString("code").equals("0")){
                    /*
                        解析数据json
                     */
                    lists= JSON.parseArray(com.alibaba.fastjson.JSON.parseObject(String.valueOf(jsonObject)).getString("data"), ZhgdDeviceAll.class);
                    // The adapter gets the very list stored in lists, so row position n and
                    // lists.get(n) are the same entry.
                    elevatorAllAdapter.setList(lists);
                    recyclerView.setAdapter(elevatorAllAdapter);
                }
            }

            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });

        // Registered right after the request is queued, before any response arrives. The tapped
        // row index picks an entry from lists, and six of its fields are sent under the keys
        // modelId, type, typenum, location, person and projectname.
        elevatorAllAdapter.setMyClick(new ElevatorAllAdapter.MyClick() {
            @Override
            public void onClick(int positon) {
                Intent intent=new Intent(getContext(), PowerboxdetailsActivity.class);
                intent.putExtra("modelId",lists.get(positon).getId());
                Log.e("aaaaaaasssss","modelId="+lists.get(positon).getEquipmentType());
                intent.putExtra("type",lists.get(positon).getEquipmentType());
                intent.putExtra("typenum",lists.get(positon).getEquipmentTypeNum());
                intent.putExtra("location",lists.get(positon).getEquipmentLoc());
                intent.putExtra("person",lists.get(positon).getEquipmentPerson());
                intent.putExtra("projectname",lists.get(positon).getName());
                startActivity(intent);
            }

            // Long clicks are accepted but do nothing.
            @Override
            public void onLongClick(int positon) {

            }
        });
    }
}
