/*
 * Shows the attendance rule's start and end times. onCreate binds the title and two labels, then
 * requests the rules with no parameters. A response with code "0" fills both labels from the
 * parsed rules, and any other code leaves them unchanged. A failed request shows a toast. The
 * loading indicator is shown before the request and hidden in both callbacks.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWorkRules;
import com.example.administrator.modules.Application.appModule.workAttendance.util.WorkUrl;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.util.ResultCode;

public class WorkAttendanceRuleActivity extends BaseActivity {
    private CommonTitle title;
    private TextView workTimeTv,closingTimeTv;
    private WorkUrl workUrl; //接口地址
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_rule);
        // getCommuterTime needs the labels and workUrl, so it must run after they are set up.
        inintVIew();
        getCommuterTime();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //初始化控件
    private void inintVIew(){
        title=(CommonTitle)findViewById(R.id.work_rule_title);
        workTimeTv = (TextView)findViewById(R.id.work_rule_work_time);
        closingTimeTv = (TextView)findViewById(R.id.work_rule_closing_time);
        workUrl = new WorkUrl();
        title.initView(R.mipmap.raisebeck,0,"考勤规则");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void getCommuterTime(){
        showLoding(); //加载框
        // No form parameters are sent, so the request is defined by commuterTimeUrl alone.
        OKhttpManager.getInstance(this).sendComplexForm(workUrl.commuterTimeUrl(), null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                hideLoding();
                // The anonymous TypeReference subclass keeps the generic type, so data is parsed
                // as ZhgdDeviceWorkRules rather than a plain JSON object.
                ResultCode<ZhgdDeviceWorkRules> resultCode = JSONObject.parseObject(jsonValue, new TypeReference<ResultCode<ZhgdDeviceWorkRules>>() {});
                // Code "0" marks success. getCode is compared with equals, so it must be non-null.
                if(resultCode.getCode().equals("0")){
                    ZhgdDeviceWorkRules workRules = resultCode.getData();
                    workTimeTv.setText(workRules.getWorkTime());
                    closingTimeTv.setText(workRules.getClosingTime());
                }
            }

            @Override
            public void onFail() {
                // Both callbacks hide the loading indicator shown before the request.
                hideLoding();
                toast("获取数据失败");
            }
        });
    }

}
