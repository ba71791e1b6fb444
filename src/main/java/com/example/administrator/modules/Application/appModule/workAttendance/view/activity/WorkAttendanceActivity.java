/*
 * Builds the daily attendance screen. onCreate binds the views, fills the date header, wires the
 * clicks, asks the presenter for today's statistics and starts a single location fix. The
 * presenter answers through resultData, which fills the counters and shows zero, one or two of
 * today's records with thumbnails, or through errorRemind and error, which hide the loading
 * indicator and show a toast. The location fix goes to the presenter, whose isInCircle answer may
 * reveal the field-work label. Coming back from the clock-in screen reloads the statistics, and
 * onDestroy releases the location client.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWork;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkRules;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkStaistics;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkStaisticsData;
import com.example.administrator.modules.Application.appModule.workAttendance.presenter.WorkAttendancePresenter;
import com.example.administrator.modules.Application.appModule.workAttendance.util.GetTime;
import com.example.administrator.modules.Application.appModule.workAttendance.util.WorkUrl;
import com.example.administrator.modules.Application.appModule.workAttendance.view.dialog.WorkAttendanceDialog;
import com.example.administrator.modules.Application.appModule.workAttendance.view.view_interface.IWorkAttendanceView;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.util.Lunar;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Main attendance screen. It shows today's counts, the sign-in and sign-out records, the ranking
 * dialog and links to report forms, clock-in and settings. Data arrives only through the presenter
 * callbacks resultData, errorRemind, error and isInCircle (asked once a location fix arrives).
 */
public class WorkAttendanceActivity extends BaseActivity<WorkAttendancePresenter, IWorkAttendanceView> implements IWorkAttendanceView, View.OnClickListener, AMapLocationListener {
    private CommonTitle title;
    /**
     * Counter, date and record labels. The signIn* group shows the first entry of today's record
     * list and the signOut* group shows the second.
     */
    private TextView ranking,
            reportForms, //统计统计表的按钮
            signInBtn,
            normal,
            beLate,
            leaveEarly,
            absenteeism,
            timeView,
            lunarCalendar,
            weekView,
            signInTime, //签到时间
            signInRemark, //签到备注
            signInLocation, //签到位置
            signOutTime, //签退时间
            signOutRemark, //签退备注
            signOutLocation; //签退位置

    /**
     * Ranking rows from the latest resultData, passed unchanged to the ranking dialog. The field
     * stays null until the first response arrives.
     */
    private List<ZhgdDeviceWork> list;
    private ZhgdDeviceWorkStaistics statistics;
    private ZhgdDeviceWorkRules workRules;
    /**
     * Today's records in the order the server returns them. resultData reads index 0 as the
     * sign-in and index 1 as the sign-out.
     */
    private List<ZhgdDeviceWork> allAttendanceTodayList;
    private RelativeLayout signInRl, signOutRl, sign_layout; //判断当天是否有签到，如果有就显示出具体数据，没有就隐藏
    private ImageView signInIv, signOutIv; //标签签到如果是迟到就显示，否则就隐藏
    private View signInView; //签到到签退中间的横线

    private ImageView signInImageView,
            signOutImageView; // 签到签退图片
    private TextView sign_legwork; // 外勤
    private SharedPreferencesHelper preferences;
    private WorkUrl workUrl; //接口地址

    /**
     * Full image URLs for the picture viewer. Each entry is the photo endpoint, the stored token
     * and one file path, and the list is rebuilt on every resultData that finds paths.
     */
    private List<String> signInPictureListUrl; // 签到图片集合
    private List<String> signOutPictureListUrl; // 签退图片集合

    /**
     * The type of this record is checked in resultData, where "1" hides the clock-in entry even
     * when fewer than two records are listed today.
     */
    private ZhgdDeviceWork newestWork; // 最新的考勤记录
    private AMapLocationClient locationClient;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_attendance);
        // init must run before setListener, because setListener attaches listeners to the views
        // that init finds.
        init();
        setListener();
        initData();
        // 定位一次, 再判断当前员工在不在考勤范围内
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-location mode delivers a single fix to onLocationChanged instead of a stream of
        // updates.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix. Null or failed fixes are dropped, so the range
        // check is never requested for them. Longitude is passed first and latitude second.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            presenter.isInCircle(amapLocation.getLongitude(), amapLocation.getLatitude());
        }
    }

    private void init(){
        title =(CommonTitle) findViewById(R.id.work_attendance_title);
        ranking=(TextView)findViewById(R.id.work_attendance_ranking);
        reportForms=(TextView)findViewById(R.id.work_attendance_report_forms);
        signInBtn=(TextView)findViewById(R.id.work_attendance_sign_in_btn);
        normal = (TextView)findViewById(R.id.work_attendance_number);
        beLate = (TextView)findViewById(R.id.work_attendance_be_late_number);
        leaveEarly = (TextView)findViewById(R.id.work_attendance_leave_early_number);
        absenteeism = (TextView)findViewById(R.id.work_attendance_absenteeism_number);
        timeView = (TextView)findViewById(R.id.work_attendance_time);
        lunarCalendar = (TextView)findViewById(R.id.work_attendance_lunar_calendar);
        weekView = (TextView)findViewById(R.id.work_attendance_week);
        signInRl = (RelativeLayout)findViewById(R.id.work_attendance_particular_cut_off);
        signInTime = (TextView)findViewById(R.id.work_attendance_cut_off_time);
        signInRemark = (TextView)findViewById(R.id.work_attendance_cut_off_remark);
        signInLocation = (TextView)findViewById(R.id.work_attendance_cut_off_location);
        signInIv = (ImageView)findViewById(R.id.work_attendance_cut_off_iv);
        signInView = findViewById(R.id.work_attendance_cut_off);
        signInImageView = (ImageView)findViewById(R.id.work_attendance_sign_in_iv);

        signOutRl = (RelativeLayout)findViewById(R.id.work_attendance_sign_out_rl);
        signOutTime = (TextView)findViewById(R.id.work_attendance_sign_out_time);
        signOutIv = (ImageView)findViewById(R.id.work_attendance_sign_out_iv);
        signOutRemark = (TextView)findViewById(R.id.work_attendance_sign_out_remark);
        signOutLocation = (TextView)findViewById(R.id.work_attendance_sign_out_location);
        signOutImageView = (ImageView)findViewById(R.id.work_attendance_sign_out_imageView);

        sign_layout = (RelativeLayout)findViewById(R.id.work_attendance_sign_layout);
        sign_legwork = (TextView)findViewById(R.id.work_attendance_sign_legwork);
        // The left icon is back and the right icon is settings. The title listener below receives
        // 0 and 1 for them.
        title.initView(R.mipmap.raisebeck,R.mipmap.clock_settings, "考勤");
        title.setVisibleBottom(View.GONE);
        preferences = SharedPreferencesHelper.getInstance(this);
        // initTime writes into views found above, so it must stay after those lookups.
        initTime();
        // resultData builds photo URLs from workUrl, so it must be set before any response
        // arrives.
        workUrl = new WorkUrl();
    }
    //设置初始化时间
    private void initTime(){
        timeView.setText(GetTime.format("yyyy-MM-dd"));
        Lunar lunar=new Lunar(Calendar.getInstance());
        // Lunar months start at 1 while chineseNumber is indexed from 0, so lunar month 3 reads
        // index 2.
        lunarCalendar.setText("农历"+Lunar.chineseNumber[lunar.month-1]+"月"
                +Lunar.getChinaDayString(lunar.day));
        weekView.setText(GetTime.getWeek());
    }

    //設置监听
    private void setListener(){
        ranking.setOnClickListener(this);
        reportForms.setOnClickListener(this);
        sign_layout.setOnClickListener(this);
        signInImageView.setOnClickListener(this);
        signOutImageView.setOnClickListener(this);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // 0 finishes the screen and 1 opens the settings page. Any other id is ignored.
                switch (id){
                    case 0:
                        finish();
                        break;
                    case 1:
                        //跳转到考勤设置页面
                        Intent intent=new Intent(WorkAttendanceActivity.this,WorkAttendanceSetActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    //请求网络数据
    private void initData(){
        // Every presenter callback (resultData, errorRemind, error, isInCircle) hides this
        // indicator again. onActivityResult also calls this method to refresh the screen.
        showLoding();
        //请求数据
        presenter.workStatistics();
    }

    @Override
    protected WorkAttendancePresenter createPresenter() {
        // The activity acts as both context and view, so the presenter answers through the
        // IWorkAttendanceView methods below.
        return new WorkAttendancePresenter(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.work_attendance_ranking:
                attendanceRanking();
                break;
            case R.id.work_attendance_report_forms:
                //跳转到统计表
                Intent intent=new Intent(this,WorkReportFormsActivity.class);
                startActivity(intent);
                break;
            case R.id.work_attendance_sign_in_iv:
                //上班 图片
                picViewer(0,signInPictureListUrl);
                break;
            case R.id.work_attendance_sign_out_imageView:
                //下班 图片
                picViewer(0,signOutPictureListUrl);
                break;
            case R.id.work_attendance_sign_layout:
                //任务签到页面
                Intent intent2=new Intent(this,WorkClockActivity.class);
                startActivityForResult(intent2,0);
                break;
        }
    }
    /**
     * 跳转显示图片信息
     * @param position 起始显示的图片下标
     * @param urlList 图片地址集合
     */
    public void picViewer(int position, List<String> urlList){
        Intent intent = new Intent(this,PicViewerActivity.class);
        // The extra needs an ArrayList. The lists built in resultData are ArrayLists, so the cast
        // holds for them.
        intent.putStringArrayListExtra("data", (ArrayList<String>) urlList);
        intent.putExtra("index",position);
        startActivity(intent);
    }

    //出勤排行的对话框
    private void  attendanceRanking(){
        // The dialog shows the ranking list stored by the latest resultData.
        WorkAttendanceDialog dialog=
                new WorkAttendanceDialog(WorkAttendanceActivity.this,list,R.style.PromptDialog);
        dialog.show();
    }

    /**
     * 后台返回数据
     * @param errorInfo 错误信息
     */
    @Override
    public void errorRemind(String errorInfo) {
        // 加载框消失
        hideLoding();
        // The same fixed message is shown whatever errorInfo contains.
        toast("此账户暂无数据");
    }

    /**
     * 后台返回数据
     * @param staisticsData
     */
    @Override
    public void resultData(ZhgdDeviceWorkStaisticsData staisticsData) {
        // All parts of the response are stored first, then the views are updated. The counters
        // change only when statistics is present; otherwise they keep their previous text.
        statistics = staisticsData.getStatistics();
        workRules = staisticsData.getWorkRules();
        list = staisticsData.getRanking();
        newestWork = staisticsData.getNewestWork();
        allAttendanceTodayList = staisticsData.getAllAttendanceTodayList();
        if(statistics != null){
            normal.setText(statistics.getNormal()); //正常
            beLate.setText(statistics.getBeLate()); //迟到
            leaveEarly.setText(statistics.getLeaveEarly()); //早退
            absenteeism.setText(statistics.getAbsenteeism()); //旷到
        }
        // 有一次或者两次考勤
        if(allAttendanceTodayList != null && allAttendanceTodayList.size() != 0){
            // 判断有考勤的时候是上班
            if(allAttendanceTodayList.get(0).getType().equals("0")){
                // A first record of type "0" fills the sign-in block and relabels the button as
                // sign-out. The sign-out block stays hidden until a second record is found. A
                // first record of any other type leaves both blocks as they were.
                signInRl.setVisibility(View.VISIBLE);
                signOutRl.setVisibility(View.INVISIBLE);
                sign_layout.setVisibility(View.VISIBLE);
                signInBtn.setText("签退");
                signInTime.setText(allAttendanceTodayList.get(0).getTime());
                signInRemark.setText(allAttendanceTodayList.get(0).getRemarks());
                signInLocation.setText(allAttendanceTodayList.get(0).getLocation());
                // On the sign-in record, clockType "1" shows the tag and any other value hides it.
                // getType and getClockType are compared with equals, so they must be non-null.
                if(allAttendanceTodayList.get(0).getClockType().equals("1")){
                    signInIv.setVisibility(View.VISIBLE);
                }else{
                    signInIv.setVisibility(View.INVISIBLE);
                }
                // 取出图片地址给其赋值
                if(!(allAttendanceTodayList.get(0).getFilePate() == null || allAttendanceTodayList.get(0).getFilePate().isEmpty())){
                    // FilePate holds comma-separated paths. For "a.jpg,b.jpg" the thumbnail loads
                    // a.jpg and the viewer list gets two URLs. Each URL is urlPhoto(), "?token=",
                    // the stored token (empty if none), "&imagePath=" and one path.
                    signInImageView.setVisibility(View.VISIBLE);
                    String[] imageUrl = allAttendanceTodayList.get(0).getFilePate().split(",");
                    Glide.with(this).load(workUrl.urlPhoto()+"?token="+preferences.get(SharedPreferencesName.TOKEN,"")+"&imagePath="+imageUrl[0]).dontAnimate().into(signInImageView);
                    // 把所有图片地址添加到集合中等待查看
                    signInPictureListUrl = new ArrayList<>();
                    for(String filePath : imageUrl){
                        signInPictureListUrl.add(workUrl.urlPhoto()+"?token="+preferences.get(SharedPreferencesName.TOKEN,"")+"&imagePath="+filePath);
                    }
                }
            }
            // 判断只有一条考勤在列表中的时候，删除中间的那跟线
            if(allAttendanceTodayList.size() == 1){
                // With a single record the connector line is hidden. A second record of type "1"
                // makes it visible again below.
                signInView.setVisibility(View.INVISIBLE);
            }
            // Only a second record of type "1" fills the sign-out block. That branch also sets the
            // sign-in block visible, even when the first record was not of type "0".
            if(allAttendanceTodayList.size() == 2 && allAttendanceTodayList.get(1).getType().equals("1")){
                signInRl.setVisibility(View.VISIBLE);
                signOutRl.setVisibility(View.VISIBLE);
                signInView.setVisibility(View.VISIBLE);
                signOutTime.setText(allAttendanceTodayList.get(1).getTime());
                signOutRemark.setText(allAttendanceTodayList.get(1).getRemarks());
                signOutLocation.setText(allAttendanceTodayList.get(1).getLocation());

                // On the sign-out record the tag follows clockType "2" instead of "1".
                if(allAttendanceTodayList.get(1).getClockType().equals("2")){
                    signOutIv.setVisibility(View.VISIBLE);
                }else{
                    signOutIv.setVisibility(View.INVISIBLE);
                }
                // 取出图片地址给其赋值
                if(!(allAttendanceTodayList.get(1).getFilePate() == null || allAttendanceTodayList.get(1).getFilePate().isEmpty())){
                    // The same path splitting and URL building as for the sign-in photos fills the
                    // sign-out thumbnail and list.
                    signOutImageView.setVisibility(View.VISIBLE);
                    String[] imageUrl = allAttendanceTodayList.get(1).getFilePate().split(",");
                    Glide.with(this).load(workUrl.urlPhoto()+"?token="+preferences.get(SharedPreferencesName.TOKEN,"")+"&imagePath="+imageUrl[0]).dontAnimate().into(signOutImageView);
                    // 把所有图片地址添加到集合中等待查看
                    signOutPictureListUrl = new ArrayList<>();
                    for(String filePath : imageUrl){
                        signOutPictureListUrl.add(workUrl.urlPhoto()+"?token="+preferences.get(SharedPreferencesName.TOKEN,"")+"&imagePath="+filePath);
                    }
                }
            }

            // The clock-in entry is hidden once two records exist or when the newest record has
            // type "1". Otherwise it keeps the visibility set above. With fewer than two records,
            // newestWork and its type are read, so both must be present then.
            if((allAttendanceTodayList != null && allAttendanceTodayList.size() == 2) || newestWork.getType().equals("1")){
                sign_layout.setVisibility(View.INVISIBLE);
            }
        // 没有考勤
        }else{
            // With no records today, both blocks are hidden and the entry reads as sign-in.
            signInRl.setVisibility(View.INVISIBLE);
            signOutRl.setVisibility(View.INVISIBLE);
            sign_layout.setVisibility(View.VISIBLE);
            signInBtn.setText("签到");
        }
        // 加载框消失
        hideLoding();
    }

    /**
     * 后台返回数据异常
     */
    @Override
    public void error() {
        // Called by the presenter when the request fails. It hides the loading indicator and shows
        // a fixed toast.
        hideLoding();
        toast("请求失败");
    }

    /**
     *  判断当前员工在不在圈内
     * @param isInCircle
     */
    @Override
    public void isInCircle(String isInCircle) {
        hideLoding();
        // Only "1" reveals the field-work label. Any other answer, including null, leaves the
        // label as the layout set it, and nothing in this class hides it again.
        if(isInCircle != null && isInCircle.equals("1")){
            // 显示外勤
            sign_legwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return refreshes the statistics and records, whatever the request or result code.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and destroying the client stops location callbacks after the screen is
        // gone. Setting the field to null makes a repeated call skip this block.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
