package com.example.administrator.modules.Application.appModule.Notice.View;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Home;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Http;
import com.example.administrator.modules.Application.appModule.Notice.adapter.Noticeadapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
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

public class NoticeHomeActivity extends BaseActivity {
    CommonTitle title;
    public static PullToRefreshListView refresh_lv;
    List<Notice_Home> list;
    Noticeadapter noticeadapter;
    private OKhttpManager oKhttpManager;
    public ZLoadingDialog dialog;
    ArrayList<Notice_Home> importantList = new ArrayList<>();   //重要公告列表
    ArrayList<Notice_Home> ordinaryList = new ArrayList<>();    //普通公告列表
    EditText home_edt;
    private boolean watcherAdded;

    @Override
    public void setLayout() {

        setContentView(R.layout.activity_notice_home);

    }

    @Override
    public void iniview() {
        home_edt = (EditText) findViewById(R.id.activity_notice_home_edt);
        title =(CommonTitle)findViewById(R.id.activity_notice_home_title);
        refresh_lv = (PullToRefreshListView)findViewById(R.id.activity_notice_home_list);

        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        noticeadapter = new Noticeadapter(this);

        refresh_lv.setAdapter(noticeadapter);

        list = new ArrayList<Notice_Home>();

        refresh_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置模式
        //设置下拉刷新文本
        ILoadingLayout startLabels = refresh_lv
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        // 设置上拉刷新文本
        ILoadingLayout endLabels = refresh_lv
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示


    }

    @Override
    public void setview() {
        title.initView(R.mipmap.raisebeck, R.mipmap.notice_add, "公告");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                    case 1:
                        Intent intent=new Intent(NoticeHomeActivity.this,NewNoticeActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

    }
    public static PullToRefreshListView getRefresh_lv() {
        return refresh_lv;
    }

    public static void setRefresh_lv(PullToRefreshListView refresh_lv) {
        NoticeHomeActivity.refresh_lv = refresh_lv;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inidata();

        check();
    }

    @Override
    public void inidata() {
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String,String> maps=new HashMap<>();
        maps.put("token",(String)preferences.get(SharedPreferencesName.TOKEN,""));
        String url= Notice_Http.Url+"zhgdMobileDeviceNotices/getNoticesView";
        oKhttpManager.sendComplexForm(url, maps, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String value) {
                dialog.dismiss();
                Log.e("tttttttttttt","jsonValue="+value);
                JSONObject object =JSONObject.parseObject(value);
                String code =object.getString("code");
                if (code.equals("0")){
                    String data =object.getString("data");
                    JSONObject data2 =JSONObject.parseObject(data);
                    String listdata = data2.getString("list");
                    list=JSON.parseArray(listdata,Notice_Home.class);
                    // 第一条重要公告移到最前
                    for (int i=0;i<list.size();i++){
                        if(list.get(i).getType().equals("1")){
                            Notice_Home bean = list.get(i);
                            list.remove(i);
                            list.add(0,bean);
                            break;
                        }
                    }
                    noticeadapter.setLists(list);
                }
            }

            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position=position-1;
                Intent intent=new Intent(NoticeHomeActivity.this,NoticeinformationActivity.class);
                Log.e("aaaaaaaa","yyyyyyyyyyy="+noticeadapter.getLists().get(position).getNoticesId());
                intent.putExtra("id",noticeadapter.getLists().get(position).getNoticesId());
                startActivity(intent);
            }
        });
        refresh_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            // 下拉刷新时调用方法
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                onPostExecute();
            }


        });
    }

    public void check(){
        if (watcherAdded) {
            return;
        }
        watcherAdded = true;
        home_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String biaoti22 = home_edt.getText().toString();
                getdata2(biaoti22);
                if (s.length() == 0) {
                    noticeadapter.setLists(list);
                }
            }
        });

    }
    public void getdata2(String data){
        List<Notice_Home> newlists = new ArrayList<>();
        newlists.clear();
        newlists.addAll(list);
        for (int i =0;i<newlists.size();i++){
            if(!newlists.get(i).getTitles().contains(data)){
                newlists.remove(i);
                i--;
            }
        }
        noticeadapter.setLists(newlists);

    }

    protected void onPostExecute() {
        refresh_lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh_lv != null) {
                    refresh_lv.onRefreshComplete();
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refresh_lv != null && refresh_lv.getContext() == this) {
            refresh_lv = null;
        }
    }
}
