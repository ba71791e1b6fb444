/*
 * Sends attendance requests through the shared OKhttpManager and relays each outcome to a
 * CallBack: the response string goes to onSuccess and a failure goes to onFilure. Endpoint
 * addresses come from a WorkUrl built once per model in the constructor. The two request methods
 * differ only in which address they post the form to.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.model;

import android.content.Context;

import com.example.administrator.modules.Application.appModule.workAttendance.util.WorkUrl;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseModel;
import com.example.administrator.system.base.CallBack;

import java.util.Map;

public class WorkAttendanceModel extends BaseModel {
    private WorkUrl workUrl;

    public WorkAttendanceModel(Context context){
        super(context);
        workUrl=new WorkUrl();
    }

    /**
     * Fetches work statistics and passes the response string on unparsed, so the caller does the
     * decoding.
     */
    @Override
    public void request(Map<String, String> param, final CallBack callBack) {
        OKhttpManager.getInstance(context).sendComplexForm(workUrl.workStatisticsUrl(), param, new OKhttpManager.Func1() {

            @Override
            public void onResponse(String data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }
    
    /**
     * Same flow as request, but it posts to the isInCircle address; the presenter fills param with
     * longitude and latitude.
     */
    public void requestIsInCircle(Map<String, String> param, final CallBack callBack) {
        OKhttpManager.getInstance(context).sendComplexForm(workUrl.isInCircleUrl(), param, new OKhttpManager.Func1() {

            @Override
            public void onResponse(String data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }
}
