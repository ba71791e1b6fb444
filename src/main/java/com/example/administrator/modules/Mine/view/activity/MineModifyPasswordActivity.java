/*
 * Lets the user change their password from three input fields and a submit button. Each field
 * shows a clear icon on its right while it is focused and holds text, and tapping that icon
 * empties it. Submit runs checks in a fixed order: old password present, new password well formed,
 * repeat equal to new. Only when all pass are the old and new passwords posted as a form to the
 * server. The shared icon is loaded in initView, so initView must run before setListener wires up
 * the watchers and focus handler that draw it.
 */
package com.example.administrator.modules.Mine.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.login.view.LoginEditText;
import com.example.administrator.system.util.OperationInputMethod;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 修改密码
 */

public class MineModifyPasswordActivity extends BaseActivity implements View.OnFocusChangeListener, LoginEditText.DrawableRightListener, View.OnClickListener{
    /**
     * Old, new and repeated password fields; LoginEditText reports taps on its right drawable
     * through DrawableRightListener.
     */
    private LoginEditText oldPasswordView;
    private LoginEditText newPasswordView;
    private LoginEditText repetitionPasswordView;
    private TextView submitView;
    private CommonTitle title;
    /**
     * One clear-icon drawable shared by all three fields; it stays null until initView loads it.
     */
    private Drawable right = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_modify_password);
        // initView has to come first because setListener registers handlers on the views it finds.
        initView();
        setListener();
    }

    private void initView(){
        title = (CommonTitle)findViewById(R.id.mine_modify_password_title);
        oldPasswordView = (LoginEditText)findViewById(R.id.mine_modify_old_password);
        newPasswordView = (LoginEditText)findViewById(R.id.mine_modify_new_password);
        repetitionPasswordView = (LoginEditText)findViewById(R.id.mine_modify_repetition_password);
        submitView = (TextView) findViewById(R.id.mine_modify_submit);


        title.initView(R.mipmap.raisebeck,0,"修改密码");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only title click id 0 is handled, and it closes the screen; any other id does
                // nothing.
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });

        // Loaded once here and reused for every field, so setting it on one field and removing it
        // from another never needs a reload.
        right = getResources().getDrawable(R.mipmap.cross);
    }

    /**
     * The activity itself is the focus, clear-icon and click listener for every field, so each
     * handler tells the fields apart by the view it receives or by its id.
     */
    private void setListener(){
        oldPasswordView.setOnFocusChangeListener(this);
        newPasswordView.setOnFocusChangeListener(this);
        repetitionPasswordView.setOnFocusChangeListener(this);

        oldPasswordView.setmRightListener(this);
        newPasswordView.setmRightListener(this);
        repetitionPasswordView.setmRightListener(this);

        oldPasswordView.setOnClickListener(this);
        newPasswordView.setOnClickListener(this);
        repetitionPasswordView.setOnClickListener(this);
        submitView.setOnClickListener(this);


        oldPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher only ever adds the icon when text is present; removing it is left to
                // onDrawableRightClick and onFocusChange.
                if (oldPasswordView.getText().toString() != null && !oldPasswordView.getText().toString().equals("")){
                    oldPasswordView.setCompoundDrawablesWithIntrinsicBounds(null,null, right, null);
                }
            }
        });

        newPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (newPasswordView.getText().toString() != null && !newPasswordView.getText().toString().equals("")){
                    newPasswordView.setCompoundDrawablesWithIntrinsicBounds(null,null, right, null);
                }
            }
        });

        repetitionPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (repetitionPasswordView.getText().toString() != null && !repetitionPasswordView.getText().toString().equals("")){
                    repetitionPasswordView.setCompoundDrawablesWithIntrinsicBounds(null,null, right, null);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; submit talks to the network directly.
        return null;
    }

    /**
     * 根据焦点显示是否有清空按钮
     * @param view
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // This cast holds because the listener is registered only on the three LoginEditText
        // fields.
        LoginEditText mEditText = ((LoginEditText)view);
        // The focused field shows the icon only if it has text, and a field losing focus always
        // drops it, so at most the focused field carries an icon.
        if (hasFocus){
            if (mEditText.getText() != null && mEditText.getText().length() > 0){
                mEditText.setCompoundDrawablesWithIntrinsicBounds(null,null, right, null);
            }else {
                mEditText.setCompoundDrawablesWithIntrinsicBounds(null,null, null, null);
            }
        }else{
            mEditText.setCompoundDrawablesWithIntrinsicBounds(null,null, null, null);
        }
    }

    /**
     * 清空文本框文字
     * @param view 为对应的文本框
     */
    @Override
    public void onDrawableRightClick(View view) {
        LoginEditText mEditText = (LoginEditText)view;
        mEditText.setText("");
        // The icon is cleared explicitly because the text watcher never removes it when the text
        // becomes empty.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 检验密码格式
     * @return false : 密码格式不正确 ； true : 密码格式正确
     */
    public boolean isMatch(){
        // Pattern.matches requires the whole string to match, so the new password must be 6 to 16
        // ASCII letters or digits; "abc123" passes, while "abc12" (five characters) and "abc 123"
        // (contains a space) fail.
        String pattern = "^[0-9a-zA-Z]{6,16}$";
        boolean isMatch = Pattern.matches(pattern, newPasswordView.getText().toString());
        return isMatch;
    }

    /**
     * 验证两次新密码输入是否一致
     * @return false : 两次输入不一致 ； true : 两次输入一致
     */
    public boolean isAreConsisten(){
        // Exact, case-sensitive comparison; when called from verification, an empty new password
        // has already been rejected by isMatch.
        return repetitionPasswordView.getText() != null && newPasswordView.getText().toString().equals(repetitionPasswordView.getText().toString());
    }

    /**
     * 验证是否输入有效
     */
    public void verification(){
        // The checks stop at the first failure, so the user sees one message and the keyboard
        // opens on the field that needs fixing; submit runs only when all three pass.
        if (oldPasswordView.getText() != null && !oldPasswordView.getText().toString().equals("")){
            if (isMatch()) {
                if (isAreConsisten()){
                    submit();
                }else{
                    toast("两次输入的密码不一致");
                    OperationInputMethod.showSoftInputFromWindow(MineModifyPasswordActivity.this, repetitionPasswordView);
                }
            }else{
                toast("格式不正确");
                OperationInputMethod.showSoftInputFromWindow(MineModifyPasswordActivity.this, newPasswordView);
            }
        }else {
            toast("请输入旧密码");
            OperationInputMethod.showSoftInputFromWindow(MineModifyPasswordActivity.this, oldPasswordView);
        }
    }

    public void submit(){
        // The loading indicator shown here is hidden again in both the response and the failure
        // callbacks.
        showLoding();
        // The endpoint is the LinkHelper.at base joined with the modify-password path.
        String url = LinkHelper.at("http://192.168.1.133:8080/zhgd/a/") + "sys/user/modifyPwd";
        // Only the old and new passwords are sent; the repeat field is checked locally and never
        // leaves the device.
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPasswordView.getText().toString());
        map.put("newPassword", newPasswordView.getText().toString());
        OKhttpManager.getInstance(this).sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                hideLoding();
                // The reply is parsed as JSON and its "msg" is shown whatever the outcome.
                JSONObject json = JSONObject.parseObject(jsonValue);
                toast(json.getString("msg"));
                // Code "0" is treated as success and closes the screen; any other code leaves it
                // open so the user can correct and resubmit.
                if ("0".equals(json.getString("code"))) {
                    finish();
                }
            }

            @Override
            public void onFail() {
                // A transport failure only hides the loading indicator; no message is shown.
                hideLoding();
            }
        });
    }

    @Override
    public void  onClick(View view){
        // Tapping a field reopens the soft keyboard on it, and tapping submit starts verification.
        switch (view.getId()){
            case R.id.mine_modify_old_password:
                OperationInputMethod.showSoftInputFromWindow(this, oldPasswordView);
                break;
            case R.id.mine_modify_new_password:
                OperationInputMethod.showSoftInputFromWindow(this, newPasswordView);
                break;
            case R.id.mine_modify_repetition_password:
                OperationInputMethod.showSoftInputFromWindow(this, repetitionPasswordView);
                break;
            case R.id.mine_modify_submit:
                verification();
            default:
                break;
        }
    }
}
