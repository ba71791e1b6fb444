/*
 * Shows one account-help topic, chosen by a string type that the intent extra keyed by
 * MineOnlineHelpActivity.helpType carries. initView binds the title and five text views. initData
 * maps the type to a heading, a description, steps and two subheadings, writes them into the
 * views, and puts the heading in the title. The title listener closes the screen when it reports
 * id 0.
 */
package com.example.administrator.modules.Mine.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

public class AboutAccountHelpActivity extends Activity {

    private CommonTitle title;
    private TextView helpNameView, registrationProfileView, helpStepView,registrationProfileNameView,helpStepNameView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_help);
        initView();
        initData();
    }

    private void initView() {
        title = (CommonTitle) findViewById(R.id.mine_account_registration_help_title);
        helpNameView = (TextView) findViewById(R.id.mine_account_registration_help_name);
        registrationProfileView = (TextView) findViewById(R.id.mine_account_registration_help_registration_profile);
        helpStepView = (TextView) findViewById(R.id.mine_account_registration_help_step);
        registrationProfileNameView= (TextView) findViewById(R.id.mine_account_registration_help_registration_profile_name);
        helpStepNameView= (TextView) findViewById(R.id.mine_account_registration_help_step_name);

    }

    private void initData() {
        // The extra must be present: switching on a null String throws a NullPointerException.
        String helpType = getIntent().getStringExtra(MineOnlineHelpActivity.helpType);//接收到Type
        // All texts start empty, so a type with no matching case leaves every view and the title
        // blank.
        String helpName = "", registrationProfile = "", helpStep = "",registrationProfileName = "",helpStepName ="";
        switch (helpType) {
            // Cases "0" to "3" never set registrationProfileName, so that subheading stays empty
            // and only helpStepName labels the steps.
            case "0":
                helpName = "账号注册";
                registrationProfile = "在初次使用智建助手APP时，使用手机号码注册，获取动态验证码，" +
                        " 设置密码，即可注册成功。";
                helpStep = "登陆界面—免费注册—获取手机验证码—设置密码—进入应用主页面";
                helpStepName = "APP操作步骤：";
                break;
            case "1":
                helpName = "忘记密码";
                registrationProfile = "当你忘记密码时，系统会发送密码到你手机上，帮助找回密码。";
                helpStep = "登陆页面—忘记密码—获取手机验证码—设置密码—进入应用首页";
                helpStepName = "APP操作步骤：";
                break;
            case "2":
                helpName = "修改密码";
                registrationProfile = "当你需要修改密码，可以通过我的资料中心修改密码";
                helpStep = "我的页面—我的资料—密码—修改密码—输入旧密码及设置新的密码—修改成功";
                helpStepName = "APP操作步骤：";
                break;
            case "3":
                helpName = "修改头像";
                registrationProfile = "用户可以根据自己的喜好设置头像。";
                helpStep = "我的页面—我的资料—点击头像—拍照或本地上传—选择图片上传—修改成功";
                helpStepName = "APP操作步骤：";
                break;
            // This label is the full-width digit "４", not ASCII "4". A caller sending "4" matches
            // no case and gets the blank screen described above.
            case "４":
                helpName = "免费版与收费版";
                // This is the only case that fills both subheadings: the first labels the free
                // edition's text and the second labels the paid edition's text, which is held in
                // helpStep.
                registrationProfileName ="APP免费版：";
                registrationProfile = "用户不具备二维码功能。";
                helpStepName ="APP收费版：";
                helpStep = "用户可以通过扫描项目楼层里粘贴的二维码直接进入实测实量、设备管理或巡检模块。当用户是通过APP自带的扫一扫功能，" +
                        "可以对模块进行数据的新增及历史数据查看；当用户是" +
                        "通过第三方软件（微信、QQ、浏览器、手机自带扫一扫" +
                        "）的扫一扫功能，则只能进行相应的数据查看。";
                break;
        }
        helpNameView.setText(helpName);
        registrationProfileView.setText(registrationProfile);
        helpStepView.setText(helpStep);
        registrationProfileNameView.setText(registrationProfileName);
        helpStepNameView.setText(helpStepName);

        // The title shows the same heading as helpNameView, so an unmatched type also leaves the
        // title blank.
        title.initView(R.mipmap.raisebeck, 0, helpName);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled and closes this screen; any other id reported by
                // CommonTitle is ignored.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

}
