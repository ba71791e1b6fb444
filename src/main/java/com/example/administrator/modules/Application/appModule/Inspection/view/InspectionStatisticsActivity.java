/*
 * Loads the safety inspection summary in a single secInfoStatistics request and fills the screen
 * from the response. Its data object has four parts: latest records for the RecyclerView, warning
 * records for the ListView, a statistics object whose rectify, pass and warning counts feed three
 * labels and a pie chart, and rectificationNumber, shown on the pending-rectification row. getdata
 * is reached only through initview from onCreate, so returning from another screen does not
 * reload. Clicks open InspectionActivity from the pending row or NewAddInspectionActivity from the
 * add row.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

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
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.EquipmentcheckListAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.EquipmentcheckRecyAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.Inspection.Util.Statistics;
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

public class InspectionStatisticsActivity extends AppCompatActivity implements View.OnClickListener{
    OKhttpManager oKhttpManager;
    private TextView more_tv;
    RelativeLayout more_rl;
    LinearLayout newadd_rl;

    RecyclerView recyclerView;
/**
 * Both lists start empty and are replaced wholesale by parseArray when a response arrives.
 */
List<SecInfo> list;//得到集合
List<SecInfo> lists;//得到集合

private TextView qualified_tv;
private TextView noqualified_tv;
private TextView rectification_tv;
    EquipmentcheckListAdapter equipmentcheckListAdapter;
    EquipmentcheckRecyAdapter equipmentcheckRecyAdapter;
    ListView listView;
    LinearLayoutManager linearLayoutManager;
    CommonTitle title;
    RelativeLayout back_rl;
    private TextView creatEquipment;//新建安全
    private PieGraph mPieGraph;

    private LoadingDialog loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_statistic);
        initview();
    }

    public void initview(){
        more_tv=(TextView)findViewById(R.id.inspection_statistic_more_tv);
        more_rl=(RelativeLayout)findViewById(R.id.inspection_statistic_more_rl);
        newadd_rl=(LinearLayout) findViewById(R.id.inspection_statistic_newadd_rl);
        title=(CommonTitle)findViewById(R.id.inspection_statistic_title);
        recyclerView=(RecyclerView)findViewById(R.id.inspection_statistic_recy);
        listView=(ListView)findViewById(R.id.inspection_statistic_lv);
        qualified_tv=(TextView)findViewById(R.id.instpection_statistic_qualified_tv);
        noqualified_tv=(TextView)findViewById(R.id.instpection_statistic_noqualified_tv);
        rectification_tv=(TextView)findViewById(R.id.instpection_statistic_rectification_tv);
        more_rl.setOnClickListener(this);

        newadd_rl.setOnClickListener(this);
        // Only title id 0 is handled, closing the screen; other ids are ignored.
        title.initView(R.mipmap.raisebeck,0,"安全巡检");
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

        mPieGraph = (PieGraph) findViewById(R.id.pie_graph);

        list=new ArrayList<>() ;
        lists=new ArrayList<>() ;
        equipmentcheckRecyAdapter=new EquipmentcheckRecyAdapter(this);
        equipmentcheckListAdapter=new EquipmentcheckListAdapter(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL; returning false from canScrollVertically
        // stops the RecyclerView from scrolling its rows itself.
        linearLayoutManager = new LinearLayoutManager(this,1,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView .setLayoutManager(linearLayoutManager);
        getdata();
    }

    public void getdata(){
        // The token is read from preferences at call time and sent as the only form field.
        oKhttpManager=OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);

        Map<String,String> map=new HashMap<>();
        map.put("token", (String)preferences.get(SharedPreferencesName.TOKEN, ""));
        String urlString= Http.Url+ "zhgd/a/mobile/zhgdMobileSec/secInfoStatistics";
        oKhttpManager.sendComplexForm(urlString, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                    Log.e("tttttttttt","jsonValue="+jsonValue);
                // When the response has no data field the handler returns early, so the counts,
                // lists and chart keep their layout defaults.
                String dataJson=JSONObject.parseObject(jsonValue).getString("data");
                Log.e("tttttttttt","dataJson="+dataJson);
                if(dataJson==null){
                    return;
                }
                // fastjson returns nested objects and arrays from getString as JSON text; each
                // part is parsed again below into SecInfo lists or a Statistics object.
                String latest=JSONObject.parseObject(dataJson).getString("latest");
                Log.e("tttttttttt","latest="+latest);
                String warning=JSONObject.parseObject(dataJson).getString("warning");
                Log.e("tttttttttt","warning="+warning);
                String statistics=JSONObject.parseObject(dataJson).getString("statistics");
                Log.e("tttttttttt","statistics="+statistics);
                String rectificationNumber=JSONObject.parseObject(dataJson).getString("rectificationNumber");
                if(dataJson!=null){
                    Log.e("tttttttttt","rectificationNumber="+rectificationNumber);
                // A missing rectificationNumber makes getString return null, and string
                // concatenation then shows it as "待整改(null)".
                more_tv.setText("待整改("+rectificationNumber+")");

                    list=JSON.parseArray(latest,SecInfo.class);
                    lists=JSON.parseArray(warning,SecInfo.class);
                    Statistics statisticsData= JSON.parseObject(statistics,Statistics.class);

                    equipmentcheckRecyAdapter.setList(list);
                    // setAdapter runs on every response, rebinding the same adapter instance after
                    // its list was replaced.
                    recyclerView.setAdapter(equipmentcheckRecyAdapter);

                    Log.e("tttttttttt","lists="+lists.size());
                    equipmentcheckListAdapter.setList(lists);
                    listView.setAdapter(equipmentcheckListAdapter);
                    equipmentcheckListAdapter.notifyDataSetChanged();
                    // The empty-string prefix passes a String, so setText never treats a count as
                    // a resource id.
                    qualified_tv.setText(""+statisticsData.getPass());
                    noqualified_tv.setText(""+statisticsData.getWarning());
                    rectification_tv.setText(""+statisticsData.getRectify());
               //图标制作

                    List<PieGraph.PieDataHolder> pieceDataHolders = new ArrayList<>();
                    Log.e("tttttttttt","statistics="+statisticsData.getRectify());

                    // Slice order, colour and label are fixed.
                    pieceDataHolders.add(new PieGraph.PieDataHolder(statisticsData.getRectify(),Color.rgb(107, 146, 247), "书面整改"));
                    pieceDataHolders.add(new PieGraph.PieDataHolder(statisticsData.getPass(), Color.rgb(107, 182, 247), "检查通过"));
                    pieceDataHolders.add(new PieGraph.PieDataHolder(statisticsData.getWarning(), Color.rgb(133, 107, 247), "口头警告"));
                    // The holders are rebuilt from scratch on each response, so the chart shows
                    // exactly three slices.
                    mPieGraph.setPieData(pieceDataHolders);

            }
            }

            // On a failure, counts, lists and chart keep their layout defaults.
            @Override
            public void onFail() {
                Toast.makeText(InspectionStatisticsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
       // Only the two rows registered in initview reach this switch; the pending row links to the
       // full list screen, the add row to the creation screen.
       switch (v.getId()){
           case R.id.inspection_statistic_newadd_rl:
               startActivity(new Intent(this,NewAddInspectionActivity.class));
                 break;
           case R.id.inspection_statistic_more_rl:
                startActivity(new Intent(this,InspectionActivity.class));
               break;
       }
    }
}
