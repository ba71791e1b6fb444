/*
 * Shows the project's weather calendar in a RecyclerView. onViewCreated sets up the layout manager
 * and adapter and then calls getdata, which posts the token and an optional id from the arguments
 * to the weather endpoint. A reply with code "0" is parsed from data.currentData into Calendlist
 * rows and handed to the adapter through setLists. An empty result, a reply that is not JSON, or a
 * network failure instead goes to nodata, which shows seven blank rows through setNodata_lists.
 */
package com.example.administrator.modules.Application.appModule.weather.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.weather.Adpater.FragcalendAdapter;
import com.example.administrator.modules.Application.appModule.weather.Model.Bean.Calendlist;
import com.example.administrator.modules.Application.appModule.weather.Model.Weather_Http;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天气日历：项目近几天上午、下午的天气和温度；没有数据时显示"无数据"的空行
 */
public class calendFragment extends Fragment {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    FragcalendAdapter fragcalendAdapter;
    /**
     * Kept as a field, so a later reply that is not "0" shows the rows from the last successful
     * reply again rather than blank rows.
     */
    List<Calendlist> list;
    private OKhttpManager oKhttpManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_calend_recy);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        fragcalendAdapter = new FragcalendAdapter(getContext());
        recyclerView.setAdapter(fragcalendAdapter);
        // Runs after the adapter is attached, so either reply path has an adapter to fill.
        getdata();
    }

    public void getdata() {
        // The fragment must be created with an arguments Bundle, or this throws; if the "id" key
        // is missing, no id is sent.
        String id = getArguments().getString("id");
        oKhttpManager = OKhttpManager.getInstance(getContext());
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> map = new HashMap<>();
        // The token is sent as "" when none is stored.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        if (id != null) {
            map.put("id", id);
        }
        String url = Weather_Http.Url + "zhgdMobileDeviceWeathers/getWeathersView";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                JSONObject json = null;
                try {
                    // A reply that is not JSON leaves json null and is handled the same as a
                    // rejected reply.
                    json = JSONObject.parseObject(jsonValue);
                } catch (JSONException e) {
                    // 不是 JSON 的回复按没有数据处理
                }
                if (json != null && "0".equals(json.getString("code"))) {
                    // currentData is read as a string and parsed into Calendlist objects by
                    // matching field names.
                    list = JSON.parseArray(json.getJSONObject("data").getString("currentData"), Calendlist.class);
                }
                // An empty or missing list falls through to blank rows rather than leaving the
                // view empty.
                if (list != null && list.size() > 0) {
                    fragcalendAdapter.setLists(list);
                } else {
                    nodata();
                }
            }

            @Override
            public void onFail() {
                nodata();
            }
        });
    }

    //没有数据时显示一周的空行
    private void nodata() {
        // Seven Calendlist objects whose fields are all null, one for each day of a week.
        List<Calendlist> nodata = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            nodata.add(new Calendlist());
        }
        fragcalendAdapter.setNodata_lists(nodata);
        fragcalendAdapter.notifyDataSetChanged();
    }
}
