/*
 * Loads one notice by the id in the intent and fills the detail screen. inidata posts the stored
 * token with that id. On a reply code of "0", it sets the text views, refreshes the read and
 * unread name lists and passes image URLs to a horizontal photo list. The views and adapter bound
 * in iniview are used inside that reply, so they must exist before it arrives. The name lists are
 * fields because the browse row hands their current contents to NoticeBrowseActivity.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Home;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Http;
import com.example.administrator.modules.Application.appModule.Notice.adapter.NoticePhotoAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.BaseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告详情：标题、发布人、时间、内容、图片和已读/未读人数，点击人数进入浏览详情
 */
public class NoticeinformationActivity extends BaseActivity implements View.OnClickListener {
    CommonTitle title;
    TextView title_tv, name_tv, time_tv, content_tv, read_tv;
    RecyclerView recy_photo;
    RelativeLayout browse_rl;
    NoticePhotoAdapter noticePhotoAdapter;
    /**
     * Filled only by a successful reply and cleared before each refill, so a repeated load
     * replaces the names instead of appending.
     */
    ArrayList<String> read = new ArrayList<>();     //已读人员
    ArrayList<String> noread = new ArrayList<>();   //未读人员
    private OKhttpManager oKhttpManager;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_notice_information);
    }

    @Override
    public void iniview() {
        title = (CommonTitle) findViewById(R.id.notice_information_title);
        title_tv = (TextView) findViewById(R.id.notice_information_title_tv);
        name_tv = (TextView) findViewById(R.id.notice_information_name_tv);
        time_tv = (TextView) findViewById(R.id.notice_information_time_tv);
        content_tv = (TextView) findViewById(R.id.notice_information_content_tv);
        read_tv = (TextView) findViewById(R.id.notice_information_read_tv);
        browse_rl = (RelativeLayout) findViewById(R.id.notice_information_browse_rl);
        recy_photo = (RecyclerView) findViewById(R.id.notice_information_recy_photo);
        // Horizontal orientation makes the photos scroll sideways in a single row.
        recy_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        noticePhotoAdapter = new NoticePhotoAdapter(this);
        recy_photo.setAdapter(noticePhotoAdapter);
        browse_rl.setOnClickListener(this);
    }

    @Override
    public void setview() {
        title.initView(R.mipmap.raisebeck, 0, "公告详情");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 does anything, and it finishes the activity; other title ids are
                // ignored.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void inidata() {
        oKhttpManager = OKhttpManager.getInstance(this);
        final SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> maps = new HashMap<>();
        // An empty string is sent when no token is stored; the cast expects the token to have been
        // saved as a String.
        maps.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        maps.put("id", getIntent().getStringExtra("id"));
        String url = Notice_Http.Url + "zhgdMobileDeviceNotices/getNoticesById";
        oKhttpManager.sendComplexForm(url, maps, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String value) {
                JSONObject object = JSONObject.parseObject(value);
                // Any code other than "0", including a missing one, leaves the screen unchanged.
                if (!"0".equals(object.getString("code"))) {
                    return;
                }
                JSONObject data = object.getJSONObject("data");
                // The notice comes from the nested "notices" object, while the name lists and
                // photos are siblings inside "data".
                Notice_Home notice = data.getObject("notices", Notice_Home.class);
                title_tv.setText(notice.getTitles());
                name_tv.setText(notice.getUserName());
                time_tv.setText(notice.getNoticesDate());
                content_tv.setText(notice.getContents());
                read.clear();
                read.addAll(data.getJSONArray("read").toJavaList(String.class));
                noread.clear();
                noread.addAll(data.getJSONArray("noread").toJavaList(String.class));
                // e.g. 3 read and 5 unread names give "已读3人  未读5人".
                read_tv.setText("已读" + read.size() + "人  未读" + noread.size() + "人");
                //图片地址
                List<String> photos = new ArrayList<>();
                JSONArray paths = data.getJSONArray("photos");
                // The null check lets a reply without photos produce an empty list, which is still
                // passed to the adapter.
                for (int i = 0; paths != null && i < paths.size(); i++) {
                    // Each URL is the readImage endpoint with the stored path and the token as
                    // query parameters.
                    photos.add(Notice_Http.Url + "zhgdMobileDeviceNotices/readImage?path=" + paths.getString(i)
                            + "&token=" + preferences.get(SharedPreferencesName.TOKEN, ""));
                }
                noticePhotoAdapter.setLists(photos);
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_information_browse_rl:
                Intent intent = new Intent(this, NoticeBrowseActivity.class);
                // Sends the lists as they are at tap time; before the reply arrives, both are
                // empty.
                intent.putStringArrayListExtra("read", read);
                intent.putStringArrayListExtra("noread", noread);
                startActivity(intent);
                break;
        }
    }
}
