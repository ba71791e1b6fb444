/*
 * Fetches the full list of inspection records from the server, shows them in a RecyclerView with
 * pull-to-refresh and opens a details screen on tap. onViewCreated builds the adapter, finds the
 * views, shows the loading dialog and sets the layout manager. onStart then calls getdata and
 * attaches the refresh listener and the click callback. getdata posts the stored token, parses the
 * response's "data" array into SecInfo objects, stores them in list and hands that same list to
 * the adapter, so a click position indexes into list. Success and failure alike dismiss the dialog
 * and stop the refresh spinner.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Fragment;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Inspection.Fragment.Adapter.AllFragAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.Inspection.view.InspectionDetailsActivity;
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
    AllFragAdapter allFragAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    List<SecInfo> list;
    /**
     * The endpoint is appended to the shared Http.Url base.
     */
    String url = Http.Url + "zhgd/a/mobile/zhgdMobileSec/listSecInfo";
    private OKhttpManager oKhttpManager;
    private LoadingDialog loading;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.allfragment_task, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here but attached to the RecyclerView only when a response with
        // records arrives.
        allFragAdapter = new AllFragAdapter(getContext());
        recyclerView = view.findViewById(R.id.all_fragment_recy);
        swipeRefreshLayout = view.findViewById(R.id.all_fragment_srl);
        list = new ArrayList<>();

        // The dialog is created once per fragment instance and stays visible until the first
        // request succeeds or fails.
        if (loading == null) {
            loading = new LoadingDialog(
                    getContext(), R.style.CustomDialog);
        }
        if (!loading.isShowing()) {

            loading.show();
        }
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the fragment fetches again, and setting the
        // refresh listener replaces the one set before.
        getdata();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });

        allFragAdapter.setMyClick(new AllFragAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // Each extra comes from the record at the tapped position in list, which is the
                // same list object given to the adapter in getdata.
                Intent intent =new Intent(getActivity(),InspectionDetailsActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("mlist",list.get(position).getImgCompress());
                intent.putExtra("checkFile",list.get(position).getCheckFile());
                intent.putExtra("projectname",list.get(position).getOffice().getName());
                intent.putExtra("address",list.get(position).getOffice().getAddress());
                intent.putExtra("content",list.get(position).getCheckCon());
                intent.putExtra("name",list.get(position).getUser().getName());
                // The pattern gives year-month-day followed by a 24-hour time with seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                intent.putExtra("location",list.get(position).getLocation());
                intent.putExtra("time",sdf.format(list.get(position).getCreateDate()));
                intent.putExtra("checktype",list.get(position).getResult());
                startActivity(intent);
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(int position) {

            }
        });
    }


    public void getdata() {
        oKhttpManager= OKhttpManager.getInstance(getContext());
        SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(getContext());
        Map<String,String> map=new HashMap<>();
        // The token comes from shared preferences and is an empty string when none is stored.
        map.put("token",(String)preferences.get(SharedPreferencesName.TOKEN,""));
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String json) {
                Log.e("aaaaaa","bbbbbbbb="+json);
                // The dialog is closed before parsing, so it also closes when the result is empty.
                if (loading.isShowing()) {

                    loading.dismiss();
                }

                JSONObject jsonObject = JSONObject.parseObject(json);
                String dataJson = jsonObject.getString("data");
                list = JSON.parseArray(dataJson, SecInfo.class);
                // A null or empty result becomes a fresh empty list; this branch does not call
                // setAdapter, so the empty list shows only if the adapter was attached by an
                // earlier response.
                if (list==null||list.size()==0){
                    list = new ArrayList<>();
                    allFragAdapter.setList(list);
                    allFragAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }else {
                    allFragAdapter.setList(list);
                    // Setting the adapter again rebinds all rows and resets the scroll position to
                    // the top.
                    recyclerView.setAdapter(allFragAdapter);
                    allFragAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }



            }

            @Override
            public void onFail() {
                if (loading.isShowing()) {

                    loading.dismiss();
                }
                // On failure the list shown before stays unchanged.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }
}
