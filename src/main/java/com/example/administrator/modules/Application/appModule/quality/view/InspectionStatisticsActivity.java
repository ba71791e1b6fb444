/*
 * Shows the quality inspection dashboard: a list of the latest records, a list of warnings, pass,
 * warning and rectify counts, and a pie chart of those counts. onCreate calls initview, which
 * binds the views, creates both adapters and a non-scrolling layout manager, and then calls
 * getdata. getdata posts the stored token to the qualityInfoStatistics endpoint. Its callback
 * splits the response's data object into four parts that feed the lists, the counters, the chart
 * and the pending-rectification label. The two layout rows open the new-inspection screen and the
 * full inspection list.
 */
package com.example.administrator.modules.Application.appModule.quality.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.PieGraph;
import com.example.administrator.modules.Application.appModule.quality.Adapter.EquipmentcheckListAdapter;
import com.example.administrator.modules.Application.appModule.quality.Adapter.EquipmentcheckRecyAdapter;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.quality.Util.Statistics;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionStatisticsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView more_tv;//更多
    RelativeLayout more_rl;//更多布局
    LinearLayout newadd_rl;//新增布局
    CommonTitle title;//头部
    RecyclerView recyclerView;//第一个布局
    private PieGraph mPieGraph;//饼图
    private LoadingDialog loading;
    OKhttpManager oKhttpManager;
    /**
     * Replaced, not filled, by the parsed latest and warning arrays in the response callback.
     */
    List<SecInfo> list;
    List<SecInfo> lists;
    //ListView 显示
    EquipmentcheckListAdapter equipmentcheckListAdapter;
    //RecyclerView显示
    EquipmentcheckRecyAdapter equipmentcheckRecyAdapter;
    //线性布局
    LinearLayoutManager linearLayoutManager;
    // 显示listview
    ListView listView;
    private TextView qualified_tv;//合格
    private TextView noqualified_tv;//不合格
    private TextView rectification_tv;//待整改
    private TextView creatEquipment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_statistic);
        initview();
    }

    public void initview() {
        more_tv = (TextView) findViewById(R.id.inspection_statistic_more_tv);
        more_rl = (RelativeLayout) findViewById(R.id.inspection_statistic_more_rl);
        newadd_rl = (LinearLayout) findViewById(R.id.inspection_statistic_newadd_rl);
        title = (CommonTitle) findViewById(R.id.inspection_statistic_title);
        recyclerView = (RecyclerView) findViewById(R.id.inspection_statistic_recy);
        listView = (ListView) findViewById(R.id.inspection_statistic_lv);
        qualified_tv = (TextView) findViewById(R.id.instpection_statistic_qualified_tv);
        noqualified_tv = (TextView) findViewById(R.id.instpection_statistic_noqualified_tv);
        rectification_tv = (TextView) findViewById(R.id.instpection_statistic_rectification_tv);
        more_rl.setOnClickListener(this);
        newadd_rl.setOnClickListener(this);
        // 头部
        title.initView(R.mipmap.raisebeck, 0, "质量巡检");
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
        mPieGraph = (PieGraph) findViewById(R.id.pie_graph);
        list = new ArrayList<>();
        lists = new ArrayList<>();
        equipmentcheckRecyAdapter = new EquipmentcheckRecyAdapter(InspectionStatisticsActivity.this);
        equipmentcheckListAdapter = new EquipmentcheckListAdapter(InspectionStatisticsActivity.this);
        // Overriding canScrollVertically to false stops the RecyclerView from scrolling on its
        // own; its rows can only move with whatever contains it.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        //联网请求数据
        getdata();
    }

    /**
     * Runs once per onCreate, so the dashboard does not refresh when the user returns from the
     * screens it opens.
     */
    public void getdata() {

        // The client and preferences are fetched on each call rather than kept as fields from
        // initview.
        oKhttpManager = OKhttpManager.getInstance(InspectionStatisticsActivity.this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        String url = Http.Url + "zhgd/a/mobile/zhgdMobileQuality/qualityInfoStatistics";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("tttttttttt", "jsonValue=" + jsonValue);
                // fastjson returns null for a missing key, so a response without data returns
                // early and leaves every view at its layout default.
                String dataJson = JSONObject.parseObject(jsonValue).getString("data");
                Log.e("tttttttttt", "dataJson=" + dataJson);
                if (dataJson == null) {
                    return;
                }
                // dataJson is parsed again for each of its four keys; latest and warning are
                // arrays of records, statistics is an object of counts and rectificationNumber is
                // a single value.
                String latest = JSONObject.parseObject(dataJson).getString("latest");
                Log.e("tttttttttt", "latest=" + latest);
                String warning = JSONObject.parseObject(dataJson).getString("warning");
                Log.e("tttttttttt", "warning=" + warning);
                String statistics = JSONObject.parseObject(dataJson).getString("statistics");
                Log.e("tttttttttt", "statistics=" + statistics);
                String rectificationNumber = JSONObject.parseObject(dataJson).getString("rectificationNumber");
                if (dataJson != null) {
                    // A missing rectificationNumber makes the concatenation read "待整改(null)"; a
                    // value of 5 gives "待整改(5)".
                    more_tv.setText("待整改(" + rectificationNumber + ")");
                    list = JSON.parseArray(latest, SecInfo.class);
                    lists = JSON.parseArray(warning, SecInfo.class);
                    Statistics statistics1 = JSON.parseObject(statistics, Statistics.class);
                    // Each adapter receives its data before it is attached, so the view binds the
                    // new rows when it takes the adapter.
                    equipmentcheckRecyAdapter.setList(list);
                    recyclerView.setAdapter(equipmentcheckRecyAdapter);
                    Log.e("tttttttttt", "lists=" + lists.size());
                    equipmentcheckListAdapter.setList(lists);
                    listView.setAdapter(equipmentcheckListAdapter);
                    equipmentcheckListAdapter.notifyDataSetChanged();
                    // If a getter returns an int, setText(int) would treat it as a string resource
                    // id; concatenating with "" turns the count into text.
                    qualified_tv.setText("" + statistics1.getPass());
                    noqualified_tv.setText("" + statistics1.getWarning());
                    rectification_tv.setText("" + statistics1.getRectify());
                    //饼图数据
                    List<PieGraph.PieDataHolder> pieceDataHolders = new ArrayList<>();
                    Log.e("tttttttttt", "statistics=" + statistics1.getRectify());
                    // Each slice is labelled and coloured here.
                    pieceDataHolders.add(new PieGraph.PieDataHolder(statistics1.getRectify(), Color.rgb(107, 146, 247), "书面整改"));
                    pieceDataHolders.add(new PieGraph.PieDataHolder(statistics1.getPass(), Color.rgb(107, 182, 247), "检查通过"));
                    pieceDataHolders.add(new PieGraph.PieDataHolder(statistics1.getWarning(), Color.rgb(133, 107, 247), "口头警告"));
                    mPieGraph.setPieData(pieceDataHolders);
                }
            }

            @Override
            public void onFail() {
                Toast.makeText(InspectionStatisticsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inspection_statistic_newadd_rl://新增巡检
                startActivity(new Intent(InspectionStatisticsActivity.this, NewAddInspectionActivity.class));
                break;
            case R.id.inspection_statistic_more_rl://跳转巡检列表
                startActivity(new Intent(InspectionStatisticsActivity.this, InspectionActivity.class));
                break;
        }
    }
}
