/*
 * Sends this module's two backend requests, a login form post and a request for the ad list,
 * through the OKhttpManager instance for the stored context. Both hand the raw response string to
 * the caller's CallBack on success and call onFilure on failure, so LoginPresenter and AdUtil do
 * all the parsing.
 */
package com.example.administrator.modules.Main.model;

import android.content.Context;

import com.example.administrator.modules.Main.util.MainUrl;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseModel;
import com.example.administrator.system.base.CallBack;

import java.util.Map;

/**
 * 一个module对应一个Model，用来和后台进行交互，Presenter不能直接和后台对接，这样程序更健壮，更容易维护
 */

public class LoginModel extends BaseModel {

    public
    MainUrl mainUrl = new MainUrl();

    public LoginModel(Context context) {
        super(context);
    }

    /**
     * 登陆，并获取用户基本信息
     *
     * @param datas
     * @param callBack
     */
    @Override
    public void request(Map<String, String> datas, final CallBack callBack) {
        OKhttpManager okManager = OKhttpManager.getInstance(context);
        // The caller's map is posted unchanged as the login form; LoginPresenter fills username,
        // password and mobileLogin.
        okManager.sendComplexForm(mainUrl.login(), datas, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }

    /**
     * 获取广告栏信息
     * @param callBack
     */
    public void requestAdPathList(final CallBack callBack) {
        OKhttpManager okManager = OKhttpManager.getInstance(context);
        // Passes null instead of a form map, so this request carries no parameters of its own.
        okManager.sendComplexForm(mainUrl.adPathList(), null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }
}
