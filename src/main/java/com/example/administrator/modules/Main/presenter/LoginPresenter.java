/*
 * Drives login for an ILoginView. It reads the user name and password from the view, posts them
 * through LoginModel and decides success from the JSON reply. On success it stores the
 * permissions, the user JSON and a login record in preferences before telling the view, so they
 * are saved by the time loginSuccess runs. It also hands the stored login history back through a
 * listener.
 */
package com.example.administrator.modules.Main.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Main.model.LoginModel;
import com.example.administrator.modules.Main.util.LoginRecord;
import com.example.administrator.modules.Main.view.ILoginView;
import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.base.OnResultDataListener;
import com.example.administrator.system.util.ResultCode;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.example.administrator.system.util.UserUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter {

    private ILoginView mILoginView;
    private LoginModel mLoginModel;
    private Activity mContext;
    private String USER_LOGIN_LIST = SharedPreferencesName.USER_LOGIN_LIST;


    public LoginPresenter(ILoginView ILoginView, Activity context) {
        mContext = context;
        mILoginView = ILoginView;
        mLoginModel = new LoginModel(mContext);
    }

    public void login() {
        final Map<String, String> requestData = new HashMap<String, String>();
        // The view's user name is sent with "&app" appended, e.g. "admin" goes out as "admin&app";
        // the password is sent as typed.
        requestData.put("username", mILoginView.getUserName() + "&app");
        requestData.put("password", mILoginView.getPassword());
        requestData.put("mobileLogin", "1");
        mILoginView.showLoding();
        mLoginModel.request(requestData, new CallBack() {
            @Override
            public void onSuccess(Object result) {
                SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(mContext);
                // The raw reply is stored under LOGIN_SUCCESS before any parsing, so it is kept
                // even when the login then fails.
                preferences.put(SharedPreferencesName.LOGIN_SUCCESS, result);
                Log.e("result", result + "");
                JSONObject jsonObject = JSONObject.parseObject((String) result);
                // A non-empty loginState field counts as failure whatever the code; only a reply
                // without it is read as a ResultCode<User>.
                if (jsonObject.getString("loginState") == null || jsonObject.getString("loginState").isEmpty()) {
                    ResultCode<User> resultCode = com.alibaba.fastjson.JSON.parseObject((String) result, new TypeReference<ResultCode<User>>() {
                    });
                    // Success needs a code of exactly "0"; a null or other code, e.g. "1", goes to
                    // loginFailure.
                    if (resultCode.getCode() != null && resultCode.getCode().equals("0")) {//登陆成功
                        User user = resultCode.getData();
                        Set<String> permissions = user.getPermissions();
                        UserUtils.getInstance(mContext).savePermissions(SharedPreferencesName.USER_PERMISSIONS, com.alibaba.fastjson.JSON.toJSONString(permissions));
                        LoginRecord lr = new LoginRecord(mContext);
                        // The record takes the password from the view, not from the reply, and is
                        // keyed by login name, so a repeat login replaces the earlier entry.
                        lr.save(new com.example.administrator.system.entitly.User(user.getId(), user.getLoginName(), user.getName(), mILoginView.getPassword()));
                        preferences.put(SharedPreferencesName.USER, com.alibaba.fastjson.JSON.toJSONString(user));
                        mILoginView.loginSuccess();
                    } else {
                        mILoginView.loginFailure();
                    }
                } else {
                    mILoginView.loginFailure();
                }
            }

            @Override
            public void onFilure() {
                // Network failure reaches the view through the same loginFailure as a rejected
                // login.
                mILoginView.loginFailure();
            }
        });

    }

    public void getResultData(OnResultDataListener rd) {
        // Reads the history under the same USER_LOGIN_LIST key that LoginRecord writes, with null
        // as the default, and passes the JSON text to the listener.
        String userLoginListJosn = (String) mLoginModel.getString(USER_LOGIN_LIST, null);
        rd.OnResultData(userLoginListJosn);
    }


}
