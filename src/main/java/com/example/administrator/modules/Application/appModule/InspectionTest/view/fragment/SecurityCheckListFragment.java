/*
 * Shows a paged, pull-to-refresh list of SecInfo items of one of two kinds, chosen by flag and
 * filtered by the completion value given to the presenter. The list is first loaded while the view
 * is built. Pulling down clears it and requests again without paging values, while pulling up
 * appends the next page described by the last Page reply. Tapping a row opens the detail activity
 * and remembers the row index and id; when the fragment resumes afterwards, only that one record
 * is fetched again and swapped into place.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl.SecurityCheckPresenterImpl;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityCheckActivity;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityCheckItemInfoActivity;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.SecInfoRefreshAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.SecurityCheck2Interface;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.Page;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SecurityCheckListFragment extends Fragment  implements RecycleViewLisitenter.onItemClickListener{
    private View rootView;
    private PullToRefreshListView refreshListView;
    /**
     * Backing list shared with the adapter. Page loads append to it, pull-down clears it, and
     * single-record reloads replace one entry in it.
     */
    private List<SecInfo> list;
    private boolean flag = true;  // false 为安防，true为品质，
    private SecInfoRefreshAdapter adapter;
    private SecurityCheckPresenterImpl viewImpl;
    /**
     * Index into list of the row last tapped, read by the single-record reloads in onResume.
     */
    private int pos;
    /**
     * Id of the row last tapped. It stays null until a row is tapped, which is what keeps onResume
     * from reloading anything on the first show.
     */
    private String infoId;
    /**
     * Passed unchanged to both list requests as their last argument.
     */
    private String isAccomplish;


    /**
     * Last page reply, or null before the first load and after a pull-down. Its next page number
     * and size drive the following request, and a null here sends null for both.
     */
    private Page<SecInfo> page;

    public SecurityCheckListFragment() {
    }

    /**
     * flag and isAccomplish are also kept in the arguments, from which a fragment that the system
     * recreates reads them back in onCreate.
     */
    public SecurityCheckListFragment(boolean flag, String isAccomplish) {
        this.flag = flag;
        this.isAccomplish = isAccomplish;
        Bundle arguments = new Bundle();
        arguments.putBoolean("flag", flag);
        arguments.putString("isAccomplish", isAccomplish);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects an arguments bundle holding these keys, as the two-argument constructor sets.
        // Values read here replace the fields when the system recreates the fragment.
        flag = getArguments().getBoolean("flag");
        isAccomplish = getArguments().getString("isAccomplish");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_security_check_list, container, false);
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, but infoId is set only after a row was
        // tapped, so this fetches again just the record last opened.
        if(infoId != null ){
            if(flag()){
                loadQualityInfo();
            }else {
                loadSecInfo();
            }
        }

    }

    private void initView() {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.security_check_recy);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        list = new ArrayList<>();
        // The adapter gets the same kind flag as the loads, then the very list instance that every
        // load mutates.
        adapter = new SecInfoRefreshAdapter(flag(),false);
        adapter.setList(list);
        refreshListView.setAdapter(adapter);
        // BOTH enables the pull-down and pull-up gestures handled in initListener.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullDownRefresh();
        pullUpRefresh();

        // The presenter's view callbacks are left empty; each load below passes its own callback
        // instead.
        viewImpl = new SecurityCheckPresenterImpl(new SecurityCheck2Interface() {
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
            public void loadDataSuccess(CreateSecurityCheckBean data) {

            }

            @Override
            public void loadDataError(Throwable e) {

            }

            @Override
            public void initView() {

            }

            @Override
            public void initData() {

            }

            @Override
            public void initListener() {

            }
        });

        // First load of the list, made while page is still null.
        if(flag()){
            loadQuality();
        }else {
            loadSec();
        }


    }

    private void initListener() {
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position counts the header row that the pull-to-refresh list adds above the
                // data, so one is subtracted. For example, tapping the first data row gives i = 1
                // and pos = 0.
                pos = i - 1;
                infoId = list.get(pos).getId();
                Bundle bundle = new Bundle();
                // The row is passed whole to the detail activity, along with the kind flag.
                bundle.putSerializable("secInfo",(Serializable) list.get(pos));
                Intent intent = new Intent(getContext(),SecurityCheckItemInfoActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("flag",flag());
                startActivity(intent);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing page makes the next request send null page number and size. Clearing
                // the list keeps the old rows from being appended a second time.
                page = null;
                list.clear();
                if(flag()){
                    loadQuality();
                }else {
                    loadSec();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing is requested when no page has been loaded yet or the last one has. The
                // refresh is still ended so the footer does not stay in its loading state.
                if(page == null || page.isLastPage()){
                    refreshComplete();
                }else {
                    if(flag()){
                        loadQuality();
                    }else {
                        loadSec();
                    }
                }
            }
        });

    }

    @Override
    public void onItemClick(View v, int position) {
       // This click path sends only the flag, with no row data.
       Intent intent = new Intent(getContext(),SecurityCheckItemInfoActivity.class);
        intent.putExtra("flag",flag);
        startActivity(intent);
    }


    /**
     * 安防检查
     */

    public void loadSec(){
        viewImpl.loadSecurityCheckBean(new IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable throwable) {
                toast("加载失败",0);
                dialogDismiss();
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateSecurityCheckBean callBack) {
                // The reply's data serves both as the paging state for the next pull-up and as the
                // source of the rows, which are appended after those already shown.
                page = callBack.getData();
                list.addAll(callBack.getData().getList());
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                // The hosting activity's dialog and the refresh animation are ended on success and
                // on failure alike.
                dialogDismiss();
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        },getToken(),page != null ? String.valueOf(page.getNext()) : null, page != null ? String.valueOf(page.getPageSize()) : null,isAccomplish);
    }

    /**
     * Same flow as loadSec, but against the presenter's quality list request, with the same paging
     * arguments.
     */
    public void loadQuality(){
        viewImpl.loadSecurityCheckQualityBean(new IBaseCreateCallBack<CreateSecurityCheckBean, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable throwable) {
                toast("加载失败",0);
                dialogDismiss();
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateSecurityCheckBean callBack) {
                page = callBack.getData();
                list.addAll(callBack.getData().getList());
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                dialogDismiss();
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        },getToken(),page != null ? String.valueOf(page.getNext()) : null, page != null ? String.valueOf(page.getPageSize()) : null,isAccomplish);
    }

    /**
     * 查询安防问题信息
     */

    private void loadSecInfo(){
        viewImpl.loadSecInfoBean(new IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable throwable) {
                // Unlike the list loads, a failed single-record reload does not touch the dialog
                // or the refresh animation.
                toast("加载失败",0);
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateUnreadBean<SecInfo> callBack) {
                // Only a reply whose code is "0" counts as success. The returned record then
                // replaces the one at pos, keeping the row in its place.
                if(callBack != null && callBack.getCode().equals("0")){
                    list.set(pos,callBack.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    toast("加载失败",0);
                }
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        },getToken(),infoId);
    }

    /**
     * 查询品质问题信息
     */
    private void loadQualityInfo(){
        // Same as loadSecInfo but through the quality request; the result likewise overwrites the
        // row at pos.
        viewImpl.loadQualityBean(new IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable throwable) {
                toast("加载失败",0);
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateUnreadBean<SecInfo> callBack) {
                if(callBack != null && callBack.getCode().equals("0")){
                    list.set(pos,callBack.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    toast("加载失败",0);
                }
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        },getToken(),infoId);
    }


    /**
     * 获取token
     */
    private String getToken() {
        // Reads the saved token, falling back to an empty string when none is stored.
        String token = (String) SharedPreferencesHelper.getInstance(getContext()).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    /**
     * 吐司
     */
    public void toast(String msg, int requestTag) {
        // requestTag is used as the toast duration, so callers pass 0 for a short toast.
        Toast.makeText(getContext(), msg, requestTag).show();
    }

    private void dialogDismiss() {
        // Assumes the fragment is hosted by SecurityCheckActivity; when detached, getActivity
        // gives null and the dismissal is skipped.
        SecurityCheckActivity activity = (SecurityCheckActivity)getActivity();
        if(activity != null && activity.dialog != null){
            activity.dialog.dismiss();
        }
    }

    private boolean flag() {
        return flag;
    }

    /**
     * 下拉刷新
     */
    private void pullDownRefresh() {
        // Proxy for the header loading view only, so these labels apply to the pull-down gesture.
        ILoadingLayout startLabels = refreshListView
                .getLoadingLayoutProxy(true, false);
        // 刚开始下拉时的标签
        startLabels.setPullLabel("下拉刷新...");
        // 正在加载时显示的label
        startLabels.setRefreshingLabel("正在加载中...");
        // 当松开后显示的label
        startLabels.setReleaseLabel("松开刷新");
    }

    /**
     * 上拉刷新
     */
    private void pullUpRefresh() {
        // Proxy for the footer loading view only, so these labels apply to the pull-up gesture.
        ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚开始上拉时的标签
        endLabels.setRefreshingLabel("正在加载中...");// 正在加载时显示的label
        endLabels.setReleaseLabel("松开刷新");// 当松开后显示的label

    }

    //刷新完成
    private void refreshComplete() {
        // The refreshing state is ended one second later rather than at once, so the loading
        // footer is seen briefly even when nothing is fetched.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, 1000);
    }

}
