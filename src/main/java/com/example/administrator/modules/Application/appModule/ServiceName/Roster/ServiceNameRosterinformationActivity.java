/*
 * Shows one roster record that the list screen passed in as intent extras. Text fields are copied
 * as they are, the ID number is partly starred out, and flag fields equal to "1" choose the first
 * of two labels. The photo is loaded with Glide from a server URL built from the user id, the full
 * ID number and the stored token.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Roster;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

public class ServiceNameRosterinformationActivity extends AppCompatActivity implements View.OnClickListener{

    TextView name;
    TextView sex;
    TextView profession;
    TextView nationality;
    TextView idcard;

    ImageView img;
    SharedPreferencesHelper preferences;
    TextView project;
    TextView type;
    TextView telphone;
    TextView education;
    TextView safe;
    TextView head;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_name_roster_information);
        initview();
        getdata();
    }

    public void initview(){
        img = (ImageView) findViewById(R.id.serviceName_roster_information_img);
        name = (TextView) findViewById(R.id.serviceName_roster_information_name);
        sex = (TextView) findViewById(R.id.serviceName_roster_information_sex);
        profession = (TextView) findViewById(R.id.serviceName_attendancetwo_profession);
        nationality = (TextView) findViewById(R.id.serviceName_roster_information_nationality);
        idcard = (TextView) findViewById(R.id.serviceName_roster_information_idcard);
        project = (TextView) findViewById(R.id.serviceName_roster_information_project);
        type = (TextView) findViewById(R.id.serviceName_roster_information_peopletype);
        telphone = (TextView) findViewById(R.id.serviceName_roster_information_telphone);
        education = (TextView) findViewById(R.id.serviceName_roster_information_threeeducation);
        safe = (TextView) findViewById(R.id.serviceName_roster_information_Insurance);
        head = (TextView) findViewById(R.id.serviceName_roster_information_Personincharge);
        // The preferences supply the token that is appended to the photo URL in getdata.
        preferences = SharedPreferencesHelper.getInstance(this);
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.servie_name_roster_info_title);
        commonTitle.initView(R.mipmap.raisebeck,0,"花名册");
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    public void getdata(){
        // The keys read here must match those written by ServiceNameRosterActivity's item click
        // listener.
        name.setText(getIntent().getStringExtra("name"));
        sex.setText(getIntent().getStringExtra("sex"));
        profession.setText(getIntent().getStringExtra("profession"));
        nationality.setText(getIntent().getStringExtra("nationality"));
        Log.e("aaaaaaa","id="+getStarString(getIntent().getStringExtra("idcard"),6,14));
        // The displayed number keeps characters 0–5 and 14 onward and stars out 6–13; the log line
        // above prints the same masked form.
        idcard.setText(getStarString(getIntent().getStringExtra("idcard"),6,14));
        // A missing or empty phone number shows a placeholder character instead of blank text.
        if (getIntent().getStringExtra("telphone") != null && getIntent().getStringExtra("telphone").length() !=0)
        telphone.setText(getIntent().getStringExtra("telphone"));
        else {
            telphone.setText("一");
        }
        // This check and the three below call equals on the extra, so the list screen must always
        // supply these keys with non-null values. A failing flag also turns the text the raise4
        // colour.
        if (getIntent().getStringExtra("education").equals("1")){
            education.setText("合格");
        }else {
            education.setTextColor(getResources().getColor(R.color.raise4));
            education.setText("不合格");
        }
        if (getIntent().getStringExtra("header").equals("1")){
            head.setText("是");
        }else {
            head.setText("否");
        }
        if (getIntent().getStringExtra("safe").equals("1")){
            safe.setText("已购买");
        }else {
            safe.setTextColor(getResources().getColor(R.color.raise4));
            safe.setText("未购买");
        }

        // Any value other than "1", including other codes, shows the second label.
        if (getIntent().getStringExtra("peopletype").equals("1")){
            type.setText("普通工人");
        }else {
            type.setText("司机");
        }
        project.setText(getIntent().getStringExtra("project"));

        // The unmasked ID number and the token both go into the query string of the picture URL.
        String imgUrl= ServiceName_Http.Url+"a/mobile/zhgdMobileDeviceRecordRoster/readPicture?user.id="+getIntent().getStringExtra("userId")+"&" +
                "perIdcard="+getIntent().getStringExtra("idcard")+"&" +
                "token="+ preferences.get(SharedPreferencesName.TOKEN,"");
        Glide.with(this).load(imgUrl)
                .into(img);
    }

    /**
     *  从第begin位到第end位（不含）替换为星号
     */
    private static String getStarString(String content, int begin, int end){

        // Content comes back unchanged when begin or end lies outside the string or begin >= end;
        // content must be non-null.
        if(begin >= content.length() || begin < 0){
            return content;
        }
        // end must be strictly less than the length. With begin 6 and end 14, content needs at
        // least 15 characters, and an 18-character value keeps 6 leading and 4 trailing characters
        // around 8 stars.
        if(end >= content.length() || end < 0){
            return content;
        }
        if(begin >= end){
            return content;}

        String starStr = "";
        for(int i = begin; i < end; i++){
            starStr = starStr + "*";
        }
        // The prefix before begin and the suffix from end are kept as they are, so the length does
        // not change.
        return content.substring(0, begin)  + starStr + content.substring(end, content.length()) ;
    }
    /**
     * The switch has no cases, so clicks reaching this listener are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
