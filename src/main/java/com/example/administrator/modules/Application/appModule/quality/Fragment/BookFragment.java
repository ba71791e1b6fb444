/*
 * Fetches SecInfo records from the listQualityInfo endpoint and splits those with result "2"
 * across two tabs. The left tab shows records whose rectifiesBack is not "y", and the right tab
 * shows those where it is "y". getdata keeps the full response in list and fills newlist for the
 * left tab. Tapping a tab refilters that cached list without a new request. newlist is a single
 * ArrayList that is cleared and refilled in place, given to the adapter, and used by the click
 * handler. A tapped position therefore indexes the filtered records currently shown.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.quality.Fragment.Adapter.BookFraAdapter;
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

public class BookFragment extends Fragment implements View.OnClickListener {
    RecyclerView recyclerView;
    BookFraAdapter bookFraAdapter;
    LinearLayoutManager linearLayoutManager;
    String url = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/listQualityInfo";
    private OKhttpManager oKhttpManager;
    /**
     * The full, unfiltered response from the last fetch. Tab switches refilter it.
     */
    List<SecInfo> list;
    /**
     * The records of the current tab. The same instance lives for the whole view lifetime.
     */
    ArrayList<SecInfo> newlist;
    private LoadingDialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout left_rl,right_rl;
    TextView right_tv,left_tv;
    String type=null;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bookfragment_task, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = new ArrayList<>();
        newlist = new ArrayList<>();
        bookFraAdapter = new BookFraAdapter(getContext());
        recyclerView = view.findViewById(R.id.book_fragment_recy);
        left_rl=view.findViewById(R.id.bookfragment_left_rl);
        right_rl=view.findViewById(R.id.bookfragment_right_rl);
        swipeRefreshLayout=view.findViewById(R.id.book_fragment_srl);
        right_tv=view.findViewById(R.id.bookfragment_right_tv);
        left_tv=view.findViewById(R.id.bookfragment_left_tv);
        if (loading == null) {
            loading = new LoadingDialog(getContext(), R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
        linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置进度条颜色
        swipeRefreshLayout
                .setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The fragment itself handles both tab taps in onClick, dispatching on the view id.
        left_rl.setOnClickListener(this);
        right_rl.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // As in AllFragment, every onStart refetches and sets the listeners again.
        getdata();
        //下拉刷新获取数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });
        //实现接口回调
        bookFraAdapter.setMyClick(new BookFraAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), InspectionDetailsActivity.class);
                // The position indexes newlist, the filtered list currently shown, not the full
                // list.
                intent.putExtra("id", newlist.get(position).getId());
                intent.putExtra("mlist", newlist.get(position).getImgCompress());
                intent.putExtra("checkFile", newlist.get(position).getCheckFile());
                intent.putExtra("projectname", newlist.get(position).getOffice().getName());
                intent.putExtra("address", newlist.get(position).getOffice().getAddress());
                intent.putExtra("content", newlist.get(position).getCheckCon());
                intent.putExtra("name", newlist.get(position).getUser().getName());
                intent.putExtra("location",newlist.get(position).getLocation());
                // The raw getCreateDate value is passed, without formatting.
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
                JSONObject jsonObject =JSONObject.parseObject(jsonValue);
                String data = jsonObject.getString("data");
                // The whole response is kept so that either tab can be rebuilt later without
                // another request.
                list = JSON.parseArray(data, SecInfo.class);
                // Clearing and notifying before filtering makes stale rows disappear even when the
                // response has no records.
                newlist.clear();
                bookFraAdapter.notifyDataSetChanged();
                if (list != null && list.size() != 0) {
                        //加载/显示数据的操作
                        for (int i=0;i<list.size();i++){
                            // Each record needs a non-null result and a non-null rectifiesBack,
                            // since equals is called on both values. For example, ("2", "n") goes
                            // to the left tab, ("2", "y") is skipped here and shown only on the
                            // right tab, and ("1", anything) is never shown.
                            if(list.get(i).getResult().equals("2")&&!list.get(i).getRectifiesBack().equals("y")){
                                newlist.add(list.get(i));
                            }
                        }
                        // After a fetch, the result "2" records not yet rectified are shown, as
                        // the default left tab says; the left tab is highlighted to match.
                        right_tv.setTextColor(right_tv.getResources().getColor(R.color.cardview_dark_background));
                        left_tv.setTextColor(left_tv.getResources().getColor(R.color.inspection_bookcolor));
                        bookFraAdapter.setList(newlist);
                        recyclerView.setAdapter(bookFraAdapter);
                        bookFraAdapter.notifyDataSetChanged();
                }
                // The spinner is stopped whether or not any record came back.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail() {
                // On failure the dialog and spinner are closed, and no message is shown.
                if(loading.isShowing()){
                    loading.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Tapping a tab swaps the two label colours, so the selected tab gets inspection_bookcolor
        // and the other gets cardview_dark_background.
        switch (v.getId()){
            case R.id.bookfragment_left_rl:
                right_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                left_tv.setTextColor(getResources().getColor(R.color.inspection_bookcolor));
                newlist.clear();
                // The left tab is rebound even when the cached list is empty, which leaves it
                // showing no rows.
                if(list!=null&&list.size()!=0){
                    for (int i=0;i<list.size();i++){
                        if(list.get(i).getResult().equals("2")&&!list.get(i).getRectifiesBack().equals("y")){
                            // The rectifiesBack value of each record kept for the left tab is
                            // logged.
                            Log.e("aaaaaaaaaa","back="+list.get(i).getRectifiesBack());
                            newlist.add(list.get(i));
                        }
                    }
                }
                bookFraAdapter.setList(newlist);
                recyclerView.setAdapter(bookFraAdapter);
                bookFraAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);


                break;
            case R.id.bookfragment_right_rl:
                right_tv.setTextColor(getResources().getColor(R.color.inspection_bookcolor));
                left_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                newlist.clear();
                // Here the adapter is rebound and the spinner stopped only when the cached list
                // has records. newlist is already cleared above either way.
                if(list!=null&&list.size()!=0){
                    for (int i=0;i<list.size();i++){
                        // This is the same test as the left tab, except rectifiesBack must equal
                        // "y".
                        if(list.get(i).getResult().equals("2")&&list.get(i).getRectifiesBack().equals("y")){
                            newlist.add(list.get(i));
                        }
                    }


                    bookFraAdapter.setList(newlist);
                    recyclerView.setAdapter(bookFraAdapter);
                    bookFraAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }
}
