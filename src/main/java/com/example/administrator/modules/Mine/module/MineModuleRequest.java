/*
 * Sends lock-control and lock-list form requests through the shared OKhttpManager and turns each
 * reply into a ResultCode for the caller. The request addresses come from MineUrl. In both methods
 * a null or blank body or a transport failure calls onFilure, and any other body is parsed as JSON
 * and handed to onSuccess.
 */
package com.example.administrator.modules.Mine.module;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Mine.entity.ZhgdDeviceSdoor;
import com.example.administrator.modules.Mine.util.MineUrl;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.util.ResultCode;

import java.util.Map;

public class MineModuleRequest {
    private Context context;
    /**
     * Built once in the constructor and reused for both request URLs.
     */
    private MineUrl mineUrl;

    public MineModuleRequest(Context context) {
        this.context = context;
        mineUrl = new MineUrl();
    }

    /**
     * 开关锁控制
     * @param map 参数集合
     * @param callBack 请求回调
     */
    public void sdoorControl(Map<String, String> map, final CallBack callBack) {
        OKhttpManager.getInstance(context).sendComplexForm(mineUrl.sdoorControlUrl(), map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                // trim makes bodies of only whitespace count as failures rather than reaching the
                // parser.
                if (result == null || result.trim().isEmpty()) {
                    callBack.onFilure();
                } else {
                    // Parsed without a type argument, so the payload is not bound to an entity
                    // class as in loadSdoor; a body that is not valid JSON makes parseObject throw
                    // instead of calling onFilure.
                    ResultCode resultCode = JSONObject.parseObject(result, new TypeReference<ResultCode>() {
                    });
                    callBack.onSuccess(resultCode);
                }
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }

    public void loadSdoor(Map<String, String> map, final CallBack callBack) {
        OKhttpManager.getInstance(context).sendComplexForm(mineUrl.listSdoorUrl(), map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                if (result == null || result.trim().isEmpty()) {
                    callBack.onFilure();
                } else {
                    // The anonymous TypeReference keeps the ZhgdDeviceSdoor argument at runtime,
                    // so fastjson builds the payload with that type.
                    ResultCode<ZhgdDeviceSdoor> resultCode = JSONObject.parseObject(result, new TypeReference<ResultCode<ZhgdDeviceSdoor>>() {
                    });
                    callBack.onSuccess(resultCode);
                }
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }
}
