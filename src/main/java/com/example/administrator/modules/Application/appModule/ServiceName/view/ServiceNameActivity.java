/*
 * Shows an attendance statistics screen: onCreate binds the views and sets up a two-page ViewPager
 * under left and right tab headers, then posts the stored token to the attendance statistics
 * endpoint. The response's historyJson object is mapped to ZhgdMobileDeviceHistory; its counts
 * fill the text views, and today over total drives the arc angle on AttendanceView and a check-in
 * percentage. Tab highlighting is kept in step from two paths: page swipes through onPageSelected
 * and header taps through onClick. onClick also opens the roster, investigation and attendance
 * screens. init must run before getdata because the response callback writes into views that init
 * binds.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.ServiceNameAttendanceActivity;
import com.example.administrator.modules.Application.appModule.ServiceName.Fragment.attendanceFragmentone;
import com.example.administrator.modules.Application.appModule.ServiceName.Fragment.attendanceFragmenttwo;
import com.example.administrator.modules.Application.appModule.ServiceName.Roster.ServiceNameRosterActivity;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.AttendanceView;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ServiceFragAdapter;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdMobileDeviceHistory;
import com.example.administrator.modules.Application.appModule.ServiceName.investigation.ServiceNameinvestigationActivity;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceNameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The color_rl strips sit behind each tab header and are recoloured to mark the active tab,
     * while the plain _rl layouts are the tappable headers.
     */
    RelativeLayout attendance_right_color_rl,attendance_left_color_rl;
    RelativeLayout attendance_right_rl,attendance_left_rl;
    TextView todayattendance_tv,leave_tv,present_tv,visitor_tv,right_tv,left_tv,card_tv;
    ViewPager vp;
    /**
     * Pages in adapter order: index 0 is fragmentone under the left header and index 1 is
     * fragmenttwo under the right header.
     */
    ArrayList<Fragment>list;
    attendanceFragmentone fragmentone;
    attendanceFragmenttwo fragmenttwo;
    ServiceFragAdapter serviceFragAdapter;
    AttendanceView attendanceView;
    LinearLayout roster_rl,investigation_rl,attendance_rl;
    private OKhttpManager oKhttpManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_name);
        // The order matters, since getdata's callback sets text on views that are only looked up
        // in init.
        init();
        getdata();
    }

    //初始化
    public void init(){
        todayattendance_tv=(TextView)findViewById(R.id.attendance_service_todayattendance_tv);
        leave_tv=(TextView)findViewById(R.id.attendance_service_Leave_tv);
        present_tv=(TextView)findViewById(R.id.attendance_service_present_tv);
        visitor_tv=(TextView)findViewById(R.id.attendance_service_Visitor_tv);
        attendance_left_color_rl=(RelativeLayout)findViewById(R.id.attendance_left_color_rl);
        attendance_right_color_rl=(RelativeLayout)findViewById(R.id.attendance_right_color_rl);
        attendance_right_rl=(RelativeLayout)findViewById(R.id.attendance_right_rl);
        attendance_left_rl=(RelativeLayout)findViewById(R.id.attendance_left_rl);
        roster_rl=(LinearLayout)findViewById(R.id.serviceName_roster_rl);
        investigation_rl=(LinearLayout)findViewById(R.id.serviceName_investigation_rl);
        attendance_rl=(LinearLayout)findViewById(R.id.serviceName_attendance_rl);
        vp=(ViewPager)findViewById(R.id.vp);
        attendanceView=(AttendanceView)findViewById(R.id.attendance_image_view);
        card_tv=(TextView)findViewById(R.id.attendance_service_card_tv);
        left_tv=(TextView)findViewById(R.id.attendance_left_tv);
        right_tv=(TextView)findViewById(R.id.attendance_right_tv);

        CommonTitle title = (CommonTitle) findViewById(R.id.servie_title);
        title.initView(R.mipmap.raisebeck,0,"考勤统计");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Title click id 0 is treated as the back action and closes this screen; other ids
                // are ignored.
                switch (id){
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        attendance_right_rl.setOnClickListener(this);
        attendance_left_rl.setOnClickListener(this);
        roster_rl.setOnClickListener(this);
        investigation_rl.setOnClickListener(this);
        attendance_rl.setOnClickListener(this);
        list=new ArrayList<Fragment>();
        fragmentone=new attendanceFragmentone();
        list.add(fragmentone);
        fragmenttwo=new attendanceFragmenttwo();
        list.add(fragmenttwo);
        // The order of fragments in list fixes the page indexes that onPageSelected and onClick
        // rely on.
        serviceFragAdapter=new ServiceFragAdapter(getSupportFragmentManager(),list);
        vp.setAdapter(serviceFragAdapter);
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // The last page (index 1 with two fragments) highlights the right header and any
                // other page highlights the left one, using the same colours as onClick so swipes
                // and taps look alike.
                if(position==serviceFragAdapter.getList().size()-1){
                    attendance_right_color_rl.setBackgroundColor(getResources().getColor(R.color.qiehuan));
                    attendance_left_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                    right_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    left_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                }else{
                    attendance_left_color_rl.setBackgroundColor(getResources().getColor(R.color.qiehuan));
                    attendance_right_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                    left_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    right_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    //获取数据
    public void getdata(){
        // The base address already ends in a slash, so the appended path starts without one.
        String url=ServiceName_Http.Url+"a/mobile/zhgdMobileDeviceRecordRoster/attendanceStatistical";
        oKhttpManager=OKhttpManager.getInstance(this);
        SharedPreferencesHelper sharedPreferencesHelper=SharedPreferencesHelper.getInstance(this);
        Map<String,String>map=new HashMap<String, String>();
        // The token comes from shared preferences, with an empty string when none is stored, and
        // is sent as a form field.
        map.put("token",(String)sharedPreferencesHelper.get(SharedPreferencesName.TOKEN,""));
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                JSONObject jsonObject=JSONObject.parseObject(jsonValue);
                // This expects a historyJson object in the response; its fields are bound onto
                // ZhgdMobileDeviceHistory by name.
                JSONObject objects=jsonObject.getJSONObject("historyJson");
                ZhgdMobileDeviceHistory history= JSON.toJavaObject(objects, ZhgdMobileDeviceHistory.class);
                todayattendance_tv.setText(history.getTodayAttendance());
                leave_tv.setText(history.getNumberOfDeparture());
                // The present count falls back to "0" when it is null or empty, while today's
                // attendance and departures are set as they come.
                if(history.getExistingNumber()!=null&&history.getExistingNumber().length()!=0){
                    present_tv.setText(history.getExistingNumber());
                }else{
                    present_tv.setText("0");
                }
                // The visitor count is always shown as 0, whatever the response holds.
                visitor_tv.setText("0");
                //设置角度
                int today=Integer.parseInt(history.getTodayAttendance());
                int total=Integer.parseInt(history.getTotalNumber());
                // With a total of 0 this guard skips both divisions, so the arc and the rate keep
                // their previous values.
                if(total!=0) {
                    // This is the share of a full circle. For example, 30 present out of 40 gives
                    // 30*360/40 = 270 degrees, and integer division drops any fraction.
                    int angle = (int) ((today * 360) / total);
                    attendanceView.setAngle(angle);
                    //设置打卡率
                    int card = (today * 100) / total;
                    card_tv.setText(card+"");
                }
            }

            @Override
            public void onFail() {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // This moves to page 0 and paints the same left-active colours as onPageSelected,
            // which also fires when the page actually changes.
            case R.id.attendance_left_rl:
                vp.setCurrentItem(0);
                attendance_left_color_rl.setBackgroundColor(getResources().getColor(R.color.qiehuan));
                attendance_right_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                left_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                right_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            // This mirrors the left case for page 1, making the right header active.
            case R.id.attendance_right_rl:
                vp.setCurrentItem(1);
                attendance_right_color_rl.setBackgroundColor(getResources().getColor(R.color.qiehuan));
                attendance_left_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                right_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                left_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            // The three tiles below open separate screens without passing any extras.
            case R.id.serviceName_roster_rl:
               Intent intent=new Intent(this, ServiceNameRosterActivity.class);
                startActivity(intent);
                break;
            case R.id.serviceName_investigation_rl:
                Intent intent1=new Intent(this, ServiceNameinvestigationActivity.class);
                startActivity(intent1);
                break;
            case R.id.serviceName_attendance_rl:
                  Intent intent2=new Intent(this, ServiceNameAttendanceActivity.class);
                startActivity(intent2);
                break;
            default:
                break;

        }
    }
}
