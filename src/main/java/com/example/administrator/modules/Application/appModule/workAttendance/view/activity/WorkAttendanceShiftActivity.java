/*
 * Loads the site's attendance rule from the server, shows it, lets the user edit it and posts it
 * back. onCreate binds the views and then starts getWorkRules, whose response fills the shared
 * workRules object and its text views. Clicks open a 24-hour time picker or a range list, or start
 * the date or site screens for a result; each choice writes straight into workRules and into the
 * matching text view. The click handler does nothing but toast until workRules has loaded. The
 * title's save action sends every field as a form and closes the screen when the server answers
 * code "0".
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.measuring.model.adapter.DialogRecycleViewListener;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkRules;
import com.example.administrator.modules.Application.appModule.workAttendance.util.WorkUrl;
import com.example.administrator.modules.Main.view.CustomDialog;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.util.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkAttendanceShiftActivity extends BaseActivity implements View.OnClickListener
        ,DialogRecycleViewListener.onItemDialogClickListener {

    private CommonTitle title;
    private CustomDialog dialog;
    private TextView range_tv,topwork_tv,downwork_tv,workDateTv,locationTv;

    RelativeLayout range_btn,topwork_rl,downwork_rl,date_rl,attendance_btn;
    /**
     * Copies of the site screen's last result; they are also written into workRules, which is what
     * gets saved.
     */
    private String location,longitude,latitude;
    /**
     * Stays null until getWorkRules gets code "0". After that every editor changes this one object
     * in place, and saveWorkRules reads its fields.
     */
    private ZhgdDeviceWorkRules workRules;
    private WorkUrl workUrl;
    private RelativeLayout first_time_rl;
    private TextView first_time_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_shift);
        // initview must run first, because it creates workUrl for the request URL and binds the
        // text views that the response writes into.
        initview();
        getWorkRules();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Binds the views, creates the URL helper, and routes row clicks to onClick and title clicks
     * to the listener below.
     */
    public void initview(){
        //考勤时间
        topwork_tv = (TextView) findViewById(R.id.work_set_shift_topwork_tv);
        downwork_tv = (TextView) findViewById(R.id.work_set_shift_downwork_tv);
        downwork_rl = (RelativeLayout) findViewById(R.id.work_set_shift_downwork_rl);
        topwork_rl = (RelativeLayout) findViewById(R.id.work_set_shift_topwork_rl);
        title = (CommonTitle) findViewById(R.id.work_set_shift_title);
        attendance_btn = (RelativeLayout) findViewById(R.id.work_set_shift_attendance_btn);

        //考勤日期和地点
        date_rl = (RelativeLayout) findViewById(R.id.work_set_shift_date_rl);
        range_btn = (RelativeLayout) findViewById(R.id.work_set_shift_range_btn);
        range_tv = (TextView) findViewById(R.id.work_set_shift_range_tv);
        locationTv = (TextView) findViewById(R.id.work_set_shift_range_location);
        workDateTv = (TextView) findViewById(R.id.work_set_shift_range_work_date);

        first_time_rl = (RelativeLayout) findViewById(R.id.work_set_first_time_rl);
        first_time_tv = (TextView) findViewById(R.id.work_set_shift_first_time_tv);

        workUrl = new WorkUrl();


        title.initView(R.mipmap.raisebeck,0,"设置");
        title.setRightTextViewShow("保存");
        date_rl.setOnClickListener(this);
        downwork_rl.setOnClickListener(this);
        topwork_rl.setOnClickListener(this);
        range_btn.setOnClickListener(this);
        attendance_btn.setOnClickListener(this);
        // Only ids 0 and 3 do anything: 0 closes the screen without saving, and 3 validates and
        // posts the rules.
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                    case 3:
                        saveWorkRules();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    //开启上班时间弹窗
    public void signInTimePickerDialog(){
        // The picker always opens at 00:00 in 24-hour mode, not at the saved time. Hours and
        // minutes below 10 get a leading zero, so 8 and 5 become "08:05".
        Dialog timePickerDialog = new TimePickerDialog(this, R.style.MyTimePickerDialogTheme,
                new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String mHour = String.valueOf(hourOfDay);
                String mMinute = String.valueOf(minute);
                if(hourOfDay < 10){
                    mHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    mMinute = "0" + minute;
                }
                topwork_tv.setText(mHour + ":" + mMinute);
                // The stored value is read back from the text view, so the saved string is exactly
                // what is displayed.
                workRules.setWorkTime(topwork_tv.getText().toString());
            }
        },0, 0, true);
        timePickerDialog.show();

    }
    //开启下班时间弹窗
    public void signOutTimePickerDialog(){
        // Works like the start-time picker but writes the end time; for example, 17 and 0 become
        // "17:00".
        Dialog timePickerDialog = new TimePickerDialog(this, R.style.MyTimePickerDialogTheme,
                new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String mHour = String.valueOf(hourOfDay);
                String mMinute = String.valueOf(minute);
                if(hourOfDay < 10){
                    mHour = "0" + hourOfDay;
                }
                if(minute < 10){
                    mMinute = "0" + minute;
                }
                downwork_tv.setText(mHour + ":" + mMinute);
                workRules.setClosingTime(downwork_tv.getText().toString());
            }
        },0, 0, true);
        timePickerDialog.show();
    }

    private void compare(){

    }

    @Override
    public void onClick(View view) {
        // Every row needs a loaded rule object, because each editor writes into it.
        if (workRules == null){
            toast("考勤规则未加载");
            return;
        }
        switch (view.getId()){
            case R.id.work_set_shift_date_rl:
                /*跳转到考勤日期界面*/
                Intent intent2 = new Intent(this,WorkAttendanceShiftDateActivity.class);
                // Passes the weekdays as a comma-separated string of digits 0 to 6, for example
                // "1,2,3,4,5".
                intent2.putExtra("workDate",workRules.getWorkDate());
                startActivityForResult(intent2,0);

                break;
            case R.id.work_set_shift_attendance_btn:
                Intent intent = new Intent(this,WorkAttendanceSiteActivity.class);
                intent.putExtra("location",workRules.getLocation());
                intent.putExtra("longitude",workRules.getLongitude());
                intent.putExtra("latitude",workRules.getLatitude());
                // Request code 1 tells onActivityResult to read the location and coordinates back.
                startActivityForResult(intent,1);
                break;
            case R.id.work_set_shift_range_btn:
                // List positions line up with the cases in onItemDialogClick. Position 0, "关闭",
                // has no case there, so choosing it leaves the scope and label unchanged and only
                // closes the dialog.
                List<String> list = new ArrayList<>();
                list.add("关闭");
                list.add("200米");
                list.add("400米");
                list.add("600米");
                list.add("800米");
                list.add("1000米");
                // Kept in a field so onItemDialogClick can dismiss the same dialog after a pick.
                dialog = CustomDialog.getmInstance();
                dialog.show(this, list).getAdapter().setOnItemClickLisitenter(this);
                break;
            case R.id.work_set_shift_topwork_rl:
                signInTimePickerDialog();
                break;
            case R.id.work_set_shift_downwork_rl:
                signOutTimePickerDialog();
                break;


            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code only; resultCode is never checked.
        switch (requestCode) {
            case 0:
                // The date screen puts "workDate" into its result on both of its exits, the title
                // back button and the hardware back key.
                String workDate = data.getStringExtra("workDate");
                workRules.setWorkDate(workDate);
                workDateTv.setText(workDateFormat(workDate));
                break;
            // Location, longitude and latitude are applied only when data is present. This case
            // has no break and falls into default, which does nothing.
            case 1:
                if (data != null) {
                    location = data.getStringExtra("location");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    workRules.setLocation(location);
                    workRules.setLongitude(longitude);
                    workRules.setLatitude(latitude);
                    locationTv.setText(location);
                }
            default:
                break;
            }
        }

    @Override
    public void onItemDialogClick(View v, int position) {
        // Maps a list position to a distance in metres, stored without the unit. Position 3, for
        // example, shows "600米" and stores scope "600".
        switch (position){
            case 1:
                range_tv.setText("200米");
                workRules.setScope("200");
                break;
            case 2:
                range_tv.setText("400米");
                workRules.setScope("400");
                break;
            case 3:
                range_tv.setText("600米");
                workRules.setScope("600");
                break;
            case 4:
                range_tv.setText("800米");
                workRules.setScope("800");
                break;
            case 5:
                range_tv.setText("1000米");
                workRules.setScope("1000");
                break;

        }
        dialog.dialogCancel();

    }

    /**
     * For each digit 0 to 6 found anywhere in the string, appends that weekday name, with 0 as
     * Sunday. Output follows 0..6 order, not input order, and repeated digits give one name;
     * commas and other characters are ignored. "5,1" gives "星期一,星期五", and "" gives "".
     */
    private String workDateFormat(String workDate){
        String[] workDates = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        String workDateStr = "";
        for (int i = 0;i<7;i++){
            if (workDate.indexOf(String.valueOf(i)) != -1){
                if (workDateStr.equals("")){
                    workDateStr += workDates[i];
                }else {
                    workDateStr += ","+workDates[i];
                }
            }
        }
        return workDateStr;
    }

    public void getWorkRules(){
        showLoding();
        // The request carries no form parameters. Loading is hidden before anything else, so an
        // empty body or a non-"0" code leaves workRules null, and the editors then keep showing
        // the not-loaded toast.
        OKhttpManager.getInstance(this).sendComplexForm(workUrl.workRulesUrl(), null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                hideLoding();
                if(jsonValue == null || jsonValue.isEmpty()){
                    return;
                }
                ResultCode<ZhgdDeviceWorkRules> result = JSONObject.parseObject(jsonValue,
                        new TypeReference<ResultCode<ZhgdDeviceWorkRules>>() {
                        });
                if (result.getCode().equals("0")){
                    workRules = result.getData();
                    // The scope is stored as bare metres, so "400" is shown as "400米".
                    range_tv.setText(workRules.getScope()+"米");
                    topwork_tv.setText(workRules.getWorkTime());
                    downwork_tv.setText(workRules.getClosingTime());
                    locationTv.setText(workRules.getLocation());
                    workDateTv.setText(workDateFormat(workRules.getWorkDate()));

                }
            }

            @Override
            public void onFail() {
                hideLoding();
            }
        });
    }


    /**
     * Refuses to post until the rules have loaded and both coordinates are non-empty, so a point
     * must come from the site screen or the server.
     */
    public void saveWorkRules(){
        if (workRules == null){
            toast("考勤规则未加载");
            return;
        }
        if (workRules.getLongitude() == null || workRules.getLongitude().equals("") ||
                workRules.getLatitude() == null || workRules.getLatitude().equals("")){
            toast("请完善考勤点");
            return;
        }
        showLoding();
        Map<String,String> map = new HashMap<>();
        // The id is sent only when the loaded rules already carry a non-empty one.
        if (workRules.getId() != null && !workRules.getId().isEmpty()){
            map.put("id",workRules.getId());
        }
        map.put("workTime",workRules.getWorkTime());
        map.put("closingTime",workRules.getClosingTime());
        map.put("name",workRules.getName());
        map.put("workDate",workRules.getWorkDate());
        map.put("holidayBreak",workRules.getHolidayBreak());
        map.put("scope",workRules.getScope());
        map.put("location",workRules.getLocation());
        // Both coordinates were checked non-empty above, so String.valueOf sends their text
        // unchanged.
        map.put("longitude",String.valueOf(workRules.getLongitude()));
        map.put("latitude",String.valueOf(workRules.getLatitude()));
        OKhttpManager.getInstance(this).sendComplexForm(workUrl.saveWorkRulesUrl(), map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                hideLoding();
                if(jsonValue == null || jsonValue.isEmpty()){
                    return;
                }
                ResultCode result = JSONObject.parseObject(jsonValue,
                        new TypeReference<ResultCode>() {
                        });
                // Only code "0" confirms and closes the screen. Any other code just hides the
                // loading view, with no message, and leaves the edits in place.
                if (result.getCode().equals("0")){
                    toast("保存成功");
                    finish();

                }
            }

            @Override
            public void onFail() {
                // Reached when the request itself fails; workRules keeps the user's edits, so
                // saving can be tried again.
                hideLoding();
                toast("保存失败");
            }
        });
    }


}
