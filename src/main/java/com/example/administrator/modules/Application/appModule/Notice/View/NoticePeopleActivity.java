/*
 * Loads the notice recipient tree and lists its top-level groups as the first step of choosing
 * recipients. iniview shows a loading dialog and wires the RecyclerView, and setview sets up the
 * title bar. inidata posts the stored token to the getMailTree endpoint and fills the adapter when
 * the reply's code is "0". Tapping a group opens NoticePeopleTwoActivity with the group's index
 * and the raw reply text, so the next screen parses the same tree without requesting it again.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view.CheckRadioButton;
import com.example.administrator.modules.Application.appModule.Notice.Bean.FragPeople;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Http;
import com.example.administrator.modules.Application.appModule.Notice.adapter.NoticePeopleRecyAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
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

public  class NoticePeopleActivity extends BaseActivity  {
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    NoticePeopleRecyAdapter noticePeopleRecyAdapter;
    RelativeLayout allselect_rl;
    Boolean flag;
    CommonTitle title;
    CheckRadioButton radioButton;
    List<FragPeople> list;
    private OKhttpManager oKhttpManager;
    TextView bottom_number_tv;
    Button bottom_btn;
    /**
     * Set in iniview, so it points to the instance whose iniview ran last. NoticePeopleTwoActivity
     * and NoticePeopleThreeActivity call finish on it after their bottom buttons.
     */
    public static NoticePeopleActivity instance = null;
    public ZLoadingDialog dialog;
    /**
     * Raw reply text of the getMailTree request, kept unparsed so it can be handed to the next
     * screen as the data_json extra.
     */
    String data_json;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_notice_people);
    }

    @Override
    public void iniview() {
        instance = this;
        list = new ArrayList<>();
        flag = true;
        // The dialog is shown here and dismissed in both request callbacks of inidata, so it stays
        // up until the tree arrives or the request fails.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)  // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        recyclerView = (RecyclerView) findViewById(R.id.notice_people_recy);
        title = (CommonTitle) findViewById(R.id.new_notice_people_title);
        noticePeopleRecyAdapter = new NoticePeopleRecyAdapter(this);

        recyclerView.setHasFixedSize(true);  //高度不需要子布局撑开
        //设置为纵向排布
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(noticePeopleRecyAdapter);
    }

    @Override
    public void setview() {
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

    @Override
    public void inidata() {
        oKhttpManager=OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences= SharedPreferencesHelper.getInstance(this);
        Map<String,String> map=new HashMap<>();
        // The token comes from shared preferences, with the empty-string default used when none is
        // stored.
        map.put("token",((String) preferences.get(SharedPreferencesName.TOKEN,"")));
        String url= Notice_Http.Url+"zhgdMobileDeviceNotices/getMailTree";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialog.dismiss();
                // Stored before the code check, so the next screen re-parses exactly what the
                // server returned.
                data_json=jsonValue;
                Log.e("tttttttttttt","jsonValue="+jsonValue);
                JSONObject json=JSONObject.parseObject(jsonValue);
                // Only a reply with code "0" is parsed: the tree sits under data.list, and each
                // element becomes one FragPeople row. Any other code leaves the list empty and
                // shows no rows.
                if(json.getString("code").equals("0")){
                    String dataJson=json.getString("data");
                    String data= JSONObject.parseObject(dataJson).getString("list");
                    list= JSON.parseArray(data,FragPeople.class);
                    Log.e("tttttttttttt","list="+list.size());
                    noticePeopleRecyAdapter.setLists(list);
                }
            }

            @Override
            public void onFail() {
                // On failure only the dialog closes, and list stays the empty list created in
                // iniview.
                dialog.dismiss();
            }
        });

        noticePeopleRecyAdapter.setMyClick(new NoticePeopleRecyAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(NoticePeopleActivity.this,NoticePeopleTwoActivity.class);
                // The index travels as a string. NoticePeopleTwoActivity parses it back with
                // Integer.parseInt to pick the same element from its own parse of data_json, so
                // tapping the third row sends "2".
                intent.putExtra("position",position+"");
                intent.putExtra("data_json",data_json);
                intent.putExtra("name",list.get(position).getOfficesName());
                intent.putExtra("officesId",list.get(position).getOfficesId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {
            }
        });
    }
}
