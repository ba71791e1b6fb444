/*
 * Shows a pull-to-refresh list of inspection records whose result is "1", from the same
 * listSecInfo endpoint as CheckAdoptFragment. onViewCreated builds the list, adapter and loading
 * dialog and shows the dialog; onStart fetches and binds the refresh gesture to the same fetch.
 * getdata posts the stored token, parses the response's "data" array, refills newlist in place,
 * binds it and stops both progress indicators, also on failure. The row click, which opens
 * InspectionDetailsActivity with the clicked record's fields, is registered inside getdata, so it
 * is set again on every fetch.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Fragment;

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
import com.example.administrator.modules.Application.appModule.Inspection.Fragment.Adapter.AllFragAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Fragment.Adapter.NoticeFragAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.Inspection.view.InspectionDetailsActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.noticefragment_task, container, false);
    }

    /**
     * Created once per view in onViewCreated and reused by every refresh.
     */
    NoticeFragAdapter noticeFragAdapter;

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;


    SwipeRefreshLayout swipeRefreshLayout;
    private LoadingDialog loading;


    /**
     * Holds the kept records; the same instance is cleared and refilled on each response and read
     * by position in the click handler.
     */
    ArrayList<SecInfo> newlist;

    private OKhttpManager oKhttpManager;

    /**
     * Same path as CheckAdoptFragment; only the kept result value differs.
     */
    String url= Http.Url+"zhgd/a/mobile/zhgdMobileSec/listSecInfo";


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These must exist before onStart calls getdata, since the response callback clears
        // newlist and calls into the adapter.
        newlist=new ArrayList<>();
        noticeFragAdapter=new NoticeFragAdapter(getContext());

        recyclerView=view.findViewById(R.id.notace_fragment_recy);
        swipeRefreshLayout=view.findViewById(R.id.notace_fragment_srl);
        // The dialog field survives view recreation; it is shown here and dismissed by getdata's
        // success or failure callback.
        if (loading == null) {
            loading = new LoadingDialog(getContext(), R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }

        linearLayoutManager=new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible again, so every return triggers a
        // fresh fetch and a new refresh listener.
        getdata();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });

    }

    public void getdata() {
        oKhttpManager = OKhttpManager.getInstance(getContext());
        SharedPreferencesHelper sharedPreferencesHelper=SharedPreferencesHelper.getInstance(getContext());
        Map<String,String> params=new HashMap<>();
        // The token stored under SharedPreferencesName.TOKEN is the only form field, with ""
        // passed as the lookup default.
        params.put("token",(String)sharedPreferencesHelper.get(SharedPreferencesName.TOKEN,""));

        oKhttpManager.sendComplexForm(url, params, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {



                // The dialog is closed before parsing, so it is already gone if parsing below
                // throws.
                if (loading.isShowing()) {
                    loading.dismiss();
                }

                // The "data" field holds the record array; it is read as text and then parsed into
                // SecInfo objects.
                String data= JSONObject.parseObject(result).getString("data");

                List<SecInfo> list = JSON.parseArray(data, SecInfo.class);

                // Clearing first makes each response replace the previous rows instead of
                // appending to them.
                newlist.clear();

                if (list!=null&&list.size()!=0){
                    // keep only records whose result is "1"
                    for (int i=0;i<list.size();i++){
                        // Compared as a string: results "0", "1", "1" leave two rows here, and the
                        // "0" record shows in CheckAdoptFragment instead.
                        if (list.get(i).getResult().equals("1")){
                            newlist.add(list.get(i));
                        }
                    }
                }

                // Rows are bound on every response, even when no record is kept.
                noticeFragAdapter.setList(newlist);
                // Setting the adapter on every response also attaches it the first time, even when
                // nothing was kept.
                recyclerView.setAdapter(noticeFragAdapter);
                noticeFragAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFail() {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                // On failure newlist and the shown rows stay as they were; only the indicators
                // stop.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Registered right after the request is sent and before its response arrives, replacing
        // the listener from the previous call.
        noticeFragAdapter.setMyClick(new AllFragAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(getActivity(),InspectionDetailsActivity.class);
                // Every extra comes from the record at the clicked position; getOffice() and
                // getUser() are dereferenced directly, so each record is expected to carry both.
                intent.putExtra("id",newlist.get(position).getId());
                intent.putExtra("mlist",newlist.get(position).getImgCompress());
                intent.putExtra("checkFile", newlist.get(position).getCheckFile());
                intent.putExtra("projectname",newlist.get(position).getOffice().getName());
                intent.putExtra("address",newlist.get(position).getOffice().getAddress());
                intent.putExtra("content",newlist.get(position).getCheckCon());
                intent.putExtra("name",newlist.get(position).getUser().getName());
                intent.putExtra("location",newlist.get(position).getLocation());
                intent.putExtra("time",newlist.get(position).getCreateDate());
                intent.putExtra("checktype",newlist.get(position).getResult());
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

    }

}
