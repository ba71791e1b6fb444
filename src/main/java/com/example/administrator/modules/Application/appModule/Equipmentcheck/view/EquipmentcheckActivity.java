/*
 * Device statistics screen. On creation it binds the counter views, places a code-built X5WebView
 * inside the layout's WebView container and loads a page for the stored user. It then posts the
 * stored token to the statistics endpoint and writes the returned counts into six text views. The
 * user id comes from the USER JSON kept in shared preferences, and the token from TOKEN. Taps on
 * the power box, the mechanics area and the normal, fault and unchecked rows each open their own
 * activity. The power box tap also stops and clears the container WebView and pauses WebView
 * timers, which onResume resumes.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.bean.Equipment_http;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.EquipmentcheckListview;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.EquipmentcheckRecyclerview;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.PieGraph;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.EquipmentcheckListAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.EquipmentcheckRecyAdapter;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.MyScrollView;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.X5WebView;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentcheckActivity extends AppCompatActivity implements View.OnClickListener {
    private PieGraph mPieGraph;
    LinearLayout powerbox_ll;
    LinearLayout mechanics_ll;
    RelativeLayout zhengchang_rl;
    RelativeLayout guzhang_rl;
    RelativeLayout weijiancha_rl;
    private TextView powerboxnumber_tv;
    private TextView jixieshebeinumber_tv;
    private TextView qitashebeinumber_tv;
    private TextView normal_number_tv;
    private TextView fault_number_tv;
    private TextView notchecked_number_tv;
    private TextView creatEquipment;
    CommonTitle title;
    WebView webView;
    X5WebView mWebView;
    MyScrollView myScrollView;
    List<EquipmentcheckRecyclerview> list;
    List<EquipmentcheckListview> lists;
    EquipmentcheckRecyAdapter equipmentcheckRecyAdapter;
    EquipmentcheckListAdapter equipmentcheckListAdapter;
    private OKhttpManager oKhttpManager;
    /**
     * Statistics endpoint, posted as a form that carries the token.
     */
    String url = Equipment_http.Url + "a/mobile/devicemanager/deviceStatistics";
    /**
     * Page address that ends in "userid=", so the user id is appended directly when loading, e.g.
     * an id of abc yields "...devicePhone?userid=abc".
     */
    String urls = Equipment_http.Url + "a/nouser/devicePhone?userid=";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipmentin_spection);
        initview();
    }

    public void initview() {
        Log.e(EquipmentcheckActivity.class.getSimpleName() + "--->", "initview");
        // Built in code rather than inflated. It only becomes visible once it is added as a
        // full-size child of the layout's WebView.
        mWebView = new X5WebView(this, null);
        zhengchang_rl = (RelativeLayout) findViewById(R.id.equipmentin_spection_zhengchangshebei_rl);
        guzhang_rl = (RelativeLayout) findViewById(R.id.equipmentin_spection_guzhangshebei_rl);
        weijiancha_rl = (RelativeLayout) findViewById(R.id.equipmentin_spection_weijianchashebei_rl);
        myScrollView = (MyScrollView) findViewById(R.id.equipment_myscrollview);
        powerbox_ll = (LinearLayout) findViewById(R.id.equipmentin_spection_powerbox);
        mechanics_ll = (LinearLayout) findViewById(R.id.equipmentin_spection_mechanics);
        powerboxnumber_tv = (TextView) findViewById(R.id.equipmentin_spection_powerboxnumber_tv);
        jixieshebeinumber_tv = (TextView) findViewById(R.id.equipmentin_spection_jixieshebei_tv);
        qitashebeinumber_tv = (TextView) findViewById(R.id.equipmentin_spection_qitashebei_tv);
        title = (CommonTitle) findViewById(R.id.equipment_title);
        webView = (WebView) findViewById(R.id.equipmentin_wb);
        normal_number_tv = (TextView) findViewById(R.id.equipmentin_spection_normal_number_tv);
        fault_number_tv = (TextView) findViewById(R.id.equipmentin_spection_fault_number_tv);
        notchecked_number_tv = (TextView) findViewById(R.id.equipmentin_spection_notchecked_number_tv);
        webView.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Has to run after mWebView exists and has been added, since it configures and loads that
        // instance.
        initWebViewSetting(urls);

        title.initView(R.mipmap.raisebeck, 0, "设备统计");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Id 0 closes the screen; other title ids do nothing.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }

            }
        });

        list = new ArrayList<>();
        lists = new ArrayList<>();
        equipmentcheckRecyAdapter = new EquipmentcheckRecyAdapter(EquipmentcheckActivity.this);
        equipmentcheckListAdapter = new EquipmentcheckListAdapter(EquipmentcheckActivity.this);

        zhengchang_rl.setOnClickListener(this);
        guzhang_rl.setOnClickListener(this);
        weijiancha_rl.setOnClickListener(this);
        powerbox_ll.setOnClickListener(this);
        mechanics_ll.setOnClickListener(this);

        // Runs last, so the counter views are already bound when the response arrives.
        getdata();
    }


    /**
     * Configures mWebView, installs its clients, then loads the given address with the stored
     * user's id appended.
     */
    private void initWebViewSetting(String url) {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(false);
        // This is later overridden by the NORMAL algorithm below, and the last call wins.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (private) creates the folder if it is missing and returns its path
        // for the cache.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The file-chooser callbacks do nothing. Returning true from onShowFileChooser tells the
        // view the request was handled, so no chooser opens.
        mWebView.setWebChromeClient(new WebChromeClient() {
            // 文件选择回调均不做处理
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
            }

            public void openFileChooser(ValueCallback valueCallback,
                                        String acceptType) {
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view,
                                                    String url) {
                // Loads every followed link inside this view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //设置WebView大小
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webView.measure(w, h);
            }
        });

        // Reads the logged-in user from the JSON stored under USER, with "" as the default when
        // nothing is stored.
        User findWarningUser = new Gson().fromJson((String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.USER, ""), User.class);

        mWebView.loadUrl(url + findWarningUser.getId());
        // createInstance must run before getInstance; otherwise getInstance throws.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    public void getdata() {
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<String, String>();

        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        // The form posts only the token. The response arrives on the callback below, which updates
        // the views.
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {

            @Override
            public void onResponse(String jsonValue) {
                // A code of "0" marks success, and data is a JSON object of string counts.
                JSONObject json = JSONObject.parseObject(jsonValue);
                Log.e("aaaaaaaa", "aaaaaaaa=" + jsonValue);
                if (json.getString("code").equals("0")) {
                    Gson gson = new Gson();
                    // Any key missing from data maps to null, and setText(null) shows empty text.
                    // For example, {"normal":"5","abnormal":"2"} shows 5 in the normal counter and
                    // 2 in the fault counter.
                    Map<String, String> value = gson.fromJson(json.getString("data"), new TypeToken<Map<String, String>>() {
                    }.getType());
                    String powerbox = value.get("distributionBox");
                    String mechanical = value.get("mechanicalEquipment");
                    String other = value.get("otherEquipment");
                    String notExamined = value.get("notExamined");
                    String abnormal = value.get("abnormal");
                    String normal = value.get("normal");
                    powerboxnumber_tv.setText(powerbox);
                    jixieshebeinumber_tv.setText(mechanical);
                    qitashebeinumber_tv.setText(other);
                    notchecked_number_tv.setText(notExamined);
                    normal_number_tv.setText(normal);
                    fault_number_tv.setText(abnormal);


                }
            }

            // On failure the counters keep whatever text they already had.
            @Override
            public void onFail() {

            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.equipmentin_spection_powerbox:
                Intent intent = new Intent(this, PowerBoxActivity.class);
                // Stops and clears the container before leaving. pauseTimers is paired with
                // resumeTimers in onResume, so timers restart on return.
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);

                User findWarningUser = new Gson().fromJson((String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.USER, ""), User.class);
                webView.pauseTimers();
                startActivity(intent);
                break;
            case R.id.equipmentin_spection_mechanics:
                Intent intentll = new Intent(this, MechnicsActivity.class);
                startActivity(intentll);
                break;
            case R.id.equipmentin_spection_zhengchangshebei_rl:
                Intent intentZheng = new Intent(this, EquipmentoperationNormalActivity.class);
                startActivity(intentZheng);
                break;
            case R.id.equipmentin_spection_guzhangshebei_rl:
                Intent intentGu = new Intent(this, EquipmentoperationfaultActivity.class);
                startActivity(intentGu);
                break;
            case R.id.equipmentin_spection_weijianchashebei_rl:
                Intent intentwei = new Intent(this, EquipmentoperationNocheckedActivity.class);
                startActivity(intentwei);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the pauseTimers from the power box tap. The call also runs on first start, when
        // nothing was paused.
        webView.resumeTimers();
    }

}
