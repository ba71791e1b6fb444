/*
 * Collects a reply to a rectification or review item (text, optional photos and, for reviews, a
 * pass/warning choice) and posts it as a multipart form to one of four endpoints. The intent
 * extras "isRectify" and "flag" pick the endpoint. A submit tap shows the loading dialog and
 * disables the button, then posts a runnable. That runnable validates input in submitSecRects or
 * submitSecReview. Those methods pass a field map to submit, which adds compressed images and
 * picks a create* method. Each create* method runs the request on an io thread and handles the
 * reply on the main thread: success finishes with result 1000, failure re-enables the button.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelector;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.CreateSecurityBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.UploadImageRecycleAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.RepaairReplayInterface;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.SpaceItemDecoration;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.BitmapUtil;
import com.example.administrator.system.util.OperationInputMethod;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the view interface, the title-bar, image-list and click listeners so that a single
 * instance receives all callbacks.
 */
public class RepairReplayActivity extends AppCompatActivity implements RepaairReplayInterface, CommonTitle.OnTitleClickListener
        , RecycleViewLisitenter.onItemClickListener, View.OnClickListener {

    private Button btn_pass;
    private Button btn_wanring;
    private EditText check_con;
    private Intent optionIntent;
    private RecyclerView recy_create_check;
    private CommonTitle title;
    private UploadImageRecycleAdapter adapter;
    /**
     * Request code shared by pickImage and the album intent in showPopueWindow; onActivityResult
     * only accepts results that carry this code.
     */
    private int RESULT_LOAD_IMAGE = 1000;
    /**
     * Replaced by the list returned from the selector in onActivityResult, and that new list is
     * handed to the adapter.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    private LinearLayout result_layout;
    private ZLoadingDialog dialog;
    private Button submit;
    private LinearLayout check_con_layout;
    /**
     * "0" means pass and "1" means warning. The default matches the pass button styled as selected
     * in initView. It is only sent by submitSecReview.
     */
    private String reviewIndex = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_replay);
        // Order matters: initData creates the adapter, cached intent and dialog that initView
        // uses, and initListener needs the views found in initView.
        initData();
        initView();
        initListener();
    }

    @Override
    public void toast(String toast, int tag) {
        // The tag is passed straight through as the Toast duration, so callers give LENGTH_SHORT
        // or LENGTH_LONG.
        Toast.makeText(this, toast, tag).show();
    }

    /**
     * Left empty; progress is shown through the ZLoadingDialog in onClick and dismissed in the
     * subscribers instead.
     */
    @Override
    public void showProgress(int tag) {

    }

    @Override
    public void hideProgress(int tag) {

    }

    @Override
    public void loadDataSuccess(CreateSecurityBean entity) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }


    @Override
    public void initView() {
        title = (CommonTitle) findViewById(R.id.replay_title);
        ImmersionBar.with(this)
                .statusBarColor("#35b5e6")
                .init();
        title.setOnTitleClickListener(this);
        btn_pass = (Button) findViewById(R.id.pass);
        btn_wanring = (Button) findViewById(R.id.warning);
        check_con = (EditText) findViewById(R.id.repair_replay_check_con);
        result_layout = (LinearLayout) findViewById(R.id.repair_replay_result_layout);
        submit = (Button) findViewById(R.id.repair_replay_submit);
        check_con_layout = (LinearLayout) findViewById(R.id.repair_replay_check_con_layout);
        // The title and the submit button text both switch on isRectify, so a missing extra shows
        // the rectification labels.
        title.initView(R.mipmap.raisebeck, 0, isRectify() ? "整改回复" : "复检回复");
        recy_create_check = (RecyclerView) findViewById(R.id.recy_create_check);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_create_check.addItemDecoration(new SpaceItemDecoration(0));
        recy_create_check.setLayoutManager(manager);
        recy_create_check.setAdapter(adapter);
        // Starts with pass shown as chosen, matching reviewIndex "0".
        btn_pass.setTextColor(Color.parseColor("#ffffff"));
        btn_wanring.setBackgroundResource(R.drawable.normal_btn_shape);
        submit.setText(isRectify() ? "整改回复" : "复检回复");
        // The pass/warning row is only shown for reviews, because reviewIndex is only sent there.
        if (!isRectify()) {
            result_layout.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Rectification reply: aborts when the text is empty, undoing the dialog and disabled button
     * set in onClick; text made only of spaces is not "" and is sent. Sends token, reply text and
     * the "rectId" extra.
     */
    public void submitSecRects() {
        if (check_con.getText().toString() != null && !check_con.getText().toString().equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("token", getToken());
            map.put("rectifiesBackInfo", check_con.getText().toString());
            map.put("rectId", optionIntent.getStringExtra("rectId"));
            submit(map);
        } else {
            toast("请输入回复内容", Toast.LENGTH_SHORT);
            dialog.dismiss();
            submit.setClickable(true);
        }

    }
    /**
     * Review reply: needs non-empty text and a non-empty "rectsId" extra, and each failing check
     * undoes the state set in onClick. On success it sends both ids, the pass/warning index and
     * the "name" extra.
     */
    public void submitSecReview() {
        if (check_con.getText().toString() != null&&!check_con.getText().toString().equals("")) {
            if (optionIntent.getStringExtra("rectsId")!=null&&!optionIntent.getStringExtra("rectsId").equals("")){
                Map<String, String> map = new HashMap<>();
                map.put("token",getToken());
                map.put("reviewInfo",check_con.getText().toString());
                // The "rectId" extra is sent as secRectId and "rectsId" as secRectsId.
                map.put("secRectId",optionIntent.getStringExtra("rectId"));
                map.put("secRectsId",optionIntent.getStringExtra("rectsId"));
                map.put("reviewIndex",reviewIndex);
                map.put("name",optionIntent.getStringExtra("name"));
                submit(map);
            }else{
                toast("无法提交",Toast.LENGTH_SHORT);
                dialog.dismiss();
                submit.setClickable(true);
            }
        } else {
            toast("请输入回复内容", Toast.LENGTH_SHORT);
            dialog.dismiss();
            submit.setClickable(true);
        }
    }

    /**
     * Builds a FORM multipart body with one text part per map entry. Each selected image is
     * compressed by BitmapUtil and attached as a "myfiles" part declared image/png. Routing:
     * rectify+flag goes to createQualityRects, rectify alone to createSecRects, flag alone to
     * createQualityReview, and neither to createSecReview. Both extras default to true, so an
     * intent carrying neither goes to createQualityRects.
     */
    public  void submit(Map<String,String> map){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key:map.keySet()){
            builder.addFormDataPart(key,map.get(key));
        }
        // All paths are compressed first and the returned paths are attached, so the upload
        // carries the compressed copies rather than the originals.
        if (adapter.getImageUrlList()!=null){
            List<String> listPath = new ArrayList<>();
            for (String path:adapter.getImageUrlList()){
                listPath.add(BitmapUtil.compressImage(path,this));
            }
            for (String path:listPath){
                File file = new File(path);
                // The same part name is repeated for every file, and the file name comes from the
                // compressed path.
                builder.addFormDataPart("myfiles",file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        // The body is built on the calling main thread; only the network call is moved to the io
        // scheduler.
        RequestBody requestBody = builder.build();
        if (isRectify()) {
            if (flag()){
                createQualityRects(requestBody);
            }else
                createSecRects(requestBody);

        } else {
            if(flag()){
                createQualityReview(requestBody);
            }
            else
                createSecReview(requestBody);
        }
    }

    /**
     * Posts a security rectification reply. The reply is observed on the main thread so the
     * callbacks can touch the dialog and button. A code of "0" counts as success and any other
     * code as failure. A null reply only dismisses the dialog.
     */
    public void createSecRects(RequestBody requestBody){
        RequestHelper.getInstance().createSecRects(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecCheckBean>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The button is re-enabled here and again inside error(); both are needed
                        // only because the dialog must be dismissed here.
                        dialog.dismiss();
                        submit.setClickable(true);
                        error();
                    }

                    @Override
                    public void onNext(CreateSecCheckBean measuringBean) {
                        dialog.dismiss();
                        if (measuringBean != null) {
                            if (measuringBean.getCode().equals("0")) {
                                success();
                            } else {
                                error();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as createSecRects, posted to the security review endpoint.
     */
    public void createSecReview(RequestBody requestBody){
        RequestHelper.getInstance().createSecReview(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecCheckBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        submit.setClickable(true);
                        error();
                    }

                    @Override
                    public void onNext(CreateSecCheckBean measuringBean) {
                        dialog.dismiss();

                        if (measuringBean != null) {
                            if (measuringBean.getCode().equals("0")) {
                                success();
                            } else {
                                error();
                            }
                        }
                    }
                });
    }



    /**
     * Same flow, posted to the quality rectification endpoint.
     */
    public void createQualityRects(RequestBody requestBody){
        RequestHelper.getInstance().createQualityRects(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecCheckBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        submit.setClickable(true);
                        dialog.dismiss();
                        error();
                    }

                    @Override
                    public void onNext(CreateSecCheckBean measuringBean) {
                        dialog.dismiss();

                        if (measuringBean!=null){
                            if (measuringBean.getCode().equals("0")){
                                success();
                            }else{
                                error();
                            }
                        }

                    }
                });
    }

    /**
     * Same flow, posted to the quality review endpoint.
     */
    public void createQualityReview(RequestBody requestBody){
        RequestHelper.getInstance().createQualityReview(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateSecCheckBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        submit.setClickable(true);
                        error();
                    }

                    @Override
                    public void onNext(CreateSecCheckBean measuringBean) {
                        dialog.dismiss();

                        if (measuringBean!=null){
                            if (measuringBean.getCode().equals("0")){
                                success();
                            }else{
                                error();
                            }
                        }

                    }
                });
    }

    /**
     * The adapter starts with an empty list and reports item taps back to onItemClick. The intent
     * is cached because isRectify, flag and the submit methods read extras from it. The loading
     * dialog has a transparent background.
     */
    @Override
    public void initData() {
        imageUrlList = new ArrayList<>();
        adapter = new UploadImageRecycleAdapter(imageUrlList, this);
        adapter.setOnItem(this);
        optionIntent = getIntent();
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#61D0FF"))
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public void initListener() {
        btn_pass.setOnClickListener(this);
        btn_wanring.setOnClickListener(this);
        submit.setOnClickListener(this);
        check_con_layout.setOnClickListener(this);
    }


    //标题栏按钮响应
    @Override
    public void onCommonTitleClick(int id) {
        // Any title-bar click closes the screen, whatever the id.
        finish();
    }

    //图片列表点击响应
    @Override
    public void onItemClick(View view, int position) {
        // Tapping a thumbnail opens the viewer at that position, and the add tile goes through the
        // permission check before the picker.
        switch (view.getId()) {
            case R.id.widget_icon:
                picViewer(position, adapter.getImageUrlList());
                break;
            case R.id.add_image:
                requestPermission();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only taken for this request code with RESULT_OK. Because the selector was
        // seeded with the current picks, the returned "select_result" list replaces the whole
        // selection instead of adding to it.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                imageUrlList = data.getStringArrayListExtra("select_result");
                adapter.setImageUrlList(imageUrlList);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Bottom popup with album, camera and cancel buttons, full screen width and one third of the
     * screen height. For example, on a 1080x1920 screen it is 1080x640.
     */
    private void showPopueWindow() {
        View popView = View.inflate(this, R.layout.popuwindow_camera_need, null);
        Button bt_album = (Button) popView.findViewById(R.id.btn_pop_album);
        Button bt_camera = (Button) popView.findViewById(R.id.btn_pop_camera);
        Button bt_cancle = (Button) popView.findViewById(R.id.btn_pop_cancel);

        //获取屏幕的宽高
        int weight = getResources().getDisplayMetrics().widthPixels;
        int heigh = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        final PopupWindow popupWindow = new PopupWindow(popView, weight, heigh);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        bt_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Literal 1000 equals RESULT_LOAD_IMAGE, so this result also lands in the branch
                // of onActivityResult that reads "select_result".
                startActivityForResult(i, 1000);
                popupWindow.dismiss();
            }
        });
        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera button only closes the popup.
                popupWindow.dismiss();
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Restores full window alpha however the popup closes, whether by a button, an outside
        // touch or back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // Dims the activity window to half opacity while the popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // Shown at the bottom of the window, raised 50 pixels.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 50);

    }


    @Override
    public void onClick(View view) {
        // The pass and warning buttons swap styles and set reviewIndex, so the last one tapped
        // decides what submitSecReview sends.
        switch (view.getId()) {
            case R.id.pass:
                btn_pass.setTextColor(Color.parseColor("#ffffff"));
                btn_pass.setBackgroundResource(R.drawable.shape_btn);
                btn_wanring.setTextColor(Color.parseColor("#ff000000"));
                btn_wanring.setBackgroundResource(R.drawable.normal_btn_shape);
                reviewIndex ="0";
                break;
            case R.id.warning:
                btn_wanring.setTextColor(Color.parseColor("#ffffff"));
                btn_wanring.setBackgroundResource(R.drawable.shape_btn);
                btn_pass.setTextColor(Color.parseColor("#ff000000"));
                btn_pass.setBackgroundResource(R.drawable.normal_btn_shape);
                reviewIndex="1";
                break;
            case R.id.repair_replay_check_con_layout://EditText布局
                // Tapping anywhere in the text area's layout opens the keyboard on the EditText.
                OperationInputMethod.showSoftInputFromWindow(this, check_con);
                break;
            case R.id.repair_replay_submit://提交按钮
                // Showing the dialog and disabling the button blocks double submission; every
                // validation failure and every onError path undoes both.
                dialog.show();
                submit.setClickable(false);
                // The Handler is made on the main thread, so the runnable runs there after this
                // click handler returns. The dialog can therefore be drawn before validation and
                // image compression run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRectify())
                            submitSecRects();
                        else
                            submitSecReview();
                    }
                },10);

                break;
            default:
                break;
        }
    }

    /**
     * Only toasts and re-enables the button; callers dismiss the dialog themselves.
     */
    private void error() {
        toast("提交失败", Toast.LENGTH_SHORT);
        submit.setClickable(true);
    }

    /**
     * Result code 1000 tells the launching screen the reply was stored, then this screen closes.
     */
    private void success() {
        toast("提交成功", Toast.LENGTH_SHORT);
        setResult(1000);
        finish();
    }

    private boolean isRectify() {
        // Defaults to true, so an intent without the extra is treated as a rectification.
        return optionIntent.getBooleanExtra("isRectify", true);
    }

    /**
     * Needs both storage and camera permissions. If either is missing it only requests both
     * (request code 7), so the picker does not open from this call.
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 7);
        }
    }

    private void pickImage() {
        // At most 9 images in multi-select mode, pre-checked with the current selection so
        // re-opening the picker keeps earlier choices.
        int MAX_NUM = 9;
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.count(MAX_NUM);
        selector.multi();
        selector.origin(adapter.getImageUrlList());
        selector.start(this, RESULT_LOAD_IMAGE);
    }


    public void picViewer(int position, List<String> list) {
        Intent intent = new Intent(this, PicViewerActivity.class);
        // The list is cast to ArrayList, so the adapter must hold an ArrayList or this throws
        // ClassCastException.
        intent.putStringArrayListExtra("data", (ArrayList<String>) list);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    private String getToken() {
        // Read from shared preferences on each submission, so a token stored while this screen is
        // open is picked up.
        String toekn = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN,"");
        return toekn;
    }

    private boolean flag(){
        // Defaults to true, which sends both rectify and review replies to the quality endpoints.
        return optionIntent.getBooleanExtra("flag",true);
    }
}
