/*
 * Shows a per-work-type attendance list for the current month. onCreateView shows a loading dialog
 * and starts a thread that posts message 0 to the Handler, which then sends a form request
 * carrying the stored token. The success callback parses the JSON array into records and turns
 * each into a Chart holding the work type, the attendance count and an attendance percentage. It
 * sorts the Charts by that percentage from highest to lowest and hands them to a FragtwoAdapter on
 * the ListView. Both callbacks dismiss the dialog.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class attendanceFragmenttwo extends Fragment {

    /**
     * Raw records from the latest response; it is replaced on every success.
     */
    List<ZhgdMobleDeviceAttendanceStatistical> list;
    private View view;
    private OKhttpManager oKhttpManager;
    ListView mRvList;
    private ZLoadingDialog dialog;

    /**
     * Rows shown in the list; they are cleared and rebuilt on each response, so repeated responses
     * do not stack up.
     */
    private ArrayList<Chart> mList = new ArrayList<>();
    FragtwoAdapter fragtwoAdapter;

    Context mcontext;
    ProgressBar pb;


    public attendanceFragmenttwo() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.attendance_mpchart2, container, false);
        // The dialog stays up until the request's onResponse or onFail dismisses it.
        dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        mRvList = (ListView) view.findViewById(R.id.rv_list2);
        fragtwoAdapter = new FragtwoAdapter(getContext());
        mcontext = getContext();
        // The thread does no work itself; it only hands control back through the Handler, which
        // runs initBarChart1.
        new Thread(new MyThread()).start();
        return view;
    }

    public class MyThread implements Runnable {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that created it, here
     * the one that built the fragment. Only what == 0 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initBarChart1();
            }
        }
    };


    /***出勤人数统计(按工种统计)**/
    private void initBarChart1() {
        String url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/attendanceStatisticalByMonth";
        oKhttpManager = OKhttpManager.getInstance(getContext());
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(getContext());
        Map<String, String> map = new HashMap<String, String>();
        // The token saved in preferences is the only form field; if none is stored, an empty
        // string is sent.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        /***提交请求**/
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialog.dismiss();
                mRvList.setVisibility(View.VISIBLE);
                // The response body must be a JSON array; each element is mapped onto
                // ZhgdMobleDeviceAttendanceStatistical.
                JSONArray json = JSONObject.parseArray(jsonValue);
                list = json.toJavaList(ZhgdMobleDeviceAttendanceStatistical.class);
                mList.clear();
                for (int i = 0; i < list.size(); i++) {
                    int number=0;
                    // A missing or empty headcount gives a percentage of 0 instead of a parse
                    // error. Other non-numeric text makes Integer.parseInt throw
                    // NumberFormatException.
                    if(list.get(i).getHeadcount()==null||list.get(i).getHeadcount().length()==0){
                        number=0;
                    }else{
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        // Calendar.MONTH 从0开始
                        int month = c.get(Calendar.MONTH) + 1;
                        // Possible attendance is headcount times the days in the current month.
                        // For example, headcount "10" in a 30-day month gives 300.
                        int allnumber=Integer.parseInt(list.get(i).getHeadcount())*getDaysByYearMonth(year,month);
                        // Integer percentage, truncated by integer division. With 300 possible and
                        // 150 attendances this is 15000 / 300 = 50. A zero denominator yields 0
                        // instead of dividing by zero.
                        number=allnumber==0?0:(list.get(i).getAttendanceNumber()*100)/allnumber;
                    }
                    Chart chart = new Chart(list.get(i).getPerWork(), list.get(i).getAttendanceNumber(),number);
                    mList.add(chart);
                }
                // Bubble sort in descending order of getNumber(). Each outer pass pushes the
                // smallest remaining percentage to the end, and equal values keep their order.
                for (int i = 0; i < mList.size() - 1; i++) {
                    //第二轮循环，相邻元素比较，把最小的放在最后
                    for (int j = 0; j < mList.size() - i - 1; j++) {
                        if (mList.get(j).getNumber() < mList.get(j + 1).getNumber()) {
                            //交换两个元素
                            Chart temp = mList.get(j);
                            mList.set(j, mList.get(j + 1));
                            mList.set(j + 1, temp);
                        }
                    }
                }
                // The same adapter instance is reused, and it is set on the ListView again after
                // every rebuild.
                fragtwoAdapter.setList(mList);
                mRvList.setAdapter(fragtwoAdapter);
            }

            @Override
            public void onFail() {
                // On failure only the dialog is closed, and mList keeps whatever it held before.
                dialog.dismiss();
            }
        });
    }


    //传入年月，返回该月的天数。
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // Starting from day 1, rolling DATE back by one wraps to the month's last day without
        // changing the month or year. For month 2 of a leap year this gives 29, and for month 4 it
        // gives 30.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;

    }


}
