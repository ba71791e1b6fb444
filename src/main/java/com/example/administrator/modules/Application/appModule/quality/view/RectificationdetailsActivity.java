/*
 * Shows the rectification records for one item. onCreate copies the id and name from the launching
 * Intent into static fields, builds the vertical list and the title in initview, then calls
 * getdata. initview shows the loading dialog before the request starts, and both callbacks dismiss
 * it. On a response, getdata parses the data array into SecReview objects, hands them to the
 * adapter, and only then attaches the adapter to the RecyclerView.
 */
package com.example.administrator.modules.Application.appModule.quality.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.RectificationData;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecReview;
import com.example.administrator.modules.Application.appModule.Inspection.view.RectificationdetailsAdapter;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RectificationdetailsActivity extends AppCompatActivity{


    LinearLayoutManager linearLayoutManager;
    RectificationdetailsAdapter rectificationdetailsAdapter;
    private OKhttpManager oKhttpManager;
    RecyclerView recyclerView;
    ArrayList<RectificationData> list;
    private CommonTitle title;
    /**
     * Public and static, so any class can read the values of the item opened last. Each onCreate
     * overwrites both, and they become null when the Intent lacks the extra.
     */
    public static String id ="";
    public static String name ="";
    private LoadingDialog loading;
    ArrayList<SecReview> lists;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_details);
        // These must be set before getdata runs, because getdata reads id when it builds the
        // request.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        initview();
        getdata();
    }
    public void initview(){
        list = new ArrayList<RectificationData>();
        recyclerView = (RecyclerView) findViewById(R.id.rectification_details_recy);
        title = (CommonTitle) findViewById(R.id.rectification_details_title);
        // The dialog is shown here, ahead of getdata; the callbacks depend on onCreate calling
        // initview first, since they assume loading is not null.
        if (loading == null) {
            loading = new LoadingDialog(this, R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
        rectificationdetailsAdapter = new RectificationdetailsAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        title.initView(R.mipmap.raisebeck,0,"整改详情");
                title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
                    @Override
                    public void onCommonTitleClick(int id) {
                        switch (id){
                            case 0:
                                finish();
                                break;
                        }
                    }
                });
    }
    public void getdata(){
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(RectificationdetailsActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
        // Only the id goes to the server; name is stored but not sent by this request.
        map.put("id",id);
        String url = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/qualityRectsList";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                Log.e("tttttttttt","jsonValue="+jsonValue);
                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                String dataJson = jsonObject.getString("data");
                // If the response has no data key, the adapter is never attached and the list
                // stays blank; only the dialog is dismissed.
                if (dataJson!= null){
                    lists = (ArrayList<SecReview>) JSON.parseArray(dataJson, SecReview.class);
                    rectificationdetailsAdapter.setDatalist(lists);
                    // The adapter is attached only after data arrives, so the list shows nothing
                    // until the first successful load.
                    recyclerView.setAdapter(rectificationdetailsAdapter);
                }
            }

            @Override
            public void onFail() {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }

}
