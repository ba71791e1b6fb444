/*
 * Shows a weather panel for one office: a header with one entry's temperature, wind, air quality
 * and weather type, above a horizontal list of entries from the adapter. inidata posts the stored
 * token to fetch the first office's entries and the office list. Picking an office in the bottom
 * dialog calls inidatatwo, which fetches that office's entries and resets the selection. Day or
 * night taps in the list record Intent_position and dayAndNight, and ModifyData uses them to send
 * a new weather type for that entry and half of the day. state and setBackground turn a weather
 * type into the matching background, icon and colours.
 */
package com.example.administrator.modules.Application.appModule.weather.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.weather.Adpater.WeatherHomeAdapter;
import com.example.administrator.modules.Application.appModule.weather.Model.Bean.WeatherHome;
import com.example.administrator.modules.Application.appModule.weather.Model.Bean.WeatherHomeXl;
import com.example.administrator.modules.Application.appModule.weather.Model.Weather_Http;
import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkAttendanceButtomDialogAdapter;
import com.example.administrator.modules.Application.appModule.workAttendance.view.dialog.WorkButtomDialog;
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

/**
 * The four overridden hooks come from BaseActivity. iniview must run before setview and inidata,
 * because they use the views, adapter and loading dialog it creates.
 */
public class WeatherHomeActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout weather_home,home_title;
    RelativeLayout home_back;

    TextView title_xiala;
    /**
     * Bottom dialog of office names. It is built over dialogList while that list is still empty,
     * and initDialog fills the same list object later.
     */
    private WorkButtomDialog dialog;
    List<String> dialogList = new ArrayList<>();

    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    RelativeLayout xiugai_rl,baobiao_rl;///修改按钮

    TextView wendu_tv,today_wendu_tv,fengxiang_tv,fengli_tv,kongqizhiliang_tv,date_tv,tubiao_tv;
    ImageView tubiao_img;
    /**
     * Index of the weather type picked in the single-choice dialog, or -1 when nothing is picked.
     */
    int flag;
    WeatherHomeAdapter weatherHomeAdapter;
    /**
     * Entries of the office now shown, in the adapter's order. Positions from the adapter's day
     * and night clicks index into it.
     */
    List<WeatherHome> list;
    /**
     * Offices from the first response. dialogList is filled from it in the same order, so a dialog
     * row index is also an index here.
     */
    List<WeatherHomeXl> lists;
    /**
     * Holds the time the activity was created and is never updated here, so every day/night choice
     * uses that hour, not the current one.
     */
    Calendar cal = Calendar.getInstance();

    private OKhttpManager oKhttpManager;
    /**
     * Shown from iniview. Only the first request's callbacks dismiss it.
     */
    public ZLoadingDialog dialogs;//加载

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_weather_home);
        // Status-bar colouring needs API 21. The strong-wind colour stays until a weather type is
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.weather_dafeng));

        }
    }

    @Override
    public void iniview() {
        home_title = (LinearLayout) findViewById(R.id.weather_home_title);
        weather_home = (LinearLayout) findViewById(R.id.weather_home);
        // Created before any office names exist. initDialog fills dialogList once the first
        // response arrives.
        dialog = new WorkButtomDialog(this, dialogList, true, true);

        title_xiala = (TextView) findViewById(R.id.weather_home_title_xiala);
        tubiao_tv = (TextView) findViewById(R.id.weather_home_wendu_tubiao_tv);
        tubiao_img = (ImageView) findViewById(R.id.weather_home_wendu_tubiao_img);
        kongqizhiliang_tv = (TextView) findViewById(R.id.weather_home_today_kongqizhiliang_tv);
        fengli_tv = (TextView) findViewById(R.id.weather_home_today_fengli_tv);
        fengxiang_tv = (TextView) findViewById(R.id.weather_home_today_fengxiang_tv);
        today_wendu_tv = (TextView) findViewById(R.id.weather_home_today_wendu_tv);
        wendu_tv = (TextView) findViewById(R.id.weather_home_wendu_tv);
        date_tv = (TextView) findViewById(R.id.weather_home_title_date_tv);
        recyclerView = (RecyclerView) findViewById(R.id.weather_home_recy);
        home_back = (RelativeLayout) findViewById(R.id.weather_home_back);
        baobiao_rl = (RelativeLayout) findViewById(R.id.weather_home_baobiao_right);
        xiugai_rl = (RelativeLayout) findViewById(R.id.weather_home_wendu_xiugai_rl);
        // The loading dialog is shown here, at once, and stays up until inidata's request succeeds
        // or fails.
        dialogs = new ZLoadingDialog(this);
        dialogs.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        // Both lists start empty, not null, so the size checks in onClick and ModifyData work
        // before any response.
        weatherHomeAdapter = new WeatherHomeAdapter(this);
        list = new ArrayList<>();
        lists = new ArrayList<>();

        xiugai_rl.setOnClickListener(this);
        home_back.setOnClickListener(this);
        baobiao_rl.setOnClickListener(this);
        title_xiala.setOnClickListener(this);
    }

    @Override
    public void setview() {
        recyclerView.setHasFixedSize(true);

        // Horizontal and not reversed, so entry 0 is the leftmost card.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(weatherHomeAdapter);
    }

    /**
     * Appends each office name to dialogList in lists order, then sets the row handler. It only
     * appends and never clears dialogList, so it relies on a single call; inidata makes that call
     * once, after replacing lists.
     */
    private void initDialog() {
        for (int i = 0; i < lists.size(); i++) {
            dialogList.add(lists.get(i).getOfficeName());
        }

        // The index i passed to the handler is the dialog row, and it is used directly on lists.
        dialog.setOnItemDialogClickListener(new WorkAttendanceButtomDialogAdapter.OnItemDialogClickListener() {
            @Override
            public void onItemLongClick(View v, int i) {
                // Reloads the weather for the chosen office. Its title and id are recorded once the
                // reload succeeds. The report screen later opens with that id.
                inidatatwo(lists.get(i).getOfficeId());
                dialog.dismiss();

            }

        });

    }

    @Override
    public void inidata() {
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        /***
         *第一条数据获取
         * 一共三个参数，一个是url地址，一个是map集合（含有token），一个是网络请求成功后base的回调对象
         */
        Map<String, String> map = new HashMap<>();
        // The token comes from shared preferences, and an empty string is sent when none is
        // stored.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));//设置token的值
        String url = Weather_Http.Url + "zhgdMobileDeviceWeathers/firstWeathersView";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // Dismissed before the code check, so the loading dialog closes even when the
                // server reports an error.
                dialogs.dismiss();
                Log.e("tttttttttttt", "jsonValue=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                // Only code "0" fills the screen. Any other code leaves the list, title and header
                // as iniview left them.
                if (json.getString("code").equals("0")) {
                    String dataJson = json.getString("data");
                    JSONObject jsons = JSONObject.parseObject(dataJson);
                    String data = jsons.getString("currentData");
                    String datas = jsons.getString("officeList");
                    // The field and the adapter get the same list, so click positions from the
                    // adapter index into list.
                    list = JSON.parseArray(data, WeatherHome.class);
                    weatherHomeAdapter.setLists(list);
                    lists = JSON.parseArray(datas, WeatherHomeXl.class);
                    // With no offices the title keeps its layout text. The report button then
                    // sends no id.
                    if (lists.size() > 0) {
                        title_xiala.setText(lists.get(0).getOfficeName());

                    }
                    initDialog();
                    ///刚开始展示温度值====start
                    if (list != null && list.size() > 0) {
                        // HOUR_OF_DAY runs from 0 to 23. If the activity was created at 12:40 the
                        // hour is 12, so day fields are shown; at 13:05 it is 13, so night fields
                        // are shown.
                        if (cal.get(Calendar.HOUR_OF_DAY) <= 12) {

                            date_tv.setText(list.get(0).getSdateTimes());
                            wendu_tv.setText(list.get(0).getDayTemp());
                            today_wendu_tv.setText(list.get(0).getMinMax() + "°C");
                            fengxiang_tv.setText(list.get(0).getDayDirection());
                            fengli_tv.setText(list.get(0).getWindSpeed());
                            kongqizhiliang_tv.setText(list.get(0).getAirQuality());
                            // Day weather type sets the background, icon and colours; a type that
                            // state does not know leaves them unchanged.
                            state(list.get(0).getDayRegime());
                        } else {
                            date_tv.setText(list.get(0).getSdateTimes());
                            wendu_tv.setText(list.get(0).getNightTemp());
                            today_wendu_tv.setText(list.get(0).getMinMax() + "°C");
                            fengxiang_tv.setText(list.get(0).getNightDirection());
                            fengli_tv.setText(list.get(0).getWindSpeed());
                            kongqizhiliang_tv.setText(list.get(0).getAirQuality());
                            state(list.get(0).getNightRegime());
                        }
                    }
                    ///刚开始展示温度值====end
                }
            }

            @Override
            public void onFail() {
                dialogs.dismiss();
            }
        });
        // Registered right after the request starts, so a tap that comes before any response reads
        // from the empty list.
        weatherHomeAdapter.setdayMyClick(new WeatherHomeAdapter.MydayClick() {
            @Override
            public void onClick(int position) {
                Log.e("aaaaaaaaaa", "dayposition=" + position);

                    date_tv.setText(list.get(position).getSdateTimes());
                    wendu_tv.setText(list.get(position).getDayTemp());
                    today_wendu_tv.setText(list.get(position).getMinMax() + "°C");
                    fengxiang_tv.setText(list.get(position).getDayDirection());
                    fengli_tv.setText(list.get(position).getWindSpeed());
                    kongqizhiliang_tv.setText(list.get(position).getAirQuality());
                    state(list.get(position).getDayRegime());
                    // Remembered so that a later weather-type change targets this entry and this
                    // half of the day.
                    Intent_position = position;
                    dayAndNight = "day";


            }
        });
        // Same as the day handler, but it shows the night temperature, direction and type and
        // records "night".
        weatherHomeAdapter.setnightMyClick(new WeatherHomeAdapter.MynightClick() {
            @Override
            public void onClick(int position) {
                Log.e("aaaaaaaaaa", "nightposition=" + position);
                    date_tv.setText(list.get(position).getSdateTimes());
                    wendu_tv.setText(list.get(position).getNightTemp());
                    today_wendu_tv.setText(list.get(position).getMinMax() + "°C");
                    fengxiang_tv.setText(list.get(position).getNightDirection());
                    fengli_tv.setText(list.get(position).getWindSpeed());
                    kongqizhiliang_tv.setText(list.get(position).getAirQuality());
                    Log.e("aaaaaaaaaa", "getNightRegime=" + list.get(position).getNightRegime());
                    state(list.get(position).getNightRegime());
                    Intent_position = position;
                    dayAndNight = "night";

            }
        });
    }

    /**
     * Unlike inidata, it shows no loading dialog and reports a failure with a toast. State is
     * changed only on code "0".
     */
    public void inidatatwo(final String id) {
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        /***
         * 一共三个参数，一个是url地址，一个是map集合（含有token），一个是网络请求成功后base的回调对象
         */
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));//设置token的值
        // The office id chosen from the dialog. The response replaces the entries only, and the
        // office list stays as it was.
        map.put("id", id);
        String url = Weather_Http.Url + "zhgdMobileDeviceWeathers/getWeathersView";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("tttttttttttt", "jsonValue=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                if (json.getString("code").equals("0")) {
                    String dataJson = json.getString("data");
                    JSONObject jsons = JSONObject.parseObject(dataJson);
                    String data = jsons.getString("currentData");
                    // Replaces the entries for the new office; the header shows its first entry
                    // again, so 修改 applies to that one.
                    list = JSON.parseArray(data, WeatherHome.class);
                    Intent_position = 0;
                    // With no day or night tap recorded, ModifyData falls back to the creation
                    // hour, as the header display here does.
                    dayAndNight = null;
                    intentID = id;
                    // The title is found by matching the id against lists. If no office matches,
                    // the previous title stays.
                    for (int i = 0; i < lists.size(); i++) {
                        if (TextUtils.equals(id, lists.get(i).getOfficeId())) {
                            title_xiala.setText(lists.get(i).getOfficeName());
                        }
                    }
                    weatherHomeAdapter.setLists(list);
                    ///展示温度值====start
                    if (list != null && list.size() > 0) {
                        if (cal.get(Calendar.HOUR_OF_DAY) <= 12) {

                            date_tv.setText(list.get(0).getSdateTimes());
                            wendu_tv.setText(list.get(0).getDayTemp());
                            today_wendu_tv.setText(list.get(0).getMinMax() + "°C");
                            fengxiang_tv.setText(list.get(0).getDayDirection());
                            fengli_tv.setText(list.get(0).getWindSpeed());
                            kongqizhiliang_tv.setText(list.get(0).getAirQuality());
                            state(list.get(0).getDayRegime());
                        } else {
                            date_tv.setText(list.get(0).getSdateTimes());
                            wendu_tv.setText(list.get(0).getNightTemp());
                            today_wendu_tv.setText(list.get(0).getMinMax() + "°C");
                            fengxiang_tv.setText(list.get(0).getNightDirection());
                            fengli_tv.setText(list.get(0).getWindSpeed());
                            kongqizhiliang_tv.setText(list.get(0).getAirQuality());
                            state(list.get(0).getNightRegime());
                        }
                    }
                    ///展示温度值====end
                }
            }

            @Override
            public void onFail() {
                Toast.makeText(WeatherHomeActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a fresh single-choice dialog each time. Nothing is pre-selected, and the icon is the
     * launcher drawable.
     */
    private void showSingleChoiceDialog() {


        flag = -1;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("请选择");
        // The index order is the same one setBackground and its colour array use: 0 大风, 1 晴天, 2
        // 雪天, 3 阴天, 4 雨天.
        final String[] regimes = {"大风", "晴天", "雪天", "阴天", "雨天"};
        builder.setSingleChoiceItems(regimes, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // flag keeps the index picked in this dialog. It is reset to -1 each time the
                // dialog opens, so confirming without a pick changes nothing.
                flag = which;


            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (flag < 0) {
                    return;
                }
                // The header changes at once, before the server answers. If the update fails, the
                // new colours stay and the entry keeps its old type.
                setBackground(flag);
                ModifyData(flag);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        builder.show();
    }

    /**
     * Sends a new weather type for the entry at Intent_position, for its day or night half. data
     * must be 0 to 4, since it indexes regimes.
     */
    public void ModifyData(final int data) {
        final String[] regimes = {"大风", "晴天", "雪天", "阴天", "雨天"};
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));//设置token的值

        // With no entries loaded, no id is sent, and only the token and a regime go out.
        if (list.size() > 0) {

            Log.e("aaaaaaa", "bbbbbbbb=" + Intent_position);
            map.put("id", list.get(Intent_position).getWeathersId());
        }
        final int h = cal.get(Calendar.HOUR_OF_DAY);
        // dayAndNight is null after a load and before any tap. The creation hour then decides the
        // half: 9 gives dayRegime, 18 gives nightRegime.
        if (dayAndNight == null) {
            if (h <= 12) {
                map.put("dayRegime", regimes[data]);
            } else {
                map.put("nightRegime", regimes[data]);
            }
        } else {
            // Only "day" and "night" are ever stored, and each picks its own field name.
            if (dayAndNight.equals("day")) {
                map.put("dayRegime", regimes[data]);

            } else if (dayAndNight.equals("night")) {
                map.put("nightRegime", regimes[data]);
            }
        }

        // The adapter list, position and half are captured now, so the reply updates the entry
        // that was sent even if the user taps another card first.
        final List<?> entries = weatherHomeAdapter.getLists();
        final int pos = Intent_position;
        final String half = dayAndNight;
        String url = Weather_Http.Url + "zhgdMobileDeviceWeathers/updateRegime";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("tttttttttttt", "ModifyData=" + jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                // On code "0" the same regime is written into the captured entry, and
                // notifyDataSetChanged redraws the cards.
                if (json.getString("code").equals("0")) {
                    if (half == null) {
                        if (h <= 12) {
                            ((WeatherHome) entries.get(pos)).setDayRegime(regimes[data]);
                            weatherHomeAdapter.notifyDataSetChanged();
                        } else {
                            ((WeatherHome) entries.get(pos)).setNightRegime(regimes[data]);
                            weatherHomeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (half.equals("day")) {
                            ((WeatherHome) entries.get(pos)).setDayRegime(regimes[data]);
                            weatherHomeAdapter.notifyDataSetChanged();
                        } else if (half.equals("night")) {
                            ((WeatherHome) entries.get(pos)).setNightRegime(regimes[data]);
                            weatherHomeAdapter.notifyDataSetChanged();
                        }
                    }


                }
            }

            // A failed update changes nothing and shows nothing.
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Applies the look for weather type index 0 to 4: page background, icon, label, title colour
     * and status-bar colour. For example, 3 gives the overcast images, 阴天 and weather_yintian.
     */
    public void setBackground(int position) {
        // Colours in the same index order as the switch cases and the dialog's regimes array.
        int weather[] = {R.color.weather_dafeng, R.color.weather_qing, R.color.weather_xiaxue, R.color.weather_yintian, R.color.weather_yutian};
        switch (position) {
            case 0:

                weather_home.setBackground(getResources().getDrawable(R.mipmap.weather_dafeng_height));
                tubiao_img.setBackground(getResources().getDrawable(R.mipmap.weatjer_dafeng));
                tubiao_tv.setText("大风");
                break;
            case 1:
                weather_home.setBackground(getResources().getDrawable(R.mipmap.weather_qingtian_height));
                tubiao_img.setBackground(getResources().getDrawable(R.mipmap.weather_qing));
                tubiao_tv.setText("晴天");
                break;
            case 2:
                weather_home.setBackground(getResources().getDrawable(R.mipmap.weather_xiaxue_height));
                tubiao_img.setBackground(getResources().getDrawable(R.mipmap.weather_xue));
                tubiao_tv.setText("雪天");
                break;
            case 3:
                weather_home.setBackground(getResources().getDrawable(R.mipmap.weather_yintian_height));
                tubiao_img.setBackground(getResources().getDrawable(R.mipmap.weather_yin));
                tubiao_tv.setText("阴天");
                break;
            case 4:
                weather_home.setBackground(getResources().getDrawable(R.mipmap.weather_yutian_height));
                tubiao_img.setBackground(getResources().getDrawable(R.mipmap.weather_yu));
                tubiao_tv.setText("雨天");
                break;
        }
        // weather[position] is read outside the switch, so position must be 0 to 4 here as well.
        home_title.setBackgroundColor(getResources().getColor(weather[position]));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(weather[position]));

        }
    }

    /**
     * Maps a server weather-type string to its setBackground index. Any other string leaves the
     * current look unchanged.
     */
    public void state(String state) {
        if (state.equals("晴天")) {
            setBackground(1);
        } else if (state.equals("阴天")) {
            setBackground(3);
        } else if (state.equals("雨天")) {
            setBackground(4);
        } else if (state.equals("雪天")) {
            setBackground(2);
        } else if (state.equals("大风")) {
            setBackground(0);
        }
    }

    /**
     * Card position and half ("day", "night" or null) from the latest tap; a reload resets them to
     * 0 and null. intentID is the office from the last successful reload.
     */
    int Intent_position;
    String dayAndNight, intentID;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weather_home_back:
                finish();
                break;
            case R.id.weather_home_title_xiala:
                // Before the first response, the dialog has no rows.
                dialog.show();
                break;
            case R.id.weather_home_baobiao_right:
                Intent intent = new Intent(this, WeatherReportActivity.class);
                // With offices loaded, the report screen gets the last reloaded office, or the
                // first office if none was reloaded. With no offices it opens without an id.
                if (lists.size() > 0) {
                    if (intentID != null) {
                        intent.putExtra("id", intentID);
                    } else {
                        intent.putExtra("id", lists.get(0).getOfficeId());
                    }
                }
                startActivity(intent);
                break;
            case R.id.weather_home_wendu_xiugai_rl:

                // Choosing a type and confirming updates the header and sends it through
                // ModifyData.
                showSingleChoiceDialog();
                break;
        }
    }
}
