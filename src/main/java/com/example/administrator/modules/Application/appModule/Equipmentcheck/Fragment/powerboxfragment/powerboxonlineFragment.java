/*
 * Fetches the device list from deviceListByType, sending the saved token and type "1". It shows
 * only the entries whose status string equals "1", in a vertical RecyclerView, and opens
 * PowerboxdetailsActivity for a tapped row. The order of calls in onViewCreated matters: dialog,
 * then adapter, then layout manager, then getdata. getdata registers the click listener on the
 * adapter before the reply arrives, and its callbacks dismiss the dialog. The response callback
 * replaces the lists field with the filtered subset and gives that subset to the adapter. The
 * listener's row index and the displayed rows therefore refer to the same entries.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class powerboxonlineFragment extends Fragment{
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ElevatorAllAdapter elevatorAllAdapter;
    /**
     * Shared between the response callback, which writes it, and the click listener, which reads
     * it. It is null before the first successful response.
     */
    List<ZhgdDeviceAll> lists;
    private ZLoadingDialog dialog;
    private OKhttpManager oKhttpManager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The view is inflated without attaching, because the fragment adds it to container
        // itself.
        View view= inflater.inflate(R.layout.fragment_elevator_online, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=(RecyclerView)view. findViewById(R.id.online_fragment_recy);
        /*
         * 加载动画
         */
        dialog=new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        // Created ahead of getdata, because getdata calls setMyClick on this adapter
        // synchronously.
        elevatorAllAdapter=new ElevatorAllAdapter(getContext(),0);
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
        // When no token is saved, "" is sent instead.
        map.put("token",(String)preferencesHelper.get(SharedPreferencesName.TOKEN, ""));
        map.put("type","1");
        Log.e("11111","11111111");
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                dialog.dismiss();
                // A fresh list per response keeps a repeated call from adding to an earlier
                // result.
                List<ZhgdDeviceAll> stringList=new ArrayList<>();
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                Log.e("11111","2222222222222");
                 /*
                        解析数据json
                     */
                if(jsonObject.getString("code").equals("0")){
                    Log.e("11111","333333333333");
                    // The response object is re-serialized and re-parsed, and its "data" text is
                    // mapped to ZhgdDeviceAll objects.
                    lists= JSON.parseArray(com.alibaba.fastjson.JSON.parseObject(String.valueOf(jsonObject)).getString("data"), ZhgdDeviceAll.class);
                    // Empty data just skips the loop, and an empty list is still handed to the
                    // adapter.
                    if(lists.size()>0){
                        for(int i=0;i<lists.size();i++){
                            Log.e("lists","lists2="+lists.get(i).getStuats());
                            // The filter keeps entries whose status equals "1". For example,
                            // statuses "0", "1", "1" keep original entries 1 and 2, which appear
                            // at rows 0 and 1.
                            if(lists.get(i).getStuats().equals("1")){
                                stringList.add(lists.get(i));
                            }
                        }
                    }
                    // click positions refer to the shown, filtered list
                    lists=stringList;
                    // lists and the adapter now hold the same filtered list. In the example above,
                    // tapping row 0 reads original entry 1.
                    elevatorAllAdapter.setList(stringList);
                    recyclerView.setAdapter(elevatorAllAdapter);
                }
            }

            @Override
            public void onFail() {
                // A failed request only closes the dialog, so no adapter is attached.
                dialog.dismiss();
            }
        });

        // The tapped row index selects from the filtered lists. The entry's id, type, type number,
        // location, person and name are passed as the extras modelId, type, typenum, location,
        // person and projectname.
        elevatorAllAdapter.setMyClick(new ElevatorAllAdapter.MyClick() {
            @Override
            public void onClick(int positon) {
                Intent intent=new Intent(getContext(), PowerboxdetailsActivity.class);
                intent.putExtra("modelId",lists.get(positon).getId());
                Log.e("aaaaaaasssss","modelId="+lists.get(positon).getId());
                intent.putExtra("type",lists.get(positon).getEquipmentType());
                intent.putExtra("typenum",lists.get(positon).getEquipmentTypeNum());
                intent.putExtra("location",lists.get(positon).getEquipmentLoc());
                intent.putExtra("person",lists.get(positon).getEquipmentPerson());
                intent.putExtra("projectname",lists.get(positon).getName());
                startActivity(intent);
            }

            // Long clicks are ignored.
            @Override
            public void onLongClick(int positon) {

            }
        });
    }
}
