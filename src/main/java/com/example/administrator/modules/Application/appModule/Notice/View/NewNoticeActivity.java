package com.example.administrator.modules.Application.appModule.Notice.View;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.PhotoAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Util.Photo;
import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelector;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Http;
import com.example.administrator.modules.Application.appModule.Notice.adapter.NewNoticePeopleRecyAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.suishoupai.model.LoadImageCallBack;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 新增公告---Activity
 */

public class NewNoticeActivity extends BaseActivity implements View.OnClickListener{
    Button bottom_btn;          //底部提交按钮
    EditText content_edt;       //公告内容框
    EditText title_edt;         //公告标题框
    CommonTitle title;          //头部
    RecyclerView recy_people ,recy_photo;   //人员recy  图片recy
    LinearLayoutManager linearLayoutManager;
    NewNoticePeopleRecyAdapter newNoticePeopleRecyAdapter;
    PhotoAdapter photoAdapter;
    Spinner spinner;
    public static NewNoticeActivity instance = null;
    private static final int ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    String biaoti="",type="",people_name="",neirong="";
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2=7;
    ArrayList<Photo> list;
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath;
    private OKhttpManager oKhttpManager;
    private ZLoadingDialog dialog;


    @Override
    public void setLayout() {

        setContentView(R.layout.activity_new_notice);

    }

    @Override
    public void iniview() {

        instance = this;

        mSelectPath = new ArrayList<>();
        list = new ArrayList<>();
        content_edt = (EditText)findViewById(R.id.new_notice_content);
        spinner = (Spinner)findViewById(R.id.new_notice_spinner);
        title = (CommonTitle)findViewById(R.id.new_notice_title);
        title_edt = (EditText)findViewById(R.id.new_notice_title_edt);
        recy_people = (RecyclerView)findViewById(R.id.new_notice_recy_people);
        recy_photo = (RecyclerView)findViewById(R.id.new_notice_recy_photo);
        bottom_btn = (Button)findViewById(R.id.new_notice_btn);
        bottom_btn.setOnClickListener(this);
        //创建人员recy布局
        recy_people.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recy_people.setLayoutManager(linearLayoutManager);
        newNoticePeopleRecyAdapter = new NewNoticePeopleRecyAdapter(this);
        recy_people.setAdapter(newNoticePeopleRecyAdapter);
        newNoticePeopleRecyAdapter.notifyDataSetChanged();

        //创建图片recy布局
        photoAdapter = new PhotoAdapter(this);
        recy_photo.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recy_photo.setLayoutManager(linearLayoutManager);
        recy_photo.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void setview() {

        title.initView(R.mipmap.raisebeck,0,"新增公告");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        NoticePeopleTwoActivity.people_list.clear();
                        finish();
                        break;
                }
            }
        });
    }

    public void addItem(int type, Object object) {

    }

    @Override
    public void inidata() {
        newNoticePeopleRecyAdapter.setMyClick(new NewNoticePeopleRecyAdapter.MyClick() {
            @Override
            public void onClick(int pos) {
                if(pos==newNoticePeopleRecyAdapter.getItemCount()-1){
                    Intent intent=new Intent(NewNoticeActivity.this,NoticePeopleActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(int pos) {

            }
        });
        photoAdapter.setMyClick(new PhotoAdapter.MyClick() {
            @Override
            public void onClick(int pos) {
                //打开选择器
                if (pos==photoAdapter.getItemCount()-1){
                    int permissionCheck7 = ContextCompat.checkSelfPermission(NewNoticeActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck7!=PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(NewNoticeActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE2);
                    }else{
                        pickImage();
                    }
                }

            }

            @Override
            public void onLongClick(int pos) {

            }
        });
    }
    private void pickImage() {
        int maxNum = 9;
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.count(maxNum);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull  int[] grantResults){
        if(requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// Permission Granted
                pickImage();
            }else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String p : mSelectPath) {
                    sb.append(p);
                    sb.append("\n");
                }
                list.clear();
                //包装基础图片表
                for (int i=0;i<mSelectPath.size();i++){
                    Photo cbpfd =new Photo(mSelectPath.get(i));
                    list.add(cbpfd);
                }
                photoAdapter.setLists(list);
                recy_photo.setAdapter(photoAdapter);
            }
        }
    }
    public void Submission(){
        biaoti = title_edt.getText().toString();
        if (spinner.getSelectedItem().toString().equals("重要公告")){
            type ="1";
        }else{
            type = "0";
        }
        neirong = content_edt.getText().toString();
        people_name = "";
        for (int i=0;i<NoticePeopleTwoActivity.people_list.size();i++){
            Log.e("people_name","people_name="+people_name);
            people_name = people_name+NoticePeopleTwoActivity.people_list.get(i).getMailInfoId()+",";
        }
        if(validate()){
            SubmissionData();
        }

    }

    public void SubmissionData(){
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String,String> maps=new HashMap<>();
        maps.put("token",(String)preferences.get(SharedPreferencesName.TOKEN,""));
        maps.put("titles",biaoti);
        maps.put("type",type);
        maps.put("contents",neirong);
        maps.put("userAll",people_name);
        String url= Notice_Http.Url+"zhgdMobileDeviceNotices/save";

        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        OKhttpManager.post(url,mSelectPath,maps,new LoadImageCallBack(){
            @Override
            public void requestSuccess(Response response) {

                try {
                    String value = response.body().string();
                    Log.e("eeeeeeeeeee","value="+value);
                    JSONObject jsonObject = JSONObject.parseObject(value);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(NewNoticeActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                        NoticePeopleTwoActivity.people_list.clear();
                                        finish();
                                    }
                                });
                            }
                        }).start();

                    } else {
                        submitFailed();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    submitFailed();
                }

            }

            @Override
            public void requestFail(IOException e) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(NewNoticeActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).start();
            }

        });
    }
    private void submitFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Toast.makeText(NewNoticeActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    public boolean validate() {
        boolean valid = false;
        Log.e("rrrrrrr","biaoti="+biaoti);
        Log.e("rrrrrrr","type="+type);
        Log.e("rrrrrrr","people_name="+people_name);
        Log.e("rrrrrrr","neirong="+neirong);
        if (biaoti == null || biaoti.equals("")) {
            toast("请输入标题",0);
        } else if (type == null || type.equals("")){
            toast("请选择公告类型",0);
        } else if (people_name == null || people_name.equals("")) {
            toast("请选择抄送人",0);
        }else if (neirong == null || neirong.equals("")) {
            toast("请输入内容",0);
        }else {
            valid = true;

        }
        return valid;
    }
    public void toast(String toast,int timer){
        Toast.makeText(this,toast,timer).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("TAG","Onstart");
        Log.e("TAG","size="+NoticePeopleTwoActivity.people_list.size());
        newNoticePeopleRecyAdapter.setLists(NoticePeopleTwoActivity.people_list);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NoticePeopleTwoActivity.people_list.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.new_notice_btn:
                Submission();
                break;
        }
    }
}
