/*
 * Loads a supplier list from the server and shows it in a vertical RecyclerView, and tapping a row
 * opens MaterielSupplierDetailsActivity with that row's matterId as "id". BaseActivity sets the
 * order: iniview creates the adapter and shows the loading dialog, inidata sends the token-bearing
 * request, and setview sets the title on each resume. The dialog closes on both a response and a
 * failure, but the adapter is attached only when the response code is "0".
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.SupplierRecyAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Materiel_Http;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Supplierlist_Data;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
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

public class MaterielSupplierActivity extends BaseActivity {
    RecyclerView recyclerView;
    SupplierRecyAdapter supplierRecyAdapter;
    CommonTitle title;
    LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by the parsed response; the row click reads it, so click indices match the rows
     * given to the adapter.
     */
    List<Supplierlist_Data> list;
    private ZLoadingDialog dialog;
    private OKhttpManager oKhttpManager;
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_materiel_supplier);
    }

    @Override
    public void iniview() {
        recyclerView = (RecyclerView)findViewById(R.id.materiel_supplier_recy);
        title = (CommonTitle)findViewById(R.id.materiel_supplier_title);
        list = new ArrayList<>();
        linearLayoutManager =new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Created here, before inidata, which gives it its list and click handler.
        supplierRecyAdapter = new SupplierRecyAdapter(this);
        // Shown before the request is sent, and closed in either callback.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
    }

    @Override
    public void setview() {
        title.initView(R.mipmap.raisebeck,0,"详细信息");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                switch (i){
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void inidata() {
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(this);
        Map<String, String> maps = new HashMap<>();
        // The token comes from shared preferences, falling back to an empty string when none is
        // saved, and is sent as a form field.
        maps.put("token", (String) preferencesHelper.get(SharedPreferencesName.TOKEN, ""));
        String url = Materiel_Http.Url+"a/mobile/zhgdMobileDeviceMatter/sendUnitList";
        Log.e("tttttttttttt","jsonValue=cccccccccccc");
        oKhttpManager.sendComplexForm(url, maps, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // Dismissed first so it closes whatever code the response carries.
                dialog.dismiss();
                Log.e("tttttttttttt","jsonValue=" + jsonValue);
                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                // Expected shape is {"code":"0","data":{"list":[...]}}, and the response must
                // include code; data and list are read as nested JSON text and parsed in two
                // steps. Any other code leaves the recycler with no adapter, so no rows show.
                if (jsonObject.getString("code").equals("0")){
                    String da = jsonObject.getString("data");
                    String da1 = JSONObject.parseObject(da).getString("list");
                    // Replaces the list field, which the click handler reads later.
                    list = JSON.parseArray(da1,Supplierlist_Data.class);
                    supplierRecyAdapter.setList(list);
                    recyclerView.setAdapter(supplierRecyAdapter);
                }
            }

            @Override
            public void onFail() {
                Log.e("tttttttttttt","jsonValue=bbbbbbbbbbbbbb");
                dialog.dismiss();
            }
        });
        // The handler looks up list.get(i) at tap time, so it uses the list from the latest
        // successful response.
        supplierRecyAdapter.setMyClick(new SupplierRecyAdapter.MyClick(){
            @Override
            public void onClick(int i) {
                Intent intent = new Intent(MaterielSupplierActivity.this,MaterielSupplierDetailsActivity.class);
                intent.putExtra("id",list.get(i).getMatterId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(int i) {
            }
        });
    }
}
