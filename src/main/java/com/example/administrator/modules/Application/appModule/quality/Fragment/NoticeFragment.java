/*
 * Shows quality-check records whose result is "1" in a pull-to-refresh list. onViewCreated builds
 * the adapter and layout manager and shows a loading dialog. Each onStart, and each pull-down,
 * calls getdata, which posts the stored token to the list endpoint. The response's data array is
 * parsed, filtered into newlist and shown through NoticeFragAdapter. newlist is both the adapter's
 * list and the source for the details screen that a row click opens, so a row's position indexes
 * the same record in both.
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
import com.example.administrator.modules.Application.appModule.quality.Fragment.Adapter.NoticeFragAdapter;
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

public class NoticeFragment extends Fragment {

    private OKhttpManager oKhttpManager;
    NoticeFragAdapter noticeFragAdapter;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared with the adapter after the first setList, so clearing or filling it changes what the
     * list shows.
     */
    ArrayList<SecInfo> newlist;
    /**
     * Created once and kept in the field, so a recreated view reuses the same dialog.
     */
    private LoadingDialog loading;

    String url= Http.Url+"zhgd/a/mobile/zhgdMobileQuality/listQualityInfo";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.noticefragment_task, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilt on every view creation, together with a new adapter.
        newlist=new ArrayList<>();

        noticeFragAdapter=new NoticeFragAdapter(getContext());

        recyclerView=view.findViewById(R.id.notace_fragment_recy);
        swipeRefreshLayout=view.findViewById(R.id.notace_fragment_srl);
        if(loading==null){
            loading=new LoadingDialog(getContext(), R.style.CustomDialog);
        }

        // The dialog is shown only here, once per view creation. Later refreshes find it already
        // dismissed and rely on the swipe spinner instead.
        if(!loading.isShowing()){
            loading.show();
        }

        linearLayoutManager=new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);



        //下拉刷新
        //设置圈圈动画颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, so returning to it reloads the list. The refresh
        // listener is also set again each time.
        getdata();

        // 给swipeRefreshLayout设置监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });
    }

    public  void getdata(){
        oKhttpManager=OKhttpManager.getInstance(getContext());
        final SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());

        Map<String,String> map=new HashMap<>();
        // The token saved in preferences is sent as a form field, or an empty value when none is
        // stored.
        map.put("token",(String) preferences.get(SharedPreferencesName.TOKEN,""));
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                //隐藏loading
                if (loading.isShowing()){
                    loading.dismiss();
                }

                // Reads the "data" field of the response and parses it as an array of SecInfo.
                JSONObject data = JSONObject.parseObject(jsonValue);
                String mData = data.getString("data");
                List<SecInfo> list = JSON.parseArray(mData, SecInfo.class);
                // Clears the shared list and refreshes the adapter straight away, so old rows
                // vanish even when the new response has no records.
                newlist.clear();
                noticeFragAdapter.notifyDataSetChanged();
                if (list != null && list.size() != 0) {
                    for (int i=0;i<list.size();i++){
                        // Only records whose result is exactly "1" are kept; from results "1",
                        // "0", "1", two rows remain.
                        if(list.get(i).getResult().equals("1")){
                            newlist.add(list.get(i));
                        }
                    }
                    noticeFragAdapter.setList(newlist);
                    // The adapter is attached only once a non-empty response arrives. Before that
                    // the RecyclerView has no adapter.
                    recyclerView.setAdapter(noticeFragAdapter);
                    noticeFragAdapter.notifyDataSetChanged();
                }
                // Stops the pull-to-refresh spinner whether or not any rows were loaded.
                swipeRefreshLayout.setRefreshing(false);//刷新结束
            }

            @Override
            public void onFail() {
                // On failure the dialog and spinner are stopped, and the current rows stay as they
                // were.
                if (loading.isShowing()){
                    loading.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The listener is set on every getdata call. Only rows bound after it is set receive click
        // handlers.
        noticeFragAdapter.setMyClick(new AllFragAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), InspectionDetailsActivity.class);
                // Copies the clicked record's fields into extras for InspectionDetailsActivity,
                // reading from newlist at the row's position.
                intent.putExtra("id",newlist.get(position).getId());
                intent.putExtra("mlist",newlist.get(position).getImgCompress());
                intent.putExtra("checkFile",newlist.get(position).getCheckFile());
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
