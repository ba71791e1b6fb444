/*
 * Shows one inspection record, either a quality or a safety check, chosen by the intent's boolean
 * "flag" (true, the default, means quality). initData shows the loading dialog and reads the
 * serialized "secInfo" extra. If that extra is missing, it fetches the record by "infoId" and then
 * its details; otherwise it loads the details after a short delay. Each detail callback stores the
 * reply records, secRect and people, then calls showData, which fills the views and, for
 * rectification results, sets up the reply button. That button opens RepairReplayActivity, and a
 * result code of 1000 reloads the details.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.Inspection.Util.SecRect;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.CreateSecurityCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecRects;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl.SecurityCheckItemInfoViewImpl;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.SecurityCheckItemAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.SecurityCheckItemPictureAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.SecurityCheckItemInfoInterface;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.example.administrator.system.util.UserUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

//安全检查详细数据
public class SecurityCheckItemInfoActivity extends AppCompatActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener, SecurityCheckItemInfoInterface {
    //控件
    private CommonTitle commonTitle;
    //数据
    private SecurityCheckItemInfoViewImpl viewImpl;
    /**
     * Bound in initView and filled only by showData, so showData must never run before initView.
     */
    private TextView project_name, check_name, check_people, location_name, check_con, mess, check_date, rectify_people, reception_people, rectification_record_name, warning_notifier;
    private Button pass, repair, btn_replay;
    //返回盘查的所有信息
    private SecInfo secInfo;
    //返回人名对象
    private String people;
    /**
     * recyclerView shows the check pictures horizontally; rectification_record lists the
     * rectification replies vertically.
     */
    private RecyclerView recyclerView, rectification_record;
    /**
     * Rectification info from the detail response; when it is null, showData leaves the rectifier
     * fields empty and hides the reply button.
     */
    private SecRect secRect;
    /**
     * Reply history from the detail response; null or empty hides the record title, but it is
     * still handed to the adapter.
     */
    private List<SecRects> secRectsList;
    /**
     * Launching intent, kept so flag() and getSecInfo can read its extras at any later time.
     */
    private Intent optionIntent;
    /**
     * Shown in initData and again before each reload; it is dismissed only when a detail load ends
     * or a record fetch fails, so it stays up across the chained record-then-detail requests.
     */
    private ZLoadingDialog dialog;
    private String infoId;
    /**
     * Used both as the request code when opening the reply screen and as the result code that
     * onActivityResult compares to trigger a reload.
     */
    private int RESULT_LOAD_IMAGE = 1000;
    private Button warning;
    private LinearLayout rectify_layout, warning_layout, change_record;
    /**
     * Set in showData to true when the current user is the rectifier and false when they are the
     * inspector; forwarded to the reply screen.
     */
    private boolean isRectify;
    /**
     * Created only in the rectification branch of showData; onClick reads its rectsId, which holds
     * the reply record ids.
     */
    private SecurityCheckItemAdapter adapter;

    /**
     * initData runs before initView, but its detail load is posted to the main looper with a
     * delay, so initView has bound the views before that posted load runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_check_item_info);
        //初始化资源
        initData();
        //绑定控件资源
        initView();
        //监听器
        initListener();
    }

    @Override
    public void toast(String msg, int requestTag) {
        // requestTag is passed straight through as the Toast duration; every caller here passes
        // Toast.LENGTH_SHORT.
        Toast.makeText(this, msg, requestTag).show();
    }

    /**
     * Left empty; loading feedback is driven directly through the dialog field by the load
     * methods.
     */
    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataSuccess(CreateSecurityCheckItemBean data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void initView() {
        // Only bound here; its text, colour, listener and visibility are decided later in
        // showData.
        btn_replay = (Button) findViewById(R.id.sec_info_all_details_replay);

        commonTitle = (CommonTitle) findViewById(R.id.security_item_info_title);
        commonTitle.setOnTitleClickListener(this);
        // Any title click finishes the activity through onCommonTitleClick.
        commonTitle.initView(R.mipmap.raisebeck, 0, R.string.check_info);
        //项目名称
        project_name = (TextView) findViewById(R.id.sec_info_all_details_project_name);
        //检查人名称
        check_name = (TextView) findViewById(R.id.sec_info_all_details_check_name);
        //签发人名称
        check_people = (TextView) findViewById(R.id.sec_info_all_details_check_people);
        //检查位置名称
        location_name = (TextView) findViewById(R.id.sec_info_all_details_location_name);
        //检查内容说明
        check_con = (TextView) findViewById(R.id.sec_info_all_details_check_con);
        //检查图片
        recyclerView = (RecyclerView) findViewById(R.id.recyCler_check_item_info);
        //通过
        pass = (Button) findViewById(R.id.sec_info_all_details_pass);
        //警告
        warning = (Button) findViewById(R.id.sec_info_all_details_warning);
        //整改
        repair = (Button) findViewById(R.id.sec_info_all_details_repair);
        //返回的信息，通过的没有
        mess = (TextView) findViewById(R.id.sec_info_all_details_mess);
        //整改的时间
        check_date = (TextView) findViewById(R.id.sec_info_all_details_check_date);
        //整改人
        rectify_people = (TextView) findViewById(R.id.sec_info_all_details_rectify_people);
        //接收人
        reception_people = (TextView) findViewById(R.id.sec_info_all_details_reception_people);
        //整改记录
        rectification_record = (RecyclerView) findViewById(R.id.sec_info_all_details_rectification_record);
        //整改下面的布局
        rectify_layout = (LinearLayout) findViewById(R.id.sec_info_all_details_rectify_layout);
        //整改记录名字
        rectification_record_name = (TextView) findViewById(R.id.sec_info_all_details_rectification_record_name);
        //警告下面的布局
        warning_layout = (LinearLayout) findViewById(R.id.sec_info_all_details_warning_layout);
        //警告人名称
        warning_notifier = (TextView) findViewById(R.id.sec_info_all_details_warning_notifier);
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag picks the same quality or safety loader as the first load, and the dialog is
        // shown again because both callbacks dismiss it when done.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_LOAD_IMAGE) {
            //refresh data
            if (flag()) {
                dialog.show();
                loadQualityInfoDetails();
            } else {
                dialog.show();
                loadSecInfoDetails();
            }
        }
    }

    /**
     * Needs secInfo to be non-null, since its id keys the request, along with the stored token.
     */
    private void loadSecInfoDetails() {
        viewImpl.loadSecInfoDetails(new IBaseCreateCallBack<CreateSecurityCheckItemBean, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                //加载失败
                toast("加载失败", Toast.LENGTH_SHORT);
                dialog.dismiss();
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateSecurityCheckItemBean callBack) {
                //加载成功
                if (callBack.getCode().equals("0")) {
                    // If the response carries no data, the previous secRect, secRectsList and
                    // people stay as they were, and showData still redraws with them.
                    if (callBack.getData() != null) {
                        //整改信息
                        secRectsList = callBack.getData().getReplyRecord();
                        secRect = callBack.getData().getSecRect();
                        people = callBack.getData().getPeople();
                    }
                    showData();
                } else {
                    toast("加载失败", Toast.LENGTH_SHORT);
                }
                dialog.dismiss();
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), secInfo.getId());
    }

    /**
     * Unlike the safety loader, this success path does not check the response code; any successful
     * response is displayed.
     */
    private void loadQualityInfoDetails() {
        viewImpl.loadQualityInfoDetails(new IBaseCreateCallBack<CreateSecurityCheckItemBean, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                //加载失败
                toast("加载失败", Toast.LENGTH_SHORT);
                dialog.dismiss();
            }


            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateSecurityCheckItemBean callBack) {
                if (callBack.getData() != null) {
                    secRectsList = callBack.getData().getReplyRecord();
                    secRect = callBack.getData().getSecRect();
                    people = callBack.getData().getPeople();
                }
                showData();
                dialog.dismiss();
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), secInfo.getId());
    }

    /**
     * Expects secInfo.getName() to hold "id,name": index 1 is displayed and index 0 is compared
     * with the user id. For example, "42,Inspector" displays "Inspector" and compares "42". A
     * value without a comma throws ArrayIndexOutOfBoundsException.
     */
    public void showData() {
        //赋值项目名称
        project_name.setText(secInfo.getCheckOfficeName());
        //赋值检查人
        check_name.setText(secInfo.getTreeName());
        //赋值签发人名称
        check_people.setText(secInfo.getName().split(",")[1]);
        //赋值检查位置
        location_name.setText(secInfo.getCheckCon());
        //赋值说明
        check_con.setText(secInfo.getCheckResult());
        //赋值图片
        if (secInfo.getImgCompress() != null && !secInfo.getImgCompress().trim().equals("")) {
            // Pictures are shown only when imgCompress is non-blank, but the list comes from
            // checkFile split on the literal text "Split". For example, "a.jpgSplitb.jpg" gives
            // ["a.jpg", "b.jpg"].
            String[] checkFiles = secInfo.getCheckFile().split("Split");
            List<String> list = Arrays.asList(checkFiles);
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            // The adapter constructor can throw UnsupportedEncodingException; in that case a toast
            // is shown and no adapter is attached.
            try {
                recyclerView.setAdapter(new SecurityCheckItemPictureAdapter(this, list));
            } catch (UnsupportedEncodingException e) {
                toast("图片加载失败", Toast.LENGTH_SHORT);
            }
        }
        //赋值result 0：通过，1：警告，2：整改
        if (secInfo.getResult().equals("0")) {
            //通过
            pass.setTextColor(Color.parseColor("#ffffff"));
            pass.setBackgroundResource(R.drawable.shape_btn);
        } else if (secInfo.getResult().equals("1")) {
            //警告
            warning.setTextColor(Color.parseColor("#ffffff"));
            warning.setBackgroundResource(R.drawable.shape_btn);
            warning_layout.setVisibility(View.VISIBLE);
            // For a warning, people is shown as the notifier inside the warning layout that was
            // just revealed.
            warning_notifier.setText(people);
        } else {
            //整改
            repair.setTextColor(Color.parseColor("#ffffff"));
            repair.setBackgroundResource(R.drawable.shape_btn_red_radius_5);
            //接收人
            reception_people.setText(people);
            //整改
            rectify_layout.setVisibility(View.VISIBLE);
            // secRect.getName() uses the same "id,name" format as secInfo; its id part later
            // decides who may reply.
            if (secRect != null) {
                //整改信息
                mess.setText(secRect.getRectifiesMess());
                //整改时间
                check_date.setText(secRect.getRectifiesteDate());
                //整改人
                rectify_people.setText(secRect.getName().split(",")[1]);
            }
            // Only the title is hidden; the adapter is still built below, even with an empty or
            // null list.
            if (secRectsList == null || secRectsList.size() == 0) {
                rectification_record_name.setVisibility(View.GONE);
            }

            // 整改记录
            adapter = new SecurityCheckItemAdapter(this, secRectsList, secInfo);

            adapter.setOnImageLoadingFailedListener(new SecurityCheckItemAdapter.OnImageLoadingFailedListener() {
                @Override
                public void onImageLoadingFailed(UnsupportedEncodingException e) {
                    toast("图片加载失败", Toast.LENGTH_SHORT);
                }
            });
            // Vertical scrolling is turned off for this list, so it never scrolls on its own.
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // This repeats the orientation already given to the constructor; LinearLayout.VERTICAL
            // and LinearLayoutManager.VERTICAL share the value 1.
            manager.setOrientation(LinearLayout.VERTICAL);
            rectification_record.setLayoutManager(manager);
            rectification_record.setAdapter(adapter);

            // 整改回复 逻辑
            try {
                // With no rectification info there is no one to reply, so the button is hidden and
                // the return ends showData here.
                if (secRect == null) {
                    btn_replay.setVisibility(View.GONE);
                    return;
                }
                // rectifiesBack works as a turn counter. If it is even, the rectifier replies:
                // with 0, the rectifier sees a clickable "整改回复" and the inspector sees a greyed
                // "待整改". If it is odd, say 3, the inspector sees "复检回复". A null or non-numeric
                // value throws NumberFormatException, which hides the button.
                Integer i = Integer.valueOf(secRect.getRectifiesBack());
                if (i % 2 == 0) {
                    // 当前用户为采纳人
                    if ((getUser_2().getId()).equals(secRect.getName().split(",")[0])) {
                        isRectify = true;
                        btn_replay.setClickable(true);
                        btn_replay.setText("整改回复");
                        btn_replay.setOnClickListener(this);
                        btn_replay.setVisibility(View.VISIBLE);
                    } else if ((getUser_2().getId()).equals(secInfo.getName().split(",")[0])) {
                        btn_replay.setClickable(false);
                        btn_replay.setText("待整改");
                        btn_replay.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        btn_replay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On odd turns the inspector check comes first; a user matching neither id
                    // leaves the button exactly as the layout defines it.
                    if ((getUser_2().getId()).equals(secInfo.getName().split(",")[0])) {
                        isRectify = false;
                        btn_replay.setClickable(true);
                        btn_replay.setText("复检回复");
                        btn_replay.setOnClickListener(this);
                        btn_replay.setVisibility(View.VISIBLE);
                    } else if ((getUser_2().getId()).equals(secRect.getName().split(",")[0])) {
                        btn_replay.setClickable(false);
                        btn_replay.setText("待复检");
                        btn_replay.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        btn_replay.setVisibility(View.VISIBLE);
                    }
                }
            } catch (NumberFormatException e) {
                btn_replay.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void initData() {
        // The presenter gets this activity as its view, and all four loaders below go through it.
        viewImpl = new SecurityCheckItemInfoViewImpl(this);
        optionIntent = getIntent();
        dialog = new ZLoadingDialog(this);
        // The dialog is shown at once and covers the whole first load, including the 400 ms delay.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        // When no serialized record came with the intent, getSecInfo fetches it by infoId instead.
        SecInfo secInfo = (SecInfo) optionIntent.getExtras().getSerializable("secInfo");
        if (secInfo == null) {
            getSecInfo();
        } else {
            this.secInfo = secInfo;
            // 延迟加载详情
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 此处如果操作UI，需要在UI线程中
                    SecurityCheckItemInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flag()) {
                                loadQualityInfoDetails();
                            } else {
                                loadSecInfoDetails();
                            }
                        }
                    });
                }
            }, 400);

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCommonTitleClick(int id) {
        // Every title click, whatever its id, closes the screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sec_info_all_details_replay: {
                intent.setClass(this, RepairReplayActivity.class);
                // The reply screen receives the quality-or-safety flag, whose turn it is, the
                // rectification id, the reply record ids and the "id,name" string. It is started
                // with request code 1000, so a matching result code triggers a reload.
                intent.putExtra("flag", flag());
                intent.putExtra("isRectify", isRectify);
                intent.putExtra("rectId", secRect.getId());
                intent.putExtra("rectsId", adapter.rectsId);
                intent.putExtra("name", secRect.getName());
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                break;
            }
        }
    }

    private void getSecInfo() {
        // infoId is stored in a field because the record loaders send it with their requests.
        infoId = optionIntent.getStringExtra("infoId");
        if (flag()) {
            loadQualityInfo();
        } else {
            loadSecInfo();
        }
    }

    private String getToken() {
        // Reads the login token from shared preferences, using the given default when none is
        // stored; every request sends it.
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    /**
     * 获取当前登录用户信息
     *
     * @return Activity返回登录数据的对象
     */
    private User getUser_2() {
        // Each call asks UserUtils again, so showData may fetch the user several times in one
        // pass.
        return UserUtils.getInstance(this).getUser();
    }


    private boolean flag() {
        // Defaults to true, so an intent without "flag" takes the quality path.
        return optionIntent.getBooleanExtra("flag", true);
    }

    private void loadSecInfo() {
        viewImpl.loadSecInfoBean(new IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                dialog.dismiss();
                toast("加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateUnreadBean<SecInfo> callBack) {
                // Code "0" means success. The fetched record then replaces secInfo before the
                // detail load that needs its id, and the dialog stays up until that load finishes.
                if (callBack != null && callBack.getCode().equals("0")) {
                    secInfo = callBack.getData();
                    loadSecInfoDetails();
                } else {
                    dialog.dismiss();
                    toast("加载失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), infoId);
    }

    private void loadQualityInfo() {
        viewImpl.loadQualityBean(new IBaseCreateCallBack<CreateUnreadBean<SecInfo>, CreateSecCheckBean>() {

            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                dialog.dismiss();
                toast("加载失败", Toast.LENGTH_SHORT);
            }


            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateUnreadBean<SecInfo> callBack) {
                if (callBack != null) {
                    // The raw response code is logged at error level before it is checked.
                    Log.e("callBackcallBack", callBack.getCode());
                }
                // Same rule as the safety path: only code "0" stores the record and chains to the
                // quality detail load; anything else dismisses the dialog and shows a toast.
                if (callBack != null && callBack.getCode().equals("0")) {
                    secInfo = callBack.getData();
                    loadQualityInfoDetails();
                } else {
                    dialog.dismiss();
                    toast("加载失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(), infoId);
    }
}
