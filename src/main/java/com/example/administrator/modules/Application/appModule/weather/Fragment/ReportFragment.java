/*
 * Shows a monthly weather report for one device: a list of daily records and a pie chart of
 * weather-type percentages, both loaded from the getStatementWeathers endpoint. onViewCreated
 * binds the views, sets the title to the current year and month, and calls getdata for the
 * server's default period. The left and right buttons step the year and mMonths fields, show a
 * loading dialog and call getdatatwo with a selectDate string. Both loaders replace the shared
 * list field and pass it to the adapter, so row positions used by ModifyData refer to the month
 * loaded last. ModifyData posts a weather choice for one row and patches that row in place;
 * showSingleChoiceDialog gathers the choice through the flag field before calling it.
 */
package com.example.administrator.modules.Application.appModule.weather.Fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.utils.CalendarUtil;
import com.example.administrator.modules.Application.appModule.weather.Adpater.FragReportAdapter;
import com.example.administrator.modules.Application.appModule.weather.Model.Bean.ReportPiechart;
import com.example.administrator.modules.Application.appModule.weather.Model.Bean.Reportlist;
import com.example.administrator.modules.Application.appModule.weather.Model.Weather_Http;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.PieGraph;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFragment extends Fragment implements View.OnClickListener {

    private int[] cDate = CalendarUtil.getCurrentDate();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout without attaching it. All view lookups and the first request
        // wait for onViewCreated, which receives this view.
        return inflater.inflate(R.layout.fragment_report,container,false);
     }
   RecyclerView recyclerView;
   private OKhttpManager oKhttpManager;
    /**
     * Shared by both loaders and ModifyData. A successful response replaces it with a new parsed
     * list, so ModifyData's index must come from the month currently shown.
     */
    List<Reportlist> list;
    LinearLayoutManager linearLayoutManager;
    FragReportAdapter fragReportAdapter;
    PieGraph pieGraph;
    RelativeLayout recy_nodata_rl,lastMonth,nextMonths;
    TextView fragment_report_title;
    /**
     * Captured once, when the fragment object is built; later reads give that same moment, not the
     * current time.
     */
    Calendar c = Calendar.getInstance();
    int leftnumber=1;
    int rightnumber=1;
    int year = c.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based (January is 0), so adding 1 gives the 1..12 month shown in the
     * title and sent to the server.
     */
    int mMonths = c.get(Calendar.MONTH) + 1;
    /**
     * Created in onViewCreated and shown only by the month buttons; getdatatwo dismisses it in
     * both its success and failure callbacks.
     */
    public ZLoadingDialog dialogs;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogs = new ZLoadingDialog(getContext());
        recy_nodata_rl = (RelativeLayout) view.findViewById(R.id.fragment_report_recy_nodata_rl);
        pieGraph = (PieGraph) view.findViewById(R.id.fragment_report_pie_graph);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_report_recy);
        fragment_report_title=(TextView)view.findViewById(R.id.fragment_report_title);
        // Starts empty so the response handlers can call list.size() before any successful load.
        list = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        fragReportAdapter = new FragReportAdapter(getContext());
        recyclerView.setAdapter(fragReportAdapter);



        lastMonth=(RelativeLayout)view.findViewById(R.id.fragment_report_left_rl);
        nextMonths=(RelativeLayout)view.findViewById(R.id.fragment_report_right_rl);
        lastMonth.setOnClickListener(this);
        nextMonths.setOnClickListener(this);
        // Fields keep their values while the view is rebuilt, so resetting them from c makes the
        // counters agree with the title set from c just below.
        year = c.get(Calendar.YEAR);
        mMonths = c.get(Calendar.MONTH) + 1;
        fragment_report_title.setText(c.get(Calendar.YEAR)+"年"+(c.get(Calendar.MONTH)+1)+"月");
        // The first load sends no selectDate and shows no loading dialog.
        getdata();

    }
    /**
     * Reads the "id" string from the fragment's arguments; getArguments is dereferenced directly,
     * so the fragment must be created with an arguments Bundle. The token comes from shared
     * preferences, defaulting to an empty string. On code "0" it parses data.statementList into
     * Reportlist rows and data.dataCount into a ReportPiechart. onFail does nothing, so a network
     * failure leaves the views unchanged.
     */
    public void getdata(){
        Bundle arguments=getArguments();
        String id=(String) arguments.get("id");
        oKhttpManager = OKhttpManager.getInstance(getContext());

        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        // Unlike getdatatwo, the id is left out of the form when the argument is missing.
        if (id!=null){
            map.put("id",id);
        }
        String url = Weather_Http.Url + "zhgdMobileDeviceWeathers/getStatementWeathers";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {

                Log.e("tttttttttttt", "jsonValue=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String code = json.getString("code");
                if (code.equals("0")) {
                    String datas = json.getString("data");
                    JSONObject jsons = JSONObject.parseObject(datas);
                    String statementList = jsons.getString("statementList");
                    list = JSON.parseArray(statementList, Reportlist.class);
                    String dataCount = jsons.getString("dataCount");
                    ReportPiechart reportPiechart = JSON.parseObject(dataCount, ReportPiechart.class);

                    // The adapter gets the new list before visibility is switched, so the recycler
                    // shows the new rows when it appears.
                    fragReportAdapter.setLists(list);
                    // Switches between the no-data panel and the list, so only one of them is ever
                    // visible.
                    if (list.size()==0){
                        recy_nodata_rl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        recy_nodata_rl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Five slices in a fixed order: fine, gale, snow, rain, cloudy. Each uses its
                    // percent as the slice value, a fixed color, and a label built from the day
                    // count; for example, a fine-day count of 12 gives "晴天  12天".
                    List<PieGraph.PieDataHolder> dataHolders = new ArrayList<PieGraph.PieDataHolder>();
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getFinePercent(), Color.rgb(16, 142, 233),"晴天  "+reportPiechart.getFineDay()+"天"));//蓝色
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getGalePercent(), Color.rgb(189, 210, 90),"大风天  "+reportPiechart.getGaleDay()+"天"));//绿色
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getSnowyPercent(), Color.rgb(67, 187, 210),"雪天  "+reportPiechart.getSnowyDay()+"天"));
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getRainPercent(), Color.rgb(245, 234, 105),"雨天  "+reportPiechart.getRainDay()+"天"));
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getCloudyPercent(), Color.rgb(241, 179, 78),"阴天  "+reportPiechart.getCloudyDay()+"天"));
                    pieGraph.setPieData(dataHolders);

                } else {
                    // A non-zero code keeps whatever list is already loaded; visibility follows
                    // its current size and the pie chart is left as it was.
                    if (list.size()==0){
                        recy_nodata_rl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        recy_nodata_rl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFail() {

            }
        });
    }
    /**
     * Same request as getdata plus selectDate. The caller builds it as year, "-", month, "-"
     * without zero padding, so month 3 gives a string ending in "-3-". Here id is always put, even
     * when the argument is null.
     */
    public void getdatatwo(String time){
        Bundle arguments=getArguments();
        String id=(String) arguments.get("id");
        oKhttpManager = OKhttpManager.getInstance(getContext());

        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        map.put("id",id);
        map.put("selectDate",time);

        String url = Weather_Http.Url + "zhgdMobileDeviceWeathers/getStatementWeathers";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // Dismissed first, so the spinner closes whatever the response holds.
                dialogs.dismiss();
                Log.e("tttttttttttt", "jsonValue=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String code = json.getString("code");
                // Cleared before the branch, so on a non-zero code the list is always empty. The
                // else branch then always shows the no-data panel and hands the adapter an empty
                // list.
                list.clear();
                if (code.equals("0")) {
                    String datas = json.getString("data");
                    JSONObject jsons = JSONObject.parseObject(datas);
                    String statementList = jsons.getString("statementList");
                    list = JSON.parseArray(statementList, Reportlist.class);
                    String dataCount = jsons.getString("dataCount");
                    ReportPiechart reportPiechart = JSON.parseObject(dataCount, ReportPiechart.class);
                    if (list.size()==0){
                        recy_nodata_rl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        recy_nodata_rl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Set after visibility, the reverse of getdata's order; both orders leave the
                    // same final state.
                    fragReportAdapter.setLists(list);
                    List<PieGraph.PieDataHolder> dataHolders = new ArrayList<PieGraph.PieDataHolder>();
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getFinePercent(), Color.rgb(16, 142, 233),"晴天  "+reportPiechart.getFineDay()+"天"));//蓝色
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getGalePercent(), Color.rgb(189, 210, 90),"大风天  "+reportPiechart.getGaleDay()+"天"));//绿色
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getSnowyPercent(), Color.rgb(67, 187, 210),"雪天  "+reportPiechart.getSnowyDay()+"天"));
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getRainPercent(), Color.rgb(245, 234, 105),"雨天  "+reportPiechart.getRainDay()+"天"));
                    dataHolders.add(new PieGraph.PieDataHolder(reportPiechart.getCloudyPercent(), Color.rgb(241, 179, 78),"阴天  "+reportPiechart.getCloudyDay()+"天"));
                    pieGraph.setPieData(dataHolders);

                } else {
                    if (list.size()==0){
                        recy_nodata_rl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        recy_nodata_rl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    fragReportAdapter.setLists(list);
                    List<PieGraph.PieDataHolder> dataHolders = new ArrayList<PieGraph.PieDataHolder>();
                    // A single unlabeled slice at 100 stands in as an empty chart, so the previous
                    // month's slices are not left on screen.
                    dataHolders.add(new PieGraph.PieDataHolder(100.00f, Color.rgb(148, 198, 255),""));
                    pieGraph.setPieData(dataHolders);
                }

            }

            // Matches the error branch of onResponse and adds a toast. The toast is guarded by
            // getContext because the fragment may already be detached when the callback arrives.
            @Override
            public void onFail() {
                dialogs.dismiss();
                list.clear();
                fragReportAdapter.setLists(list);
                recy_nodata_rl.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                List<PieGraph.PieDataHolder> dataHolders = new ArrayList<PieGraph.PieDataHolder>();
                dataHolders.add(new PieGraph.PieDataHolder(100.00f, Color.rgb(148, 198, 255),""));
                pieGraph.setPieData(dataHolders);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * index is the row position in the current list. riline indexes the item array, so it must be
     * 0..4, and its order must match the labels in showSingleChoiceDialog. dayAndNight chooses
     * which form field carries the label: "day" sets dayRegime and "night" sets nightRegime. Any
     * other value sends only the token and the id.
     */
    public void ModifyData(int index, int riline, String dayAndNight){

        final String[] item = { "大风","晴天","雪天","阴天","雨天"};
        oKhttpManager = OKhttpManager.getInstance(getContext());

        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
            // With an empty list no id is sent, and the request carries only the token and the
            // regime.
            if (list.size() > 0)
            map.put("id", list.get(index).getWeathersId());
        if (dayAndNight.equals("day")){
            map.put("dayRegime",item[riline]);
        }else if (dayAndNight.equals("night")){
            map.put("nightRegime",item[riline]);
        }
        String url = Weather_Http.Url + "zhgdMobileDeviceWeathers/updateRegime";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("tttttttttttt", "ModifyData=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String code = json.getString("code");
                if (code.equals("0")) {
                    if (dayAndNight != null) {
                        // On success the row is changed in the adapter's own list instead of being
                        // reloaded, so the adapter's row at index must be the record that was
                        // posted; the list is then redrawn.
                        if (dayAndNight.equals("day")) {
                            ((Reportlist) fragReportAdapter.getLists().get(index)).setDayRegime(item[riline]);
                            fragReportAdapter.notifyDataSetChanged();
                        } else if (dayAndNight.equals("night")){
                            ((Reportlist) fragReportAdapter.getLists().get(index)).setNightRegime(item[riline]);
                            fragReportAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onFail() {

            }
        });
    }
    /**
     * Keeps the last choice made in any dialog. It starts at 0 and is never reset, so confirming
     * without a pick sends the previous choice, or item 0 on first use.
     */
    int flag = 0;
    /**
     * Offers the five labels in the same order as ModifyData's array, so the index stored in flag
     * maps to the same label there.
     */
    private void showSingleChoiceDialog(final int position, final String dayAndNight){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("请选择");
        final String[] item = {"大风","晴天","雪天","阴天","雨天"};
        //第二个参数是默认选项，此处设置为-1，即不预选
        builder.setSingleChoiceItems(item, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                flag=which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    // Both branches make the same call; a dayAndNight value other than "day" or
                    // "night" sends nothing.
                    if (dayAndNight.equals("day")) {
                        ModifyData(position,flag,dayAndNight);
                    } else if (dayAndNight.equals("night")){
                        ModifyData(position,flag,dayAndNight);
                    }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_report_left_rl:
                // Going back from month 1 gives 0, which wraps to month 12 of the previous year.
                mMonths=	mMonths	-	1;
                if	(mMonths == 0) {
                    year = year - 1;
                    mMonths = 12;
                }
                fragment_report_title.setText(year+"年"+mMonths+"月");
                // Shown before the request starts; getdatatwo's callbacks close it.
                dialogs.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                        .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                        .setHintText("Loading...")
                        .setHintTextSize(16) // 设置字体大小
                        .setHintTextColor(Color.GRAY)  // 设置字体颜色
                        .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                        .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                        .show();
                // A December result builds a string ending in "-12-"; the server reads the month
                // from this string.
                getdatatwo(year+"-"+mMonths+"-");
                break;
            case R.id.fragment_report_right_rl:
                // Going forward from month 12 gives 13, which wraps to month 1 of the next year.
                mMonths=	mMonths	+	1;
                if (mMonths == 13) {
                    year = year + 1;
                    mMonths = 1;
                }
                fragment_report_title.setText(year+"年"+mMonths+"月");
                dialogs.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                        .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                        .setHintText("Loading...")
                        .setHintTextSize(16) // 设置字体大小
                        .setHintTextColor(Color.GRAY)  // 设置字体颜色
                        .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                        .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                        .show();
                // Same request path as the left button; only the direction of the month step
                // differs.
                getdatatwo(year+"-"+mMonths+"-");
                break;
        }
    }
}
