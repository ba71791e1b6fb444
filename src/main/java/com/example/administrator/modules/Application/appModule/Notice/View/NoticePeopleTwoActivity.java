/*
 * Second step of choosing notice recipients: lists the offices of the group picked on the first
 * screen and lets the user tick whole offices. The group is found by re-parsing the data_json
 * extra and taking the element at the position extra. The static people_list is the selection
 * shared by all three screens. The bottom button here adds every person of each ticked office, the
 * people screen adds individually ticked people, and each addition is followed by de-duplication
 * by mail info id. onStart refreshes the selected count from that list, so the count also includes
 * additions made on the next screen.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view.CheckRadioButton;
import com.example.administrator.modules.Application.appModule.Notice.Bean.FragPeople;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_People;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_infoList;
import com.example.administrator.modules.Application.appModule.Notice.adapter.NoticePeopleRecytwoAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;

import java.util.ArrayList;
import java.util.List;

public class NoticePeopleTwoActivity extends BaseActivity implements View.OnClickListener {
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    NoticePeopleRecytwoAdapter noticePeopleRecytwoAdapter;
    RelativeLayout allselect_rl;
    Boolean flag;
    CommonTitle title;
    CheckRadioButton radioButton;
    List<FragPeople> list;
    private OKhttpManager oKhttpManager;
    /**
     * Static so that setBottom_number_tv can update the label without an instance. It holds the
     * view of the screen whose iniview ran last.
     */
    static TextView bottom_number_tv;
    Button bottom_btn;
    TextView lianxiren_tv;
    /**
     * Set in iniview so that NoticePeopleThreeActivity can close this screen from its bottom
     * button.
     */
    public static NoticePeopleTwoActivity instance = null;
    /**
     * Recipient selection accumulated across the three screens. Because it is static it outlives
     * this screen, and no code in these three classes clears it.
     */
    public static ArrayList<Notice_infoList> people_list=new ArrayList<>();
    /**
     * Offices of the chosen group, given to the adapter. The select-all count reads
     * getPersonNumber from this list by index.
     */
    ArrayList<Notice_People> lists=new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_notice_twopeople);
    }

    @Override
    public void iniview() {
        instance = this;
        list = new ArrayList<>();
        flag = true;
        lianxiren_tv=(TextView) findViewById(R.id.new_notice_twopeople_lianxiren_tv);
        bottom_btn=(Button) findViewById(R.id.new_notice_twopeople_bottom_btn);
        bottom_number_tv=(TextView) findViewById(R.id.new_notice_twopeople_bottom_number_tv);
        allselect_rl=(RelativeLayout) findViewById(R.id.new_notice_twopeople_allselect_rl);
        recyclerView = (RecyclerView) findViewById(R.id.new_notice_twopeople_recy);
        title = (CommonTitle) findViewById(R.id.new_notice_twopeople_title);
        radioButton=(CheckRadioButton) findViewById(R.id.new_notice_twopeople_pull_down);
        // The adapter also receives the raw position and data_json extras.
        noticePeopleRecytwoAdapter = new NoticePeopleRecytwoAdapter(this,getIntent().getStringExtra("position"),getIntent().getStringExtra("data_json"));

        recyclerView.setHasFixedSize(true);  //高度不需要子布局撑开
        //设置为纵向排布
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(noticePeopleRecytwoAdapter);
        bottom_btn.setOnClickListener(this);
        // The round button only mirrors the select-all state. Taps go to allselect_rl, whose
        // listener sets the button's checked state.
        radioButton.setClickable(false);
    }

    @Override
    public void setview() {
        lianxiren_tv.setText(getIntent().getStringExtra("name"));
        title.initView(R.mipmap.raisebeck, 0, "选择接收人");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static  void setBottom_number_tv(String str){
        bottom_number_tv.setText(str);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so people added on NoticePeopleThreeActivity show
        // up in the count. It assumes iniview has already assigned bottom_number_tv.
        bottom_number_tv.setText("已选择："+people_list.size()+"人");
    }

    @Override
    public void inidata() {
        //解析json
        String jsonValue=getIntent().getStringExtra("data_json");
        Log.e("yyyyyyyyy","jsonValue="+jsonValue);
        JSONObject json=JSONObject.parseObject(jsonValue);
        if(json.getString("code").equals("0")){
            String dataJson=json.getString("data");
            String data= JSONObject.parseObject(dataJson).getString("list");
            list= JSON.parseArray(data,FragPeople.class);
            // Without a position extra, the office list stays empty and the adapter is never given
            // a list.
            if(getIntent().getStringExtra("position")!=null) {
                lists.addAll(list.get(Integer.parseInt(getIntent().getStringExtra("position"))).getOfficeList());
                noticePeopleRecytwoAdapter.setLists(lists);
            }
        }

        //是否选择全选
        allselect_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When flag is true, the next tap selects all offices. Selecting ticks every
                // office and shows the sum of their getPersonNumber values, so offices of 3 and 4
                // people show 7. Deselecting clears every tick and shows 0. The count here comes
                // from office head counts, not from people_list, which only the bottom button
                // fills.
                if(!flag){
                    radioButton.setChecked(false);
                    for( int i =0;i<noticePeopleRecytwoAdapter.getLists().size();i++){
                        noticePeopleRecytwoAdapter.getLists().get(i).setChecked(false);
                        noticePeopleRecytwoAdapter.notifyDataSetChanged();
                    }
                    bottom_number_tv.setText("已选择：0人");
                    flag=true;
                }else if(flag){
                    int number = 0 ;
                    radioButton.setChecked(true);
                    for( int i =0;i<noticePeopleRecytwoAdapter.getLists().size();i++){
                        noticePeopleRecytwoAdapter.getLists().get(i).setChecked(true);
                        noticePeopleRecytwoAdapter.notifyDataSetChanged();
                        number =number+ lists.get(i).getPersonNumber();
                    }
                    bottom_number_tv.setText("已选择："+number+"人");
                    flag=false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_notice_twopeople_bottom_btn:
                    // Adds every person of each ticked office. A ticked office whose info list is
                    // null adds nothing.
                    for( int i =0 ;i<noticePeopleRecytwoAdapter.getLists().size();i++){
                        if(noticePeopleRecytwoAdapter.getLists().get(i).isChecked()) {
                            if (noticePeopleRecytwoAdapter.getLists().get(i).getInfoList() != null) {
                                people_list.addAll(noticePeopleRecytwoAdapter.getLists().get(i).getInfoList());
                            }
                        }
                    }
                // Drops later entries whose getMailInfoId matches an earlier one and keeps first
                // occurrences, so a person reached through two offices appears once.
                for(int i =0;i<people_list.size()-1;i++){
                    for(int j=people_list.size()-1;j>i;j--){
                        if(people_list.get(j).getMailInfoId().equals(people_list.get(i).getMailInfoId())){
                            people_list.remove(j);
                        }
                    }
                }
                // Closes this screen and the first group screen, and people_list keeps the
                // selection after both close.
                finish();
                NoticePeopleActivity.instance.finish();
                break;
            default:
                break;
        }
    }
}
