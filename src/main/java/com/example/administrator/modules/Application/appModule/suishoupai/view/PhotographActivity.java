/*
 * Lets the user take or pick a photo, add a description, upload it and see how many images are
 * already stored. At startup PhotographImpl loads the image list and returns it through
 * requestSuccess(ImageUrlBean), which sets the album count. A camera or gallery result is copied
 * into a new JPEG in the external cache, shown as a preview and passed to the description dialog.
 * On submit, the file path, description and token go to OKhttpManager.post, and the result comes
 * back through the LoadImageCallBack overloads, which post a toast to the UI thread and reload the
 * count. The token is read again from SharedPreferences for each request.
 */
package com.example.administrator.modules.Application.appModule.suishoupai.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.PhotographImpl;
import com.example.administrator.modules.Application.appModule.suishoupai.model.LoadImageCallBack;
import com.example.administrator.modules.Application.appModule.suishoupai.model.bean.ImageUrlBean;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.obderix.ocr.ui.UploadPictureDescribeDialog;
import com.obderix.ocr.ui.adapter.PhotoAlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 随手拍: 拍照或从相册选取图片, 填写描述后上传, 相册中查看已上传的图片
 */
public class PhotographActivity extends AppCompatActivity implements PhotographActivityInterface, View.OnClickListener,
        IBaseRequestCallBack<ImageUrlBean>, CommonTitle.OnTitleClickListener, LoadImageCallBack {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick, so the
     * two must differ.
     */
    private static final int REQUEST_TAKE = 1;
    private static final int REQUEST_PICK = 2;
    /**
     * Loads the image list; initData passes this activity to it as the callback.
     */
    private PhotographImpl photograph;
    private ImageView photoImg;
    /**
     * Shows the image count and opens the album page when tapped.
     */
    private TextView albumText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph);
        // The presenter must exist before initData runs, and initView must come before
        // initListener because initListener sets a listener on albumText.
        photograph = new PhotographImpl(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        CommonTitle title = (CommonTitle) findViewById(R.id.title_photograph);
        title.initView(R.mipmap.raisebeck, 0, "随手拍");
        title.setOnTitleClickListener(this);
        photoImg = (ImageView) findViewById(R.id.photograph_img);
        albumText = (TextView) findViewById(R.id.photograph_album);
    }

    @Override
    public void initListener() {
        findViewById(R.id.photograph_take).setOnClickListener(this);
        findViewById(R.id.photograph_pick).setOnClickListener(this);
        albumText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Also called after each upload attempt so the count stays current.
        photograph.getImageUrlBean(this, getToken());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photograph_take:
                // Without EXTRA_OUTPUT the camera returns only a small thumbnail in the "data"
                // extra, which is what onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
                break;
            case R.id.photograph_pick:
                // A GET_CONTENT pick returns a content Uri in data.getData() rather than a bitmap.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.photograph_album:
                startActivity(new Intent(this, PhotoAlbumActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture, or one with no Intent, leaves the preview alone and writes
        // no file.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Each result gets a new file named by the current millisecond count; nothing here deletes
        // earlier files.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_TAKE) {
                // The thumbnail is encoded again as JPEG at quality 100; the finally block closes
                // the stream even when compress throws.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
            } else if (requestCode == REQUEST_PICK) {
                // Copies the picked content in 8192-byte chunks; the loop ends when read returns
                // -1 at end of stream.
                InputStream in = getContentResolver().openInputStream(data.getData());
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing extra or an unreadable Uri, shows this toast and
            // skips both the preview and the dialog.
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Decodes the saved file at full size for the preview and gives the same path to the
        // upload dialog.
        photoImg.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        showDescribeDialog(file.getPath());
    }

    /**
     * path is final so the listener below can capture it. Because this activity is passed to post
     * as the LoadImageCallBack, the upload result arrives at requestSuccess(Response) or
     * requestFail.
     */
    private void showDescribeDialog(final String path) {
        UploadPictureDescribeDialog dialog = new UploadPictureDescribeDialog(this);
        dialog.setOnSubmitClickListener(new UploadPictureDescribeDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(View v, EditText input) {
                Map<String, String> map = new HashMap<>();
                map.put("token", getToken());
                map.put("descripts", input.getText().toString());
                ArrayList<String> paths = new ArrayList<>();
                // The upload sends a one-element path list, so each submit uploads exactly one
                // file.
                paths.add(path);
                OKhttpManager.post(LinkHelper.at("http://photo-server.example/a/mobile/zhgdMobileImage/saveImage"), paths, map, PhotographActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public void requestSuccess(Response response) {
        // If reading the body fails it stays "", which makes ok false without any parsing.
        String body = "";
        try {
            body = response.body().string();
        } catch (IOException e) {
            Log.e(PhotographActivity.class.getSimpleName() + "--->", "requestSuccess: " + e);
        }
        // The checks short-circuit in order: a non-2xx status or a body without a "code" key is
        // never parsed as JSON. For example, a 200 reply of {"code":"0"} gives true, while
        // {"code":"1"} gives false.
        final boolean ok = response.isSuccessful() && body.contains("\"code\"") && "0".equals(JSONObject.parseObject(body).getString("code"));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PhotographActivity.this, ok ? "上传成功" : "上传失败", Toast.LENGTH_SHORT).show();
                // The count reloads after success and after a rejected upload, but not after
                // requestFail.
                initData();
            }
        });
    }

    @Override
    public void requestFail(IOException e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PhotographActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void requestSuccess(ImageUrlBean callBack) {
        // Counts the images in the reply, or 0 when data or its list is null; a three-item list
        // shows "我的相册 (3张)".
        int count = callBack.getData() == null || callBack.getData().getList() == null ? 0 : callBack.getData().getList().size();
        albumText.setText("我的相册 (" + count + "张)");
    }

    @Override
    public void requestError(Throwable e) {
        // The album label keeps its previous text.
        Toast.makeText(this, "获取相册失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestComplete(int requestTag) {
    }

    @Override
    public void beforeRequest(int requestTag) {
    }

    @Override
    public void onCommonTitleClick(int id) {
        // 0 is CommonTitle.ID_LEFT, the back icon set in initView; initView also hides the right
        // icon because its resource id is 0.
        if (id == 0) {
            finish();
        }
    }

    private String getToken() {
        // Returns "" when no token is stored; the cast expects the stored value to be a String.
        return (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
    }

    @Override
    public void toast(String msg, int requestTag) {
    }

    @Override
    public void showProgress(int requestTag) {
    }

    @Override
    public void hideProgress(int requestTag) {
    }

    @Override
    public void loadDataSuccess(ImageUrlBean data) {
    }

    @Override
    public void loadDataError(Throwable e) {
    }
}
