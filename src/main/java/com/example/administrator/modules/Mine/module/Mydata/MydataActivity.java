/*
 * Shows the signed-in user's profile from the user JSON saved in SharedPreferences, and opens the
 * password change screen from one row. onCreate finds the views and sets up the title first, then
 * attaches the click listener, then fills the fields. That order matters because getMyProfile
 * writes into views that initview must already have looked up. No network call is made, so the
 * screen shows only what was stored.
 */
package com.example.administrator.modules.Mine.module.Mydata;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Mine.view.activity.MineModifyPasswordActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

/**
 * Mine个人资料
 */

public class MydataActivity extends AppCompatActivity implements View.OnClickListener {
    //控件对象
    private TextView name;
    private TextView loginName;
    private TextView phone;
    private TextView company;
    private TextView department;
    private TextView email;
    /**
     * Row whose click opens MineModifyPasswordActivity through onClick.
     */
    private LinearLayout passwordView;
    private CommonTitle title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_mydata);
        initview();
        setListener();
        getMyProfile();
    }
    //初始化控件
    public void initview(){
        name=(TextView)findViewById(R.id.mine_mydata_name_tv);
        loginName=(TextView)findViewById(R.id.mine_myprofile_login_name);
        phone=(TextView)findViewById(R.id.mine_myprofile_phone);
        company=(TextView)findViewById(R.id.mine_myprofile_company);
        department=(TextView)findViewById(R.id.mine_myprofile_department);
        email=(TextView)findViewById(R.id.mine_myprofile_email);
        passwordView= (LinearLayout) findViewById(R.id.mine_my_data_password);
        title= (CommonTitle) findViewById(R.id.mine_mydata_title);
        title.initView(R.mipmap.raisebeck,0,"我的资料");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and it closes the screen; any other id is ignored.
                switch (id){
                    case 0:
                        finish();
                        break;
                }

            }
        });
    }
    private void setListener(){
        // The activity itself is the listener, so onClick dispatches on the view id.
        passwordView.setOnClickListener(this);
    }
    //获取个人资料
    public void getMyProfile(){
        //获取到保存用户信息
        User user = JSONObject.parseObject((String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.USER,""),User.class);
        name.setText(user.getName());
        loginName.setText(user.getLoginName());
        phone.setText(user.getPhone());
        // Company comes from the user's office, so the stored user must include an office object
        // or this line throws a NullPointerException.
        company.setText(user.getOffice().getName());
        email.setText(user.getEmail());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the password row is registered in setListener, so any other id falls to default
            // and does nothing.
            case R.id.mine_my_data_password:
                Intent intent = new Intent(MydataActivity.this,MineModifyPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
