/*
 * Shows a pull-to-refresh list of inspection records and lets the user filter it from a right-hand
 * drawer or a search box. The boolean "flag" intent extra, read through flag() with a default of
 * true, sends every list, detail, tag and search request to the quality calls when true and to the
 * security calls when false. Paging runs through the page field: a null page requests the first
 * page, each successful load appends its items and stores the returned page, and pull-down resets
 * it. Drawer choices are held in fields until getParameters copies them into the search arguments,
 * and a successful search replaces the whole list. After a record is opened in
 * SecurityCheckItemInfoActivity, onResume refetches that record and swaps it back in at its stored
 * position.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.CheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.Datum;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl.SecurityCheckPresenterImpl;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.SecInfoRefreshAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.SecurityCheck2Interface;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.Page;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.DensityUtil;
import com.example.administrator.system.util.OperationInputMethod;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for drawer, click, radio and editor events, so onClick and
 * onCheckedChanged dispatch on view ids from the layout.
 */
public class SecInfoAllActivity extends AppCompatActivity implements SecurityCheck2Interface, DrawerLayout.DrawerListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {


    private CommonTitle title;
    private DrawerLayout drawerlayout;
    private ProgressBar loading;
    private TextView reset, ok, search_cancel;
    private RadioGroup radioCroup, accomplishRadio;
    private EditText search_et;

    /**
     * Result filter sent with a drawer search: null when no result button is chosen, otherwise
     * "0", "1" or "2" as set in onCheckedChanged.
     */
    private String result = null;

    /**
     * Completion filter: null, "1" or "0", set in onCheckedChanged and cleared by resetDrawer.
     */
    private String isAccomplish = null;
    /**
     * Date filters read from the date labels by getParameters; null while a label still shows its
     * placeholder text.
     */
    private String startdate = null, enddate = null;

    /**
     * Ids of checked tags, built in getParameters; it keeps its previous value, initially null,
     * while no tag list has been loaded.
     */
    private String[] treeIds = null;
    private DatePickerDialog.OnDateSetListener startDataSetListener;
    private DatePickerDialog.OnDateSetListener dateClosedSetListener;
    private TextView tv_startdate, tv_enddate;
    private RelativeLayout buildlog_startdate, buildlog_enddate, search_rl;
    private PullToRefreshListView refreshListView;
    private RecyclerView recyclerView;
    private SecInfoRefreshAdapter adapter;
    private FlexboxLayout flexbox_layout;

    /**
     * Backing list for the adapter. Paged loads append to it, while a search replaces it with a
     * new list object, which is why it is handed to the adapter again after each replacement.
     */
    private List<SecInfo> secInfoAllList;
    private Intent optionIntent;
    /**
     * Id of the last opened record. Only an item click assigns it and nothing clears it, so every
     * later onResume refetches that record.
     */
    private String infoId;
    private SecurityCheckPresenterImpl viewImpl;
    /**
     * Index into secInfoAllList of the last opened record, where the onResume refetch writes the
     * fresh copy.
     */
    private int pos;
    /**
     * isLoadCheck turns true after the first successful tag load, so reopening the drawer does not
     * refetch; isOpenSearch is true while the search box is collapsed.
     */
    private boolean isLoadCheck = false, isOpenSearch = true;


    /**
     * Widths captured after the first layout: the full search box width as the expanded target,
     * and the collapsed edit text width below. Being static, they are shared by every instance of
     * the activity.
     */
    private static int searchBoxWidth;
    private static int searchEtWidth;


    private ZLoadingDialog dialog;
    /**
     * Tag list from the check request; each item's checked flag is toggled by its chip and read by
     * getParameters.
     */
    private List<Datum> listDatum;

    /**
     * Paging info from the last list load; null means the next load asks for the first page with
     * no page arguments.
     */
    private Page<SecInfo> page;

    /**
     * initData runs first so the loading dialog exists before initView starts the first load,
     * whose callbacks dismiss it; initListener comes last because it wires views found in
     * initView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_info_all);
        initData();
        initView();
        initListener();
    }


    @Override
    public void toast(String msg, int requestTag) {
        // requestTag is passed as the toast duration; error() passes 0, which is
        // Toast.LENGTH_SHORT.
        Toast.makeText(this, msg, requestTag).show();
    }

    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataSuccess(CreateSecurityCheckBean data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void initView() {
        title = (CommonTitle) findViewById(R.id.sec_info_all_title);
        // The title text comes from the "one" intent extra.
        title.initView(R.mipmap.raisebeck, R.mipmap.scrren, getIntent().getStringExtra("one"));
        drawerlayout = (DrawerLayout) findViewById(R.id.sec_info_all_drawerlayout);
        refreshListView = (PullToRefreshListView) findViewById(R.id.sec_info_all_rv);
        buildlog_startdate = (RelativeLayout) findViewById(R.id.rl_buildlog_startdate);
        buildlog_enddate = (RelativeLayout) findViewById(R.id.rl_buildlog_enddate);
        flexbox_layout = (FlexboxLayout) findViewById(R.id.pro_qua_flexbox_layout);
        radioCroup = (RadioGroup) findViewById(R.id.pro_qua_radio);
        accomplishRadio = (RadioGroup) findViewById(R.id.accomplish_radio);
        tv_startdate = (TextView) findViewById(R.id.tv_startdate);
        tv_enddate = (TextView) findViewById(R.id.tv_enddate);
        loading = (ProgressBar) findViewById(R.id.pro_qua_loading);
        reset = (TextView) findViewById(R.id.pro_qua_reset);
        ok = (TextView) findViewById(R.id.pro_qua_ok);
        search_rl = (RelativeLayout) findViewById(R.id.sec_info_all_search_rl);
        search_et = (EditText) findViewById(R.id.sec_info_all_search_et);
        search_cancel = (TextView) findViewById(R.id.sec_info_all_search_cancel);
        secInfoAllList = new ArrayList<>();
        viewImpl = new SecurityCheckPresenterImpl(this);
        // The adapter gets the same "flag" extra, defaulting to true, that flag() reads.
        adapter = new SecInfoRefreshAdapter(getIntent().getBooleanExtra("flag", true), true);
        adapter.setList(secInfoAllList);
        refreshListView.setAdapter(adapter);
        // BOTH enables pull-down to fetch a fresh first page and pull-up to fetch the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullDownRefresh();
        pullUpRefresh();
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked row position is one higher than its index in secInfoAllList, so row
                // 1 maps to element 0; pos and infoId are kept for the refetch in onResume.
                pos = position - 1;
                infoId = secInfoAllList.get(pos).getId();
                Intent intent = new Intent(SecInfoAllActivity.this, SecurityCheckItemInfoActivity.class);
                intent.putExtra("infoId", infoId);
                intent.putExtra("flag", flag());
                startActivity(intent);
            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing page makes load() request the first page again, and the list is emptied
                // first because successful loads append rather than replace.
                page = null;
                if (secInfoAllList != null)
                    secInfoAllList.clear();
                load();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Fetches only when a page has been loaded and it is not the last; otherwise it
                // just ends the pull state. After a search page is null, so pull-up fetches
                // nothing until a pull-down.
                if (page != null && !page.isLastPage()) {
                    load();
                } else {
                    refreshComplete();
                }

            }
        });
        // Widths are captured after layout, before any search animation reads them.
        initSearchAnimatorUpdateListener();
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
        // Initial load; page is still null, so the first page is requested.
        load();
    }

    /**
     * Dispatches to the quality or security list request according to flag().
     */
    private void load() {
        if (flag())
            loadQualityInfoList();
        else
            loadSecInfoList();
    }


    @Override
    public void initListener() {
        drawerlayout.setDrawerListener(this);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Id 0 closes the activity; id 1 toggles the right drawer and, on opening, loads
                // the tag list unless a tag load has already succeeded.
                switch (id) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                            drawerlayout.closeDrawer(Gravity.RIGHT);
                        } else {
                            drawerlayout.openDrawer(Gravity.RIGHT);
                            if (!isLoadCheck)
                                loadCheck();
                        }
                        break;
                }

            }
        });
        startDataSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1; the text has no zero padding,
                // and getParameters later sends it unchanged.
                tv_startdate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        };
        dateClosedSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
                // Same format as the start date label.
                tv_enddate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        };
        radioCroup.setOnCheckedChangeListener(this);
        accomplishRadio.setOnCheckedChangeListener(this);
        buildlog_startdate.setOnClickListener(this);
        buildlog_enddate.setOnClickListener(this);
        reset.setOnClickListener(this);
        ok.setOnClickListener(this);
        search_rl.setOnClickListener(this);
        search_cancel.setOnClickListener(this);

        // Each touch release on the edit text calls startSearch, which shows the keyboard every
        // time but animates only while the box is collapsed. Returning false lets the edit text
        // handle the touch normally.
        search_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startSearch();
                        break;
                }
                return false;
            }
        });
        search_et.setOnEditorActionListener(this);
    }


    @Override
    public void initData() {
        optionIntent = getIntent();

        // The dialog is shown at once and stays until the first list response, success or failure,
        // dismisses it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)//设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")).show();// 设置背景色
    }


    @Override
    protected void onResume() {
        super.onResume();
        // infoId is set only by an item click, so the first resume after onCreate skips this;
        // afterwards, returning from the detail screen refetches the opened record.
        if (infoId != null) {
            if (flag())
                loadQualityInfo();
            else
                loadSecInfo();
        }
    }


    /**
     * Shows the spinner and empties the tag area before refetching, so repeated calls do not
     * duplicate chips; a successful response also replaces listDatum, dropping earlier checked
     * states.
     */
    private void loadCheck() {
        loading.setVisibility(View.VISIBLE);
        flexbox_layout.removeAllViews();

        if (flag())
            loadtQualityCheck();
        else
            loadSecCheck();
    }

    private void loadSecInfoList() {
        // Passes the token plus the next page number and page size from the last page, or null for
        // both on the first page. On success the page is stored and its items appended; success or
        // failure ends the pull state and dismisses the loading dialog.
        viewImpl.loadSecurityCheckBean(new IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                dialog.dismiss();
                refreshListView.onRefreshComplete();
                error();
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateSecurityCheckBean callBack) {
                // A response counts as success only when it is non-null and its code is "0";
                // anything else shows the failure toast.
                if (callBack != null && callBack.getCode().equals("0")) {
                    page = callBack.getData();
                    secInfoAllList.addAll(callBack.getData().getList());
                    adapter.setList(secInfoAllList);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    error();
                }
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), page != null ? String.valueOf(page.getNext()) : null, page != null ? String.valueOf(page.getPageSize()) : null, null);
    }

    /**
     * Same flow as loadSecInfoList against the quality list request; on error it also prints the
     * stack trace.
     */
    private void loadQualityInfoList() {

        viewImpl.loadSecurityCheckQualityBean(new IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
                refreshListView.onRefreshComplete();
                error();
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateSecurityCheckBean callBack) {
                if (callBack != null && callBack.getCode().equals("0")) {
                    page = callBack.getData();
                    secInfoAllList.addAll(callBack.getData().getList());
                    adapter.setList(secInfoAllList);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    error();
                }

                refreshListView.onRefreshComplete();

            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), page != null ? String.valueOf(page.getNext()) : null, page != null ? String.valueOf(page.getPageSize()) : null, null);
    }


    private void loadSecCheck() {
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // view updates below require.
        RequestHelper.getInstance().getCheckBean(getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setVisibility(View.GONE);
                        error();
                    }

                    @Override
                    public void onNext(CheckBean measuringBean) {
                        loading.setVisibility(View.GONE);
                        // A null response only hides the spinner. A code of "0" marks the tags
                        // loaded and adds one chip per item, tagged with its index so clicks map
                        // back to listDatum.
                        if (measuringBean != null) {
                            if (measuringBean.getCode().equals("0")) {
                                isLoadCheck = true;
                                listDatum = measuringBean.getData();
                                if (listDatum != null && listDatum.size() > 0) {
                                    for (int i = 0; i < listDatum.size(); i++) {
                                        TextView textView = getItemTextView(listDatum.get(i).getName(), i);
                                        flexbox_layout.addView(textView);
                                    }
                                }
                            } else {
                                error();
                            }
                        }
                    }
                });
    }

    private void loadtQualityCheck() {
        // Quality counterpart of loadSecCheck, with identical handling of the response.
        RequestHelper.getInstance().getQualityCheckBean(getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setVisibility(View.GONE);
                        error();
                    }

                    @Override
                    public void onNext(CheckBean measuringBean) {
                        loading.setVisibility(View.GONE);
                        if (measuringBean != null) {
                            if (measuringBean.getCode().equals("0")) {
                                isLoadCheck = true;
                                listDatum = measuringBean.getData();
                                if (listDatum != null && listDatum.size() > 0) {
                                    for (int i = 0; i < listDatum.size(); i++) {
                                        TextView textView = getItemTextView(listDatum.get(i).getName(), i);
                                        flexbox_layout.addView(textView);
                                    }
                                }
                            } else {
                                error();
                            }
                        }
                    }
                });
    }


    private void loadtSecInfoCheckSearch() {
        // Sends the token, the filters copied by getParameters and the search box text, so a
        // search combines the keyword with any drawer filters.
        RequestHelper.getInstance().createSecInfoSearch(getToken(), startdate, enddate, treeIds, result, isAccomplish, search_et.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateUnreadBean<List<SecInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        error();
                    }

                    @Override
                    public void onNext(CreateUnreadBean<List<SecInfo>> callBack) {
                        dialog.dismiss();
                        // The drawer closes only on success, so the filters stay visible after a
                        // failed search. Results replace the list and clear page, so a pull-up
                        // fetches no further unfiltered page.
                        if (callBack != null && callBack.getCode().equals("0")) {
                            drawerlayout.closeDrawer(Gravity.RIGHT);
                            page = null;
                            secInfoAllList = callBack.getData();
                            adapter.setList(secInfoAllList);
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        } else {
                            error();
                        }
                    }
                });
    }

    private void loadtQualityInfoCheckSearch() {
        // Quality counterpart of loadtSecInfoCheckSearch: on code "0" the drawer closes, page is
        // cleared and the results replace the list.
        RequestHelper.getInstance().createQualityInfoSearch(getToken(), startdate, enddate, treeIds, result, isAccomplish, search_et.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateUnreadBean<List<SecInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        error();
                    }

                    @Override
                    public void onNext(CreateUnreadBean<List<SecInfo>> callBack) {
                        dialog.dismiss();
                        if (callBack != null && callBack.getCode().equals("0")) {
                            drawerlayout.closeDrawer(Gravity.RIGHT);
                            page = null;
                            secInfoAllList = callBack.getData();
                            adapter.setList(secInfoAllList);
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        } else {
                            error();
                        }
                    }
                });
    }


    /**
     * Refetches the record with id infoId and writes it at pos, so that row reflects changes made
     * on the detail screen; failures only show a toast.
     */
    private void loadSecInfo() {
        viewImpl.loadSecInfoBean(new IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                toast("加载失败", 0);
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateUnreadBean<SecInfo> callBack) {
                if (callBack != null && callBack.getCode().equals("0")) {
                    // set replaces the element in place, keeping the list size and the other rows
                    // unchanged.
                    secInfoAllList.set(pos, callBack.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    toast("加载失败", 0);
                }
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), infoId);
    }

    /**
     * Quality counterpart of loadSecInfo, with the same replace-at-pos handling.
     */
    private void loadQualityInfo() {
        viewImpl.loadQualityBean(new IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                toast("加载失败", 0);
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateUnreadBean<SecInfo> callBack) {
                if (callBack != null && callBack.getCode().equals("0")) {
                    secInfoAllList.set(pos, callBack.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    toast("加载失败", 0);
                }
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), infoId);
    }


    /**
     * Copies drawer state into the search fields. A date label that still shows its placeholder
     * text means no date, sent as null.
     */
    private void getParameters() {
        String ids = "";
        if (!tv_startdate.getText().toString().equals("请选择")) {
            startdate = tv_startdate.getText().toString();
        } else {
            startdate = null;
        }
        if (!tv_enddate.getText().toString().equals("请选择")) {
            enddate = tv_enddate.getText().toString();
        } else {
            enddate = null;
        }
        // Checked tag ids are joined with commas and then split back into an array, so checked ids
        // a and c give "a,c" and then {"a", "c"}. With no tag list loaded, treeIds is left as it
        // was.
        if (listDatum != null && listDatum.size() > 0) {
            for (Datum datum : listDatum) {
                if (datum.isChecked()) {
                    if (ids.equals("")) {
                        ids += datum.getId();
                    } else {
                        ids = ids + "," + datum.getId();
                    }
                }
            }
            treeIds = ids.split(",");
        }

    }

    /**
     * Single failure toast shared by the list, tag and search error paths.
     */
    private void error() {
        toast("加载失败", 0);
    }

    /**
     * Opens a date picker starting at the current date; the listener passed in decides which label
     * receives the choice.
     */
    public void timeControls(DatePickerDialog.OnDateSetListener mDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog startDatePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
                , mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.getDatePicker();
        startDatePickerDialog.show();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Restores the placeholders, refetches the tags so none stays checked, and clears both radio
     * groups. clearCheck reports id -1 to onCheckedChanged, which matches no case, so result and
     * isAccomplish are reset explicitly afterwards.
     */
    private void resetDrawer() {
        tv_startdate.setText("请选择");
        tv_enddate.setText("请选择");
        loadCheck();
        radioCroup.clearCheck();
        accomplishRadio.clearCheck();
        result = null;
        isAccomplish = null;
    }

    private String getToken() {
        // Reads the saved token, falling back to an empty default when none is stored.
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    /**
     * Read from the intent on every call; a missing extra counts as true, which selects the
     * quality requests.
     */
    public boolean flag() {
        return getIntent().getBooleanExtra("flag", true);
    }

    /**
     * Builds a tag chip with 10 dp margins and horizontal padding and 8 dp vertical padding. The
     * pos argument is stored as the view tag and read back on click to toggle the matching Datum's
     * checked flag and recolour the chip.
     */
    public TextView getItemTextView(String content, int pos) {
        TextView textView = new TextView(this);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(this, 10);
        int padding = DensityUtil.dip2px(this, 8);
        params.setMargins(margin, margin, margin, margin);
        params.setAlignSelf(0);
        textView.setLayoutParams(params);
        textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(margin, padding, margin, padding);
        textView.setText(content);
        textView.setTag(pos);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (listDatum.get(pos).isChecked()) {
                    listDatum.get(pos).setChecked(false);
                    v.setBackgroundColor(Color.parseColor("#F0F0F0"));
                } else {
                    listDatum.get(pos).setChecked(true);
                    v.setBackgroundColor(Color.parseColor("#1935B5E6"));
                }
            }
        });
        return textView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sec_info_all_search_rl:
                startSearch();
                break;
            case R.id.sec_info_all_search_cancel:
                cancelSearch();
                break;
            case R.id.rl_buildlog_startdate:
                timeControls(startDataSetListener);
                break;
            case R.id.rl_buildlog_enddate:
                timeControls(dateClosedSetListener);
                break;
            case R.id.pro_qua_reset:
                resetDrawer();
                break;
            case R.id.pro_qua_ok:
                // getParameters runs before either search so the request reads the current drawer
                // values; the search callbacks dismiss the dialog.
                dialog.show();
                getParameters();
                if (flag())
                    loadtQualityInfoCheckSearch();
                else
                    loadtSecInfoCheckSearch();
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Both radio groups share this listener; their button ids differ, so the first three cases
        // set result and the last two set isAccomplish.
        switch (checkedId) {
            case R.id.pro_qua_pass:
                result = "0";
                break;
            case R.id.pro_qua_warning:
                result = "1";
                break;
            case R.id.pro_qua_rectify:
                result = "2";
                break;
            case R.id.pro_qua_accomplish:
                isAccomplish = "1";
                break;
            case R.id.pro_qua_unfinished:
                isAccomplish = "0";
                break;
        }
    }

    /**
     * 下拉刷新
     */
    private void pullDownRefresh() {
        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载中...");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下拉达到一定距离时，显示的提示
    }

    /**
     * 上拉刷新
     */
    private void pullUpRefresh() {
        ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载中...");// 刷新时
        endLabels.setReleaseLabel("松开刷新");// 上拉达到一定距离时，显示的提示
    }

    /**
     * 刷新一秒停止
     */
    private void refreshComplete() {
        // Ends the pull-up state after one second when there is no further page to load.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, 1000);
    }

    /**
     * Animates search_cancel's layout weight from start to end over 300 ms. The params have zero
     * width, so the button's width comes from its weight; its text is blanked at the start and set
     * to text at the end.
     */
    private void startSearchAnimator(float start, float end, String text) {
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setDuration(300);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                params.weight = currentValue;
                search_cancel.setLayoutParams(params);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                search_cancel.setText("");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                search_cancel.setText(text);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    private void startSearchObjectAnimator(int end, String hint) {
        // Animates the edit text's width property from its current width to end over 300 ms, then
        // sets the hint once the animation ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(search_et, "width", new int[]{search_et.getWidth(), end}).setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                search_et.setHint(new SpannableString(hint));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void initSearchAnimatorUpdateListener() {
        ViewTreeObserver etObserver = search_et.getViewTreeObserver();
        // Each listener removes itself after the first layout pass, so the stored widths are the
        // initial ones: the edit text's collapsed width and the search box's full width.
        etObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                search_et.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                searchEtWidth = search_et.getMeasuredWidth();
            }
        });
        ViewTreeObserver rlObserver = search_rl.getViewTreeObserver();
        rlObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                search_rl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                searchBoxWidth = search_rl.getMeasuredWidth();
            }
        });
    }


    /**
     * Shows the keyboard on every call; the expand animation runs only while isOpenSearch is true,
     * growing the cancel button to weight 1 and the edit text to the full search box width.
     */
    private void startSearch() {
        OperationInputMethod.showSoftInputFromWindow(this, search_et);
        if (isOpenSearch) {
            startSearchAnimator(0f, 1.0f, "取消");
            startSearchObjectAnimator(searchBoxWidth, "按项目名称、检查人、检查项搜索");
            isOpenSearch = false;
        }
    }

    /**
     * Reverses startSearch: hides the keyboard, shrinks the cancel button to weight 0 and the edit
     * text back to its initial width, clears the text and marks the box collapsed.
     */
    private void cancelSearch() {
        OperationInputMethod.hideSoftInputFromWindow(this, search_et);
        startSearchAnimator(1.0f, 0f, "");
        startSearchObjectAnimator(searchEtWidth, "搜索");
        search_et.setText("");
        isOpenSearch = true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard search action with non-empty text starts a search, and it also applies
        // the current drawer filters through getParameters. Returning false leaves the default
        // editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (search_et.getText().toString() != null && !search_et.getText().toString().isEmpty()) {
                OperationInputMethod.closeInputMethod(this);
                getParameters();
                if (flag())
                    loadtQualityInfoCheckSearch();
                else
                    loadtSecInfoCheckSearch();
            }
        }

        return false;
    }
}
