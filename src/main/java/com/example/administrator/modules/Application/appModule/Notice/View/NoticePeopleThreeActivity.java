/*
 * Shows the people of one office inside a group and adds the ticked ones to the shared selection
 * in NoticePeopleTwoActivity.people_list. inidata re-parses the data_json extra, takes the group
 * at the flag extra's index and the office at the positon extra's index, and feeds that office's
 * info list to the adapter. Going back through the title bar merges the ticked people into the
 * shared list and returns to the office screen. The bottom button does the same merge and then
 * closes this screen, the office screen and the first group screen.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view.CheckRadioButton;
import com.example.administrator.modules.Application.appModule.Notice.Bean.FragPeople;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_People;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_infoList;
import com.example.administrator.modules.Application.appModule.Notice.adapter.NoticePeopleRecythreeAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;

import java.util.ArrayList;
import java.util.List;

public  class NoticePeopleThreeActivity extends BaseActivity implements  View.OnClickListener {
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    NoticePeopleRecythreeAdapter noticePeopleRecythreeAdapter;
    Boolean flag;
    CommonTitle title;
    CheckRadioButton radioButton;
    List<FragPeople> list;
    private OKhttpManager oKhttpManager;
    TextView bottom_number_tv;
    Button bottom_btn;
    TextView lianxiren_tv;
    TextView lianxiren_number_tv;
    /**
     * Offices of the chosen group, copied out of the parsed tree.
     */
    List<Notice_People> lists=new ArrayList<>();
    /**
     * People of the chosen office, handed to the adapter. Their isChecked flags record what the
     * user ticked.
     */
    List<Notice_infoList> listss=new ArrayList<>();
    List<Notice_infoList> People_list=new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_notice_threepeople);
    }

    @Override
    public void iniview() {
        list = new ArrayList<>();
        flag = true;
        lianxiren_number_tv=(TextView) findViewById(R.id.new_notice_threepeople_lianxiren_number_tv);
        lianxiren_tv=(TextView) findViewById(R.id.new_notice_threepeople_lianxiren_tv);
        bottom_btn=(Button) findViewById(R.id.new_notice_threepeople_bottom_btn);
        bottom_number_tv=(TextView) findViewById(R.id.new_notice_threepeople_bottom_number_tv);
        recyclerView = (RecyclerView) findViewById(R.id.new_notice_threepeople_recy);
        title = (CommonTitle) findViewById(R.id.new_notice_threepeople_title);
        noticePeopleRecythreeAdapter = new NoticePeopleRecythreeAdapter(this);

        recyclerView.setHasFixedSize(true);  //高度不需要子布局撑开
        //设置为纵向排布
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(noticePeopleRecythreeAdapter);
        bottom_btn.setOnClickListener(this);

    }

    @Override
    public void setview() {
        lianxiren_tv.setText(getIntent().getStringExtra("name"));
        // The num extra is shown in brackets beside the office name, so a num of "5" shows "(5)".
        lianxiren_number_tv.setText("("+getIntent().getStringExtra("num")+")");
        title.initView(R.mipmap.raisebeck, 0, "选择接收人");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        // Backing out through the title still keeps the ticks: each checked person
                        // is appended to the shared list before this screen closes, so the office
                        // screen's onStart shows the new count.
                        if(noticePeopleRecythreeAdapter.getLists() != null) {
                            for (int i = 0 ; i < noticePeopleRecythreeAdapter.getLists().size() ; i++ ) {
                                if (noticePeopleRecythreeAdapter.getLists().get(i).isChecked()) {
                                    NoticePeopleTwoActivity.people_list.add(noticePeopleRecythreeAdapter.getLists().get(i));
                                }
                            }
                        }
                        // Removes duplicates by getMailInfoId and keeps the first occurrence. For
                        // each i, the inner loop walks from the end down to i+1 and drops any
                        // later match, so a removal never shifts an index still to be checked for
                        // that i. For example, ids A,B,A,C,B become A,B,C,B after i=0 and A,B,C
                        // after i=1. The step is needed because the static list may already hold
                        // people added from other offices or earlier visits.
                        for(int i =0;i<NoticePeopleTwoActivity.people_list.size()-1;i++){
                            for(int j=NoticePeopleTwoActivity.people_list.size()-1;j>i;j--){
                                if(NoticePeopleTwoActivity.people_list.get(j).getMailInfoId().equals(NoticePeopleTwoActivity.people_list.get(i).getMailInfoId())){
                                    NoticePeopleTwoActivity.people_list.remove(j);
                                }
                            }
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void inidata() {
        //解析json

        String jsonValue=getIntent().getStringExtra("data_json");
        Log.e("tttttttttttt","jsonValue="+jsonValue);
        JSONObject json=JSONObject.parseObject(jsonValue);
        if(json.getString("code").equals("0")){
            String dataJson=json.getString("data");
            String data= JSONObject.parseObject(dataJson).getString("list");
            list= JSON.parseArray(data,FragPeople.class);
            // The flag and positon extras are indexes sent as strings. flag picks the group in the
            // tree and positon picks the office within it, and both must be in range of the parsed
            // lists for get to succeed.
            lists.addAll(list.get(Integer.parseInt(getIntent().getStringExtra("flag"))).getOfficeList());
            Log.e("tttttttttttt","lists="+lists.size());
            if(lists.get(Integer.parseInt(getIntent().getStringExtra("positon")))!=null){
                // For an office whose info list is null, setLists is never called and no people
                // are shown.
                if(lists.get(Integer.parseInt(getIntent().getStringExtra("positon"))).getInfoList()!=null){
                    listss.addAll(lists.get(Integer.parseInt(getIntent().getStringExtra("positon"))).getInfoList());
                    noticePeopleRecythreeAdapter.setLists(listss);
                }
            }
        }

        if(NoticePeopleTwoActivity.people_list!=null){
            Log.e("aaaaaaaa","noticePeopleRecythreeAdapter="+noticePeopleRecythreeAdapter.getLists().size());
            Log.e("aaaaaaaa","NoticePeopleTwoActivity="+NoticePeopleTwoActivity.people_list.size());
        }

        // Refreshes the rows once the lists above have been loaded.
        noticePeopleRecythreeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_notice_threepeople_bottom_btn:
                // Performs the same merge and de-duplication as the title's back action.
                if(noticePeopleRecythreeAdapter.getLists() != null) {
                    for (int i = 0 ; i < noticePeopleRecythreeAdapter.getLists().size() ; i++ ) {
                        if (noticePeopleRecythreeAdapter.getLists().get(i).isChecked()) {
                            NoticePeopleTwoActivity.people_list.add(noticePeopleRecythreeAdapter.getLists().get(i));
                        }
                    }
                }
                for(int i =0;i<NoticePeopleTwoActivity.people_list.size()-1;i++){
                    for(int j=NoticePeopleTwoActivity.people_list.size()-1;j>i;j--){
                        if(NoticePeopleTwoActivity.people_list.get(j).getMailInfoId().equals(NoticePeopleTwoActivity.people_list.get(i).getMailInfoId())){
                            NoticePeopleTwoActivity.people_list.remove(j);
                        }
                    }
                }
                // Also closes the two earlier screens, leaving the selection in people_list. This
                // relies on both instance fields having been set by those screens' iniview.
                NoticePeopleActivity.instance.finish();
                NoticePeopleTwoActivity.instance.finish();
                finish();
                break;
            default:
                break;
        }
    }
}
