/*
 * Help menu with five topics. Tapping a topic opens AboutAccountHelpActivity and passes that
 * topic's code as a string extra under the key held in helpType. Every click uses the same target
 * screen, and only the code differs between topics.
 */
package com.example.administrator.modules.Mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;

public class MineOnlineHelpActivity extends BaseActivity implements View.OnClickListener {
    private TextView accountView;
    private TextView forgetPasswordView;
    private TextView modifyPasswordView;
    private TextView modifyPhotoView;
    private TextView freeOrChargeView;
    private CommonTitle title;

    /**
     * Name of the intent extra that carries the topic code; the screen that is started must use
     * the same key to read it.
     */
    public static String helpType = "helpType";
    /**
     * One code per help entry, sent as strings rather than ints.
     */
    public static final String ACCOUNT_REGISTRATION = "0";
    public static final String FORGET_PASSWORD = "1";
    public static final String MODIFY_PASSWRD = "2";
    public static final String MODIFY_PICTURE = "3";
    public static final String FREE_OR_CHARGE = "４";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_online_help);
        initView();
        setListener();
    }

    private void initView(){
        accountView = (TextView)findViewById(R.id.mine_online_help_account);
        forgetPasswordView = (TextView)findViewById(R.id.mine_online_help_forget_password);
        modifyPasswordView = (TextView)findViewById(R.id.mine_online_help_modify_password);
        modifyPhotoView = (TextView)findViewById(R.id.mine_online_help_modify_photo);
        freeOrChargeView = (TextView)findViewById(R.id.mine_online_help_free_or_charge);
        title = (CommonTitle)findViewById(R.id.mine_online_help_title);


        title.initView(R.mipmap.raisebeck,0,"在线帮助");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only title click id 0 is acted on, closing the screen.
                switch (id){
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setListener(){
        accountView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        modifyPasswordView.setOnClickListener(this);
        modifyPhotoView.setOnClickListener(this);
        freeOrChargeView.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void  onClick(View view){
        // A fresh intent is built on every click, and each case sets only its own topic code
        // before starting it; a click on any other view starts nothing.
        Intent intent = new Intent(MineOnlineHelpActivity.this, AboutAccountHelpActivity.class);
        switch (view.getId()){
            case R.id.mine_online_help_account:
                intent.putExtra(helpType,ACCOUNT_REGISTRATION);
                startActivity(intent);
                break;
            case R.id.mine_online_help_forget_password:
                intent.putExtra(helpType,FORGET_PASSWORD);
                startActivity(intent);
                break;
            case R.id.mine_online_help_modify_password:
                intent.putExtra(helpType,MODIFY_PASSWRD);
                startActivity(intent);
                break;
            case R.id.mine_online_help_modify_photo:
                intent.putExtra(helpType,MODIFY_PICTURE);
                startActivity(intent);
                break;
            case R.id.mine_online_help_free_or_charge:
                intent.putExtra(helpType,FREE_OR_CHARGE);
                startActivity(intent);
                break;
        }
    }
}
