/*
 * Loads the device raise list from the server and feeds it to a RaiseAdapter that the presenter
 * creates itself. A loading dialog shown in the constructor stays up until getData's request
 * answers or fails. getData posts the stored token, parses the reply into lists, pushes the first
 * record's values to RaiseActivity's header and hands the list to the adapter. It then sets a
 * click listener that packs the tapped record into extras for RaiseTwoActivity. Once setList has
 * run, lists and the adapter hold the same object, so adapter positions index lists directly.
 */
package com.example.administrator.modules.Application.appModule.raise.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.raise.Util.RaiseAdapter;
import com.example.administrator.modules.Application.appModule.raise.Util.ZhgdMobileDeviceRaise;
import com.example.administrator.modules.Application.appModule.raise.model.Raise_Http;
import com.example.administrator.modules.Application.appModule.raise.view.IRaiseView;
import com.example.administrator.modules.Application.appModule.raise.view.RaiseActivity;
import com.example.administrator.modules.Application.appModule.raise.view.RaiseTwoActivity;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaisePresenter extends BasePresenter<IRaiseView> implements IRaisePresenter {

/**
 * Built once per presenter from Raise_Http.Url; getData and getdata2 both post to it.
 */
String url = Raise_Http.Url+"a/mobile/zhgdMobleDeviceRaise/list";

    private OKhttpManager oKhttpManager;
    private Context mContext;
    private RaiseAdapter raiseAdapter;  //适配器
    /**
     * Replaced by the parsed response and then passed to setList, after which it is also the
     * adapter's static list object.
     */
    List<ZhgdMobileDeviceRaise> lists;//数据源
    private IRaiseView iRaiseView;//view的实现类
    private ZLoadingDialog dialog;
    LoadingDialog loading;

    public RaisePresenter(IRaiseView RaiseView, Context mContext) {

        this.mContext=mContext;
        iRaiseView=RaiseView;

        raiseAdapter = new RaiseAdapter(mContext);//实例化适配器
        lists = new ArrayList<>();


        //创建自己的dailog 对象
         dialog = new ZLoadingDialog(mContext);
        // Calling show here puts the dialog up from construction; only getData's callbacks dismiss
        // it.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色，默认白色
                .show();


    }

    public RaiseAdapter getRaiseAdapter() {
        return raiseAdapter;
    }

    public void setRaiseAdapter(RaiseAdapter raiseAdapter) {
        this.raiseAdapter = raiseAdapter;
    }

    //从服务器获取数据源，判断，添加给适配器
    @Override
    public void getData() {
                // Clears the shared static list before the request. If lists is already that same
                // object from an earlier call, lists is emptied too, so a reply whose code is not
                // "0" ends with an empty list.
                raiseAdapter.getList().clear();

        oKhttpManager = OKhttpManager.getInstance(mContext);
        final SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(mContext);
        Map<String, String> map = new HashMap<String, String>();
        // The token is the only form field; the second argument is the value used when no token is
        // stored.
        map.put("token", (String)preferences.get(SharedPreferencesName.TOKEN, ""));
        Log.e("aaaaaaaaaa", "jsonValue222=");



        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // Dismissed before parsing, so the dialog closes even if handling the reply
                // throws.
                dialog.dismiss();
                Log.e("aaaaaaaaaa", "jsonValue="+jsonValue);
                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                // Only a code of "0" replaces lists; any other code keeps the earlier list object.
                if(jsonObject.getString("code").equals("0")){
                    lists= new Gson().fromJson(jsonObject.getString("data"),new TypeToken<List<ZhgdMobileDeviceRaise>>(){}.getType());

                    for(int i=0;i<lists.size();i++)
                    {
                        Log.e("aaaaaaaaaa", "averageHours="+lists.get(i).getAverageHours());
                    }
                }

                // The header is first set with fixed text as the address. It is set again with the
                // device address when one is present and non-empty, so the later call wins.
                // Example: a first record with averageHours 42 and address A gives gettext("42",
                // A, area name, office name).
                if(lists.size()>0)
                {   RaiseActivity.gettext(""+lists.get(0).getAverageHours(),"暂无", lists.get(0).getArea().getName(),lists.get(0).getOffice().getName());
                    if(lists.get(0).getZhgdDevice()!=null && lists.get(0).getZhgdDevice().getAddress()!=null && !lists.get(0).getZhgdDevice().getAddress().equals(""))
                    {   RaiseActivity.gettext(""+lists.get(0).getAverageHours(), lists.get(0).getZhgdDevice().getAddress(),lists.get(0).getArea().getName(),lists.get(0).getOffice().getName());}
                }
                    // Runs whatever the code was, redrawing the adapter with whatever lists then
                    // holds.
                    raiseAdapter.setList(lists);


            }
            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });


        //从adapte中获取监听接口
        raiseAdapter.setMyClick(new RaiseAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(mContext, RaiseTwoActivity.class);
                // Numbers are sent as text, and concatenation turns a null Integer or Double into
                // "null". String extras such as sprayState and state can arrive as null.
                intent.putExtra("position",""+position);
                intent.putExtra("sprayState",lists.get(position).getSprayState());
                intent.putExtra("pmbig",""+lists.get(position).getPmbig());
                intent.putExtra("averageHours",""+lists.get(position).getAverageHours());
                intent.putExtra("pmsmall",""+lists.get(position).getPmsmall());
                intent.putExtra("projectname",lists.get(position).getOffice().getName());
                // The address extra is null when the record has no device object.
                intent.putExtra("adress", lists.get(position).getZhgdDevice()!=null ? lists.get(position).getZhgdDevice().getAddress() : null);
                intent.putExtra("regulator",lists.get(position).getArea().getName());
                Log.e("aaaaaaaaaaaa", "controlledValue="+lists.get(position).getControlledValue()+
                        "state="+lists.get(position).getState()+
                        "noise="+lists.get(position).getNoise()
                );

                Log.e("aaaaaaaaaaaa", "fengsu="+lists.get(position).getFengsu()+
                        "fengxiang="+lists.get(position).getFengxiang()+
                        "sidu="+lists.get(position).getSidu()+
                        "wendu="+lists.get(position).getWendu()
                );
                intent.putExtra("controlledValue",""+lists.get(position).getControlledValue());
                intent.putExtra("state",lists.get(position).getState());
                intent.putExtra("noise",""+lists.get(position).getNoise());

                intent.putExtra("fengsu",""+lists.get(position).getFengsu());
                intent.putExtra("fengxiang",""+lists.get(position).getFengxiang());
                intent.putExtra("sidu",""+lists.get(position).getSidu());
                intent.putExtra("wendu",""+lists.get(position).getWendu());

                intent.putExtra("imei",""+lists.get(position).getImei());


                mContext.startActivity(intent);
            }
        });//点击监听回调方法，页面跳转

    }


    //测试数据
    public void  getdata2()
    {

        // Like getData, but with no dialog handling, header update or click listener, and keeping
        // only records whose pmbig is at least 500.
        raiseAdapter.getList().clear();
        oKhttpManager = OKhttpManager.getInstance(mContext);
        Map<String, String> map = new HashMap<String, String>();
        final SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(mContext);
        map.put("token", (String)preferences.get(SharedPreferencesName.TOKEN, ""));

        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {

                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                if(jsonObject.getString("code").equals("0")){
                    List<ZhgdMobileDeviceRaise> list= new Gson().fromJson(jsonObject.getString("data"),new TypeToken<List<ZhgdMobileDeviceRaise>>(){}.getType());
                    lists = list;

                }

                // Removing at i shifts later records down, so i is stepped back to check the
                // record that moved into slot i. Example: pmbig values 300, 600, 200 lose 300 at
                // i=0, keep 600, then lose 200, leaving [600].
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getPmbig()<500) {
                        lists.remove(i);
                        i--;
                    }}

                raiseAdapter.setList(lists);
            }
            @Override
            public void onFail() {

            }
        });

    }
}
