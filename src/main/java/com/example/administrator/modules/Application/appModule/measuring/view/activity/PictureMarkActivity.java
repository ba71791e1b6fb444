/*
 * Lets the user place measurement tags on a picture, enter three readings per tag, and upload them
 * together with a snapshot of the marked picture. Tapping an icon in the ImageDragRectLayout opens
 * an edit dialog, and the confirmed values are written onto that PictureTagView. Saving reads
 * every icon's readings and checks them against limits from the intent, asking for confirmation if
 * any reading exceeds its limit. It then sends the points one at a time, and each reply in
 * requestSuccess(AddMarkBean) triggers the next. After the last reply, addFinal saves the layout
 * as a JPEG and uploads it, and the upload reply reloads that image and deletes the local file.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.MeasuringPointBean;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_markbean.AddMarkBean;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.presenter.compl.PicMarkViewImpl;
import com.example.administrator.modules.Application.appModule.measuring.view.view.ImageDragRectLayout;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.PicMarkViewInterface;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;
import com.obderix.ocr.ui.EditMesuringDialog;
import com.obderix.ocr.ui.util.LoadImageCallBack;
import com.obderix.paint.PictureTagView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class PictureMarkActivity extends Activity implements CommonTitle.OnTitleClickListener, LoadImageCallBack,
        PicMarkViewInterface, IBaseRequestCallBack<AddMarkBean>, ImageDragRectLayout.AddMarkCallBack {

    private RelativeLayout image_layout;
    /**
     * Shows the picture and holds the draggable tag icons; on save, its icon list decides which
     * points are sent.
     */
    private ImageDragRectLayout mImageIdr;

    private CommonTitle title;
    /**
     * Path of the JPEG snapshot written in addFinal; requestSuccess(Response) reloads the image
     * from this path and deletes the file.
     */
    private String url;
    /**
     * Icon most recently tapped; the dialog listener reads this field when it fires, so the
     * readings go to whichever icon was tapped last.
     */
    private PictureTagView tagView;
    private List<PictureTagView> tagViewList;
    private PicMarkViewImpl viewImpl;
    /**
     * Only the element after the first comma is read as the limit, so "0,8" gives 8; each string
     * needs a comma and an integer there.
     */
    private String verticalStandard;
    private String flatnessStandard;
    private String sectionStandard;
    /**
     * Set to false by sendPoint when any point exceeds a limit, which sends the save through the
     * confirmation dialog.
     */
    private Boolean flag = true;
    private int next;//下一个要上传的实测点
    /**
     * Readings of the point read last; sendNextPoint overwrites them, so after the final reply
     * they hold the last sent point's values.
     */
    String vertical, flatness, section, status;
    /**
     * One status bean per non-null icon, in icon order, passed to addMarkIcon before the uploads
     * start.
     */
    List<MeasuringPointBean> ver1BeanList, flat1BeanList, sec1BeanList;

    AddMarkBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturemark);
        viewImpl = new PicMarkViewImpl(this);
        // These extras must be present before any save, because both judgePoint overloads split
        // them without a null check.
        verticalStandard = getIntent().getStringExtra("verticalStandard");
        flatnessStandard = getIntent().getStringExtra("flatnessStandard");
        sectionStandard = getIntent().getStringExtra("sectionStandard");
        title = (CommonTitle) findViewById(R.id.title_markpic_center);
        image_layout = (RelativeLayout) findViewById(R.id.image_layout);
        mImageIdr = findViewById(R.id.idr_image);

        title.initView(R.mipmap.raisebeck, 0, R.string.newMeasuring);
        title.setRightTextViewShow("保存");
        title.setOnTitleClickListener(this);
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();

        mImageIdr.setImage(getIntent().getStringExtra("url"));
        mImageIdr.setOnIconClickListener(new ImageDragRectLayout.OnIconClickListener() {
            @Override
            public void onIconClick(View view) {
                // The list is created lazily here, but sendPoint replaces it with the layout's own
                // icon list, so the layout decides what gets saved.
                if (tagViewList == null) {
                    tagViewList = new ArrayList<>();
                }
                tagView = (PictureTagView) view;

                tagViewList.add(tagView);
                showDialog();
            }
        });
    }

    /**
     * Opens the editor with blank fields; the negative-side listener stores one, two and three on
     * tagView, which sendPoint later reads as section, flatness and vertical.
     */
    public void showDialog() {
        EditMesuringDialog editDialog = new EditMesuringDialog(PictureMarkActivity.this);

        editDialog.show();
        editDialog.setText("", "", "");
        editDialog.setOnPosNegClickListener(new EditMesuringDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String text) {

            }

            @Override
            public void negCliclListener(String one, String two, String three) {
                tagView.setText(one, two, three);
                Log.e(PictureMarkActivity.class.getSimpleName() + "--->", "negCliclListener: " + one + "  " + two + "   " + three);
            }
        });
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 closes the screen and id 3 starts the save; other ids are ignored.
        switch (id) {
            case 0:
                finish();
                break;
            case 3:
                sendPoint();
                break;
        }
    }

    private void sendPoint() {
        // Each save starts fresh: the icon list comes from the layout and next is reset to 0, so
        // pressing save again restarts the uploads from the first point.
        tagViewList = mImageIdr.getIconList();
        ver1BeanList = new ArrayList<>();
        flat1BeanList = new ArrayList<>();
        sec1BeanList = new ArrayList<>();
        flag = true;
        next = 0;

        if (null != tagViewList) {
            Log.e("nnnnnnnnnnnnn", "tagViewList=" + tagViewList.size());
            for (PictureTagView view : tagViewList) {
                if (null == view) {
                    continue;
                }
                vertical = view.getThree();
                flatness = view.getTwo();
                section = view.getOne();
                // A blank reading aborts the whole save before anything is sent.
                if (vertical.length() == 0 || flatness.length() == 0 || section.length() == 0) {
                    Toast.makeText(this, "还有实测点未输入数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The three-reading overload returns "1" when a reading exceeds its limit, and one
                // such point is enough to require confirmation.
                status = judgePoint(vertical, flatness, section);
                if (status.equals("1")) {
                    flag = false;
                }
                // The per-reading beans use the opposite code, where "1" means within the limit:
                // vertical 10 against "0,8" gives "0".
                ver1BeanList.add(judgePoint(vertical, verticalStandard));
                flat1BeanList.add(judgePoint(flatness, flatnessStandard));
                sec1BeanList.add(judgePoint(section, sectionStandard));
            }
            Log.e(PictureMarkActivity.class.getSimpleName() + "--->", "sendPoint: " + vertical);
            if (!flag) {
                showQueryDialog();
            } else {
                Log.e("nnnnnnnnnnnnn", "ver1BeanList=" + ver1BeanList.size());
                Log.e("nnnnnnnnnnnnn", "flat1BeanList=" + flat1BeanList.size());
                Log.e("nnnnnnnnnnnnn", "sec1BeanList=" + sec1BeanList.size());
                mImageIdr.addMarkIcon("E12345", ver1BeanList, flat1BeanList, sec1BeanList);
                sendNextPoint();
            }
        }
    }

    /**
     * 依次上传每个实测点(各自的数据和状态), 上一个保存成功后再传下一个
     */
    private void sendNextPoint() {
        // Null icons are skipped, so a request is made only for a real icon; once next passes the
        // end, nothing is sent and the chain stops.
        while (next < tagViewList.size() && tagViewList.get(next) == null) {
            next++;
        }
        if (next >= tagViewList.size()) {
            return;
        }
        // next is advanced before the request, so requestSuccess(AddMarkBean) already sees the
        // index of the following point.
        PictureTagView view = tagViewList.get(next++);
        vertical = view.getThree();
        flatness = view.getTwo();
        section = view.getOne();
        // Sends the overall status, the three readings, the token and the intent's id, with this
        // activity as the callback for the reply.
        viewImpl.senMeasuringPoint(this, getToken(), getIntent().getStringExtra("id"), judgePoint(vertical, flatness, section), flatness, vertical, section);
    }

    private void showQueryDialog() {

        // Cancel uploads nothing; the confirm button continues exactly as a save with no
        // exceedances would.
        AlertDialog.Builder builder = new AlertDialog.Builder(PictureMarkActivity.this);
        builder.setTitle("提示");
        builder.setMessage("检测到有数据不符合国家标准,是否上传 ?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("继续上传", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mImageIdr.addMarkIcon("E12345", ver1BeanList, flat1BeanList, sec1BeanList);
                sendNextPoint();
            }
        });
        builder.show();
    }

    /**
     * Compares vertical, then flatness, then section with their limits and returns "1" at the
     * first reading that is strictly greater. For example, limits 8, 5, 5 and readings 8, 6, 3
     * give "1" from flatness, while a reading equal to its limit passes. Trimmed values must parse
     * as integers, or parseInt throws NumberFormatException.
     */
    private String judgePoint(String vertical, String flatness, String section) {
        String updata;
        int ver = Integer.parseInt(vertical.trim());
        int flat = Integer.parseInt(flatness.trim());
        int sec = Integer.parseInt(section.trim());
        Log.e(PictureMarkActivity.class.getSimpleName() + "--->", "judgePoint: " + "st " + verticalStandard.trim().split(",")[1] + "   " + vertical);
        if (Integer.parseInt(verticalStandard.trim().split(",")[1]) < ver) {
            updata = "1";
        } else if (Integer.parseInt(flatnessStandard.trim().split(",")[1]) < flat) {
            updata = "1";
        } else if (Integer.parseInt(sectionStandard.trim().split(",")[1]) < sec) {
            updata = "1";
        } else {
            updata = "0";
        }

        return updata;
    }

    /**
     * Writes a quality-100 JPEG to the external storage root, named after the thread's CPU time in
     * milliseconds, and then asks the media scanner to index it. Returns the absolute path, or an
     * empty string on a null bitmap or a write failure, which addFinal checks.
     */
    private String saveMypic(Bitmap bitmap) {
        String bitmapPath = "";
        File file = null;
        if (bitmap == null) {
            return "";
        } else {
            try {
                file = new File(Environment.getExternalStorageDirectory(), SystemClock.currentThreadTimeMillis() + ".jpg");
                bitmapPath = file.getAbsolutePath();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Closing in finally releases the file even if compress throws, before the outer
                // catch reports the failure.
                try {
                    //bitmap 类压缩方法尝试压缩
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } finally {
                    //关闭
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                return "";
            }
            //通知系统相册更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getPath())));
        }
        return bitmapPath;
    }

    /**
     * @param view 需要绘制的布局
     * @return Bitmap
     * 说明:
     * 方法描述：将View转为Bitmap
     */
    public Bitmap makeView2Bitmap(ImageDragRectLayout view) {
        // Forces drawing-cache use with a transparent background and discards a cache built with
        // another colour. It copies the cache and then restores both settings, returning null if
        // no cache could be built.
        view.clearFocus();
        view.setPressed(false);

        //得到缓存开关
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        // 得到缓存属性
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        //  清除缓存
        if (color != 0) {
            view.destroyDrawingCache();
        }
        // 启用缓存的绘画
        view.buildDrawingCache();
        // 获取缓存的绘画
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // A separate copy is needed because destroyDrawingCache below frees the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // 清除缓存
        view.destroyDrawingCache();
        //恢复
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        bitmap = rotateBimap(this.getApplicationContext(), 0, bitmap);

        return bitmap;
    }

    /***
     * 图片旋转
     */
    private Bitmap rotateBimap(Context context, float angle, Bitmap source) {
        // createBitmap sizes the output to the rotated bounds, so 90 degrees swaps width and
        // height, and 0 gives a same-size filtered copy.
        Matrix matrix = new Matrix();//旋转的矩阵
        matrix.reset();
        matrix.setRotate(angle);
        // 根据矩阵创建位图
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * Posts the single snapshot file with the token and the intent's id as form fields, passing
     * this activity as the response callback.
     */
    private void uploadImage(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ArrayList<String> mSelectPath = new ArrayList<>();
        mSelectPath.add(path);
        map.put("id", getIntent().getStringExtra("id"));
        Log.e(PictureMarkActivity.class.getSimpleName(), "uploadImage: " + getIntent().getStringExtra("id"));
        OKhttpManager.post(LinkHelper.at("http://site.example/zhgd/a/mobile/zhgdMobileDeviceMeasure/uploadImage"), mSelectPath, map, this);
    }

    /**
     * 在SharedPreferences里获取token
     */
    private String getToken() {

        // Falls back to an empty string when no token is stored, so requests still go out with an
        // empty token.
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    @Override
    public void requestSuccess(Response response) {
        Log.e(PictureMarkActivity.class.getSimpleName() + "--->", "requestSuccess: " + response.toString());
        // The response may arrive off the main thread, so the view and Toast work is posted
        // through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mImageIdr.setImage(url);
                // url is an absolute path, so it is deleted directly
                new File(url).delete();
                Toast.makeText(PictureMarkActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void requestFail(IOException e) {
        // Failures are only logged; the snapshot stays on disk and no message is shown.
        Log.e(PictureMarkActivity.class.getSimpleName() + "--->", "requestFail: " + e.getMessage().toString());
    }

    /**
     * These toast, progress, data, init and request-state callbacks have empty bodies, so those
     * events change nothing on screen.
     */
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
    public void loadDataSuccess(Object data) {
    }

    @Override
    public void loadDataError(Throwable e) {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void beforeRequest(int requestTag) {

    }

    @Override
    public void requestError(Throwable throwable) {

    }

    @Override
    public void requestComplete(int requestTag) {

    }

    @Override
    public void requestSuccess(AddMarkBean callBack) {
        // Handles each point-upload reply: if another non-null icon remains it is sent; otherwise
        // the layout is told to finish marking.
        bean = callBack;
        Log.e(PictureMarkActivity.class.getSimpleName() + "--->", "requestSuccess: " + callBack.getData().getNumber());
        while (next < tagViewList.size() && tagViewList.get(next) == null) {
            next++;
        }
        if (next < tagViewList.size()) {
            sendNextPoint();
            return;
        }
        // Registers this activity as the layout's AddMarkCallBack before removeAllIcon, which
        // receives the server number and the last sent point's three per-reading statuses.
        mImageIdr.setCallBack(this);
        mImageIdr.removeAllIcon(callBack.getData().getNumber(), judgePoint(vertical, verticalStandard), judgePoint(flatness, flatnessStandard), judgePoint(section, sectionStandard));
        Log.e(PictureMarkActivity.class.getSimpleName(), "onCommonTitleClick: 保存图片");
    }

    /**
     * Returns the raw reading with status "1" when it is at most the limit after the comma,
     * otherwise "0": "8" against "0,8" gives "1". Unlike the three-reading overload, the reading
     * is parsed without trimming.
     */
    private MeasuringPointBean judgePoint(String point, String pointStandanard) {
        MeasuringPointBean bean = new MeasuringPointBean();
        bean.setMeasuring(point);
        if (Integer.parseInt(point) <= Integer.parseInt(pointStandanard.split(",")[1])) {
            //符合标准
            bean.setStatus("1");
        } else {
            bean.setStatus("0");
        }
        return bean;
    }

    /**
     * Draws the view over a white fill into a new ARGB_8888 bitmap of its current size; the view
     * must already be laid out, since a zero width or height makes createBitmap throw.
     */
    public Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        v.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        // 如果不设置canvas画布为白色，则生成透明
        v.draw(c);
        return bmp;
    }

    @Override
    public void addFinal(final ImageDragRectLayout view) {
        Log.e("Picccccccccccccccccc", "addFinal: " + view.getChildCount());
        // After a 500 ms delay, on the main thread, saves a snapshot of the layout, shows the
        // saved file, clears the icons and uploads it; an empty path from saveMypic stops this
        // sequence.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        url = saveMypic(makeView2Bitmap(view));
                        if (url.length() == 0) {
                            return;
                        }
                        mImageIdr.setImage(url);
                        mImageIdr.removeAllIcon();
                        uploadImage(url);
                    }
                });

            }
        }, 500);
    }
}
