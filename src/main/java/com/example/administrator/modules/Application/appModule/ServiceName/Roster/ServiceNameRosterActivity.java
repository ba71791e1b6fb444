/*
 * Shows a paged roster of personnel records fetched from the server, with a live name filter and a
 * detail screen per row. onCreate builds the views and shows the loading dialog, sends the first
 * request, then attaches the filter watcher. Each response appends its records to list and stores
 * the returned page, whose next number and size shape the following request. Pulling up at the
 * bottom of the list asks for the next page until the page reports it is the last. The filter
 * always runs over the whole accumulated list, and tapping a row copies that record's fields into
 * intent extras for ServiceNameRosterinformationActivity.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Roster;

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
import com.example.administrator.system.dialog.LoadingDialog;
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

public class ServiceNameRosterActivity extends AppCompatActivity implements View.OnClickListener{

    RosterAdapter rosterAdapter;

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Every record received so far, across all pages, in arrival order; the list view shows either
     * this list itself or a filtered copy of it.
     */
    private List<ZhgdDeviceRecord> list = new ArrayList<>();
    RosterlistAdapter rosterlistAdapter;

    private LoadingDialog loading;
    private ZLoadingDialog dialog;
    private OKhttpManager oKhttpManager;
    /**
     * The most recently parsed page, null until the first response arrives; it supplies pageNo and
     * pageSize for the next request and the last-page stop condition.
     */
    private Page<ZhgdDeviceRecord> page;
    PullToRefreshListView refresh_lv;
    String url = ServiceName_Http.Url +"a/mobile/zhgdMobileDeviceRecordRoster/personnelList";
    ACache mCache;

    EditText check_name;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_name_roster);
        initview();
        getData();
        check();
    }

    public void initview(){
        // The cache is used only to drop the "Roster" entry when the title's back item is pressed.
        mCache = ACache.get(this);
        recyclerView = (RecyclerView) findViewById(R.id.serviceName_roster_recl);
        check_name = (EditText) findViewById(R.id.serviceName_roster_recl_chec_edt);
        refresh_lv = (PullToRefreshListView) findViewById(R.id.serviceName_roster_recl_list);
        // Only pulling from the end is enabled, so onPullUpToRefresh is the listener path that
        // loads further pages.
        refresh_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout startLabels = refresh_lv.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");

        ILoadingLayout endLabels = refresh_lv.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");
        // The dialog is shown at once and dismissed by the first request's success or failure
        // callback.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        rosterAdapter = new RosterAdapter(this);
        rosterlistAdapter = new RosterlistAdapter(this);
        refresh_lv.setAdapter(rosterlistAdapter);

        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.servie_name_roster_title);
        commonTitle.initView(R.mipmap.raisebeck,0,"花名册");
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        mCache.remove("Roster");
                        finish();
                        break;
                }
            }
        });


        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the list has a refresh header, so shift the position by one
                int index = position-1;
                // The detail screen reads each extra back under the same key, so keys must stay in
                // step; note that "nationality" carries the department and "id" the record id.
                Intent intent = new Intent(ServiceNameRosterActivity.this,ServiceNameRosterinformationActivity.class);
                Log.e("aaaaaa","positon="+index+"name="+ rosterlistAdapter.getLists().get(index).getPerName());
                intent.putExtra("name", rosterlistAdapter.getLists().get(index).getPerName());//名字
                intent.putExtra("sex", rosterlistAdapter.getLists().get(index).getPerSex());//性别
                intent.putExtra("profession", rosterlistAdapter.getLists().get(index).getPerWork());//工种
                intent.putExtra("nationality", rosterlistAdapter.getLists().get(index).getPerDepartment());//部门
                intent.putExtra("idcard", rosterlistAdapter.getLists().get(index).getPerIdcard());//id
                intent.putExtra("project", rosterlistAdapter.getLists().get(index).getOffice().getName());//项目
                intent.putExtra("peopletype", rosterlistAdapter.getLists().get(index).getType());//人员类型
                intent.putExtra("adress", rosterlistAdapter.getLists().get(index).getPerAddress());//地址
                intent.putExtra("userId",rosterlistAdapter.getLists().get(index).getUser().getId());
                intent.putExtra("id",rosterlistAdapter.getLists().get(index).getId());
                intent.putExtra("telphone",rosterlistAdapter.getLists().get(index).getPerTelphone());
                intent.putExtra("education",rosterlistAdapter.getLists().get(index).getPerEducation());
                intent.putExtra("safe",rosterlistAdapter.getLists().get(index).getPerSafe());
                intent.putExtra("header",rosterlistAdapter.getLists().get(index).getPerHeader());

                Log.e("11111111111","telphone="+rosterlistAdapter.getLists().get(index).getPerTelphone());

                startActivity(intent);
            }
        });
        refresh_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no page yet, or on the last page, no request is sent and only the pull
                // indicator is ended.
                if (page != null && !page.isLastPage()){
                    getData();
                }else {
                    onPostExecute();
                }
            }
        });
    }

    /**
     * The guard lets the first call through because page is null. That call sends empty strings
     * for pageNo and pageSize; later calls send page.getNext() and the previous page size.
     */
    public void getData(){
        if (page == null || !page.isLastPage()){
            oKhttpManager = OKhttpManager.getInstance(this);
            SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
            Map<String,String> map = new HashMap<String,String>();
            map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
            Log.e("aaaaaaaaa","page="+page);
            Log.e("aaaaaaaaa","page="+(page == null  ? null : String.valueOf(page.getNext())));
            Log.e("aaaaaaaaa","page="+(page == null ? null : String.valueOf(page.getPageSize())));
            map.put("pageNo",page == null ? "" : String.valueOf(page.getNext()));
            map.put("pageSize",page == null ? "" : String.valueOf(page.getPageSize()));
            oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
                @Override
                public void onResponse(String value) {

                    // Ending the pull indicator is scheduled before parsing, so it runs whether or
                    // not the body parses or the code is "0".
                    onPostExecute();

                    dialog.dismiss();
                    if (value != null){
                        ResultCode<Page<ZhgdDeviceRecord>> resultCode = JSON.parseObject(value,new TypeReference<ResultCode<Page<ZhgdDeviceRecord>>>() {
                        });
                        // page is replaced before the result code is checked, so the paging state
                        // follows every parsed response.
                        page = resultCode.getData();
                        if (resultCode.getCode().equals("0")) {
                            // Records are appended, not replaced, so list grows page by page as
                            // the user scrolls.
                            list.addAll(resultCode.getData().getList());
                            String name = check_name.getText().toString();
                            // When filter text is present, the new rows go through searchname so
                            // the display keeps respecting the filter instead of showing the whole
                            // list.
                            if (name.length() > 0) {
                                searchname(name);
                            } else {
                                rosterlistAdapter.setLists(list);
                                rosterlistAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFail() {
                    dialog.dismiss();
                    onPostExecute();
                }
            });
        }
    }

    public void check(){
        check_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = check_name.getText().toString();
                // The filter runs on every edit. For empty text contains("") matches every name,
                // so searchname shows a full copy, and the branch below then swaps in list itself.
                searchname(name);

                if (editable.length()==0){
                    rosterlistAdapter.setLists(list);
                    rosterlistAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Filters a copy of list, keeping records whose name contains name as a case-sensitive
     * substring; list itself is never changed. After a removal i is stepped back, so the element
     * that shifted into slot i is still checked. Example: names AB, CD, ABC with filter "AB": at
     * i=1 CD is removed, i drops to 0, then the loop moves to 1 and keeps ABC.
     */
    public void searchname(String name){
        List<ZhgdDeviceRecord> newlists = new ArrayList<>();
        newlists.clear();
        newlists.addAll(list);
        for (int i = 0;i<newlists.size();i++){
            if (!newlists.get(i).getPerName().contains(name)){
                newlists.remove(i);
                i=i-1;
            }
        }
        rosterlistAdapter.setLists(newlists);
        rosterlistAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the pull indicator one second (1000 ms) after the call, on the list view's message
     * queue.
     */
    protected void onPostExecute() {
            refresh_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh_lv.onRefreshComplete();
                }
            }, 1000L);
    }
    /**
     * No view is registered with this listener and the switch has no cases, so clicks do nothing
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
