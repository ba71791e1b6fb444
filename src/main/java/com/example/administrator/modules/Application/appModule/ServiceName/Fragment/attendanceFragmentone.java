/*
 * Loads attendance statistics and shows the ten largest groups as animated bars. onCreateView
 * shows a loading dialog, builds the adapter and starts a thread whose only job is to post message
 * 0 to the handler, which then calls getdata. getdata posts the stored token to the statistics
 * URL; on success the reply becomes Chart rows with a percentage, sorted by count largest first,
 * cut to ten and passed to FragoneAdapter. Both success and failure close the dialog and make the
 * list visible.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.Chart;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdMobleDeviceAttendanceStatistical;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class attendanceFragmentone extends Fragment {

    private View view;
    private ZLoadingDialog dialog;
    FragoneAdapter fragoneAdapter;
    List<ZhgdMobleDeviceAttendanceStatistical> list;
    ListView mRvList;
    Context mcontext;
    /**
     * Every Chart built from the latest response, before trimming; it is cleared at the start of
     * each response.
     */
    private ArrayList<Chart> mList = new ArrayList<>();
    /**
     * The rows actually shown: the first ten of mList, or mList itself when it has ten or fewer.
     */
    ArrayList<Chart> newList = new ArrayList<>();
    private OKhttpManager oKhttpManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.attendance_mpchart, container, false);
        dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        fragoneAdapter = new FragoneAdapter(getContext());
        mRvList = (ListView) view.findViewById(R.id.rv_list);
        mcontext = getContext();
        // The thread does no work of its own; it only hands off to the handler, so the request is
        // started from the handler's thread.
        new Thread(new attendanceFragmentone.MyThreads()).start();
        return view;
    }

    public class MyThreads implements Runnable {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getdata();
                    break;
            }
        }
    };

    public void getdata() {
        final String url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/attendanceStatistical";
        oKhttpManager = OKhttpManager.getInstance(this.getContext());
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> valuePairs = new HashMap<>();
        // The token is read with an empty-string default.
        valuePairs.put("token", (String) preferencesHelper.get(SharedPreferencesName.TOKEN, ""));
        oKhttpManager.sendComplexForm(url, valuePairs, new OKhttpManager.Func1() {

            @Override
            public void onResponse(String jsonValue) {
                dialog.dismiss();
                mRvList.setVisibility(View.VISIBLE);
                Log.e("jsonValue", "" + jsonValue);
                // Expects a JSON object whose listJson field is an array of attendance records.
                JSONArray jsonArray = JSONObject.parseObject(jsonValue).getJSONArray("listJson");
                list = jsonArray.toJavaList(ZhgdMobleDeviceAttendanceStatistical.class);
                mList.clear();
                newList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    int number = 0;
                    Log.e("ggggggggg","人="+list.get(i).getPerWork()+"总数="+list.get(i).getHeadcount()+"实际人数="+list.get(i).getAttendanceNumber());
                    // A null or empty headcount leaves the percentage at 0, and so does a
                    // headcount of 0, which also avoids dividing by zero.
                    if (list.get(i).getHeadcount()!=null&&list.get(i).getHeadcount().length()!=0){
                        int allnumber = Integer.parseInt(list.get(i).getHeadcount());
                        if (allnumber != 0) {
                            // Integer division truncates: 7 present out of 9 gives 700 / 9 = 77.
                            number =list.get(i).getAttendanceNumber() * 100 /allnumber;
                        }
                    }
                    Chart chart=new Chart(list.get(i).getPerWork(), list.get(i).getAttendanceNumber(),number);
                    mList.add(chart);
                }
                // 按人数从大到小排序
                for(int i=0; i<mList.size()-1; i++)
                {
                    // Bubble sort, largest count first; swapping only on a strictly smaller count
                    // keeps equal counts in their original order. FragoneAdapter relies on item 0
                    // being the largest to set its bar maximum.
                    for(int j=0; j<mList.size()-i-1; j++){
                        if(mList.get(j).getNumber() < mList.get(j+1).getNumber()){
                            Chart temp = mList.get(j);
                            mList.set(j,mList.get(j+1));
                            mList.set(j+1,temp);
                        }
                    }
                }
                //取前10个数组
                if(mList.size()>0){
                    // With 15 rows only the first ten, the highest counts, are kept; with 10 or
                    // fewer rows the whole list is used.
                    if (mList.size()>10){
                        for(int k=0; k<10; k++){
                            newList.add(mList.get(k));
                        }
                    }else {
                        // Shares the mList object rather than copying it, so the adapter then
                        // holds mList itself.
                        newList=mList;
                    }
                }

                // An empty response still sets an empty list, so the ListView shows no rows.
                fragoneAdapter.setList(newList);
                mRvList.setAdapter(fragoneAdapter);
            }

            @Override
            public void onFail() {
                dialog.dismiss();
                // If no earlier response has set the adapter, the list is shown empty.
                mRvList.setVisibility(View.VISIBLE);
            }
        });

    }
}
