/*
 * Shows the measuring items of one floor in one building. The building and floor arrive as intent
 * extras and are sent with the stored token through MeasuringItemViewImpl. The response comes back
 * to this activity as its IBaseRequestCallBack. requestSuccess keeps the response, builds the card
 * adapter from its list and only then calls initView, which binds the RecyclerView and registers
 * this activity as item listener. A tapped item opens FloorMeasuringInfoActivity with the same
 * building, floor and url extras plus that item's id.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.measuring.model.adapter.MainCardRecyCleAdapter;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.List;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.MeasuringCardBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.MeasuringItemViewImpl;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.MeasuringItemInterface;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 该界面展示某一楼层的测量项列表
 */

public class MeasuringItemActivity extends AppCompatActivity implements View.OnClickListener,MeasuringItemInterface,
IBaseRequestCallBack<MeasuringCardBean>,RecycleViewLisitenter.onItemClickListener{


    /**
     * Presenter built around this activity; it runs the card request and reports back through the
     * callback methods below.
     */
    private MeasuringItemViewImpl viewImpl;
    private MainCardRecyCleAdapter adapter;
    private RecyclerView mainItemRecCard;
    /**
     * Last successful response; onItemClick reads item ids from its list, so adapter positions map
     * one-to-one onto that list.
     */
    private MeasuringCardBean bean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measuring_item);
        // The presenter must exist before initData, which uses it straight away.
        viewImpl=new MeasuringItemViewImpl(this);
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
    public void loadDataSuccess(MeasuringCardBean data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void initView() {
        //设置状态栏颜色
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
        mainItemRecCard=(RecyclerView)findViewById(R.id.measuring_card_recy);
        LinearLayoutManager manager=new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mainItemRecCard.setLayoutManager(manager);
        // adapter is created in requestSuccess just before this method runs, and initView is not
        // called from onCreate, so the list is bound only once data has arrived.
        mainItemRecCard.setAdapter(adapter);
        //设置监听器
        adapter.setOnItem(this);
    }

    @Override
    public void initData() {
        // Passes this activity as the callback; building and floor are taken from the extras of
        // the intent that started this screen.
        viewImpl.loadMeasuringCardBean(this,getToken(),getIntent().getStringExtra("building"),
                getIntent().getStringExtra("floor"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private String getToken() {
        // Reads the saved login token, falling back to an empty default when none is stored.
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    @Override
    public void beforeRequest(int requestTag) {

    }

    @Override
    public void requestError(Throwable e) {
        Log.e(MeasuringItemActivity.class.getSimpleName() + "--->", "requestError: "+e.getMessage() );
        // The user sees the exception message, and the list stays unbound because initView is only
        // reached on success.
        Toast.makeText(this, "加载失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestComplete(int requestTag) {

    }

    @Override
    public void requestSuccess(MeasuringCardBean callBack) {
        bean=callBack;
       Log.e(MeasuringItemActivity.class.getSimpleName() + "--->", "requestSuccess: "+callBack.getData().getList().size() );
       //刷新数据
        adapter=new MainCardRecyCleAdapter(callBack.getData().getList());
        initView();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The extras received here are forwarded unchanged, and position indexes the stored
        // response's list directly: tapping the third card sends the id of entry 2.
        Intent intent=new Intent(MeasuringItemActivity.this,FloorMeasuringInfoActivity.class);
        //传楼幢and楼层
        intent.putExtra("building", getIntent().getStringExtra("building"));
        intent.putExtra("floor",getIntent().getStringExtra("floor"));
        //传链接
        intent.putExtra("url",getIntent().getStringExtra("url"));
        //传入id
        intent.putExtra("modelid",bean.getData().getList().get(position).getId());
        startActivity(intent);
    }
}
