/*
 * Shows the overall temperature-measuring dashboard. It draws three ring charts and a column chart
 * from a MeasuringBean fetched through MeasuringViewImpl, and embeds an X5 web page. onCreate sets
 * up the title bar and calls initData, which creates the presenter and web view and starts the
 * request. initView and initListener run only once requestSuccess has stored the bean, so every
 * view lookup and chart waits for that callback. The page can open an image chooser, whose result
 * is routed through onActivityResult to whichever file callback is pending. Page loads animate the
 * height of the web container, and the title's right icon leads to the scanner after a camera
 * permission check.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main.MeasuringBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.util.ToolWebViewSet;
import com.example.administrator.modules.Application.appModule.measuring.model.util.Tools;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.MeasuringViewImpl;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.X5WebView;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.MeasuringActivityInterface;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 整体测温主界面
 */
public class MeasuringActivity extends AppCompatActivity implements MeasuringActivityInterface, View.OnClickListener
        , CommonTitle.OnTitleClickListener, IBaseRequestCallBack<MeasuringBean> {
    /**
     * Ring charts for the normal count, the unusual count and the normal percentage; they are
     * filled only when the bean's sum is non-zero.
     */
    private PieChartView normalChart;
    private PieChartView abNormalChart;
    private PieChartView qualifiedChart;
    /**
     * Slice colours: each ring draws its share in one of the first three colours and the remainder
     * in COLOR_WHILTE.
     */
    public final static int COLOR_NORMAL = Color.parseColor("#FF8EDD1D");
    public final static int COLOR_REPARNING = Color.parseColor("#FED83C");
    public final static int COLOR_ABNOMAL = Color.parseColor("#6281FC");
    public final static int COLOR_WHILTE = Color.parseColor("#FAF7FA");
    private ColumnChartView columnChartView;
    private MeasuringViewImpl viewImpl;
    /**
     * Response from the presenter; it is null until requestSuccess runs, and initView reads it
     * without a check, so initView must not run earlier.
     */
    private MeasuringBean bean;
    private TextView mainViewText;
    /**
     * Pending file-chooser callbacks from the web page, in single-Uri form and array form; each is
     * set when the page asks for a file and cleared once answered.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFileAboveL;
    /**
     * Request code that lets onActivityResult pick out the image chooser's result from other
     * results.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 9999;
    /**
     * Container that holds mWebView as a full-size child; its layout height is what the load
     * animation changes.
     */
    private WebView checkInfoWeb;
    /**
     * Counts how many times page progress has reached 100; onProgressChanged uses it to decide
     * when to animate.
     */
    private int index = 0;
    private ImageView close_web;
    private CommonTitle centerTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measuring);
        centerTitle = (CommonTitle) findViewById(R.id.title_measuring_center);
        // Takes the left icon, the right icon and the title text; clicks come back through
        // onCommonTitleClick.
        centerTitle.initView(R.mipmap.raisebeck,R.mipmap.sacan_code,R.string.measuring);
        centerTitle.setOnTitleClickListener(this);
        ImmersionBar.with(this)
                .statusBarColor("#35b5e6")
                .init();
        Log.e(MeasuringActivity.class.getSimpleName() + "--->", "onCreate");
        // No views are looked up here; initData only starts the request, and the layout is filled
        // in once requestSuccess runs.
        initData();
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        mainViewText = (TextView) findViewById(R.id.main_view_text);
        checkInfoWeb = (WebView) findViewById(R.id.check_info_web);
        columnChartView = (ColumnChartView) findViewById(R.id.chart_column_layout);
        normalChart = (PieChartView) findViewById(R.id.chart_normal);
        abNormalChart = (PieChartView) findViewById(R.id.chart_abnormal);
        qualifiedChart = (PieChartView) findViewById(R.id.chart_qualified);
        // Skipping the charts when sum is zero avoids a division by zero; the three rings then
        // stay empty.
        if (bean.getData().getMap().getSum() != 0) {
            // Each value is an integer percent times 100, so the two slices total 10000. For
            // example, normal 3 of sum 4 gives 3*100/4 = 75, which makes slices of 7500 and 2500.
            // The percent is truncated, so 2 of 3 gives 66.
            initChart(normalChart, COLOR_NORMAL, bean.getData().getMap().getNormal() + "次", (bean.getData().getMap().getNormal() * 100 / bean.getData().getMap().getSum()) * 100, (100 - bean.getData().getMap().getNormal() * 100 / bean.getData().getMap().getSum()) * 100);
            initChart(abNormalChart, COLOR_ABNOMAL, bean.getData().getMap().getUnusual() + "次", (bean.getData().getMap().getUnusual() * 100 / bean.getData().getMap().getSum()) * 100, (100 - bean.getData().getMap().getUnusual() * 100 / bean.getData().getMap().getSum()) * 100);
            // The same normal ratio drives this ring, with the percentage as centre text, e.g.
            // "75%".
            initChart(qualifiedChart, COLOR_REPARNING, (bean.getData().getMap().getNormal() * 100 / bean.getData().getMap().getSum()) + "%", (bean.getData().getMap().getNormal() * 100 / bean.getData().getMap().getSum()) * 100, (100 - bean.getData().getMap().getNormal() * 100 / bean.getData().getMap().getSum()) * 100);
        }
        initColumnsChart();
        // mWebView was created in initData before the request, so it exists here; it fills the
        // container in both directions.
        checkInfoWeb.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The id of the stored user and a fixed type value are appended as query parameters before
        // the page is loaded.
        initWebViewSetting(LinkHelper.at("http://cloud.example/a/nouser/devicePhone?userid=") + getUserid() + "&type=7");
    }

    /**
     * @param aper 正常稳定区的面积 bper不稳定区域的面积
     */
    private void initChart(PieChartView chart, int color, String text, int aper, int bper) {
        Log.e("Measuring --- >", "initChart: " + aper);
        // Two slices in the proportion aper to bper; only their ratio matters, so 7500 and 2500
        // draw a three-quarter coloured arc.
        SliceValue a = new SliceValue(aper, color);
        SliceValue b = new SliceValue(bper, COLOR_WHILTE);
        List<SliceValue> list = new ArrayList<>();
        list.add(a);
        list.add(b);
        PieChartData data = new PieChartData(list);
        data.setHasLabels(false);
        data.setHasLabelsOnlyForSelected(false);
        // The centre hole turns the pie into a ring that shows text; labels and slice spacing are
        // off, so only the two arcs are drawn.
        data.setHasCenterCircle(true);
        data.setSlicesSpacing(0);
        data.setCenterText1(text);
        data.setCenterText1FontSize(15);
        data.setHasCenterCircle(true);
        // Users cannot spin the ring, and the rotation is fixed at 90 degrees, so every ring
        // starts its coloured arc at the same angle.
        chart.setChartRotationEnabled(false);
        chart.setChartRotation(90, true);
        chart.setPieChartData(data);
    }

    private void initColumnsChart() {
        // Zoom and touch interaction are off but value selection is on; the columns themselves
        // come from Tools.setChartViewData using the bean.
        columnChartView.setZoomEnabled(false);
        columnChartView.setInteractive(false);
        columnChartView.setValueSelectionEnabled(true);
        Tools.setChartViewData(columnChartView, bean);
    }

    @Override
    public void initData() {
        // This activity is passed to the presenter as its view and, below, as the request
        // callback; the screen is built only when requestSuccess is called.
        viewImpl = new MeasuringViewImpl(this);
        // Created before the response arrives so that initView can attach it to the container.
        mWebView = new X5WebView(this, null);
        // The token comes from shared preferences, or is an empty string if none is stored.
        viewImpl.loadMeasuringBean(this, getToken());
    }

    @Override
    public void initListener() {
        // Registered only after initView has found mainViewText; the title listener set in
        // onCreate is set again here.
        mainViewText.setOnClickListener(this);
        centerTitle.setOnTitleClickListener(this);
    }

    /**
     * The toast, progress and load-result callbacks of the view interface are left empty; this
     * screen reacts only to the request callbacks further down.
     */
    @Override
    public void toast(String msg, int requestTag) {

    }

    @Override
    public void showProgress(int requestTag) {

    }


    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataSuccess(MeasuringBean data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the main-view text opens MeasuringMainViewActivity; no other id is handled.
            case R.id.main_view_text:
                Log.e(MeasuringActivity.class.getSimpleName() + "--->", "onClick: 111111");
                startActivity(new Intent(MeasuringActivity.this, MeasuringMainViewActivity.class));
                break;
        }
    }

    /**
     * Shifts a colour in HSV space: saturation goes down by 0.4 and brightness up by 0.4, so
     * saturation 0.9 and value 0.5 become 0.5 and 0.9.
     */
    public int getBrighterColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] -= 0.4f; // less saturation
        hsv[2] += 0.4f; // more brightness
        int darkerColor = Color.HSVToColor(hsv);
        return darkerColor;
    }


    /**
     * X5 web view placed inside checkInfoWeb; it is created in initData and destroyed in
     * onDestroy.
     */
    private X5WebView mWebView;

    private void initWebViewSetting(String url) {
        // Shared settings are applied before the clients are set and the URL is loaded.
        ToolWebViewSet.getmInstance().build(MeasuringActivity.this, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("WebView --->", "onPageStarted: 点击事件");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.e("WebView --->", "onPageStarted: 点击事件之后");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same view, and returning true tells the web
                // view the navigation was handled here.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                    acceptType, String capture) {
                // Older single-file chooser entry: it keeps the callback for onActivityResult and
                // opens the image picker.
                MeasuringActivity.this.uploadFile = uploadMsg;
                openImageChooserActivity();
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                    fileChooserParams) {
                // Array form of the chooser; returning true commits to answering the callback,
                // which onActivityResultAboveL does even when the user cancels.
                MeasuringActivity.this.uploadFileAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each completed load increments index and animates the container toward 1000 px.
                if (newProgress == 100) {
                    index++;
                    startViewToMatchAnimation();
                }
                Log.e("Web--->", "onProgressChanged: index == " + index);
                // A load starting at 0 after exactly one completed load also triggers the
                // animation.
                if (newProgress == 0 && index == 1) {
                    Log.e("Web--->", "onProgressChanged: 开始动画");
                    startViewToMatchAnimation();
                }
            }

        });
        mWebView.loadUrl(url);
        // Cookies are synced after the page load has been started.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private void openImageChooserActivity() {
        // Asks for any openable image content through a system chooser; the result returns with
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // There is nothing to deliver when no page request is pending.
            if (null == uploadFile && null == uploadFileAboveL) return;
            // The result is null on cancel or missing data, which tells the page that no file was
            // picked.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence; the single-Uri callback is used only when it is
            // the one pending.
            if (uploadFileAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadFile != null) {
                uploadFile.onReceiveValue(result);
                // Cleared so that a later result is not sent to a callback that was already
                // answered.
                uploadFile = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadFileAboveL == null)
            return;
        Uri[] results = null;
        // results stays null unless the user confirmed with RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Several picked items arrive as ClipData, giving one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces the ClipData list with a one-element
                // array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered in every case, with null on cancel, then cleared so the next
        // chooser request can be stored.
        uploadFileAboveL.onReceiveValue(results);
        uploadFileAboveL = null;
    }

    private void startViewToMatchAnimation() {
        Log.e("Animation --->", "onAnimationUpdate:---> ");
        // Animates from the container's current measured height to 1000 px over 400 ms; the
        // listener applies each intermediate value.
        ValueAnimator animator = ValueAnimator.ofInt(checkInfoWeb.getMeasuredHeight(), 1000);
        animator.setDuration(400);
        animator.addUpdateListener(animationListener);
        animator.start();
    }

    private ValueAnimator.AnimatorUpdateListener animationListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame writes the animated value into the layout height and reapplies the params
            // so that the container is laid out again.
            int value = (Integer) animation.getAnimatedValue();
            Log.e("Animation --->", "onAnimationUpdate: " + value);
            ViewGroup.LayoutParams params = checkInfoWeb.getLayoutParams();
            params.height = value;
            checkInfoWeb.setLayoutParams(params);
        }
    };

    @Override
    public void beforeRequest(int requestTag) {

    }

    @Override
    public void requestError(Throwable e) {
        // Only messages containing "500" produce a toast, while every error is logged.
        if (e.getMessage() != null && e.getMessage().contains("500"))
            Toast.makeText(MeasuringActivity.this, "服务器内部错误", Toast.LENGTH_SHORT).show();
        Log.e(MeasuringActivity.class.getSimpleName() + "--->", "requestError: " + e.getLocalizedMessage());
        Log.e(MeasuringActivity.class.getSimpleName() + "--->", "requestError: " + e.getMessage());
    }

    @Override
    public void requestComplete(int requestTag) {

    }

    @Override
    public void requestSuccess(MeasuringBean callBack) {
        // The bean is stored first because initView reads it; then the views, charts and web page
        // are set up, and the listeners after them.
        bean = callBack;
        initView();
        initListener();
        Log.e("MeasuringActivity --->", "retuestSuccess: " + callBack.getData().getList().size());
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from its parent before destroy, so it is detached from the
        // layout when it is released.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private String getToken() {
        // Returns an empty string when no token is stored.
        String token = (String) SharedPreferencesHelper.getInstance(MeasuringActivity.this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    private String getUserid() {
        // The stored user JSON is parsed into a User, whose id becomes the userid query parameter
        // of the page URL.
        String userid = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.USER, "");
        User user = JSON.parseObject(userid, User.class);
        return user.getId();
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 closes the screen, id 1 goes through the camera check to the scanner, and other ids
        // are ignored.
        switch (id) {
            case 0:
                finish();
                break;
            case 1:
                cheekPermission();
                break;
            default:
                break;
        }
    }

    private void cheekPermission() {
        // The scanner needs the camera. Without the permission, it is requested with code 1, which
        // doNext matches; with it, CommonScanActivity opens with ScanMode 512.
        int checkCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkCallPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(this, CommonScanActivity.class);
            intent.putExtra("ScanMode", 512);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and shows the hint toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CommonScanActivity.class);
                intent.putExtra("ScanMode", 512);
                startActivity(intent);
            } else {
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            }
        }
    }
}
