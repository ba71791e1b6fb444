/*
 * Lets the user reply to a rectification item with text and up to nine photos, then uploads both
 * in one request. Picking starts from the last tile of the horizontal photo strip: a
 * storage-permission check either opens the multi-image picker at once or waits for
 * onRequestPermissionsResult. The picker's answer in onActivityResult replaces mSelectPath and
 * rebuilds the strip. The reply button calls getdata, which sends the stored token, the id and
 * name from the launching Intent, the typed text and the current paths. One loading dialog covers
 * the upload and is dismissed by either callback or by onDestroy.
 */
package com.example.administrator.modules.Application.appModule.quality.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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

import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelector;
import com.example.administrator.modules.Application.appModule.quality.Adapter.PhotoAdapter;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.Photo;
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

public class RectificationReplyActivity extends AppCompatActivity implements View.OnClickListener{

    Button btn;
    EditText editText;
    LinearLayoutManager linearLayoutManager;
    private OKhttpManager oKhttpManager;
    RecyclerView recyclerView;
    PhotoAdapter photoAdapter;
    /**
     * Request code shared by pickImage and onActivityResult, so the picker's result can be told
     * apart from other results.
     */
    private final static int REQUEST_IMAGE = 2;
    private CommonTitle title;
    /**
     * Paths of the chosen images. It starts empty, each picker result replaces it as a whole, and
     * getdata sends it as it stands, so a reply sent without picking carries an empty list.
     */
    private ArrayList<String> mSelectPath;
    private static final int ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    /**
     * Request code for the storage permission asked before picking; onRequestPermissionsResult
     * acts on this code only.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    /**
     * Photo wrappers built from mSelectPath for the adapter, rebuilt on each picker result so they
     * match the paths one to one.
     */
    ArrayList<Photo> list;
    /**
     * Created on the first submit and reused after that; it stays null until then, which is why
     * onDestroy checks it.
     */
    private LoadingDialog loading;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_rectification_reply);
        initview();
    }
    public void initview(){

        btn = (Button) findViewById(R.id.inspection_rectification_reply_btn);
        editText = (EditText) findViewById(R.id.inspection_rectification_reply_edt);
        recyclerView = (RecyclerView) findViewById(R.id.inspection_rectification_reply_recy);
        mSelectPath = new ArrayList<String>();
        list = new ArrayList<Photo>();
        title = (CommonTitle) findViewById(R.id.inspection_rectification_reply_title);
        btn.setOnClickListener(this);
// The listener below closes the screen when the title reports id 0 and ignores any other id.
title.initView(R.mipmap.raisebeck,0,"整改回复");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });
        photoAdapter = new PhotoAdapter(this);
        recyclerView.setHasFixedSize(true);//如果不会改变size，设置true
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
       // Taps reach the activity through the adapter's MyClick interface; long presses do nothing.
       photoAdapter.setMyClick(new PhotoAdapter.MyClick() {
           @Override
           public void onClick(int position) {
               // Only the last position opens the picker, and taps on other tiles are ignored. If
               // the permission is already granted the picker opens at once; otherwise the answer
               // to the request decides in onRequestPermissionsResult.
               if (position == photoAdapter.getItemCount()-1){//图片按钮

                   if (ContextCompat.checkSelfPermission(RectificationReplyActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                       ActivityCompat.requestPermissions(RectificationReplyActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
                   }else {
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
     * Builds the form fields and posts them together with the picked files. The id and name come
     * from the Intent that started this screen, and getStringExtra gives null for either one the
     * caller left out.
     */
    public void getdata(){
        String ReplyContent = editText.getText().toString();
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(RectificationReplyActivity.this);
        Map<String, String> map = new HashMap<>();
        // The token is read from shared preferences with an empty-string default, so the field is
        // always present even when no token was saved.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
        map.put("rectId",getIntent().getStringExtra("id"));
        map.put("name",getIntent().getStringExtra("name"));
        map.put("rectifiesBackInfo",ReplyContent);
        String url = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/saveQualityRects";
        // The dialog is reused across submits and shown only when it is not already visible, so a
        // second tap during an upload does not stack dialogs.
        if (loading == null) {
            loading = new LoadingDialog(this, R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
        // mSelectPath goes out as the file parts, alongside the text fields in map.
        // Both callbacks run on the main thread. The screen closes only when the server answers
        // code "0"; any other answer or a failed upload keeps it open.
        OKhttpManager.post(url,mSelectPath, map, new LoadImageCallBack() {
            @Override
            public void requestSuccess(Response response) {
                Log.e("aaaaaaaaa","response="+response);
                loading.dismiss();
                com.example.administrator.modules.Application.appModule.Inspection.view.NewAddInspectionActivity
                        .showSaveAnswer(RectificationReplyActivity.this, response, Toast.LENGTH_LONG);
            }

            @Override
            public void requestFail(IOException e) {
                loading.dismiss();
                Toast.makeText(RectificationReplyActivity.this,"新增失败",Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Opens the picker in multi-select mode, capped at 9, and passes the current paths as its
     * origin list. The result comes back in onActivityResult under REQUEST_IMAGE.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial, or an empty result array when the request is interrupted, only shows a short
        // toast; the user has to tap the picture tile again to retry.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and the strip untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The returned list replaces mSelectPath rather than being merged into it. Example:
            // picking a.jpg and b.jpg, then reopening the picker and returning only c.jpg, leaves
            // one path to upload.
            mSelectPath = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
            // Clearing first keeps list in step with mSelectPath; without it, earlier photos would
            // repeat in the strip.
            list.clear();
            for (int i = 0; i<mSelectPath.size();i++){
                Photo photo = new Photo(mSelectPath.get(i));
                list.add(photo);
            }
            photoAdapter.setLists(list);
            // Setting the adapter again makes the strip redraw with the new list.
            recyclerView.setAdapter(photoAdapter);

        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from staying attached to a window that is being
        // destroyed if the screen closes during an upload.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // In initview, only the reply button is registered with this listener.
        switch (view.getId()){
            case R.id.inspection_rectification_reply_btn:
                getdata();
                break;
        }
    }
}
