/*
 * Login screen that collects a user name and password, lets the user pick saved accounts from a
 * drop-down list, and hands each attempt to LoginPresenter. onCreate runs initView, then initData,
 * then setListener, because the last two use the views found in initView. Three flags hold the
 * screen state: whether the password is masked, whether the account list covers the password row,
 * and whether both fields hold text. The presenter reads the credentials back through getUserName
 * and getPassword and reports the result through loginSuccess or loginFailure.
 */
package com.example.administrator.modules.Main.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Main.presenter.LoginPresenter;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.OnResultDataListener;
import com.example.administrator.system.entitly.User;
import com.example.administrator.system.login.adapter.UserListAdapter;
import com.example.administrator.system.login.view.LoginEditText;
import com.example.administrator.system.util.OperationInputMethod;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity<LoginPresenter, ILoginView> implements ILoginView, View.OnClickListener, LoginEditText.DrawableRightListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener {

    /**
     * True while the password field masks its text. The eye icon flips it.
     */
    private boolean isTextPassword = true;
    /**
     * True while the account list is visible and the password row is hidden.
     */
    private boolean isShowUserList = false;
    /**
     * Updated by loginBtnStatus on every text change in either field. A tap on the login button
     * sends nothing while this is false.
     */
    private boolean isAllowedLogin = false;

    private ImageView iv;
    private LoginEditText editPassword;
    private LoginEditText editUsername;
    private RelativeLayout rl;
    private ListView lv;
    private TextView loginTv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        setListener();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this,this);
    }


    private void initData() {
        // The presenter returns the saved accounts as a JSON string. A null or empty result leaves
        // users null, and that null list goes to the adapter as it is.
        presenter.getResultData(new OnResultDataListener() {
            @Override
            public void OnResultData(Object result) {
                ArrayList<User> users = null;
                if (result != null && !"".equals(result)) {
                    users = JSON.parseObject((String) result, new TypeReference<ArrayList<User>>() {
                    });
                }
                UserListAdapter adapter = new UserListAdapter(LoginActivity.this, users);
                lv.setAdapter(adapter);
            }
        });

        iv.setOnClickListener(this);
        // Taps on the password field's right-hand drawable are routed to onDrawableRightClick.
        editPassword.setmRightListener(this);
    }
    /**
     * 设置监听
     */
    private void setListener() {
        editUsername.setOnFocusChangeListener(this);
        loginTv.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginBtnStatus();
            }
        });
        editUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginBtnStatus();

            }
        });
    }


    private void initView() {
        setContentView(R.layout.activity_login);
        iv = (ImageView) findViewById(R.id.login_iv_down_arrow);
        editPassword = (LoginEditText) findViewById(R.id.login_et_password);
        editUsername = (LoginEditText) findViewById(R.id.login_et_username);
        rl = (RelativeLayout) findViewById(R.id.login_rl_password_part);
        lv = (ListView) findViewById(R.id.login_lv_user);
        loginTv = (TextView) findViewById(R.id.login_iv_launch);
    }

    /**
     * 创建旋转动画
     *
     * @param fromDegrees 开始的角度
     * @param toDegrees   结束的角度
     * @return 返回旋转动画
     */
    private Animation createRotateAnimation(int fromDegrees, int toDegrees) {
        // Pivoting at half the view's width and height spins the arrow in place. Fill-after keeps
        // it at the end angle once the 300 ms animation stops.
        Animation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 判断是否允许登录
     */
    public void loginBtnStatus() {
        // Example: the name "alice" with an empty password gives false, and both fields non-empty
        // gives true. Length is checked on the raw text, so a field holding only spaces counts as
        // filled even though getUserName trims it to an empty string.
        if (editUsername.getText().length() > 0) {
            if (editPassword.getText().length() > 0) {
                isAllowedLogin = true;
            } else {
                isAllowedLogin = false;
            }
        } else {
            isAllowedLogin = false;
        }
    }

    /**
     * 展示和隐藏用户列表
     */
    private void ShowOrHideUserList() {
        // Each call flips the state. If the list is showing, the arrow turns from 180 to 0
        // degrees, the list hides and the password row returns; otherwise the reverse happens.
        if (isShowUserList) {
            Animation animation = createRotateAnimation(180, 0);
            iv.startAnimation(animation);
            lv.setVisibility(View.INVISIBLE);
            rl.setVisibility(View.VISIBLE);
            isShowUserList = false;
        } else {
            Animation animation = createRotateAnimation(0, 180);
            iv.startAnimation(animation);
            lv.setVisibility(View.VISIBLE);
            rl.setVisibility(View.INVISIBLE);
            isShowUserList = true;
        }
    }

    @Override
    public String getUserName() {
        return editUsername.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return editPassword.getText().toString().trim();
    }



    @Override
    public void loginSuccess() {
        hideLoding();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFailure() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this);
        // A failed login removes any saved token, so the launcher sends the next start to this
        // screen.
        sharedPreferencesHelper.remove(SharedPreferencesName.TOKEN);
        hideLoding();
        showErr("登陆失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv_down_arrow:
                ShowOrHideUserList();
                // Clearing focus means that a later tap on the user name field gains focus again,
                // which fires onFocusChange and hides the list.
                editUsername.clearFocus();
                editPassword.clearFocus();
                OperationInputMethod.closeInputMethod(this);
                break;
            case R.id.login_iv_launch:
                OperationInputMethod.closeInputMethod(this);
                // The loading indicator is shown only when a request is actually sent. With either
                // field empty, the tap just closes the keyboard.
                if (isAllowedLogin) {
                    showLoding();
                    presenter.login();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDrawableRightClick(View view) {
        switch (view.getId()) {
            case R.id.login_et_password:
                Drawable drawable;
                if (isTextPassword) {
                    // The visible-password variation shows the text, and the open-eye icon is
                    // swapped in. setBounds is required because setCompoundDrawables draws nothing
                    // for a drawable without bounds.
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    drawable = ContextCompat.getDrawable(this, R.mipmap.login_eyes_open_white_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    editPassword.setCompoundDrawables(null, null, drawable, null);
                    isTextPassword = false;
                } else {
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    drawable = ContextCompat.getDrawable(this, R.mipmap.login_eyes_closed_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    editPassword.setCompoundDrawables(null, null, drawable, null);
                    isTextPassword = true;
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.login_et_username:
                if (hasFocus) {
                    // Setting the flag to true before the toggle forces the hide branch. So
                    // focusing the user name field always closes the list and brings back the
                    // password row, whatever the list's state was.
                    isShowUserList = true;
                    ShowOrHideUserList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tvPassword = (TextView) view.findViewById(R.id.tv_password);
        // The row's phone and password views supply the values. setText fires both text watchers,
        // so isAllowedLogin is updated by loginBtnStatus.
        editUsername.setText(tvPhone.getText().toString());
        editPassword.setText(tvPassword.getText().toString());
        // Forces the hide branch, as in onFocusChange, so picking an account closes the list.
        isShowUserList = true;
        ShowOrHideUserList();
    }

}
