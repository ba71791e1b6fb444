/*
 * Shows the review history of one rectification item. onCreate stores the Intent's id and name in
 * static fields, then initview builds the title and a vertical list and shows a loading dialog.
 * Next, getdata posts the saved token and the id to secRectsList. The data array in the reply is
 * parsed into SecReview objects and bound to the list, and the dialog closes on both success and
 * failure.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.RectificationData;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecReview;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RectificationdetailsActivity extends AppCompatActivity {

    private OKhttpManager oKhttpManager;
    private CommonTitle title;

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    RectificationdetailsAdapter rectificationdetailsAdapter;

    ArrayList<RectificationData> list;
    ArrayList<SecReview> lists;

    MainAdapter mainAdapter;

    ListView listView;

    private LoadingDialog loading;

    /**
     * These are static, so they keep the values of the most recently opened item and stay readable
     * from any class, even after this screen closes.
     */
    public static String id = "";
    public static String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_details);
        // Set before getdata, which sends id; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        initview();
        getdata();
    }

    public void initview() {
        list = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rectification_details_recy);
        title = (CommonTitle) findViewById(R.id.rectification_details_title);
        // The dialog is shown here and dismissed only in getdata's callbacks, so initview must run
        // before getdata.
        if (loading == null) {
            loading = new LoadingDialog(this, R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
        mainAdapter = new MainAdapter(this);
        rectificationdetailsAdapter = new RectificationdetailsAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is attached only after data arrives, so the list stays blank until then, and
        // stays blank on failure.
        recyclerView.setLayoutManager(linearLayoutManager);
        title.initView(R.mipmap.raisebeck, 0, "整改详情");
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

    public void getdata() {
        oKhttpManager = OKhttpManager.getInstance(this);//实例化对象
        SharedPreferencesHelper preferences = SharedPreferencesHelper
                .getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        map.put("id", id);
        String url = Http.Url + "zhgd/a/mobile/zhgdMobileSec/secRectsList";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                Log.e("tttttttttt", "jsonValue=" + jsonValue);
                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                // getString returns null when the reply has no data key, and in that case no
                // adapter is attached and the list stays blank.
                String data = jsonObject.getString("data");

                if (data != null) {
                    // Each element of the JSON array becomes one SecReview row.
                    lists = (ArrayList<SecReview>) JSON.parseArray(data, SecReview.class);

                    
                    rectificationdetailsAdapter.setDatalist(lists);
                    recyclerView.setAdapter(rectificationdetailsAdapter);
                }
            }

            @Override
            public void onFail() {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                // A failure only closes the dialog and logs, leaving the screen with a blank list.
                Log.e("tttttttttt", "secRectsList request failed");
            }
        });
    }
}
