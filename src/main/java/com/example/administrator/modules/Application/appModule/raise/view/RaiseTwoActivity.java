/*
 * Shows the readings of one device, chosen by the imei intent extra, and lets a permitted user
 * switch its spraying on or off. onCreate binds the views, starts the detail request, sets the
 * toggle from the sprayState extra and only then attaches the change listener. Each toggle change
 * writes the TURN_ON preference, updates the RaiseAdapter.list entry at the position extra, and
 * posts the new state with the token and imei. If that request fails or returns a code other than
 * "0", revertSpray puts the toggle, the preference and the list entry back.
 */
package com.example.administrator.modules.Application.appModule.raise.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.raise.Util.RaiseAdapter;
import com.example.administrator.modules.Application.appModule.raise.Util.SelectPicPopupWindow;
import com.example.administrator.modules.Application.appModule.raise.Util.ZhgdMobileDeviceRaise;
import com.example.administrator.modules.Application.appModule.raise.model.Raise_Http;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.example.administrator.system.util.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 扬尘监测详细界面
*
* */
public class RaiseTwoActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    TextView adress_tv,phone_tv;
    TextView pm_tv,projectname_tv,regulator_tv,state_tv,raise_two_state_tv;
    ToggleButton switch_img;
    CommonTitle title;
    TextView raise_two_pmtwo_tv,raise_two_pmten_tv,raise_two_noise_tv,
            raise_two_ms_tv,raise_two_RH_tv,raise_two_T_tv,raise_two_wind_tv,raise_two_controlledValue_tv;
    /**
     * Fetched again before each request rather than kept from the first one.
     */
    private OKhttpManager oKhttpManager;
    List<ZhgdMobileDeviceRaise> lists;
    /**
     * Endpoint that changes a device's spray state; url below returns one device's details. Both
     * are built on Raise_Http.Url.
     */
    String SprayState_url = Raise_Http.Url+"a/mobile/zhgdMobleDeviceRaise/updataSprayState";
    String url = Raise_Http.Url+"a/mobile/zhgdMobleDeviceRaise/raiseOne";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tworaise);
        pm_tv = findViewById(R.id.raise_two_pm_tv);
        projectname_tv = findViewById(R.id.raise_two_projectname_tv);
        adress_tv = findViewById(R.id.raise_two_adress_tv);
        regulator_tv = findViewById(R.id.raise_two_regulator_tv);
        switch_img = findViewById(R.id.raise_two_switch_img);
        title = findViewById(R.id.raise_two_title);
        phone_tv = findViewById(R.id.raise_two_phone_tv);
        raise_two_pmtwo_tv = findViewById(R.id.raise_two_pmtwo_tv);
        raise_two_pmten_tv = findViewById(R.id.raise_two_pmten_tv);
        raise_two_noise_tv = findViewById(R.id.raise_two_noise_tv);
        raise_two_ms_tv = findViewById(R.id.raise_two_ms_tv);
        raise_two_RH_tv = findViewById(R.id.raise_two_RH_tv);
        raise_two_T_tv = findViewById(R.id.raise_two_T_tv);
        raise_two_wind_tv = findViewById(R.id.raise_two_wind_tv);
        raise_two_state_tv = findViewById(R.id.raise_two_state_tv);
        raise_two_controlledValue_tv = findViewById(R.id.raise_two_controlledValue_tv);
        getdata();

        Log.e("aaaaaaaaaaa", "state="+getIntent().getStringExtra("sprayState") );
        // The caller must supply sprayState. "0" unchecks the toggle, "1" checks it, and any other
        // value leaves it as inflated.
        if(getIntent().getStringExtra("sprayState").equals("0")){
            switch_img.setChecked(false);
        }else if(getIntent().getStringExtra("sprayState").equals("1")){
            switch_img.setChecked(true);
        }
        // The toggle is made visible only when the user holds the spraySwitch permission;
        // otherwise it keeps the layout's own visibility.
        if(UserUtils.getInstance(this).permissionsValidation("mobile:zhgdMobleDeviceRaise:spraySwitch")){
            switch_img.setVisibility(View.VISIBLE);
        }
        phone_tv.setOnClickListener(this);
        // Attached only after the initial setChecked above, so restoring the stored state does not
        // send a spray request.
        switch_img.setOnCheckedChangeListener(this);
        title.initView(R.mipmap.raisebeck,0,"详细信息");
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
        getIntent().getStringExtra("averageHours");

    }
    /*
    * 根据传入的imei获取设备详情
    *
    * */
    public void getdata(){
        // Posts the stored token and the imei extra as a form. The response's data field is parsed
        // into a ZhgdMobileDeviceRaise only when code is "0"; otherwise the labels stay as
        // inflated.
        oKhttpManager =  OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // An empty string is sent when no token is stored.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        map.put("imei", getIntent().getStringExtra("imei"));
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("aaaaaa", "tttttt=" + jsonValue);
                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                String data = jsonObject.getString("data");
                if (jsonObject.getString("code").equals("0")) {
                    ZhgdMobileDeviceRaise zhgdMobileDeviceRaise = JSON.parseObject(data, ZhgdMobileDeviceRaise.class);
                    Log.e("aaaaaaaaaa", "bbbbbbbb=" + zhgdMobileDeviceRaise.toString());
                    // A missing average is shown as "0" rather than the word null.
                    if(zhgdMobileDeviceRaise.getAverageHours()==null){
                        pm_tv.setText("0");
                    }else {
                        pm_tv.setText(""+zhgdMobileDeviceRaise.getAverageHours());
                    }
                    // Project name, address and area name come from three nested objects of the
                    // parsed device.
                    projectname_tv.setText(zhgdMobileDeviceRaise.getOffice().getName());
                    adress_tv.setText(zhgdMobileDeviceRaise.getZhgdDevice().getAddress());
                    regulator_tv.setText(zhgdMobileDeviceRaise.getArea().getName());
                    // Concatenating with "" turns each reading into text, so a null object value
                    // appears as the word null.
                    raise_two_pmtwo_tv.setText(""+zhgdMobileDeviceRaise.getPmsmall());
                    raise_two_pmten_tv.setText(""+zhgdMobileDeviceRaise.getPmbig());
                    raise_two_noise_tv.setText(""+zhgdMobileDeviceRaise.getNoise());
                    raise_two_ms_tv.setText(""+zhgdMobileDeviceRaise.getFengsu());
                    raise_two_RH_tv.setText(""+zhgdMobileDeviceRaise.getSidu());
                    raise_two_T_tv.setText(""+zhgdMobileDeviceRaise.getWendu());
                    raise_two_wind_tv.setText(""+zhgdMobileDeviceRaise.getFengxiang());
                    raise_two_controlledValue_tv.setText(""+zhgdMobileDeviceRaise.getControlledValue());
                    // State "1" shows white dashes, "2" green "not exceeded" and "3" red
                    // "exceeded"; any other value leaves the label unchanged.
                    switch (zhgdMobileDeviceRaise.getState()){
                        case "1":
                            raise_two_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
                            raise_two_state_tv.setText("--");
                            break;
                        case "2":
                            raise_two_state_tv.setTextColor(Color.parseColor("#00e97c"));
                            raise_two_state_tv.setText("未超标");
                            break;
                        case "3":
                            raise_two_state_tv.setTextColor(Color.parseColor("#FF0000"));
                            raise_two_state_tv.setText("已超标");
                            break;
                    }
                }
            }
            // A failed detail request leaves every label as inflated.
            @Override
            public void onFail() {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The phone label opens SelectPicPopupWindow as a separate activity.
            case R.id.raise_two_phone_tv:
                startActivity(new Intent(this, SelectPicPopupWindow.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two branches differ only in the sprayState sent and the direction passed to
        // revertSpray.
        if(isChecked) {
            Log.e("bbbbbbbbbbbb", "ffffffff=" + isChecked);
            // The preference is written before the server answers, and revertSpray writes it back
            // if the change does not go through.
            SharedPreferencesHelper.set(this, SharedPreferencesName.TURN_ON,isChecked);
            oKhttpManager = OKhttpManager.getInstance(this);
            SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
            Map<String, String> map = new HashMap<>();
            map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
            map.put("sprayState", "1");
            map.put("imei", getIntent().getStringExtra("imei"));
            String s1 = getIntent().getStringExtra("position");
            // position is this device's index in RaiseAdapter.list, passed as a string. A missing
            // or non-numeric value makes parseInt throw, and an out-of-range index makes list.get
            // throw. It is final so the callbacks can capture it.
            final int i=  Integer.parseInt(s1);
            // The list entry changes before the server answers and is reverted if the request
            // fails or is rejected.
            RaiseAdapter.list.get(i).setSprayState("1");
            oKhttpManager.sendComplexForm(SprayState_url, map, new OKhttpManager.Func1() {
                @Override
                public void onResponse(String jsonValue) {
                    // Any code other than "0", including a missing code, counts as a rejection.
                    if (!"0".equals(JSONObject.parseObject(jsonValue).getString("code"))) {
                        revertSpray(true, i);
                    }
                }
                @Override
                public void onFail() {
                    revertSpray(true, i);
                }
            });
        }else {
            Log.e("bbbbbbbbbbbb", "ggggggggggg=" + isChecked);
            SharedPreferencesHelper.set(this, SharedPreferencesName.TURN_ON,isChecked);
            oKhttpManager = OKhttpManager.getInstance(this);
            SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
            Map<String, String> map = new HashMap<>();
            map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
            map.put("sprayState", "0");
            map.put("imei", getIntent().getStringExtra("imei"));
            Log.e("bbbbbbbbb222", "bbbbbbb="+getIntent().getStringExtra("imei"));
            String s = getIntent().getStringExtra("position");
            final int i = Integer.parseInt(s);
            // Same optimistic update as the on branch: the list entry shows "0" before the server
            // answers.
            RaiseAdapter.list.get(i).setSprayState("0");
            oKhttpManager.sendComplexForm(SprayState_url, map, new OKhttpManager.Func1() {
                @Override
                public void onResponse(String jsonValue) {
                    Log.e("bbbbbbbbb222", "jsonValue=");
                    if (!"0".equals(JSONObject.parseObject(jsonValue).getString("code"))) {
                        revertSpray(false, i);
                    }
                }
                @Override
                public void onFail() {
                    revertSpray(false, i);
                }
            });
        }
    }

    /**
     * Undoes an optimistic change, where isChecked is the state that was requested. For example, a
     * failed request to turn spraying on (true) sets the toggle to false, TURN_ON to false and the
     * list entry to "0". The listener is detached around setChecked, so restoring the toggle does
     * not fire onCheckedChanged and send another request; it is reattached straight after.
     */
    private void revertSpray(boolean isChecked, int i) {
        switch_img.setOnCheckedChangeListener(null);
        switch_img.setChecked(!isChecked);
        switch_img.setOnCheckedChangeListener(this);
        SharedPreferencesHelper.set(this, SharedPreferencesName.TURN_ON, !isChecked);
        RaiseAdapter.list.get(i).setSprayState(isChecked ? "0" : "1");
    }
}
