/*
 * Shows one safety inspection record whose text fields and photo paths arrive as Intent extras,
 * then asks the server for the record's rectification entry to set up the reply button. initview
 * binds the views and creates the empty lists once. getdata runs after it in onCreate and again on
 * every onStart, so texts, photo grids and the button are refreshed each time the screen becomes
 * visible. A successful response fills the id and names fields that the rectification row's click
 * handler forwards. It changes the reply button only when the first comma-separated part of the
 * entry's name equals the logged-in user's id.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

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
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecRect;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.adapter.AdapterComment;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.adapter.AdaptertwoComment;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.util.SecReply;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.NineGridTestLayout;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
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

public class InspectionDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    TextView  address,checktype,loacation,time,content,name,projectname;
    ImageView img;
    /**
     * Reused on every getdata call; the same token and id keys are overwritten rather than added.
     */
    Map<String,String> map=new HashMap<>();
    RelativeLayout Rectification_rl;
    Button comment_send,RectificationReply_btn;
    /**
     * Captured from the layout in initview so the even-count branch can restore the button after
     * an earlier odd-count response greyed it and replaced its text.
     */
    private Drawable replyBtnBackground;
    private CharSequence replyBtnText;
    SharedPreferencesHelper preferences;
    RelativeLayout rl_comment;
    boolean flag;
    TextView hide_down;
    CommonTitle title;
    private OKhttpManager oKhttpManager;
    NineGridTestLayout layout;
    /**
     * Both start empty and are set only by a successful secRect response, so tapping the
     * rectification row before then forwards empty strings.
     */
    String id="";
    String names="";
    /**
     * mList and checkFilelist gain one SecInfo on each getdata run that has photo paths, but only
     * element 0 of each is ever passed to the grid.
     */
    private List<SecInfo> mList;//展示
    private  List<SecInfo> checkFilelist;
    private  List<SecInfo> mmList;
    List<SecRect> list;//得到集合
    List<SecReply> listt;//得到集合
    ListView comment_list;
    private AdapterComment  adapterComment;
    private AdaptertwoComment adaptertwoComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspectiondetails);
        // Needs the activity's context, which a field initialiser does not have yet.
        preferences = SharedPreferencesHelper.getInstance(this);
        initview();
        getdata();
    }

    /**
     * onStart also follows onCreate on first launch, so getdata runs twice then; coming back from
     * another activity re-fetches the rectification entry and resets the button.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getdata();
    }

    public void initview(){
        flag=false;
        Rectification_rl=(RelativeLayout)findViewById(R.id.inspectiondetails_Rectification_rl);
        RectificationReply_btn=(Button)findViewById(R.id.inspectiondetails_RectificationReply_btn);
        replyBtnBackground=RectificationReply_btn.getBackground();
        replyBtnText=RectificationReply_btn.getText();
        layout=(NineGridTestLayout)findViewById(R.id.layout_nine_grid);
        name=(TextView)findViewById(R.id.inspectiondetails_name_tv);
        projectname=(TextView)findViewById(R.id.inspectiondetails_projectname_tv);
        address=(TextView)findViewById(R.id.inspectiondetails_adress_tv);
        loacation=(TextView)findViewById(R.id.inspectiondetails_location_tv);
        content=(TextView)findViewById(R.id.inspectiondetails_content_tgv);
        checktype=(TextView)findViewById(R.id.inspectiondetails_checktype_tv);
        time=(TextView)findViewById(R.id.inspectiondetails_time_tv);
        img=(ImageView)findViewById(R.id.inspectiondetails_pinglun_img);
        comment_list=(ListView)findViewById(R.id.inspectiondetails_lv);
        title=(CommonTitle)findViewById(R.id.inspectiondetails_title);
        title.initView(R.mipmap.raisebeck,0,"安全详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only title id 0 is handled, and it closes the screen; any other id does nothing.
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });
        mList=new ArrayList<>();
        checkFilelist=new ArrayList<>();
        mmList=new ArrayList<>();
        list=new ArrayList<>();
        listt=new ArrayList<>();
        oKhttpManager=OKhttpManager.getInstance(this);
        img.setOnClickListener(this);
        Rectification_rl.setOnClickListener(this);
    }

    public void getdata(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = Http.Url + "zhgd/a/mobile/zhgdMobileQuality/getPhoto";
        SecInfo mListInfo = new SecInfo();
        String mlistPaths = getIntent().getStringExtra("mlist");
        String checkFilePaths = getIntent().getStringExtra("checkFile");
        // Paths come as one string joined by the literal separator "Split"; String.split drops
        // trailing empty parts, so "a.jpgSplitb.jpgSplit" gives two URLs, the first being Http.Url
        // plus "zhgd/a/mobile/zhgdMobileQuality/getPhoto?imagePath=a.jpg&token=" and the stored
        // token.
        if (mlistPaths != null && mlistPaths.length() > 0) {
            for (int i = 0; i < mlistPaths.split("Split").length; i++) {
                mListInfo.urlList.add(url + "?imagePath=" + mlistPaths.split("Split")[i] + "&token=" + preferences.get(SharedPreferencesName.TOKEN, ""));
            }
            mList.add(mListInfo);
            layout.setIsShowAll(mList.get(0).isShowAll);
            // checkFile paths are read only inside this branch, that is only when mlist is
            // non-empty, and both URL lists reach the grid in a single setUrlList call.
            SecInfo checkFileInfo = new SecInfo();
            for (int i = 0; i < checkFilePaths.split("Split").length; i++) {
                checkFileInfo.urlList.add(url + "?imagePath=" + checkFilePaths.split("Split")[i] + "&token=" + preferences.get(SharedPreferencesName.TOKEN, ""));
            }
            checkFilelist.add(checkFileInfo);
            layout.setUrlList(mList.get(0).urlList,checkFilelist.get(0).urlList);
        }
        // Each label takes its extra as is; a missing extra yields null, which TextView shows as
        // empty text.
        name.setText(getIntent().getStringExtra("name"));
        content.setText(getIntent().getStringExtra("content"));
        loacation.setText(getIntent().getStringExtra("location"));
        address.setText(getIntent().getStringExtra("address"));
        projectname.setText(getIntent().getStringExtra("projectname"));
        // Three of the four lists pass the Date itself, the All list a formatted text.
        Object createDate = getIntent().getSerializableExtra("time");
        time.setText(createDate instanceof java.util.Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((java.util.Date) createDate) : (String) createDate);


        // The stored token and the record id from the Intent are posted as form fields to the
        // secRect endpoint.
        map.put("token", (String)preferences.get(SharedPreferencesName.TOKEN, ""));
        map.put("id", getIntent().getStringExtra("id"));
        String urls= Http.Url+ "zhgd/a/mobile/zhgdMobileSec/secRect";
        oKhttpManager.sendComplexForm(urls, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // The logged-in user is parsed on each response from the JSON kept under the USER
                // preference key.
                User user = JSONObject.parseObject((String) SharedPreferencesHelper.getInstance(InspectionDetailsActivity.this).get(SharedPreferencesName.USER,""),User.class);
                Log.e("aaaaaaaaaaaaaa",""+jsonValue);
                // A response without a data field skips the block below, leaving the button and
                // the id and names fields as they were.
                String dataJson=JSONObject.parseObject(jsonValue).getString("data");
                if(dataJson!=null) {
                        final  SecRect secRect= JSON.parseObject(dataJson,SecRect.class);
                        // Only the text before the first comma is compared; for example a name of
                        // "u7,u9" gives strName[0] = "u7", so only the user whose id is "u7" gets
                        // a button.
                        String [] strName= secRect.getName().split(",");
                        // Kept for onClick, which forwards them to RectificationdetailsActivity.
                        id=secRect.getId();
                        names=secRect.getName();
                        Log.e("bbbbbbb","qqqqq="+id);
                        Log.e("ccccccccccccccc",""+user.getId().equals(strName[0]));
                        if(user.getId().equals(strName[0])){
                          try {
                            // Even counts, including 0 and negative even values, open
                            // RectificationReplyActivity. Odd counts show a grey "awaiting
                            // re-inspection" label, and that branch drops the click listener. A null
                            // or non-numeric value throws NumberFormatException and hides the
                            // button.
                            int i = Integer.parseInt(secRect.getRectifiesBack());
                            if(i == 0|| i % 2 == 0) {
                                RectificationReply_btn.setVisibility(View.VISIBLE);
                                RectificationReply_btn.setBackgroundDrawable(replyBtnBackground);
                                RectificationReply_btn.setText(replyBtnText);
                                // The listener uses the secRect captured from this response, so
                                // the reply screen receives that entry's name and id.
                                RectificationReply_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(InspectionDetailsActivity.this, RectificationReplyActivity.class);
                                        intent.putExtra("name", secRect.getName());
                                        intent.putExtra("id", secRect.getId());
                                        startActivity(intent);
                                    }
                                });
                            }else{
                                RectificationReply_btn.setVisibility(View.VISIBLE);
                                RectificationReply_btn.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
                                RectificationReply_btn.setText("待复检");
                                RectificationReply_btn.setOnClickListener(null);

                            }
                          } catch (NumberFormatException e) {
                           RectificationReply_btn.setVisibility(View.GONE);
                         }
                        }

                 }
            }

            // A failed request changes nothing on screen; the button keeps whatever state an
            // earlier response gave it.
            @Override
            public void onFail() {
                }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.inspectiondetails_Rectification_rl:
                // Forwards the id and names kept from the last successful secRect response.
                Intent intent1=new Intent(this,RectificationdetailsActivity.class);
                intent1.putExtra("id",id);
                intent1.putExtra("name",names);
                startActivity(intent1);
                break;
            case R.id.inspectiondetails_pinglun_img:
                flag=false;
                // toggleSoftInput flips the soft keyboard between shown and hidden.
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                        .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The comment panel is made visible only when rl_comment holds a view.
                if (rl_comment != null) {
                    rl_comment.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
