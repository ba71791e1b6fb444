/*
 * Fetches SecInfo records from the listQualityInfo endpoint and shows only those whose result is
 * "0", with pull-to-refresh and a tap that opens InspectionDetailsActivity. onViewCreated sets up
 * the views and shows a loading dialog. onStart fetches and attaches the listeners. Each response
 * refills newlist in place. The parsed response is kept only inside the callback, so the filtered
 * newlist is the one piece of state shared with the click handler.
 */
package com.example.administrator.modules.Application.appModule.quality.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.quality.Fragment.Adapter.AllFragAdapter;
import com.example.administrator.modules.Application.appModule.quality.Fragment.Adapter.CheckAdoptFragAdapter;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.quality.view.InspectionDetailsActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAdoptFragment extends Fragment  {
    RecyclerView recyclerView;
    CheckAdoptFragAdapter checkAdoptFragAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * This is the same endpoint as the other fragments; the filtering by result happens on the
     * client.
     */
    String url = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/listQualityInfo";
    private OKhttpManager oKhttpManager;
    ArrayList<SecInfo> newlist;
    private LoadingDialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checkadoptfragment_task, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This single instance is filled on every response and read by the click handler.
        newlist = new ArrayList<>();
        checkAdoptFragAdapter = new CheckAdoptFragAdapter(getContext());
        recyclerView = view.findViewById(R.id.checkadopt_fragment_recy);
        swipeRefreshLayout=view.findViewById(R.id.checkadopt_fragment_srl);
        // One dialog is kept per fragment instance. It stays visible until the first response or
        // failure.
        if (loading == null) {
            loading = new LoadingDialog(getContext(), R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
        linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置进度条的颜色
        swipeRefreshLayout
                .setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart refetches and replaces the refresh and click listeners.
        getdata();
        //下拉刷新获取数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });
        //实现接口回调
        checkAdoptFragAdapter.setMyClick(new AllFragAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // The position indexes newlist, the filtered rows shown. getOffice() and getUser()
                // must be non-null for the extras below.
                Intent intent = new Intent(getActivity(), InspectionDetailsActivity.class);
                intent.putExtra("id", newlist.get(position).getId());
                intent.putExtra("mlist", newlist.get(position).getImgCompress());
                intent.putExtra("checkFile", newlist.get(position).getCheckFile());
                intent.putExtra("projectname", newlist.get(position).getOffice().getName());
                intent.putExtra("address", newlist.get(position).getOffice().getAddress());
                intent.putExtra("content", newlist.get(position).getCheckCon());
                intent.putExtra("name", newlist.get(position).getUser().getName());
                intent.putExtra("location",newlist.get(position).getLocation());
                // The raw creation date is passed under "time", without formatting.
                intent.putExtra("time", newlist.get(position).getCreateDate());
                intent.putExtra("checktype", newlist.get(position).getResult());
                startActivity(intent);
            }
            @Override
            public void onLongClick(int position) {

            }
        });
    }

    //获取网络数据
    public void getdata() {
        // The token comes from shared preferences, or an empty string if none is stored, and is
        // sent as the form field "token".
        oKhttpManager = OKhttpManager.getInstance(getContext());
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                if(loading.isShowing()){
                    loading.dismiss();
                }
                // The body must be a JSON object whose "data" field holds an array of SecInfo.
                JSONObject jsonObject =JSONObject.parseObject(jsonValue);
                String data = jsonObject.getString("data");
                // This list is local, so unlike BookFragment nothing but the filtered records
                // outlives this callback.
                List<SecInfo> list = JSON.parseArray(data, SecInfo.class);
                // newlist is cleared before filtering so rows from the previous fetch never
                // remain.
                newlist.clear();
                // The adapter and refresh spinner are updated on every response, even when no
                // record came back.
                if (list != null && list.size() != 0) {
                    //加载/显示数据的操作
                    for (int i=0;i<list.size();i++){
                        // getResult must be non-null for every record. For example, results "0",
                        // "2" and "0" leave two rows in newlist.
                        if(list.get(i).getResult().equals("0")){
                            newlist.add(list.get(i));
                        }
                    }
                }
                checkAdoptFragAdapter.setList(newlist);
                recyclerView.setAdapter(checkAdoptFragAdapter);
                checkAdoptFragAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail() {
                // On failure only the dialog and the spinner are closed; the previous rows stay on
                // screen.
                if(loading.isShowing()){
                    loading.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }
}
