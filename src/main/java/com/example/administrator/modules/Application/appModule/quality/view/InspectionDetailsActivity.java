/*
 * Shows one quality inspection record that the launching screen passes in, and decides whether the
 * current user may reply to its rectification. initview binds the views and creates the lists and
 * HTTP client. getdata then fills the text fields and photo grid from Intent extras and posts the
 * token and record id to the qualityRect endpoint. Its callback stores the rectification id and
 * name, which the rectification row's click handler later forwards, and sets the reply button's
 * state. getdata runs from both onCreate and onStart, so on first launch it runs twice.
 */
package com.example.administrator.modules.Application.appModule.quality.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.adapter.AdapterComment;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.adapter.AdaptertwoComment;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.util.SecReply;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.NineGridTestLayout;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecRect;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡检详情
 */

public class InspectionDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    NineGridTestLayout layout;//九宫格图片
    CommonTitle title;//头部
    TextView name, projectname, address, loacation, content, checktype, time;//巡检信息
    RelativeLayout Rectification_rl;//整改
    RelativeLayout rl_comment;//评论区布局
    Button comment_send, RectificationReply_btn;
    /**
     * Captured in initview before any response changes the button, so a later response can restore
     * the normal look after an earlier one turned it grey.
     */
    private Drawable replyBtnBackground;//回复按钮原背景
    private CharSequence replyBtnText;//回复按钮原文字
    /**
     * Holds the inspection photo set; getdata adds an entry on each call, and the grid is fed from
     * the entry at index 0.
     */
    private List<SecInfo> mList;
    private List<SecInfo> mmList;
    private OKhttpManager oKhttpManager;
    /**
     * Request parameters for qualityRect; put replaces the token and id on each getdata call, so
     * the map only ever holds those two keys.
     */
    Map<String, String> map = new HashMap<>();
    SharedPreferencesHelper preferences;//配置文件
    /**
     * Recheck photo sets, built the same way as mList and passed to the grid as its second URL
     * list.
     */
    private List<SecInfo> checkFilelist;
    //listview 评论区列表
    ListView comment_list;
    TextView hide_down;
    private AdapterComment adapterComment;
    private AdaptertwoComment adaptertwoComment;
    List<SecRect> list;
    List<SecReply> listt;
    boolean flag;//标志，判断软键盘是否显示
    ImageView img;
    //整改 跳转传值
    String id = "";
    String names = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspectiondetails);
        // Needs the activity's context, which a field initialiser does not have yet.
        preferences = SharedPreferencesHelper.getInstance(this);
        // Views must be bound before getdata writes into them.
        initview();
        getdata();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on each start, including the first, where it follows the onCreate call; the
        // reply button state is recomputed from the fresh response each time.
        getdata();
    }

    /**
     * Binds views, saves the reply button's original look, wires the title and click listeners,
     * and creates the lists and HTTP client that getdata uses, so it must run first.
     */
    public void initview() {
        flag = false;
        Rectification_rl = (RelativeLayout) findViewById(R.id.inspectiondetails_Rectification_rl);
        RectificationReply_btn = (Button) findViewById(R.id.inspectiondetails_RectificationReply_btn);
        replyBtnBackground = RectificationReply_btn.getBackground();
        replyBtnText = RectificationReply_btn.getText();
        layout = (NineGridTestLayout) findViewById(R.id.layout_nine_grid);
        name = (TextView) findViewById(R.id.inspectiondetails_name_tv);
        projectname = (TextView) findViewById(R.id.inspectiondetails_projectname_tv);
        address = (TextView) findViewById(R.id.inspectiondetails_adress_tv);
        loacation = (TextView) findViewById(R.id.inspectiondetails_location_tv);
        content = (TextView) findViewById(R.id.inspectiondetails_content_tgv);
        checktype = (TextView) findViewById(R.id.inspectiondetails_checktype_tv);
        time = (TextView) findViewById(R.id.inspectiondetails_time_tv);
        img = (ImageView) findViewById(R.id.inspectiondetails_pinglun_img);
        comment_list = (ListView) findViewById(R.id.inspectiondetails_lv);
        // 头部
        title = (CommonTitle) findViewById(R.id.inspectiondetails_title);
        title.initView(R.mipmap.raisebeck, 0, "质量详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled and it finishes the screen; other ids do nothing.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        mList = new ArrayList<>();
        checkFilelist = new ArrayList<>();
        mmList = new ArrayList<>();
        list = new ArrayList<>();
        listt = new ArrayList<>();
        oKhttpManager = OKhttpManager.getInstance(InspectionDetailsActivity.this);
        img.setOnClickListener(this);
        Rectification_rl.setOnClickListener(this);
    }

    /**
     * Builds image URLs from the "mlist" and "checkFile" extras, copies the other extras into the
     * text views, then requests the rectification record asynchronously; only the callback touches
     * id, names and the reply button.
     */
    public void getdata() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = Http.Url + "zhgd/a/mobile/zhgdMobileQuality/getPhoto";
        SecInfo photoInfo = new SecInfo();
        // Both extras carry image paths joined by the literal text "Split"; for example
        // "a.jpgSplitb.jpg" gives two URLs, ending in ?imagePath=a.jpg&token=T and
        // ?imagePath=b.jpg&token=T.
        String mlist = getIntent().getStringExtra("mlist");
        String checkFile = getIntent().getStringExtra("checkFile");
        // With an empty or absent photo extra the grid is left unset, and the recheck photos are
        // only processed inside this branch.
        if (mlist != null && mlist.length() > 0) {
            for (int i = 0; i < mlist.split("Split").length; i++) {
                photoInfo.urlList.add(url + "?imagePath=" + mlist.split("Split")[i] + "&token=" + preferences.get(SharedPreferencesName.TOKEN, ""));
            }
            mList.add(photoInfo);
            // The grid reads the first entry even after later calls have added more, so its URLs
            // come from the first getdata run.
            layout.setIsShowAll(mList.get(0).isShowAll);
            SecInfo checkPhotoInfo = new SecInfo();
            for (int i = 0; i < checkFile.split("Split").length; i++) {
                checkPhotoInfo.urlList.add(url + "?imagePath=" + checkFile.split("Split")[i] + "&token=" + preferences.get(SharedPreferencesName.TOKEN, ""));
            }
            checkFilelist.add(checkPhotoInfo);
            layout.setUrlList(mList.get(0).urlList, checkFilelist.get(0).urlList);

        }
        name.setText(getIntent().getStringExtra("name"));
        content.setText(getIntent().getStringExtra("content"));
        loacation.setText(getIntent().getStringExtra("location"));
        address.setText(getIntent().getStringExtra("address"));
        projectname.setText(getIntent().getStringExtra("projectname"));
        // Three of the four lists pass the Date itself, the All list a formatted text.
        Object createDate = getIntent().getSerializableExtra("time");
        time.setText(createDate instanceof java.util.Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((java.util.Date) createDate) : (String) createDate);
        // The token is sent both as a form field here and inside each image URL.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        map.put("id", getIntent().getStringExtra("id"));

        String urls = Http.Url + "zhgd/a/mobile/zhgdMobileQuality/qualityRect";
        oKhttpManager.sendComplexForm(urls, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // The stored user JSON is parsed on every response so its id can be compared with
                // the record.
                final User user = JSONObject.parseObject((String) SharedPreferencesHelper.getInstance(InspectionDetailsActivity.this).get(SharedPreferencesName.USER, ""), User.class);
                Log.e("aaaaaaaaaaaaaa", "" + jsonValue);
                // A response whose data field is absent leaves the reply button and the saved id
                // and name unchanged.
                String dataJson = JSONObject.parseObject(jsonValue).getString("data");
                if (dataJson != null) {
                    final SecRect secRect = JSON.parseObject(dataJson, SecRect.class);
                    String str = secRect.getName();
                    // The record's name holds comma-separated entries whose first element is
                    // compared with the user id; for "u1,x" the button logic runs only for user
                    // u1.
                    String strName[] = str.split(",");
                    id = secRect.getId();
                    names = secRect.getName();
                    Log.e("bbbbbbb", "qqqqq=" + id);
                    Log.e("ccccccccccccccc", "" + user.getId().equals(strName[0]));
                    // For any other user the button keeps whatever state it already has.
                    if (user.getId().equals(strName[0])) {
                        try {
                            // An even count, zero included, shows a clickable reply button. An odd
                            // count shows a grey "待复检" button and clears its listener. For
                            // example, 2 allows a reply and 3 waits for recheck. A missing or
                            // non-numeric value throws NumberFormatException and the button is
                            // hidden.
                            int rectifiesBack = Integer.parseInt(secRect.getRectifiesBack());
                            if (rectifiesBack == 0 || rectifiesBack % 2 == 0) {
                                RectificationReply_btn.setVisibility(View.VISIBLE);
                                // Restores the original background and text, undoing a grey state
                                // left by a previous response.
                                RectificationReply_btn.setBackgroundDrawable(replyBtnBackground);
                                RectificationReply_btn.setText(replyBtnText);
                                RectificationReply_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(InspectionDetailsActivity.this, RectificationReplyActivity.class);
                                        intent.putExtra("name", secRect.getName());
                                        intent.putExtra("id", secRect.getId());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                RectificationReply_btn.setVisibility(View.VISIBLE);
                                RectificationReply_btn.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
                                RectificationReply_btn.setText("待复检");
                                // Removes the listener so taps on the grey button do nothing.
                                RectificationReply_btn.setOnClickListener(null);
                            }
                        } catch (NumberFormatException e) {
                            RectificationReply_btn.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inspectiondetails_Rectification_rl:
                // Forwards whatever id and name the last response stored.
                Intent intent = new Intent(InspectionDetailsActivity.this, RectificationdetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", names);
                startActivity(intent);
                break;
            case R.id.inspectiondetails_pinglun_img:
                flag = false;
                Log.e("vvvvvvvvimg", "flag=" + flag);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                InputMethodManager m = (InputMethodManager) getApplicationContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //打开或关闭软键盘
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (rl_comment != null) {
                    rl_comment.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
