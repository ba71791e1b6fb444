/*
 * Shows weighing records from the getNotMatterList endpoint, plus a summary of vehicle count, net
 * weight and amount, and reloads them each time the fragment resumes. initView runs from
 * onCreateView and sets up the recycler and adapter. getData runs from onResume: it sends the
 * stored token and the optional "str" argument as id, then fills the adapter from data.list and
 * the labels from data.totalMatter. It closes the host activity's dialog whether the call succeeds
 * or fails. The labels and the recycler are static fields, separate from those of the other pound
 * fragment but shared by every instance of this class.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Pound;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.PoundRecordRecyAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Materiel_Http;
import com.example.administrator.modules.Application.appModule.materiel.Bean.PoundRecord;
import com.example.administrator.modules.Application.appModule.materiel.View.MaterielPoundRecordActivity;
import com.example.administrator.modules.Application.appModule.materiel.View.MeterieldetailedInformationActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoundTwoFragment extends Fragment{

    private View rootView;
    private Context mContext;

    /**
     * Static, so a newer instance of this class replaces these; onDestroyView clears them only
     * when they still point at this instance's views.
     */
    public static TextView checi_tv,jingzhong_tv,jine_tv;
    public static RecyclerView mRecycler;
    LinearLayoutManager linearLayoutManager;
    /**
     * list is the latest parsed batch, shown by the adapter and used by clicks. mList only grows
     * through addAll, so after three successful loads of 50 records it holds 150.
     */
    List<PoundRecord> list;
    private List<PoundRecord> mList;
    private LinearLayout mainlayout;
    PoundRecordRecyAdapter mAdapter;

    private OKhttpManager oKhttpManager;
    String url;

    //判断token
    SharedPreferencesHelper preferences;



    /**
     * Only calls through to the base class; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.materiel_pound_twofragment, container, false);
        initView();
        return rootView;
    }

    /**
     * Depends on rootView already being inflated, because every lookup goes through it.
     */
    public void initView() {
        mContext = getContext();
        checi_tv = (TextView) rootView.findViewById(R.id.materiel_pound_record_two_checi_tv);
        jingzhong_tv = (TextView) rootView.findViewById(R.id.materiel_pound_record_two_jinghzong_tv);
        jine_tv = (TextView) rootView.findViewById(R.id.materiel_pound_record_two_jine_tv);
        mRecycler = (RecyclerView) rootView.findViewById(R.id.materiel_pound_record_two_recy);
        mainlayout = (LinearLayout) rootView.findViewById(R.id.two_mainlayout);

        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);

        mList = new ArrayList<>();
        mAdapter = new PoundRecordRecyAdapter(mContext);
        mRecycler.setAdapter(mAdapter);

    }

    public static RecyclerView getmRecycler() {
        return mRecycler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If another instance has already put its recycler in the static field, the comparison
        // fails and that instance's views are left in place.
        if (mRecycler == rootView.findViewById(R.id.materiel_pound_record_two_recy)) {
            checi_tv = null;
            jingzhong_tv = null;
            jine_tv = null;
            mRecycler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a fresh request, and its result replaces what the adapter shows.
        getData();
    }

    private void getData() {

        if (list == null) {
            list = new ArrayList<>();
        }
        oKhttpManager = OKhttpManager.getInstance(mContext);

//        通过参数获取id
        preferences = SharedPreferencesHelper.getInstance(mContext);
        // The fragment must have arguments; a missing "str" entry only means the id parameter is
        // left out.
        Bundle bundle = getArguments();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
        final String id = (String) bundle.get("str");
        Log.e("aaaaaaaaaaa","twoid="+id);
        if(id != null){
            map.put("id",id);
        }
        // Fixed values, so repeated calls send identical paging parameters.
        map.put("count","50");
        map.put("current","0");


        // Same request shape as the getMatterList call, aimed at the getNotMatterList endpoint.
        url = Materiel_Http.Url +"a/mobile/zhgdMobileDeviceMatter/getNotMatterList";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {

                // When detached, nothing is done; otherwise the host must be
                // MaterielPoundRecordActivity for the cast and dialog dismissal below.
                if (getActivity() == null) return;
                ((MaterielPoundRecordActivity)getActivity()).dialog.dismiss();
                // Checked after the dialog is closed, so the dialog still goes away when the view
                // is gone but the views are not touched.
                if (getView() == null) return;

                Log.e("tttttttttttt", "jsonValue=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);

                // Any code other than "0" leaves the current list and labels in place.
                if (json.getString("code").equals("0")) {

                    String dataJson = json.getString("data");
                    String data = JSONObject.parseObject(dataJson).getString("list");
                    Log.e("tttttttttttt", "data=" + data);


                    list = JSON.parseArray(data, PoundRecord.class);

                    Log.e("tttttttttttt", "list=" + list.toString());
                    mList.addAll(list);
                    mAdapter.setList(list);

                    // Reads totalMatter from the same data object, parsed again, and maps it into
                    // a PoundRecord for the three summary values.
                    String totalMatter = JSONObject.parseObject(dataJson).getString("totalMatter");
                    Log.e("tttttttttttt", "totalMatter=" + totalMatter);
                    PoundRecord poundRecord = JSON.parseObject(totalMatter, PoundRecord.class);
                    Log.e("tttttttttttt", "poundRecord=" + poundRecord.toString());
                    Log.e("tttttttttttt", "getCarCount=" + poundRecord.getCarCount());

                    // These go through the static fields, so they change the views of whichever
                    // instance last ran initView.
                    checi_tv.setText(""+poundRecord.getCarCount());
                    jingzhong_tv.setText(""+poundRecord.getSuttleWeight());
                    jine_tv.setText(""+poundRecord.getMoney());




                }
            }

            @Override
            public void onFail() {

                // On failure the dialog is closed and the shown data stays as it was.
                if (getActivity() == null) return;
                ((MaterielPoundRecordActivity)getActivity()).dialog.dismiss();

            }
        });

        // A new listener replaces the old one on each getData call; positions refer to the list
        // field, which is the list handed to the adapter.
        mAdapter.setMyClick(new PoundRecordRecyAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Log.e("aaaaaaaaaaa","跳转1");
                Intent intent = new Intent(mContext,MeterieldetailedInformationActivity.class);

                intent.putExtra("id",list.get(position).getMatterId());

                startActivity(intent);
            }

            // A long click only logs.
            @Override
            public void onLongClick(int position) {
                Log.e("aaaaaaaaaaa","跳转1");
            }
        });
    }
}
