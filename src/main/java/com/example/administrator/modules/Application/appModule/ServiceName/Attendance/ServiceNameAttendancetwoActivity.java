/*
 * Detail screen for one attendance record opened from the list screen. It fills the personal
 * fields and latest attendance time from string extras and loads the worker's photo with Glide
 * from a readPicture URL built from the userId and idcard extras plus the saved token. It then
 * posts the record id to the single-record endpoint and shows the returned attendance and absence
 * day counts. initview must run before getdata, because getdata writes to the views and uses the
 * preferences field.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.utils.ZhgdMobleDeviceOneAttendanceStatistical;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.HashMap;
import java.util.Map;

//考勤详细信息
public class ServiceNameAttendancetwoActivity extends AppCompatActivity{
    ImageView img;
    TextView name,sex,profession,nationality,idcard,newattendance,newattendance1,newoutattendance,day,absence;
    SharedPreferencesHelper preferences;
    private OKhttpManager oKhttpManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_name_attendancetwo);
        initview();
        getdata();
    }

    public void initview(){
        img=(ImageView)findViewById(R.id.serviceName_attendancetwo_img);
        name=(TextView)findViewById(R.id.serviceName_attendancetwo_name);
        sex=(TextView)findViewById(R.id.serviceName_attendancetwo_sex);
        profession=(TextView)findViewById(R.id.serviceName_attendancetwo_profession);
        nationality=(TextView)findViewById(R.id.serviceName_attendancetwo_nationality);
        idcard=(TextView)findViewById(R.id.serviceName_attendancetwo_idcard);
        newattendance=(TextView)findViewById(R.id.serviceName_attendancetwo_newattendance);
        day=(TextView)findViewById(R.id.attendancetwo_attendance_day);
        absence=(TextView)findViewById(R.id.attendancetwo_absence_day);
        newattendance1=(TextView)findViewById(R.id.attendancetwo_newinattendance);
        newoutattendance=(TextView)findViewById(R.id.attendancetwo_newoutattendance);
        preferences=SharedPreferencesHelper.getInstance(this);
        CommonTitle title = (CommonTitle) findViewById(R.id.servi_name_attr_title);
        title.initView(R.mipmap.raisebeck, 0, "详细信息");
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


    }

    public void getdata(){
        // A missing extra gives null, which TextView shows as empty text.
        name.setText(getIntent().getStringExtra("name"));
        sex.setText(getIntent().getStringExtra("sex"));
        profession.setText(getIntent().getStringExtra("profession"));
        nationality.setText(getIntent().getStringExtra("nationality"));
        idcard.setText(getIntent().getStringExtra("idcard"));
        newattendance.setText(getIntent().getStringExtra("newattendance"));
        // Both latest-attendance views show the same newattendance extra.
        newattendance1.setText(getIntent().getStringExtra("newattendance"));
        // Same URL form as the list rows, e.g. ...readPicture?user.id=u1&perIdcard=1234&token=T,
        // with T empty when no token is saved.
        String url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/readPicture?user.id=" +
                getIntent().getStringExtra("userId") + "&perIdcard=" + getIntent().getStringExtra("idcard")+"&token="+preferences.get(SharedPreferencesName.TOKEN,"");
        Glide.with(this).load(url).into(img);
        String url1=ServiceName_Http.Url+"a/mobile/zhgdMobileDeviceRecordRoster/aSingleInformationAttendance";
        oKhttpManager = OKhttpManager.getInstance(ServiceNameAttendancetwoActivity.this);
        // Local helper used for the token in the form; the field of the same name, set in
        // initview, supplies the token in the photo URL.
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(ServiceNameAttendancetwoActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        // The record id passed from the list screen selects which record's statistics the server
        // returns.
        params.put("id",getIntent().getStringExtra("id"));
        oKhttpManager.sendComplexForm(url1, params, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {

                // The body is parsed directly as the statistics object, not wrapped in a result
                // code like the list response; if a getter returns a null object, the
                // concatenation shows it as the text null.
                ZhgdMobleDeviceOneAttendanceStatistical json= JSONObject.parseObject(jsonValue, ZhgdMobleDeviceOneAttendanceStatistical.class);
                day.setText(""+json.getAttendanceNumber());
                absence.setText(""+json.getAbsenteeismNumber());
            }

            @Override
            public void onFail() {

            }
        });



    }
}
