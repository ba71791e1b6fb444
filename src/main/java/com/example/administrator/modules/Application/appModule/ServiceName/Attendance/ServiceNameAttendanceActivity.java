/*
 * Attendance list screen that loads records page by page from the server, shows them in a
 * pull-to-refresh list, filters them by name and opens a detail screen for the tapped record.
 * onCreate sets up the views and loading dialog, requests the first page and then attaches the
 * text watcher. Each successful response appends its records to the list field, keeps the returned
 * page for the next request and reapplies the current search text. Filtering always works on a
 * copy, so the list field keeps every loaded record while the adapter shows only matching ones.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdDeviceRecord;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.Page;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.ACache;
import com.example.administrator.system.util.ResultCode;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//考勤记录
public class ServiceNameAttendanceActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    AttendanceAdapter attendanceAdapter;
    AttendancelistAdapter attendancelistAdapter;
    LinearLayoutManager linearLayoutManager;
    PullToRefreshListView refresh_lv;
    String url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/attendanceList";
    /**
     * Every record loaded so far, in arrival order; pages are appended, never replaced, and
     * filtering never changes it.
     */
    private List<ZhgdDeviceRecord> list = new ArrayList<>();
    private OKhttpManager oKhttpManager;
    /**
     * Paging state from the last response; null until one arrives, then used for pageNo, pageSize
     * and the last-page check.
     */
    private Page<ZhgdDeviceRecord> page;
    private ZLoadingDialog dialog;
    EditText check_name;
    ACache mCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_name_attendance);
        // initview must come first: the response callback and the text watcher use the dialog,
        // search box and adapter it creates.
        initview();
        getData();
        check();


    }

    public void getData() {
        if (page != null && page.isLastPage()) {
            return;
        }
        oKhttpManager = OKhttpManager.getInstance(ServiceNameAttendanceActivity.this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(ServiceNameAttendanceActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        Log.e("aaaaaaaaa","page="+page);
        Log.e("aaaaaaaaa","page="+(page==null?null:String.valueOf(page.getNext())));
        Log.e("aaaaaaaaa","page="+(page==null?null:String.valueOf(page.getPageSize())));
        // The first request sends empty pageNo and pageSize and leaves paging to the server; later
        // ones send the values from the last page, for example pageNo 2 and pageSize 10 after a
        // page whose next is 2 and size is 10.
        params.put("pageNo", page==null?"":String.valueOf(page.getNext()));
        params.put("pageSize",page==null?"":String.valueOf(page.getPageSize()));
        oKhttpManager.sendComplexForm(url, params, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("aaaaaaaaa","jsonValue="+jsonValue);
                onPostExecute();
                // Dismissed on every response, including later pages after the first dismissal.
                dialog.dismiss();
                if (jsonValue!=null){
                    ResultCode<Page<ZhgdDeviceRecord>> resultCode=JSON.parseObject(jsonValue,new TypeReference<ResultCode<Page<ZhgdDeviceRecord>>>(){});
                     // The page is replaced before the code is checked, so a failed result code
                     // still updates the paging state.
                     page=resultCode.getData();
                    // Only code "0" counts as success; only then are the page's records added.
                    if (resultCode.getCode().equals("0")){
                        list.addAll(resultCode.getData().getList());
                        // This reapplies the current name filter to the full list and shows the
                        // result.
                        getdata2(check_name.getText().toString());
                    }


                }

            }

            @Override
            public void onFail() {
                // A failure leaves page unchanged, so the next pull-up asks for the same page
                // again.
                onPostExecute();
                dialog.dismiss();
            }
        });
    }

    public void check() {
        check_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit; for empty text getdata2 already keeps every record, since
                // any name contains the empty string, and the branch below then shows the list
                // field itself instead of its copy.
                String a = check_name.getText().toString();
                getdata2(a);
                if (editable.length() == 0) {
                    attendancelistAdapter.setLists(list);
                    attendancelistAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    // 按姓名过滤已加载的记录
    public void getdata2(String a) {

        // Copies the loaded records, then removes each one whose name does not contain the text;
        // the match is a case-sensitive substring test.
        List<ZhgdDeviceRecord> lists2 = new ArrayList<>();
        lists2.clear();
        lists2.addAll(list);
        for(int i=0;i<lists2.size();i++) {
            if (!lists2.get(i).getPerName().contains(a)) {
                lists2.remove(i);
                // Steps back after a removal so the record shifted into slot i is checked.
                // Example: with [A, B, C] where B and C do not match, at i=1 B goes, giving [A,
                // C]; i returns to 0, then i=1 finds C, which goes, leaving [A].
                i--;
            }
        }
        attendancelistAdapter.setLists(lists2);
        attendancelistAdapter.notifyDataSetChanged();

    }

    public void initview() {
        mCache = ACache.get(this);
        check_name = (EditText) findViewById(R.id.serviceName_attendance_recl_chec_edt);
        recyclerView = (RecyclerView) findViewById(R.id.serviceName_attendance_recl);
        refresh_lv = (PullToRefreshListView) findViewById(R.id.serviceName_attendance_recl_list);
        // Only pulling from the end is enabled, so further pages load by pulling up past the last
        // row.
        refresh_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout loadingLayout_start = refresh_lv.getLoadingLayoutProxy(true, false);  //头部的提示文字
        loadingLayout_start.setPullLabel("正在下拉刷新...");
        loadingLayout_start.setRefreshingLabel("正在玩命加载中...");
        loadingLayout_start.setReleaseLabel("放开以刷新");
        ILoadingLayout loadingLayout_end = refresh_lv.getLoadingLayoutProxy(false, true); //尾部的提示文字
        loadingLayout_end.setPullLabel("正在上拉刷新...");
        loadingLayout_end.setRefreshingLabel("正在玩命加载中...");
        loadingLayout_end.setReleaseLabel("放开以刷新");
        dialog = new ZLoadingDialog(this);
        // The dialog is shown here, before the first request starts, and closed by that request's
        // callbacks.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)    //设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        final CommonTitle title = (CommonTitle) findViewById(R.id.servie_name_title);
        title.initView(R.mipmap.raisebeck,0,"考勤记录");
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
        attendancelistAdapter=new AttendancelistAdapter(this);
        refresh_lv.setAdapter(attendancelistAdapter);
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 列表带有头部，位置需减一
                i=i-1;

                Log.e("aaaaa=","bbb="+attendancelistAdapter.getLists().get(i).getPerName());
                // Positions index into the adapter's current list, which may be filtered. The
                // detail screen reads every extra with getStringExtra, so userId and id arrive
                // there only if these getters return strings.
                Intent intent=new Intent(ServiceNameAttendanceActivity.this,ServiceNameAttendancetwoActivity.class);
                intent.putExtra("name",attendancelistAdapter.getLists().get(i).getPerName());
                intent.putExtra("sex",attendancelistAdapter.getLists().get(i).getPerSex());
                intent.putExtra("profession",attendancelistAdapter.getLists().get(i).getPerWork());
                intent.putExtra("nationality",attendancelistAdapter.getLists().get(i).getPerDepartment());
                intent.putExtra("idcard",attendancelistAdapter.getLists().get(i).getPerIdcard());
                intent.putExtra("newattendance",attendancelistAdapter.getLists().get(i).getLatelyTimes());
                intent.putExtra("userId",attendancelistAdapter.getLists().get(i).getUser().getId());
                intent.putExtra("id",attendancelistAdapter.getLists().get(i).getId());
                startActivity(intent);
            }
        });
        //上拉刷新
        refresh_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {//下拉刷新未做
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // page is null until a response arrives, so a pull-up before then, or after a
                // failed first request, only stops the refresh animation.
                if (page != null && page.isLastPage() == false) {

                    getData();
                } else {
                    onPostExecute();
                }
            }
        });
    }

    /**
     * 结束刷新
     */
    protected void onPostExecute() {
        // Called after both success and failure; the list's refreshing state ends one second (1000
        // ms) later.
        refresh_lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_lv.onRefreshComplete();
            }
        }, 1000);
    }
}
