/*
 * Collects a reply text and up to nine gallery images for a rectification item and posts them to
 * the saveSecRects endpoint, along with the stored token and the item's id and name from the
 * launching Intent. onCreate lays out the screen, and initview wires the title, the reply button
 * and a horizontal photo strip. Tapping the last photo item checks the storage permission and
 * opens the multi-image selector, whose result replaces mSelectPath and redraws the strip.
 * Pressing the reply button runs getdata, which shows a loading dialog and uploads the text with
 * every path in mSelectPath.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.Inspection.Adapter.PhotoAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.Photo;
import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelector;
import com.example.administrator.modules.Application.appModule.suishoupai.model.LoadImageCallBack;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.dialog.LoadingDialog;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The activity itself handles the reply button through onClick, while an anonymous listener
 * handles taps on the photo strip.
 */
public class RectificationReplyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 回复按钮
     */
    Button btn;
    /**
     * Holds the reply text that getdata sends as rectifiesBackInfo.
     */
    EditText editText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_rectification_reply);
        // Runs after setContentView, since initview looks up views in that layout.
        initview();
    }

    /**
     * Besides finding views, this creates the empty mSelectPath and list that pickImage,
     * onActivityResult and getdata all rely on, so it must run before any of them.
     */
    public void initview() {
        btn = (Button) findViewById(R.id.inspection_rectification_reply_btn);
        editText = (EditText) findViewById(R.id.inspection_rectification_reply_edt);
        recyclerView = (RecyclerView) findViewById(R.id.inspection_rectification_reply_recy);
        mSelectPath = new ArrayList<>();
        list = new ArrayList<>();
        title = (CommonTitle) findViewById(R.id.inspection_rectification_reply_title);
        btn.setOnClickListener(this);
        title.initView(R.mipmap.raisebeck, 0, "整改回复");
        // Title id 0 is the left icon and closes the screen; other ids are ignored.
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        photoAdapter = new PhotoAdapter(this);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(RectificationReplyActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setMyClick(new PhotoAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // Only the last position opens the picker: with 4 items, getItemCount() is 4 and
                // only position 3 reacts, while taps on the other positions do nothing.
                if (position == photoAdapter.getItemCount() - 1) {
                    if (ContextCompat.checkSelfPermission(RectificationReplyActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Code 6 comes back in onRequestPermissionsResult, which opens the picker
                        // only on a grant, so a tap made without the permission never opens the
                        // gallery directly.
                        ActivityCompat.requestPermissions(RectificationReplyActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);

                    } else {
                        pickImage();
                    }

                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });

    }

    /**
     * Builds the form from the reply text, the saved token (an empty string when none is stored)
     * and the Intent extras id and name, sent as rectId and name; a missing extra is put as null.
     */
    public void getdata() {
        String ReplyContent = editText.getText().toString();
        oKhttpManager = OKhttpManager.getInstance(this);//实例化对象
        SharedPreferencesHelper preferences = SharedPreferencesHelper
                .getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        map.put("rectId", getIntent().getStringExtra("id"));
        map.put("name", getIntent().getStringExtra("name"));
        map.put("rectifiesBackInfo", ReplyContent);
        String url = Http.Url + "zhgd/a/mobile/zhgdMobileSec/saveSecRects";
        // The dialog is created once and reused, and is shown only if hidden, so a second tap
        // while uploading does not stack dialogs.
        if (loading == null) {
            loading = new LoadingDialog(this, R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }

        //上传回复内容及所选图片
        // Both callbacks run on the main thread. The screen closes only when the server answers
        // code "0"; any other answer or a failed upload keeps it open.
        OKhttpManager.post(url, mSelectPath, map, new LoadImageCallBack() {
            @Override
            public void requestSuccess(Response response) {
                Log.e("aaaaaaaaa", "response=" + response);
                loading.dismiss();
                NewAddInspectionActivity.showSaveAnswer(RectificationReplyActivity.this, response, Toast.LENGTH_LONG);
            }

            @Override
            public void requestFail(IOException e) {
                // The dialog is dismissed on both outcomes, so the screen is never left blocked.
                loading.dismiss();
                Toast.makeText(RectificationReplyActivity.this, "新增失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    private static final int ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE = 1;
    /**
     * Paths of the chosen images, handed to the picker on reopening and uploaded by getdata. The
     * list starts empty and is replaced as a whole by each confirmed pick, so a reply may carry no
     * images.
     */
    private ArrayList<String> mSelectPath;
    /**
     * 图片请求权限ID
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;

    private CommonTitle title;

    PhotoAdapter photoAdapter;

    RecyclerView recyclerView;

    LinearLayoutManager linearLayoutManager;

    ArrayList<Photo> list;


    private LoadingDialog loading;
    private OKhttpManager oKhttpManager;
    /**
     * 跳转相册
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Opens the selector in multi mode with at most 9 images, passing mSelectPath through
     * origin(); the result returns to onActivityResult under REQUEST_IMAGE.
     */
    private void pickImage() {
        int maxNum = 9;
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.count(maxNum);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // An empty grantResults, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();

                } else {
                    Toast.makeText(RectificationReplyActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_IMAGE://相册多图上传
                // A cancelled pick returns early, leaving the previous selection and strip
                // unchanged.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The picker's select_result list becomes the new selection, and earlier picks not
                // in it are dropped.
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String p : mSelectPath) {

                    sb.append(p);
                    sb.append("\n");
                }
                // Cleared first so the strip shows just the new pick: with 2 old and 3 new paths
                // it ends with 3 photos, not 5.
                list.clear();

                for (int i = 0; i < mSelectPath.size(); i++) {
                    Photo photo = new Photo(mSelectPath.get(i));
                    list.add(photo);
                }
                photoAdapter.setLists(list);
                // Setting the adapter again makes the RecyclerView rebind every item from the new
                // list.
                recyclerView.setAdapter(photoAdapter);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a still-showing upload dialog so its window does not outlive the activity.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the reply button is registered with this listener.
            case R.id.inspection_rectification_reply_btn:
                getdata();
                break;
        }
    }
}
