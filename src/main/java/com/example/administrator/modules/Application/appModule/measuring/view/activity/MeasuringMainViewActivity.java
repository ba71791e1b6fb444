/*
 * Drives the measuring home screen. On creation it requests the building and floor list with the
 * stored token, and the response, delivered as IBaseRequestCallBack, fills a ViewPager with one
 * OneFragment per building, a floor list and four summary texts. initView and initListener run
 * only after the first valid response, because both read bean, adapter and the views they bind.
 * Swiping the pager stores the page as index and requests that building's floors; the
 * IFloorRequestCallBack reply refreshes the texts and the list. The search button narrows the list
 * to one matching floor, and a tapped floor opens MeasuringItemActivity.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.measuring.model.adapter.MainViewFloorRecyCleAdapter;
import com.example.administrator.modules.Application.appModule.measuring.model.adapter.SecondaryListAdapter;
import com.example.administrator.modules.Application.appModule.measuring.model.adapter.TabFragmentPagerAdapter;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.FloorInfoBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.BuildingList;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.main_floor_bean.ListFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.next_floor_bean.NextFloorBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IFloorRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.MainMeasuringViewImpl;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.SpaceItemDecoration;
import com.example.administrator.modules.Application.appModule.measuring.view.fargment.OneFragment;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.MainMeasuringViewInterface;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子测量首页
 * 查看所有楼幢的状态以及合格率
 */
public class MeasuringMainViewActivity extends AppCompatActivity implements MainMeasuringViewInterface,
        RecycleViewLisitenter.onItemClickListener,View.OnClickListener,IBaseRequestCallBack<ListFloorBean>,
        ViewPager.OnPageChangeListener,CommonTitle.OnTitleClickListener,IFloorRequestCallBack<NextFloorBean>,TextWatcher {


    private MainMeasuringViewImpl viewImpl;
    private MainViewFloorRecyCleAdapter floorRecyCleAdapter;
    private RecyclerView mainFloorRecycle;
    private ViewPager mainViewProjectRecycleView;
    private TextView floorText, normalText, abNormalText, qualifiedText;
    private ImageView floorSearch;
    private EditText floorEdit;
    private List<SecondaryListAdapter.DataTree<String, String>> datas = new ArrayList<>();
    private CommonTitle mainViewTitle;
    private TabFragmentPagerAdapter adapter;
    /**
     * First valid response; its building list supplies the pager pages, the summary texts for page
     * index and the building sent with each floor click.
     */
    private ListFloorBean bean;
    /**
     * Also the index into the building list used by updataView and onItemClick.
     */
    private int index = 0;//表示第几页
    /**
     * 0 while the floor adapter shows list, 1 while it shows the one-entry search result in
     * nextList; onItemClick picks its source list by this value.
     */
    private int flag = 0;
    /**
     * Full floor list of the current building, rebuilt by initView and refilled in place by
     * updataView.
     */
    List<FloorInfoBean> list = new ArrayList<>();
    private List<FloorInfoBean> nextList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measuring_main_view);
        // Only the request starts here; views are looked up later in initView, after the response
        // arrives.
        initData();
        //设置状态栏颜色
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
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
    public void loadDataSuccess(ListFloorBean data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void initView() {
        floorText = (TextView) findViewById(R.id.floor_text);
        normalText = (TextView) findViewById(R.id.normal_text);
        abNormalText = (TextView) findViewById(R.id.abnormal_text);
        qualifiedText = (TextView) findViewById(R.id.qualified_text);
        floorSearch = (ImageView) findViewById(R.id.floor_search);
        floorEdit = (EditText) findViewById(R.id.floor_edit);
        mainFloorRecycle = (RecyclerView) findViewById(R.id.floor_recycle);
        mainViewTitle = (CommonTitle) findViewById(R.id.title_measuring_mainView);
        mainViewTitle.initView(R.mipmap.raisebeck, R.mipmap.add_application_icon, R.string.mainView);
        mainViewProjectRecycleView = (ViewPager) findViewById(R.id.measuring_mainViewRecyclerView);
        // The pager adapter was built in requestSuccess with one fragment per building.
        mainViewProjectRecycleView.setAdapter(adapter);
        //设置适配器显示
        list = new ArrayList<>();
        // Inside the loop the local bean shadows the field, so the response is reached through
        // this.bean; each floor's percent becomes qualified and its standard count is stored as
        // text in sum.
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            FloorInfoBean bean = new FloorInfoBean();
            bean.setFloor(this.bean.getData().getList().get(i).getFloor());
            bean.setQualified(this.bean.getData().getList().get(i).getPercent());
            bean.setSum(String.valueOf(this.bean.getData().getList().get(i).getStandard()));
            bean.setUserId(this.bean.getData().getList().get(i).getUserId());
            list.add(bean);
        }
        floorRecyCleAdapter = new MainViewFloorRecyCleAdapter(list);
        mainFloorRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //添加条目间距
        mainFloorRecycle.addItemDecoration(new SpaceItemDecoration(30));
        mainFloorRecycle.setAdapter(floorRecyCleAdapter);
        //给视图赋值
        if (!this.bean.getData().getBuildingList().isEmpty()) {
            // Summary texts start from the first building, matching pager page 0 where index also
            // starts; an empty building list leaves them as laid out.
            normalText.setText(this.bean.getData().getBuildingList().get(0).getStandard().toString());
            abNormalText.setText(this.bean.getData().getBuildingList().get(0).getNotStandard().toString());
            qualifiedText.setText(this.bean.getData().getBuildingList().get(0).getPercent().toString());
            floorText.setText(this.bean.getData().getBuildingList().get(0).getBuilding().toString()
                    + "号楼");
        }
    }

    @Override
    public void initData() {
        viewImpl = new MainMeasuringViewImpl(this);
        //获取楼幢以及楼层信息
        viewImpl.loadListFloor(this, getToken());
    }

    @Override
    public void initListener() {
        //给搜索框添加监听
        floorEdit.setOnClickListener(this);
        //给顶部添加点击监听
        mainViewTitle.setOnTitleClickListener(this);
        //给ViewPager添加监听
        mainViewProjectRecycleView.setOnPageChangeListener(this);
        //添加顶部搜索
        floorSearch.setOnClickListener(this);
        // floorRecyCleAdapter exists only after initView, so this method must run after it.
        floorRecyCleAdapter.setOnItemClickLisitenter(this);
        //添加文本变化监听
        floorEdit.addTextChangedListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Row 0 opens nothing and the other rows are shifted by one: tapping row 3 uses entry 2 of
        // whichever list is currently shown.
        if (position != 0) {
            List<FloorInfoBean> list = flag == 1 ? nextList : this.list;
            Intent intent = new Intent(MeasuringMainViewActivity.this, MeasuringItemActivity.class);
            // The building is the one on the current pager page; the url carries token, floor and
            // building as query parameters and is passed on by MeasuringItemActivity.
            intent.putExtra("building", bean.getData().getBuildingList().get(index).getBuilding());
            intent.putExtra("floor", list.get(position - 1).getFloor());
            //拼url
            intent.putExtra("url", LinkHelper.at("http://cloud.example/zhgd/a/mobile/zhgdMobileDeviceMeasure/") +
                    "getMeasureType?token=" + getToken() + "&floor=" + list.get(position - 1).getFloor() +
                    "&building=" + bean.getData().getBuildingList().get(index).getBuilding());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search button is handled; clicks on the edit box, also routed here, match no
        // case.
        switch (v.getId()) {
            case R.id.floor_search:
                // An empty box restores the full list and clears the search state.
                if (TextUtils.isEmpty(floorEdit.getText().toString())) {
                    floorRecyCleAdapter.setFloorInfoList(list);
                    flag = 0;
                    floorRecyCleAdapter.notifyDataSetChanged();
                } else {
                    // Finds the first floor whose text equals the input exactly and makes a copy
                    // of it the only entry of nextList; if nothing matches, the adapter and flag
                    // stay as they were.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFloor().equals(floorEdit.getText().toString())) {
                            FloorInfoBean bean = new FloorInfoBean();
                            bean.setUserId(list.get(i).getUserId());
                            bean.setFloor(list.get(i).getFloor());
                            bean.setQualified(list.get(i).getQualified());
                            bean.setSum(list.get(i).getSum());
                            Log.e("ooooooo", "onClick: 找到楼层");
                            nextList.clear();
                            nextList.add(bean);
                            floorRecyCleAdapter.setFloorInfoList(nextList);
                            flag = 1;
                            floorRecyCleAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reads the saved login token, with an empty default when none is stored.
     */
    private String getToken() {
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    @Override
    public void beforeRequest(int requestTag) {

    }

    @Override
    public void requestError(Throwable e) {
        // Without an earlier successful response the views stay unbound; with one, they are bound
        // again from the stored bean.
        if (bean != null) {
            initView();
            initListener();
        }
    }

    @Override
    public void requestComplete(int requestTag) {

    }

    /**
     * Accepts the response only when data, its building list and its floor list are all non-null;
     * otherwise nothing is shown.
     */
    @Override
    public void requestSuccess(ListFloorBean callBack) {
        //数据正确性检验
        if ((callBack.getData() != null && callBack.getData().getBuildingList() != null) &&
                (callBack.getData() != null && callBack.getData().getList() != null)) {
            //显示数据适配器
            for (int i = 0; i < callBack.getData().getBuildingList().size(); i++) {
                // One pager page per building, built from its standard and not-standard counts, so
                // page i matches building i.
                fragmentList.add(new OneFragment(
                        callBack.getData().getBuildingList().get(i).getStandard(),
                        callBack.getData().getBuildingList().get(i).getNotStandard()));
            }
            // The pager adapter and bean are both set before initView, which reads them.
            adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            bean = callBack;
            Log.e(MeasuringMainViewActivity.class.getSimpleName() + "--->", "requestSuccess: " +
                    callBack.getData().getBuildingList().size());
            initView();
            initListener();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当ViewPager中的下标改变时触发事件
     *
     * @param position 滑动后的位置 从0开始
     */
    @Override
    public void onPageSelected(int position) {
        // Compares with the previous page to log the swipe direction before index is overwritten.
        if (position > index) {
            Log.e(MeasuringMainViewActivity.class.getSimpleName() + "--->", "onPageSelected: 往下滑动");
        } else {
            Log.e(MeasuringMainViewActivity.class.getSimpleName() + "--->", "onPageSelected: 往上滑动");
        }
        //执行请求方法（刷新界面）
        index = position;
        // Requests the selected building's floors; the reply arrives in requestFloorSuccess.
        viewImpl.loadNextFloorBean(this, getToken(), bean.getData().getBuildingList().get(index).getBuilding());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            // Id 0 closes the screen and id 1 opens MeasuringEditInfoActivity; other ids are
            // ignored.
            case 0:
                finish();
                break;
            case 1:
                Intent intent=new Intent(MeasuringMainViewActivity.this,MeasuringEditInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestFloorError(Throwable e) {

    }

    @Override
    public void requestFloorSuccess(NextFloorBean callBack) {
        Log.e(MeasuringMainViewActivity.class.getSimpleName() + "--->", "requestFloorSuccess: " + callBack.getData().getList().size());
        updataView(callBack);
    }

    /**
     * 更新视图的数据操作
     */
    private void updataView(NextFloorBean bean) {
        // Summary texts come from the first response's building at index, while the floor rows
        // come from the new reply.
        Log.e(MeasuringMainViewActivity.class.getSimpleName() + "--->", "updataView: 开始刷新" +
                this.bean.getData().getBuildingList().get(index).getBuilding());
        normalText.setText(this.bean.getData().getBuildingList().get(index).getStandard().toString());
        abNormalText.setText(this.bean.getData().getBuildingList().get(index).getNotStandard().toString());
        qualifiedText.setText(this.bean.getData().getBuildingList().get(index).getPercent().toString());
        floorText.setText(this.bean.getData().getBuildingList().get(index).getBuilding().toString() + "号楼");
        //数据适配器
        list.clear();
        // list is cleared and refilled in place with the same mapping as initView, and flag
        // returns to 0 so clicks read this new list instead of an old search result.
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            FloorInfoBean infoBean = new FloorInfoBean();
            infoBean.setFloor(bean.getData().getList().get(i).getFloor());
            infoBean.setQualified(bean.getData().getList().get(i).getPercent());
            infoBean.setSum(String.valueOf(bean.getData().getList().get(i).getStandard()));
            infoBean.setUserId(bean.getData().getList().get(i).getUserId());
            list.add(infoBean);
        }
        floorRecyCleAdapter.setFloorInfoList(list);
        flag = 0;
        floorRecyCleAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Filtering runs only from the search button; typing alone leaves the floor list unchanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
