/*
 * Fetches SecInfo records from the listQualityInfo endpoint and shows all of them in a
 * RecyclerView, with pull-to-refresh and a tap that opens InspectionDetailsActivity. onViewCreated
 * sets up the views and shows a loading dialog. onStart starts getdata and attaches the refresh
 * and click listeners. getdata posts the stored token, and its response callback replaces the list
 * field and binds it to the adapter. The click handler reads from that same list field, so a
 * tapped position always indexes into the most recent response.
 */
package com.example.administrator.modules.Application.appModule.quality.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.quality.Fragment.Adapter.AllFragAdapter;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.quality.view.InspectionDetailsActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllFragment extends Fragment {
    RecyclerView recyclerView;
    AllFragAdapter allFragAdapter;
    LinearLayoutManager linearLayoutManager;
    private LoadingDialog loading;
    private OKhttpManager oKhttpManager;
    /**
     * The endpoint is built on the Http.Url base. The other two fragments here use the same path
     * and filter the result on the client.
     */
    String url = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/listQualityInfo";
    List<SecInfo> list;
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.allfragment_task, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allFragAdapter = new AllFragAdapter(getContext());
        recyclerView = view.findViewById(R.id.all_fragment_recy);
        swipeRefreshLayout=view.findViewById(R.id.all_fragment_srl);
        // Empty until the first response arrives, so no click can index into a null list.
        list = new ArrayList<>();
        // One dialog is kept per fragment instance. It stays visible until getdata's response or
        // failure callback dismisses it.
        if (loading == null) {
            loading = new LoadingDialog(getContext(), R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
        linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);



    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, so every return triggers a
        // fresh fetch. The listeners are set again each time, replacing the previous ones.
        getdata();
        //下拉刷新获取数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });
        //实现接口回调
        allFragAdapter.setMyClick(new AllFragAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // Every extra comes from the tapped record. getOffice() and getUser() must return
                // non-null objects, or the getName calls throw before the activity starts.
                Intent intent = new Intent(getActivity(), InspectionDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("mlist", list.get(position).getImgCompress());
                intent.putExtra("checkFile", list.get(position).getCheckFile());
                intent.putExtra("projectname", list.get(position).getOffice().getName());
                intent.putExtra("address", list.get(position).getOffice().getAddress());
                intent.putExtra("content", list.get(position).getCheckCon());
                intent.putExtra("name", list.get(position).getUser().getName());
                // The creation date is formatted as text here, while BookFragment and
                // CheckAdoptFragment pass the raw getCreateDate value under the same "time" key.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                intent.putExtra("location", list.get(position).getLocation());
                intent.putExtra("time", sdf.format(list.get(position).getCreateDate()));
                intent.putExtra("checktype", list.get(position).getResult());
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    //获取网络数据
    public void getdata(){
        // The token comes from shared preferences, or an empty string if none is stored, and is
        // sent as the single form field "token".
        oKhttpManager = OKhttpManager.getInstance(getContext());
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("aaaaaa","ccccccccc="+jsonValue);
                // The dialog is dismissed before parsing, so it closes even if the parsing below
                // throws.
                if(loading.isShowing()){
                    loading.dismiss();
                }
                // The body must be a JSON object whose "data" field holds an array of SecInfo. If
                // parseArray yields null, an empty list is used instead, so later size checks and
                // clicks never see null.
                JSONObject jsonObject =JSONObject.parseObject(jsonValue);
                String data = jsonObject.getString("data");
                list = JSON.parseArray(data, SecInfo.class);
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list != null) {
                    for (int i=0;i<list.size();i++){
                        Log.e("aaaaaa","ccccccccc="+list.get(i).getImgCompress());
                    }
                }
                // The adapter is bound and the refresh spinner stopped on every response, even
                // when no record came back.
                if (list != null) {
                    //加载/显示数据的操作
                    allFragAdapter.setList(list);
                    // The same adapter instance is attached again on each response, after its list
                    // has been replaced.
                    recyclerView.setAdapter(allFragAdapter);
                    allFragAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail() {
                // On failure the dialog is closed, the refresh spinner is stopped, and a short
                // toast is shown, but only while the fragment still has a context.
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
