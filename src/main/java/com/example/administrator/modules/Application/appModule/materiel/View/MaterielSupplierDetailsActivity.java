/*
 * Shows one supplier's details and the list of items tied to it. iniview finds the views, shows a
 * loading dialog at once and prepares a vertical list layout and its adapter, and setview wires
 * the title's back button. inidata then posts a form with the stored token and the "id" extra from
 * the launching intent. When the reply arrives, its "data" object is parsed into SupplierDetalis,
 * whose fields fill the text views and whose list feeds the adapter. Tapping a row opens
 * MeterieldetailedInformationActivity for that row's matter id; inidata uses the dialog and
 * adapter made in iniview, so it has to run after it.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.SupplierDetailsRecyAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Materiel_Http;
import com.example.administrator.modules.Application.appModule.materiel.Bean.SupplierDetalis;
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

public class MaterielSupplierDetailsActivity extends BaseActivity{


    TextView gongying_name;
    TextView gongyingshang_adress;
    TextView name;
    TextView phone_tv;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    SupplierDetailsRecyAdapter supplierDetailsRecyAdapter;
    List<SupplierDetalis> list;
    private OKhttpManager oKhttpManager;
    private ZLoadingDialog dialog;
    /**
     * Holds the last parsed reply; the row click handler reads its list, so this stays null until
     * a reply has been parsed.
     */
    SupplierDetalis supplierDetalis;
    CommonTitle title;
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_materie_lsupplier_details);
    }

    @Override
    public void iniview() {
        gongying_name=(TextView)findViewById(R.id.materiel_supplier_details_gongyingshangname_tv);
        gongyingshang_adress=(TextView)findViewById(R.id.materiel_supplier_details_gongyingshangadress_tv);
        name=(TextView)findViewById(R.id.materiel_supplier_details_name_tv);
        phone_tv=(TextView)findViewById(R.id.materiel_supplier_details_phone_tv);
        recyclerView=(RecyclerView)findViewById(R.id.materiel_supplier_details_recy);
        title=(CommonTitle)findViewById(R.id.materiel_supplier_details_title);
        // The dialog is shown here, before any request is sent, and is dismissed in both
        // onResponse and onFail.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        /** linearlayout布局管理*/
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        /** 初始化适配器和集合*/
        supplierDetailsRecyAdapter=new SupplierDetailsRecyAdapter(this);
        list=new ArrayList<>();


    }

    @Override
    public void setview() {
        // Title click id 0 finishes the activity; every other id falls through the switch and is
        // ignored.
        title.initView(R.mipmap.raisebeck, 0, "供应商详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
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
            oKhttpManager= OKhttpManager.getInstance(this);
            SharedPreferencesHelper preferences= SharedPreferencesHelper.getInstance(this);
            Map<String,String> map=new HashMap<>();
            // The token comes from shared preferences and is sent as a form field next to the id.
            map.put("token", (String)preferences.get(SharedPreferencesName.TOKEN,""));

        Log.e("tttttttttttt","id="+getIntent().getStringExtra("id"));
            map.put("id",getIntent().getStringExtra("id"));
            // Fixed paging fields go with every request: count "50" and current "0".
            map.put("count","50");
            map.put("current","0");
            String url=Materiel_Http.Url+"a/mobile/zhgdMobileDeviceMatter/sendUnitInfo";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // Dismissing first means the dialog closes even when the reply carries no data and
                // the method returns early below.
                dialog.dismiss();
                Log.e("tttttttttttt","jsonValue="+jsonValue);
                //获取json
                JSONObject jsonObject= JSONObject.parseObject(jsonValue);
                String dataJson=jsonObject.getString("data");
                supplierDetalis=JSON.parseObject(dataJson,SupplierDetalis.class);
                // The result is null when "data" is missing or null; the views then keep their
                // layout text and the list is never attached.
                if (supplierDetalis == null) {
                    return;
                }
                gongying_name.setText(supplierDetalis.getSendUnit());
                name.setText(supplierDetalis.getLeading());
                phone_tv.setText(supplierDetalis.getPhone());
                gongyingshang_adress.setText("");
                supplierDetailsRecyAdapter.setList(supplierDetalis.getList());
                // The adapter is attached to the RecyclerView only here, after its list has been
                // set.
                recyclerView.setAdapter(supplierDetailsRecyAdapter);
            }

            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });
            // The click listener is set on the adapter right after the request is sent, so it is
            // in place before the reply can fill the list.
            supplierDetailsRecyAdapter.setMyClick(new SupplierDetailsRecyAdapter.MyClick() {
                @Override
                public void onClick(int position) {
                   Intent intent=new Intent(MaterielSupplierDetailsActivity.this,MeterieldetailedInformationActivity.class);
                   // position indexes the same list that was given to the adapter. For example,
                   // tapping the third row reads getList().get(2) and passes its matter id as the
                   // "id" extra.
                   intent.putExtra("id",supplierDetalis.getList().get(position).getMatterId());
                   startActivity(intent);
                }

                @Override
                public void onLongClick(int position) {

                }
            });
    }
}
