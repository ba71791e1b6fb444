/*
 * An Android activity that shows a dashboard for weighed material deliveries: totals for a chosen
 * period, today's figures, the most recent weighing and a line chart over the period entries. On
 * creation it lays out the views, draws a placeholder chart and posts the stored token to the
 * firstMatterView endpoint; the reply fills every section and the office picker. Picking an office
 * stores its id in intentID and clicks the completed tab, which reloads through initDatatwo; the
 * other tab loads the notFinishMatter endpoint and charts gross weight instead of net weight. The
 * fields list, listtwo, intentID, flag_complete and date are shared between the request callbacks,
 * the click handler and the chart touch listener, so each request rewrites the state the others
 * read.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.Chart;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.MaterielHomePbAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.MaterielHomeRecyPbAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Bean.MaterielHome_TodayData;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Materiel_Http;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Test.MaterieReportformDetailsActivitytwo;
import com.example.administrator.modules.Application.appModule.materiel.Util.Number.RiseNumberTextView;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkAttendanceButtomDialogAdapter;
import com.example.administrator.modules.Application.appModule.workAttendance.view.dialog.WorkButtomDialog;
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

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 材料管理首页
 */
public class MaterielHomePageActivity extends AppCompatActivity implements View.OnClickListener {


    TextView clock_top_tv;//钟表上部上方
    TextView clock_bottom_tv;//钟表下部上方
    TextView carnumber_tv;//车牌号
    TextView homepage_maozhong_tv;//毛重
    TextView homepage_pizhong_tv;//皮重
    TextView homepage_jingzhong_tv;//净重
    TextView homepage_gongyingshang_tv;//供应商
    RelativeLayout todayweek_right_rl;
    CommonTitle title;//标题
    RelativeLayout week_more_rl;//一周更多
    LinearLayout zuijinjilu_ll;//最近使用记录跳转
    RelativeLayout zuijin_more_rl;//最近使用记录更多
    RelativeLayout back_rl;//返回
    TextView title_xiala;//标题下拉
    public ZLoadingDialog dialogs;
    TextView jingbangzhong_time_tv;//净榜重时间
    RelativeLayout todayweek_left_rl;
    TextView jingbanghong;//本周/本月总毛重（总净重）
    RelativeLayout gongyingshang_rl;
    RiseNumberTextView jingbangzhong_tv;//净榜重/单位（吨）
    RiseNumberTextView zongcheci_tv;//总车次/单位（车）
    RiseNumberTextView zongjingzhong_tv;//本周总净重/单位（吨）
    RiseNumberTextView zongmaozhong_tv;//本周/本月总毛重
    RiseNumberTextView zongpizhong_tv;//本周/本月总皮重
    RiseNumberTextView zongfangliang_tv;//总方量
    RiseNumberTextView suttleweight_tv;//今日净重
    RiseNumberTextView squarequantity_tv;//今日方量
    RiseNumberTextView grossweight_tv;//今日毛重
    RiseNumberTextView skinweight_tv;//今日皮重
    RiseNumberTextView carcount_tv;//今日车次

    private LineChartView chartTop;//折线图布组件
    RecyclerView mRvList;
    LinearLayoutManager linearLayoutManager;
    MaterielHomePbAdapter materielHomePbAdapter;
    MaterielHomeRecyPbAdapter materielHomeRecyPbAdapter;
    /**
     * Names shown by the bottom dialog; it is handed to the dialog at construction while still
     * empty and filled later by initDialog, so position n here lines up with listtwo entry n.
     */
    List<String> dialogList = new ArrayList<>();
    /**
     * Period entries parsed from weekData, one per chart point in order; the chart touch listener
     * and all three response handlers index into it, and its last entry feeds the headline and
     * totals.
     */
    private List<MaterielHome_TodayData> list;
    /**
     * Offices parsed from officeList; entry 0 supplies the default id whenever intentID is still
     * null, and dialog positions index into it.
     */
    private List<MaterielHome_TodayData> listtwo;
    private WorkButtomDialog dialog;
    /**
     * Stays null until an office is picked in the dialog, so until then every request and detail
     * screen falls back to the first office's id.
     */
    String intentID;//标题下拉所选Item的ID

    /**
     * The order matters: initview must run first because initHelloLineChart draws into chartTop
     * and the initData callbacks write into the views and dismiss the loading dialog that initview
     * creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materiel_homepage);
        initview();
        initHelloLineChart();//图表配置
        // Because this request is asynchronous, the chart drawn just before it shows the seven
        // default zero points until the response redraws it.
        initData();//接口请求数据
    }

    /**
     * Besides finding every view, this shows the loading dialog immediately, so the first thing
     * the user sees is the spinner that the initData callback dismisses. The RecyclerView gets
     * only a layout manager here; an adapter is attached only when a response or a chart touch
     * supplies rows.
     */
    public void initview() {
        chartTop = (LineChartView) findViewById(R.id.chart);
        chartTop.setOnValueTouchListener(new ValueTouchListener());
        dialogs = new ZLoadingDialog(this);
        dialogs.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#00000000"))
                .show();
        // Built with the still-empty dialogList; initDialog adds the office names and the click
        // handler after the first response arrives.
        dialog = new WorkButtomDialog(MaterielHomePageActivity.this, dialogList, true, true);
        jingbangzhong_time_tv = (TextView) findViewById(R.id.materiel_homepage_jingbangzhong_time_tv);
        todayweek_left_rl = (RelativeLayout) findViewById(R.id.materiel_homepage_todayweek_left_rl);
        todayweek_right_rl = (RelativeLayout) findViewById(R.id.materiel_homepage_todayweek_right_rl);
        //--------------------钟表上方--------------------------
        clock_top_tv = (TextView) findViewById(R.id.materiel_homepage_clock_top_tv);
        clock_bottom_tv = (TextView) findViewById(R.id.materiel_homepage_clock_bottom_tv);
        carnumber_tv = (TextView) findViewById(R.id.materiel_homepage_carnumber_tv);
        homepage_maozhong_tv = (TextView) findViewById(R.id.materiel_homepage_maozhong_tv);
        homepage_pizhong_tv = (TextView) findViewById(R.id.materiel_homepage_pizhong_tv);
        homepage_jingzhong_tv = (TextView) findViewById(R.id.materiel_homepage_jingzhong_tv);
        homepage_gongyingshang_tv = (TextView) findViewById(R.id.materiel_homepage_gongyingshang_tv);
        zuijinjilu_ll = (LinearLayout) findViewById(R.id.materiel_homepage_zuijinjilu_ll);//跳转
        //---------------------------------------------------

        title_xiala = (TextView) findViewById(R.id.materiel_homepage_title_xiala);

        back_rl = (RelativeLayout) findViewById(R.id.materiel_homepage_title_back);//标题的返回按钮
        //--------------------上部分--------------------------
        gongyingshang_rl = (RelativeLayout) findViewById(R.id.materiel_homepage_title_gongyingshang);
        jingbangzhong_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_jingbangzhong_tv);//净榜重TextView
        jingbanghong = (TextView) findViewById(R.id.materiel_homepage_jingbangzhong);
        zongcheci_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_zongchezhong_tv);
        zongmaozhong_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_zongmaozhong_tv);
        zongpizhong_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_zongpizhong_tv);
        zongfangliang_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_zongfangliang_tv);
        zongjingzhong_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_zongjingzhong_tv);
        //---------------------------------------------------
        //--------------------下部分--------------------------
        suttleweight_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_today_suttleweight_tv);
        grossweight_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_today_grossweight_tv);
        skinweight_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_today_skinweight_tv);
        squarequantity_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_today_squarequantity_tv);
        carcount_tv = (RiseNumberTextView) findViewById(R.id.materiel_homepage_today_carcount_tv);
        //---------------------------------------------------
        list = new ArrayList<>();
        listtwo = new ArrayList<>();
        //--------------------RecyclerView--------------------------
        mRvList = (RecyclerView) findViewById(R.id.materiel_homepage_pb_list);
        week_more_rl = (RelativeLayout) findViewById(R.id.materiel_homepage_week_more_rl);
        zuijin_more_rl = (RelativeLayout) findViewById(R.id.materiel_homepage_zuijin_more_rl);
        materielHomePbAdapter = new MaterielHomePbAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//水平和垂直自由设置，不用写线性布局
        mRvList.setLayoutManager(linearLayoutManager);//绑定布局管理器
        materielHomeRecyPbAdapter = new MaterielHomeRecyPbAdapter(this);
        //--------------------按钮控件点击--------------------------
        zuijin_more_rl.setOnClickListener(this);//最近平板更多点击
        week_more_rl.setOnClickListener(this);
        gongyingshang_rl.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        title_xiala.setOnClickListener(this);//下拉动画
        zuijinjilu_ll.setOnClickListener(this);//跳转
        todayweek_right_rl.setOnClickListener(this);
        todayweek_left_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three navigation cases share one rule for the "id" extra: the picked office id if
        // there is one, otherwise the first office's id. If no offices have been loaded, the
        // screen is opened with no id at all.
        switch (v.getId()) {
            case R.id.materiel_homepage_title_back://返回键
                finish();//finish():结束
                break;
            case R.id.materiel_homepage_title_xiala://标题下拉菜单

                dialog.show();
                break;
            case R.id.materiel_homepage_title_gongyingshang://供应商按钮点击
                Intent intent = new Intent(this, MaterielSupplierActivity.class);
                startActivity(intent);
                break;
            case R.id.materiel_homepage_week_more_rl://一周更多按钮
                Intent intents = new Intent(this, MaterieReportformDetailsActivitytwo.class);
                // With an empty office list no extra is added, and
                // MaterieReportformDetailsActivitytwo starts without an "id".
                if (listtwo.size() > 0) {
                    if (intentID != null) {//判断所选Item的ID是否为空
                        intents.putExtra("id", intentID);
                    } else {
                        intents.putExtra("id", listtwo.get(0).getOfficeId());
                    }
                }
                startActivity(intents);
                break;
            case R.id.materiel_homepage_todayweek_right_rl://未完成

                // Swapping the two drawables marks the right tab as the selected one; the
                // completed branch below applies the mirror pair.
                todayweek_left_rl.setBackground(getResources().getDrawable(R.drawable.shape_raise_leftcicle2_btn));
                todayweek_right_rl.setBackground(getResources().getDrawable(R.drawable.shape_raise_rightcicle_btn));

                // The label becomes gross weight because the not-finished endpoint's headline
                // number is gross weight, not net weight.
                jingbanghong.setText("总毛重：");
                dialogs.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                        .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                        .setHintText("Loading...")
                        .setHintTextSize(16)
                        .setHintTextColor(Color.GRAY)
                        .setDurationTime(0.5)
                        .setDialogBackgroundColor(Color.parseColor("#00000000"))
                        .show();
                NocompleteData();//接口请求（未完成）
                // The flag is read by the chart touch listener to choose gross or net weight for
                // the headline and to tell the adapter which row layout mode to use.
                flag_complete = "Nocomplete";
                break;
            case R.id.materiel_homepage_todayweek_left_rl://已完成
                todayweek_left_rl.setBackground(getResources().getDrawable(R.drawable.shape_raise_leftcircle_btn));
                todayweek_right_rl.setBackground(getResources().getDrawable(R.drawable.shape_raise_rightcicle2_btn));

                jingbanghong.setText("总净重：");
                dialogs.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                        .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                        .setHintText("Loading...")
                        .setHintTextSize(16)
                        .setHintTextColor(Color.GRAY)
                        .setDurationTime(0.5)
                        .setDialogBackgroundColor(Color.parseColor("#00000000"))
                        .show();
                // The flag is set before the request so that a chart touch made while the reply is
                // pending already reads net weights.
                flag_complete = "complete";
                // Same id rule as NocompleteData: the picked office first, then office 0.
                if (intentID != null) {//判断所选Item的ID是否为空
                    initDatatwo(intentID);
                } else {
                    if (listtwo != null && listtwo.size() > 0) {
                        initDatatwo(listtwo.get(0).getOfficeId());
                    } else {
                        // With no office id to send, no request is made, so the dialog that was
                        // just shown has to be closed here or it would stay up.
                        dialogs.dismiss();
                    }
                }
                break;
            case R.id.materiel_homepage_zuijin_more_rl://最近使用记录更多
                Intent intent2 = new Intent(this, MaterielPoundRecordActivity.class);
                // Same id fallback as the weekly details button, here for the weighing record
                // list.
                if (listtwo.size() > 0) {
                    if (intentID != null) {//判断所选Item的ID是否为空
                        intent2.putExtra("id", intentID);
                    } else {
                        intent2.putExtra("id", listtwo.get(0).getOfficeId());
                    }
                }
                startActivity(intent2);
                break;
            case R.id.materiel_homepage_zuijinjilu_ll:
                // Tapping the most recent weighing card opens the same record list as the "more"
                // button, with the same id rule.
                Intent intent3 = new Intent(this, MaterielPoundRecordActivity.class);
                if (listtwo.size() > 0) {
                    if (intentID != null) {//判断所选Item的ID是否为空
                        intent3.putExtra("id", intentID);
                    } else {
                        intent3.putExtra("id", listtwo.get(0).getOfficeId());
                    }
                }
                startActivity(intent3);
                break;
        }
    }

    /**
     * listview下拉DIalig内容
     */

    private void initDialog() {
        // Appends without clearing, so the names match listtwo positions only because this runs
        // once, from the first initData response.
        for (int i = 0; i < listtwo.size(); i++) {
            dialogList.add(listtwo.get(i).getOfficeName());
        }
        // Only the long-click callback is overridden, so an office is picked through the adapter's
        // onItemLongClick path.
        dialog.setOnItemDialogClickListener(new WorkAttendanceButtomDialogAdapter.OnItemDialogClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The title shows the picked office's name, which is taken from the dialog list at
                // the same position.
                title_xiala.setText(dialogList.get(position));

                // intentID must be set before the click below, because the completed-tab branch
                // reads it to choose the id it requests.
                intentID = listtwo.get(position).getOfficeId();
                // The office's finished view loads through the 已完成 tab, so tab, label and data agree.
                todayweek_left_rl.performClick();
                id = listtwo.get(position).getOfficeId();
                // The dialog is closed after the reload has started; the loading dialog shown by
                // the tab click covers the wait.
                dialog.dismiss();
            }
        });
    }

    String id;

    /**
     * 接口数据请求
     */
    private OKhttpManager oKhttpManager;

    /**
     * The first load, sent without an office id. It fills the chart, the totals, today's figures,
     * the latest weighing, the title and the office picker, and it is the only loader that calls
     * initDialog.
     */
    private void initData() {
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // The token saved in shared preferences is the only credential sent; an empty string goes
        // out if none was saved.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        String url = Materiel_Http.Url + "a/mobile/zhgdMobileDeviceMatter/firstMatterView";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // The dialog is closed before any parsing, so it goes away whatever the reply
                // holds.
                dialogs.dismiss();
                Log.e("tttttttttttt", "jsonValue1111111=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String code = json.getString("code");

                // Any code other than "0" leaves every view as it was, with no message to the
                // user.
                if (code.equals("0")) {
                    //----------------------------------------------------------------------
                    String dataJson = json.getString("data");
                    JSONObject jsonss = JSONObject.parseObject(dataJson);
                    String weekData = jsonss.getString("weekData");//吨位的数组

                    // Each section of data is read from a fresh parse of the same dataJson string;
                    // the results are the same as reading from jsonss.
                    JSONObject jsonsss = JSONObject.parseObject(dataJson);
                    String officeList = jsonsss.getString("officeList");//头部的数据
                    //---------------------------------------------------------------------
                    list = JSON.parseArray(weekData, MaterielHome_TodayData.class);

                    listtwo = JSON.parseArray(officeList, MaterielHome_TodayData.class);
                    // The title defaults to the first office because that office's figures are
                    // what the server returned without an id.
                    if (listtwo.size() > 0) {
                        title_xiala.setText(listtwo.get(0).getOfficeName());
                    }
                    initDialog();
                    List<Integer> dates = new ArrayList<>();
                    // If weekData is missing or not a list, date keeps its previous values, so the
                    // chart is redrawn with whatever points it had before.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each chart point is an entry's net weight; for entries with net
                            // weights 120, 0 and 300, date becomes {120, 0, 300} and the points
                            // land at x = 0, 1, 2.
                            dates.add(list.get(i).getSuttleWeight());
                        }
                        date = dates.toArray(new Integer[dates.size()]);
                    }
                    // The chart is rebuilt from scratch because initHelloLineChart starts with
                    // fresh point lists built from the new date array.
                    initHelloLineChart();
                    if (list != null && list.size() > 0) {
                        // The last entry is treated as the current period: its rows fill the list
                        // in "complete" mode, and its figures fill the headline and totals.
                        materielHomeRecyPbAdapter.setList(list.get(list.size() - 1).getDatas(), "complete");
                        mRvList.setAdapter(materielHomeRecyPbAdapter);//绑定数据
                        // In completed mode the headline and the total net weight show the same
                        // value.
                        jingbangzhong_tv.withNumber(list.get(list.size() - 1).getSuttleWeight()).start();
                        jingbangzhong_time_tv.setText(list.get(list.size() - 1).getMonths());
                        zongjingzhong_tv.withNumber(list.get(list.size() - 1).getSuttleWeight()).start();
                        zongmaozhong_tv.withNumber(list.get(list.size() - 1).getGrossWeight()).start();
                        // Skin weight is cast to float before being passed to withNumber, which
                        // the other totals here are not.
                        zongpizhong_tv.withNumber((float) list.get(list.size() - 1).getSkinWeight()).start();
                        zongfangliang_tv.withNumber(list.get(list.size() - 1).getSquareQuantity()).start();
                        zongcheci_tv.withNumber(list.get(list.size() - 1).getCarCount()).start();
                    }//------------------------------------------------------------------------------

                    //----------------------------------------------------------------------------
                    JSONObject jsons = JSONObject.parseObject(dataJson);
                    String currentData = jsons.getString("currentData");//下方今日数据
                    // currentData is a single object, not an array, and it fills the lower "today"
                    // row.
                    MaterielHome_TodayData materielHome_todayData = JSON.parseObject(currentData, MaterielHome_TodayData.class);
                    suttleweight_tv.withNumber(materielHome_todayData.getSuttleWeight()).start();
                    grossweight_tv.withNumber(materielHome_todayData.getGrossWeight()).start();
                    skinweight_tv.withNumber((float) materielHome_todayData.getSkinWeight()).start();
                    squarequantity_tv.withNumber(materielHome_todayData.getSquareQuantity()).start();
                    carcount_tv.withNumber(materielHome_todayData.getCarCount()).start();
                    //--------------------------------------------------------------------------------

                    //----------------------------------------------------------------------------
                    JSONObject jsonssss = JSONObject.parseObject(dataJson);
                    String recentData = jsonssss.getString("recentData");//最近一条过磅记录
                    // recentData is the single latest weighing; its numbers are turned into text
                    // by string concatenation, with no number formatting.
                    MaterielHome_TodayData materielHome_todayDatas = JSON.parseObject(recentData, MaterielHome_TodayData.class);
                    clock_top_tv.setText(materielHome_todayDatas.getMonths());
                    clock_bottom_tv.setText(materielHome_todayDatas.getHours());
                    carnumber_tv.setText(materielHome_todayDatas.getCarNumber());
                    homepage_maozhong_tv.setText(materielHome_todayDatas.getGrossWeight() + "");
                    homepage_pizhong_tv.setText(materielHome_todayDatas.getSkinWeight() + "");
                    homepage_jingzhong_tv.setText(materielHome_todayDatas.getSuttleWeight() + "");
                    homepage_gongyingshang_tv.setText(materielHome_todayDatas.getSendUnit());
                    //----------------------------------------------------------------------------------------------
                }
            }

            // On failure only the loading dialog is closed; unlike the two tab loaders, no toast
            // is shown.
            @Override
            public void onFail() {
                dialogs.dismiss();
            }
        });


    }

    /**
     * Reloads the completed view for one office by sending the same endpoint as initData with an
     * "id". It updates the same sections except the title and the office picker, which the caller
     * handles.
     */
    private void initDatatwo(String id) {
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        // This "id" is what scopes the totals, chart and records to one office.
        map.put("id", id);
        String url = Materiel_Http.Url + "a/mobile/zhgdMobileDeviceMatter/firstMatterView";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialogs.dismiss();
                Log.e("tttttttttttt", "jsonValue22222222=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String code = json.getString("code");

                if (code.equals("0")) {
                    //----------------------------------------------------------------------
                    String dataJson = json.getString("data");
                    JSONObject jsonss = JSONObject.parseObject(dataJson);
                    String weekData = jsonss.getString("weekData");//吨位的数组
                    JSONObject jsonsss = JSONObject.parseObject(dataJson);
                    String officeList = jsonsss.getString("officeList");//头部的数据
                    //---------------------------------------------------------------------
                    list = JSON.parseArray(weekData, MaterielHome_TodayData.class);
                    // listtwo is replaced by the office list in this reply, and later dialog picks
                    // index into this new list by position.
                    listtwo = JSON.parseArray(officeList, MaterielHome_TodayData.class);
                    List<Integer> dates = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            dates.add(list.get(i).getSuttleWeight());
                        }
                        date = dates.toArray(new Integer[dates.size()]);
                    }
                    // Redrawing resets the chart to this office's net weights, including after the
                    // not-finished tab had charted gross weights.
                    initHelloLineChart();
                    if (list != null && list.size() > 0) {
                        materielHomeRecyPbAdapter.setList(list.get(list.size() - 1).getDatas(), "complete");
                        mRvList.setAdapter(materielHomeRecyPbAdapter);//绑定数据

                        jingbangzhong_tv.withNumber(list.get(list.size() - 1).getSuttleWeight()).start();
                        jingbangzhong_time_tv.setText(list.get(list.size() - 1).getMonths());
                        zongjingzhong_tv.withNumber(list.get(list.size() - 1).getSuttleWeight()).start();
                        zongmaozhong_tv.withNumber(list.get(list.size() - 1).getGrossWeight()).start();
                        zongpizhong_tv.withNumber((float) list.get(list.size() - 1).getSkinWeight()).start();
                        zongfangliang_tv.withNumber(list.get(list.size() - 1).getSquareQuantity()).start();
                        zongcheci_tv.withNumber(list.get(list.size() - 1).getCarCount()).start();
                    }//------------------------------------------------------------------------------

                    //----------------------------------------------------------------------------
                    JSONObject jsons = JSONObject.parseObject(dataJson);
                    String currentData = jsons.getString("currentData");//下方今日数据
                    MaterielHome_TodayData materielHome_todayData = JSON.parseObject(currentData, MaterielHome_TodayData.class);

                    suttleweight_tv.withNumber(materielHome_todayData.getSuttleWeight()).start();
                    grossweight_tv.withNumber(materielHome_todayData.getGrossWeight()).start();
                    skinweight_tv.withNumber((float) materielHome_todayData.getSkinWeight()).start();
                    squarequantity_tv.withNumber(materielHome_todayData.getSquareQuantity()).start();
                    carcount_tv.withNumber(materielHome_todayData.getCarCount()).start();
                    //--------------------------------------------------------------------------------

                    //----------------------------------------------------------------------------
                    JSONObject jsonssss = JSONObject.parseObject(dataJson);
                    String recentData = jsonssss.getString("recentData");//最近一条过磅记录
                    MaterielHome_TodayData materielHome_todayDatas = JSON.parseObject(recentData, MaterielHome_TodayData.class);

                    clock_top_tv.setText(materielHome_todayDatas.getMonths());
                    clock_bottom_tv.setText(materielHome_todayDatas.getHours());
                    carnumber_tv.setText(materielHome_todayDatas.getCarNumber());
                    homepage_maozhong_tv.setText(materielHome_todayDatas.getGrossWeight() + "");
                    homepage_pizhong_tv.setText(materielHome_todayDatas.getSkinWeight() + "");
                    homepage_jingzhong_tv.setText(materielHome_todayDatas.getSuttleWeight() + "");
                    homepage_gongyingshang_tv.setText(materielHome_todayDatas.getSendUnit());
                    //----------------------------------------------------------------------------------------------

                }
            }

            @Override
            public void onFail() {
                dialogs.dismiss();
                // This loader, unlike initData, reports a failed request to the user.
                Toast.makeText(MaterielHomePageActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * xy轴标签显示图表 (点的个数 ，属性 ，数据 )
     * 设置X坐标轴
     * 设置Y坐标轴
     * 设置折线图数据
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();// 折线图点的个数
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();// 折线图点的x轴坐标
    private int[] shadeColors;

    /**
     * 折线统计图表数据
     */
    private List<com.example.administrator.modules.Application.appModule.materiel.Util.LineChartView.ItemBean> mItems;
    private ArrayList<Chart> mList = new ArrayList<>();

    /**
     * 日期数组
     */
    String[] dateX = new String[]{"6-04", "6-05", "6-06", "6-07", "6-08", "6-09", "6-10"};
    /**
     * 日期保存对应数据数组
     */
    Integer[] date = new Integer[]{0, 0, 0, 0, 0, 0, 0};
    /**
     * 折线图（Y坐标）
     */
    float[] dataY = new float[]{0, 400f, 800f, 1200f, 1600f, 2000f, 2400};

    /**
     * Rebuilds the chart from the date array: the point list is recreated so old points do not
     * pile up, then one point per date entry is added and the chart data is replaced. Before any
     * reply, date holds seven zeros, so the first draw shows a flat line.
     */
    public void initHelloLineChart() {
        mPointValues = new ArrayList<PointValue>();
        mAxisXValues = new ArrayList<AxisValue>();
        initAxisPoints();
        initLineChart(); // 初始化折线图
    }

    // 完成/未完成标记
    String flag_complete;

    /**
     * 接口数据请求
     */

    public void NocompleteData() {
        // Loads the not-finished view from the notFinishMatter endpoint. Only weekData is read, so
        // today's figures and the latest weighing keep whatever the completed view last showed.
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        // If there is neither a picked office nor any loaded office, the request goes out with
        // only the token.
        if (intentID != null) {//判断所选Item的ID是否为空
            map.put("id", intentID);
        } else {
            if (listtwo != null && listtwo.size() > 0) {
                map.put("id", listtwo.get(0).getOfficeId());
            }

        }
        // A different endpoint from the completed view, so the list and chart here hold gross
        // weights of unfinished weighings.
        String url = Materiel_Http.Url + "a/mobile/zhgdMobileDeviceMatter/notFinishMatter";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialogs.dismiss();
                Log.e("tttttttttttt", "jsonValue1111111=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String code = json.getString("code");
                // As in the other loaders, only code "0" changes anything, and the dialog has
                // already been dismissed.
                if (code.equals("0")) {
                    //----------------------------------------------------------------------
                    String dataJson = json.getString("data");
                    JSONObject jsonss = JSONObject.parseObject(dataJson);
                    String weekData = jsonss.getString("weekData");//吨位的数组
                    //---------------------------------------------------------------------
                    list = JSON.parseArray(weekData, MaterielHome_TodayData.class);
                    List<Integer> dates = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Here points use gross weight, matching the headline label switched
                            // to gross weight in onClick.
                            dates.add(list.get(i).getGrossWeight());
                        }
                        date = dates.toArray(new Integer[dates.size()]);
                    }
                    initHelloLineChart();
                    if (list != null && list.size() > 0) {
                        // "Nocomplete" tells the adapter to render these rows in its not-finished
                        // mode.
                        materielHomeRecyPbAdapter.setList(list.get(list.size() - 1).getDatas(), "Nocomplete");
                        mRvList.setAdapter(materielHomeRecyPbAdapter);//绑定数据

                        // The headline shows gross weight here, while the total net-weight field
                        // below still gets the entry's net weight.
                        jingbangzhong_tv.withNumber(list.get(list.size() - 1).getGrossWeight()).start();
                        jingbangzhong_time_tv.setText(list.get(list.size() - 1).getMonths());
                        zongjingzhong_tv.withNumber(list.get(list.size() - 1).getSuttleWeight()).start();
                        zongmaozhong_tv.withNumber(list.get(list.size() - 1).getGrossWeight()).start();
                        zongpizhong_tv.withNumber((float) list.get(list.size() - 1).getSkinWeight()).start();
                        zongfangliang_tv.withNumber(list.get(list.size() - 1).getSquareQuantity()).start();
                        zongcheci_tv.withNumber(list.get(list.size() - 1).getCarCount()).start();
                    }//------------------------------------------------------------------------------


                }
            }

            @Override
            public void onFail() {
                dialogs.dismiss();
                Toast.makeText(MaterielHomePageActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Touching a chart point shows that point's period: its rows go into the list and its figures
     * go into the headline and totals, using the same field mapping as the loaders. Point indexes
     * map to list indexes because every loader builds the chart in list order.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // 图表可能仍显示默认点，而数据列表为空或尚未加载
            if (list == null || pointIndex >= list.size()) {
                return;
            }
            // Points whose period has no rows are ignored, so the list and totals keep showing the
            // previous period.
            if (list.get(pointIndex).getDatas() != null && list.get(pointIndex).getDatas().size() > 0) {
                materielHomeRecyPbAdapter.setList(list.get(pointIndex).getDatas(), flag_complete);
                mRvList.setAdapter(materielHomeRecyPbAdapter);//绑定数据
                // A null flag, which holds until a tab is tapped, is handled like "complete",
                // matching the net-weight chart that initData draws.
                if (flag_complete != null && flag_complete.equals("Nocomplete")) {
                    jingbangzhong_tv.withNumber(list.get(pointIndex).getGrossWeight()).start();
                    jingbangzhong_time_tv.setText(list.get(pointIndex).getMonths());
                } else {
                    jingbangzhong_tv.withNumber(list.get(pointIndex).getSuttleWeight()).start();
                    jingbangzhong_time_tv.setText(list.get(pointIndex).getMonths());
                }

                // The totals are set the same way in both modes; only the headline number depends
                // on the flag.
                zongjingzhong_tv.withNumber(list.get(pointIndex).getSuttleWeight()).start();
                zongmaozhong_tv.withNumber(list.get(pointIndex).getGrossWeight()).start();
                zongpizhong_tv.withNumber((float) list.get(pointIndex).getSkinWeight()).start();
                zongfangliang_tv.withNumber(list.get(pointIndex).getSquareQuantity()).start();
                zongcheci_tv.withNumber(list.get(pointIndex).getCarCount()).start();

            }
        }

        @Override
        public void onValueDeselected() {
        }
    }

    /**
     * 初始化X轴的显示
     */
    private void initAxisXLables() {
        // Places label dateX[i] at x = i, so label 0 sits under the first point; dateX has a fixed
        // seven entries.
        for (int i = 0; i < dateX.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(dateX[i]));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void initAxisPoints() {
        // Point i is placed at x = i with height date[i], so the chart's order follows list order
        // and the touch listener's pointIndex can index list directly.
        for (int i = 0; i < date.length; i++) {
            mPointValues.add(new PointValue(i, date[i]));
        }
    }

    /**
     * Builds the one-line chart data from mPointValues and mAxisXValues, which must already be
     * filled, then replaces the chart's data and fixes the visible window.
     */
    private void initLineChart() {
        // 设置线条颜色
        Line line = new Line(mPointValues).setColor(Color.rgb(255, 92, 65));
        List<Line> lines = new ArrayList<Line>();

        line.setShape(ValueShape.CIRCLE);
        // Straight segments between points rather than smoothed curves, with the area under the
        // line filled.
        line.setCubic(false);
        line.setFilled(true);
        line.setHasLabels(true);// 是否显示数据标签

        // The formatter is given 2 decimal digits, so a point of 120 is labelled 120.00.
        line.setFormatter(new SimpleLineChartValueFormatter(2));//坐标点显示 : 显示小数点
        line.setHasLines(true);
        line.setHasPoints(true);// 曲线的数据坐标点是否加上一个点
        line.setStrokeWidth(1);// 线条宽度
        line.setPointRadius(3);// 中心点半径
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setValueLabelBackgroundColor(Color.TRANSPARENT); //字的背景色

        data.setValueLabelBackgroundAuto(true);//字的背影白框
        data.setValueLabelBackgroundEnabled(true);//字的背影白框
        // The label size is in the library's scaled units, so 6 gives very small text above each
        // point.
        data.setValueLabelTextSize(6);//坐标点上 :数字大小
        data.setValueLabelsTextColor(Color.WHITE);//坐标点上 :字的颜色
        data.setLines(lines);
        // 坐标轴
        Axis axisX = new Axis(); // X轴
        axisX.setHasTiltedLabels(false);  //x坐标标签是否倾斜显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(7); //显示坐标点的文字
        axisX.setMaxLabelChars(0); // 坐标值得最大长度
        axisX.setValues(mAxisXValues);  // 填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); // x 轴分割线

        // Y轴是根据数据的大小自动设置Y轴上限
        Axis axisY = new Axis();  // Y轴
        axisY.setName("");// y轴标注
        axisY.setTextSize(8);//设置字体大小
        axisY.setHasLines(true);
        axisY.setMaxLabelChars(6); // max label length, for example 60
        List<AxisValue> values = new ArrayList();

        for (int i = 0; i < dataY.length; i++) {
            AxisValue value = new AxisValue(dataY[i]);
            values.add(value);
        }
        data.setAxisYLeft(axisY);  //Y轴左边
        // Horizontal zoom with a maximum of 1 cannot magnify the chart; together with horizontal
        // container scrolling, a sideways drag scrolls the chart instead of the page around it.
        chartTop.setInteractive(true);
        chartTop.setZoomType(ZoomType.HORIZONTAL);
        chartTop.setMaxZoom((float) 1);// 最大方法比例
        chartTop.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartTop.setLineChartData(data);
        chartTop.setVisibility(View.VISIBLE);
        // 固定X轴显示的数据个数
        Viewport v = new Viewport(chartTop.getMaximumViewport());
        v.left = 0;
        // The window spans x = 0 to 7, wide enough for the seven default points at 0 to 6; points
        // past x = 7 are reached by scrolling.
        v.right = 7;
        // Pinning the bottom to 0 keeps the zero line visible even when every weight is positive.
        v.bottom = 0;
        chartTop.setCurrentViewport(v);
    }


}
