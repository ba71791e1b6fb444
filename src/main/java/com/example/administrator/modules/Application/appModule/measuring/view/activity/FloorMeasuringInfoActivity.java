/*
 * Shows the measurement details of one floor and lets the user open the picture-marking screen.
 * onCreate only starts the request: a FloorInfoViewImpl presenter loads the floor info using the
 * saved token and the "modelid" extra, with this activity as the callback. Views are bound, text
 * is filled, the three-page pager is built and listeners are attached only inside requestSuccess,
 * once the ItemFloorInfoBean has arrived. The bean field is state shared by the pager pages, the
 * status filter, and both the image-tap and add-button handlers. All of them read it, so they rely
 * on requestSuccess having run first.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.modules.Application.appModule.measuring.model.adapter.FloorViewPagerAdapter;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean.ItemFloorInfoBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.FloorInfoViewImpl;
import com.example.administrator.modules.Application.appModule.measuring.view.fargment.FloorItemViewPagerFragment;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.FloorMeasuringInterface;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.gson.Gson;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class FloorMeasuringInfoActivity extends AppCompatActivity implements FloorMeasuringInterface, IBaseRequestCallBack<ItemFloorInfoBean>, CommonTitle.OnTitleClickListener, View.OnClickListener {
    private CommonTitle title;
    //添加标注
    private FloatingActionButton btn_add;
    /**
     * Stays null until requestSuccess stores the loaded result; the tap and click handlers
     * dereference it.
     */
    ItemFloorInfoBean bean;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView floorHeight, storey, floorName, leader, qualified;
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFileAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 9999;
    /**
     * Presenter that performs the floor-info request and reports back to this activity through the
     * IBaseRequestCallBack methods.
     */
    private FloorInfoViewImpl viewImpl;
    private PhotoView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_measuring_info);
        Log.e(FloorMeasuringInfoActivity.class.getSimpleName()+"--->","onCreate: "+getIntent().getStringExtra("url"));
        // Views are not bound here; initView runs only after the data arrives in requestSuccess.
        initData();
    }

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
    public void loadDataSuccess(Object data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        btn_add = findViewById(R.id.add_lable);
        mTabLayout = findViewById(R.id.tvtablayout);
        mViewPager = findViewById(R.id.tvviewpager);
        title = findViewById(R.id.title_measuring_floor);
        floorHeight = findViewById(R.id.floor_height);
        storey = findViewById(R.id.storey_name);
        floorName = findViewById(R.id.floor_name);
        leader = findViewById(R.id.leader);
        qualified = findViewById(R.id.qualified);
        imageView = findViewById(R.id.activity_floor_measuring_info_img);
        // The title's click listener is attached later in initListener, which finishes the
        // activity on any title click.
        title.initView(R.mipmap.raisebeck, 0, "实测信息");

        // The tap listener is installed only from requestSuccess, so bean is already set whenever
        // a tap reaches this handler. The tap coordinates are ignored, and a tap opens the same
        // screen with the same extras as the add button.
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                Intent intent = new Intent(FloorMeasuringInfoActivity.this, PictureMarkActivity.class);
                intent.putExtra("verticalStandard", bean.getData().getVertical());
                intent.putExtra("flatnessStandard", bean.getData().getFlatness());
                intent.putExtra("sectionStandard", bean.getData().getSection());
                intent.putExtra("token", getToken());
                intent.putExtra("id", getIntent().getStringExtra("modelid"));
                // The image URL is built as the LinkHelper result, then the token, then "&", then
                // the content string from the bean, so content must already be a query fragment.
                intent.putExtra("url", LinkHelper.at("http://measure.example/zhgd/a/mobile/zhgdMobileDeviceMeasure/showMeasureTypeImage?token=") + getToken() + "&" + bean.getData().getContent());
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        viewImpl = new FloorInfoViewImpl(FloorMeasuringInfoActivity.this);
        Log.e(FloorMeasuringInfoActivity.class.getSimpleName() +"--->","initData: "+getIntent().getStringExtra("modelid"));
        Log.e(FloorMeasuringInfoActivity.class.getSimpleName() +"--->","initData: "+getIntent().getStringExtra("building")+"  "+getIntent().getStringExtra("floor"));
        // The result arrives asynchronously in requestSuccess or requestError; nothing else on
        // screen is set up until then.
        viewImpl.loadItemFloorInfo(FloorMeasuringInfoActivity.this, getToken(),getIntent().getStringExtra("modelid"));
    }

    @Override
    public void initListener() {
        btn_add.setOnClickListener(this);
        title.setOnTitleClickListener(FloorMeasuringInfoActivity.this);
    }

    private String getToken() {
        // Reads the stored token on every call, with "" as the default; the cast assumes the
        // preference was saved as a String.
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    @Override
    public void beforeRequest(int requestTag) {

    }

    @Override
    public void requestError(Throwable e) {
        Log.e(FloorMeasuringInfoActivity.class.getSimpleName() + "-->", "requestSuccess: " + e.getMessage());
        // On failure the user only gets a toast; no views are bound, so the screen stays empty.
        Toast.makeText(FloorMeasuringInfoActivity.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestComplete(int requestTag) {

    }

    @Override
    public void requestSuccess(ItemFloorInfoBean callBack) {
        bean = callBack;
        // Must run before the setText calls below, because the TextView fields are only assigned
        // inside initView.
        initView();
        // The storey value is shown in the height field with "M" appended; for example, 3 is
        // displayed as "3M".
        floorHeight.setText(String.valueOf(callBack.getData().getStorey() + "M"));
        // Status "0" shows as "达标" and any other number as "未达标". A non-numeric or null status
        // makes parseInt throw NumberFormatException.
        qualified.setText(Integer.parseInt(callBack.getData().getStatus()) == 0 ? "达标" : "未达标");
        floorName.setText(String.valueOf(callBack.getData().getFloor() + "#"));
        storey.setText(String.valueOf(callBack.getData().getBuilding()));
        leader.setText(String.valueOf(callBack.getData().getLeader()));
        initViewPager();
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
        // Listeners are attached last, so the add button cannot fire before bean is set.
        initListener();
        long timeStamp = System.currentTimeMillis();
        String str = String.valueOf(timeStamp);
        Log.e("zzzzzzzzzzzz","requestSuccess: http://measure.example/zhgd/a/mobile/zhgdMobileDeviceMeasure/showMeasureTypeImage?token=***&   " + callBack.getData().getContent());

        // Skipping Glide's memory cache and using DiskCacheStrategy.NONE makes every load fetch
        // the image again from the server instead of showing a cached copy.
        Glide.with(getApplicationContext())
                .load(LinkHelper.at("http://measure.example/zhgd/a/mobile/zhgdMobileDeviceMeasure/showMeasureTypeImage?token=") + getToken() + "&" + callBack.getData().getContent())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Every title click, whatever the id, closes the screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        //添加标签
        switch (view.getId()) {
            // Only the add button is handled; clicks from any other view fall through and do
            // nothing.
            case R.id.add_lable:
                Intent intent = new Intent(FloorMeasuringInfoActivity.this, PictureMarkActivity.class);
                intent.putExtra("verticalStandard", bean.getData().getVertical());
                intent.putExtra("flatnessStandard", bean.getData().getFlatness());
                intent.putExtra("sectionStandard", bean.getData().getSection());
                intent.putExtra("token", getToken());
                intent.putExtra("id", getIntent().getStringExtra("modelid"));
                intent.putExtra("url", LinkHelper.at("http://measure.example/zhgd/a/mobile/zhgdMobileDeviceMeasure/showMeasureTypeImage?token=") + getToken() + "&" + bean.getData().getContent());
                startActivity(intent);
                break;
        }
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first page gets the full bean and the other two get filtered copies, so the pages
        // never share one list instance.
        fragments.add(FloorItemViewPagerFragment.newInstance(bean));
        fragments.add(FloorItemViewPagerFragment.newInstance(filter("0")));
        fragments.add(FloorItemViewPagerFragment.newInstance(filter("1")));
        FloorViewPagerAdapter myPagerAdapter = new FloorViewPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(myPagerAdapter);
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        //关联tablayout和ViewPager
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.getTabAt(0).setText("所有实测");
        mTabLayout.getTabAt(1).setText("合格实测");
        mTabLayout.getTabAt(2).setText("不合格实测");

    }

    /**
     * 只含该状态(0 合格, 1 不合格)实测的副本
     */
    private ItemFloorInfoBean filter(String status) {
        // A Gson serialize/deserialize round trip gives a deep copy, so removing items here leaves
        // bean's list, which the first page shows, untouched.
        ItemFloorInfoBean part = new Gson().fromJson(new Gson().toJson(bean), ItemFloorInfoBean.class);
        Iterator<com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean.List> it = part.getData().getList().iterator();
        while (it.hasNext()) {
            // An item stays only if its status string equals the argument exactly, and items with
            // a null status are dropped. For example, statuses ["0","1","0"] filtered with "0"
            // leave two items.
            if (!status.equals(it.next().getStatus())) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would cause during the loop.
                it.remove();
            }
        }
        return part;
    }

    private int index = 0;
    public static final int COLOR_NORMAL = Color.parseColor("#FF8EDD1D");
    public static final int COLOR_REPARNING = Color.parseColor("#FED83C");
    public static final int COLOR_ABNOMAL = Color.parseColor("#6281FC");
    public static final int COLOR_WHILTE = Color.parseColor("#FAF7FA");
}
