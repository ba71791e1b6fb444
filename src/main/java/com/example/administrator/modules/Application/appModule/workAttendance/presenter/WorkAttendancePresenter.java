/*
 * Drives the attendance view from server replies: each public method asks WorkAttendanceModel for
 * data, parses the JSON string with fastjson into a ResultCode, and calls back the view. A code of
 * "0" passes the data on, while any other code, a null reply or a network failure reports an
 * error. The view is held in a field set by the constructor.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkStaisticsData;
import com.example.administrator.modules.Application.appModule.workAttendance.model.WorkAttendanceModel;
import com.example.administrator.modules.Application.appModule.workAttendance.view.view_interface.IWorkAttendanceView;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.util.ResultCode;

import java.util.HashMap;
import java.util.Map;

public class WorkAttendancePresenter extends IWorkAttendancePresenter<IWorkAttendanceView> {
    private Context context;
    private WorkAttendanceModel model;
    private IWorkAttendanceView IWorkAttendanceView;

    public WorkAttendancePresenter(Context context,IWorkAttendanceView IWorkAttendanceView ){
        this.context=context;
        this.IWorkAttendanceView=IWorkAttendanceView;
        model=new WorkAttendanceModel(this.context);
    }
    @Override
    public void workStatistics() {
        // Passes null params, so the statistics request sends no form fields from this side.
        model.request(null, new CallBack() {
            @Override
            public void onSuccess(Object obj) {
                Log.e("resultresult",""+(String)obj);
                if (obj!=null){
                    // TypeReference keeps the generic type, so data is deserialized as
                    // ZhgdDeviceWorkStaisticsData rather than as a plain JSON map.
                    ResultCode<ZhgdDeviceWorkStaisticsData> result = JSON.parseObject((String)obj,new TypeReference<ResultCode<ZhgdDeviceWorkStaisticsData>>(){});
                    if (result.getCode().equals("0")){
                        IWorkAttendanceView.resultData(result.getData());
                    }else {
                        // Non-zero codes go to errorRemind with the code itself, unlike
                        // isInCircle, which calls plain error.
                        IWorkAttendanceView.errorRemind(result.getCode());
                    }
                }else {
                    IWorkAttendanceView.error();
                }
            }

            @Override
            public void onFilure() {
                IWorkAttendanceView.error();
            }
        });
    }

    public void isInCircle(Double lng,Double lat) {
        Map<String,String> map=new HashMap<>();
        // String.valueOf on a null Double yields "null", so missing coordinates are still sent as
        // text.
        map.put("longitude",String.valueOf(lng));
        map.put("latitude",String.valueOf(lat));
    	model.requestIsInCircle(map, new CallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (obj!=null){
                    ResultCode<String> result = JSONObject.parseObject((String)obj,new TypeReference<ResultCode<String>>(){});
                    if (result.getCode().equals("0")){
                        // Only the raw data string reaches the view, and its meaning is left to
                        // the view.
                        IWorkAttendanceView.isInCircle(result.getData());
                    }else {
                        IWorkAttendanceView.error();
                    }
                }else {
                    IWorkAttendanceView.error();
                }
            }

            @Override
            public void onFilure() {
                IWorkAttendanceView.error();
            }
        });
    }
}
