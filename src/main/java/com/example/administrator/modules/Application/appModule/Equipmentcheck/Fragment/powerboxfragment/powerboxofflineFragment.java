/*
 * Requests the device list with the same endpoint and form fields as the sibling fragments, but
 * shows only the entries whose status string equals "0", in a vertical RecyclerView. Tapping a row
 * opens PowerboxdetailsActivity with that entry's fields. onViewCreated shows the loading dialog,
 * then creates the adapter and layout manager, then calls getdata, which queues the request and
 * sets the click listener on the adapter straight away. On a response with code "0", the callback
 * builds a filtered list and stores it in the lists field in place of the full parse. It also
 * passes that list to the adapter, so the click listener's row index and the displayed rows use
 * one list.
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

/*
 * 配电箱离线fragment
 */
public class powerboxofflineFragment extends Fragment {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ElevatorAllAdapter elevatorAllAdapter;
    private ZLoadingDialog dialog;
    private OKhttpManager oKhttpManager;
    /**
     * Briefly holds the full parsed array, then the filtered subset. It is null until a successful
     * response arrives.
     */
    List<ZhgdDeviceAll> lists;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The view is inflated detached, since the fragment attaches it to container itself.
        View view= inflater.inflate(R.layout.fragment_elevator_offline, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=(RecyclerView)view. findViewById(R.id.offline_fragment_recy);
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

        // Must exist before getdata, because setMyClick is called on it before the request
        // completes.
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
        // A missing token becomes "", and the request is still sent with it.
        map.put("token",(String)preferencesHelper.get(SharedPreferencesName.TOKEN, ""));
        map.put("type","1");
        Log.e("11111","11111111");
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                dialog.dismiss();
                // A new list is built for each response, so results from a repeated call never
                // pile up on an earlier one.
                List<ZhgdDeviceAll> stringList=new ArrayList<>();
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                Log.e("11111","2222222222222");
                if(jsonObject.getString("code").equals("0")){
                    Log.e("11111","333333333333");
                     /*
                        解析数据json
                     */
                    lists= JSON.parseArray(com.alibaba.fastjson.JSON.parseObject(String.valueOf(jsonObject)).getString("data"), ZhgdDeviceAll.class);
                    // Empty data only skips the loop. The adapter is still set, with an empty
                    // list, so the dialog closes onto an empty view.
                    if(lists.size()>0){
                        for(int i=0;i<lists.size();i++){
                            Log.e("lists","lists1="+lists.get(i).getStuats());
                            // The filter keeps entries whose status equals "0". For example,
                            // statuses "0", "1", "0" keep original entries 0 and 2, which then
                            // show at rows 0 and 1.
                            if(lists.get(i).getStuats().equals("0")){
                                stringList.add(lists.get(i));
                            }
                        }
                    }

                    // click positions refer to the shown, filtered list
                    lists=stringList;
                    // With lists now pointing at stringList, a tap on row 1 in the example above
                    // reads lists.get(1), which is original entry 2.
                    elevatorAllAdapter.setList(stringList);
                    recyclerView.setAdapter(elevatorAllAdapter);

                }
            }

            @Override
            public void onFail() {
                // On failure the dialog is hidden and no adapter is set, so the list stays blank.
                dialog.dismiss();
            }
        });
        // The row index from the adapter is used against the filtered lists. The chosen entry's
        // id, type, type number, location, person and name are copied into the Intent.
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

            // Long clicks do nothing.
            @Override
            public void onLongClick(int positon) {

            }
        });
    }
}
