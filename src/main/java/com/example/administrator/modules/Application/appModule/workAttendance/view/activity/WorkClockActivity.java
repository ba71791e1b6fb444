/*
 * Runs a check-in screen that shows today's date, weekday and time, a 2D AMap and a horizontal
 * strip of attached photos. Enabling the map's location layer makes the map call activate, which
 * creates a one-shot, high-accuracy location client. Its callback fills the address views and
 * stores longitude, latitude and address as strings. Tapping the last photo slot opens a picker
 * for up to three images, and tapping any other photo opens a bottom dialog that deletes it or
 * views it. Submit posts the coordinates, address, remarks and image paths, and closes the screen
 * when the server returns code "0" or "1009".
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.PhotoAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Util.Photo;
import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelector;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.suishoupai.model.LoadImageCallBack;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkAttendanceButtomDialogAdapter;
import com.example.administrator.modules.Application.appModule.workAttendance.entity.ZhgdDeviceWork;
import com.example.administrator.modules.Application.appModule.workAttendance.util.GPShelper;
import com.example.administrator.modules.Application.appModule.workAttendance.util.GetTime;
import com.example.administrator.modules.Application.appModule.workAttendance.util.WorkUrl;
import com.example.administrator.modules.Application.appModule.workAttendance.view.dialog.WorkButtomDialog;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.util.ResultCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 签到
 */

public class WorkClockActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener, AMap.OnMyLocationChangeListener, LocationSource {
    private CommonTitle title;
    private TextView YTDTime, weekView, HMTime, submit, detailLocation, streetLocation;
    private RecyclerView recyclerView;
    private EditText remarksEt;
    private RelativeLayout locateButton;
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Callback the map passes to activate; it draws the location dot and is cleared in deactivate.
     */
    private OnLocationChangedListener mListener;

    /**
     * These three stay null until a successful fix, and the submit handler refuses to post while
     * they are null.
     */
    private String longitude = null;
    private String latitude = null;
    private String location = null;
    /**
     * Default camera target, applied in initMap before any fix arrives.
     */
    private static LatLng latLng = new LatLng(39.8965, 116.4074);
    private WorkUrl workUrl;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths returned by the image selector, kept index-aligned with list so that one position
     * removes the same photo from both.
     */
    private ArrayList<String> mSelectPath;
    private PhotoAdapter photoAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Photo> list = new ArrayList<>();

    private WorkButtomDialog dialog;
    /**
     * Index of the tapped photo, written when the dialog opens and read when one of its items is
     * chosen.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_clock);
        // Views must be bound first, because the time, map, dialog and listener setup all use
        // them.
        inintView();
        inintTime();
        initMap(savedInstanceState);
        initDialog();
        setListener();
        requestLocationPermission();
        openGPS();
    }

    private void openGPS() {
        if (!GPShelper.isOPen(this)) {
            GPShelper.openGPSSettings(this);
        }

    }

    private void initDialog() {
        // Entry order matters: the click handler below treats index 0 as delete and index 1 as
        // view.
        List<String> dialogList = new ArrayList<>();
        dialogList.add("删除");
        dialogList.add("查看图片");
        dialog = new WorkButtomDialog(this, dialogList, true, true);
        dialog.firstButton(new WorkAttendanceButtomDialogAdapter.OnFirstButtonListener() {
            @Override
            public void firstButton(View view) {
                TextView textView = (TextView) view;
                // Colors the first entry, the delete action, to set it apart.
                textView.setTextColor(Color.parseColor("#FD4A2E"));
            }
        });
        dialog.setOnItemDialogClickListener(new WorkAttendanceButtomDialogAdapter.OnItemDialogClickListener() {
            @Override
            public void onItemLongClick(View v, int i) {
                if (i == 0) {
                    // Removes the entry at the same index from both lists so they stay aligned,
                    // then redraws the strip.
                    mSelectPath.remove(position);
                    list.remove(position);
                    photoAdapter.notifyDataSetChanged();
                } else if (i == 1) {
                    picViewer(position, mSelectPath);
                }
                dialog.dismiss();
            }
        });
    }

    public void picViewer(int position, List<String> data) {
        Intent intent = new Intent(this, PicViewerActivity.class);
        // The cast requires an ArrayList; mSelectPath, the only caller's list, is one.
        intent.putStringArrayListExtra("data", (ArrayList<String>) data);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    private void inintView() {
        title = findViewById(R.id.work_work_clock_title);
        YTDTime = findViewById(R.id.work_work_clock_YTD_time);
        weekView = findViewById(R.id.work_work_clock_week);
        HMTime = findViewById(R.id.work_work_clock_HM_time);
        mapView = findViewById(R.id.work_work_clock_map);
        submit = findViewById(R.id.work_work_clock_submit);
        remarksEt = findViewById(R.id.work_clock_remarks);
        detailLocation = findViewById(R.id.work_clock_location);
        streetLocation = findViewById(R.id.work_clock_site);
        locateButton = findViewById(R.id.work_clock_locate_button);
        recyclerView = findViewById(R.id.work_clock_recyclerView);
        recyclerView.setHasFixedSize(true);
        // Horizontal, non-reversed layout, so photos run left to right in selection order.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        photoAdapter = new PhotoAdapter(this);
        workUrl = new WorkUrl();

        title.initView(R.mipmap.raisebeck, 0, "签到");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int viewId) {
                // The title reports the back icon as id 0, which closes the screen; other ids are
                // ignored.
                switch (viewId) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used; the other
        // lifecycle methods below forward to it in the same way.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        moveTo(latLng);
        setUpMap();
    }

    private void inintTime() {
        weekView.setText(GetTime.getWeek());
        YTDTime.setText(GetTime.format("yyyy-MM-dd"));
        HMTime.setText(GetTime.format("HH:mm"));
    }

    /**
     * 移动地图
     *
     * @param latLng
     */

    public void moveTo(LatLng latLng) {
        // Two camera updates without animation: first center on the point, then set zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means a usable fix. Any other code is logged and shown as a toast, and
            // the previously stored coordinates stay as they were.
            if (amapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                mListener.onLocationChanged(amapLocation);
                // The address is the province, city, district, street and street number joined
                // without separators.
                location = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                new LatLng(amapLocation.getLongitude(), amapLocation.getLatitude());
                detailLocation.setText(location);
                streetLocation.setText(amapLocation.getStreet());
                // Stored as strings because they are sent as form fields in submitForm.
                longitude = String.valueOf(amapLocation.getLongitude());
                latitude = String.valueOf(amapLocation.getLatitude());
                Log.e("定位成功     地址=", location + "");
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                toast("定位失败");
            }
        }
    }

    /*
     * 生成指定位置的地图标记选项
     */
    public MarkerOptions getMarkerOptions(LatLng latLng) {
        MarkerOptions markerOption = new MarkerOptions();
        return markerOption.position(latLng);
    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationType(1);
        // Alpha 0 makes the accuracy circle's border and fill invisible, so only the location
        // marker shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this class as the source and then enabling the layer makes the map call
        // activate, which starts the first fix.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds the current photo list each time the screen becomes visible.
        photoAdapter.setLists(list);
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the client and releases it on teardown; the null check covers the case where the
        // map never activated it.
        if (null != mlocationClient) {
            //停止定位
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any pending fix while the screen is hidden. Because the client is one-shot, a new
        // fix then comes only from the locate button.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //权限请求码
    private static final int ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;


    private void setListener() {
        submit.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        photoAdapter.setMyClick(new PhotoAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // The last adapter position is treated as the add slot. If storage and camera
                // permissions are granted it opens the picker, otherwise it asks for both with
                // request code 7.
                if (position == photoAdapter.getItemCount() - 1) {
                    if (ContextCompat.checkSelfPermission(WorkClockActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(WorkClockActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        pickImage();
                    } else {
                        //申请权限
                        ActivityCompat.requestPermissions(WorkClockActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
                    }
                } else {
                    // Showing the dialog before storing the position is fine, because position is
                    // read only after the user picks a dialog item.
                    dialog.show();
                    WorkClockActivity.this.position = position;
                }
            }

            @Override
            public void onLongClick(int position) {
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result re-checks GPS, including the return from the settings screen
        // opened by openGPS.
        openGPS();
        // Only a successful picker result is handled; a cancelled pick leaves the current
        // selection and strip untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra("select_result");
            // 处理你交给的图片列表逻辑
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
            // Rebuilds the list from scratch in selection order. For example, picking a, b and c
            // gives photos at positions 0, 1 and 2 that match mSelectPath.
            list.clear();
            for (int i = 0; i < mSelectPath.size(); i++) {
                Photo photo = new Photo(mSelectPath.get(i));
                list.add(photo);
            }
            photoAdapter.setLists(list);
            recyclerView.setAdapter(photoAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.work_clock_locate_button:
                if (null != mlocationClient) {
                    // Requests one more fix through the existing client. Nothing happens if the
                    // map has not activated the client yet or has deactivated it.
                    mlocationClient.startLocation();
                }
                break;
            case R.id.work_work_clock_submit:
                if (latitude != null && latitude != null && location != null) {
                    // Disabled to block repeated taps while the request is running; both callbacks
                    // of submitForm enable it again.
                    submit.setClickable(false);
                    submitForm();
                } else toast("定位出错了");
                break;
            default:
                break;
        }
    }

    /**
     * Sends a multipart request to the save URL. It carries the selected image paths plus four
     * text fields, and the reply is handled in the callback below.
     */
    public void submitForm() {
        showLoding();
        Map<String, String> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("location", location);
        map.put("remarks", remarksEt.getText().toString());

        OKhttpManager.post(workUrl.saveUrl(), mSelectPath, map, new LoadImageCallBack() {
            @Override
            public void requestSuccess(Response response) {
                hideLoding();
                // Re-enabled before the body is read, so the button is usable again even if
                // reading fails.
                submit.setClickable(true);
                try {
                    String result = response.body().string();
                    if (result != null) {
                        // Parses the reply into a ResultCode whose payload type is ZhgdDeviceWork;
                        // only the code is checked.
                        ResultCode<ZhgdDeviceWork> resultCode = JSONObject.parseObject(result, new TypeReference<ResultCode<ZhgdDeviceWork>>() {
                        });
                        // "0" means success and closes the screen. "1009" also closes it, with the
                        // message that today's check-ins are done. Any other code shows a failure
                        // toast and keeps the form open.
                        if (resultCode.getCode().equals("0")) {
                            toast("打卡成功");
                            finish();
                        } else if (resultCode.getCode().equals("1009")) {
                            toast("今天已完成所有打卡");
                            finish();
                        } else {
                            toast("打卡失败");
                        }
                    } else {
                        hideLoding();
                        toast("打卡失败");
                    }
                } catch (IOException e) {
                    toast("打卡失败");
                }
            }

            @Override
            public void requestFail(IOException e) {
                hideLoding();
                submit.setClickable(true);
                toast("打卡失败");
            }
        });

    }


    private void pickImage() {
        // Allows at most three images in multi-select mode and passes the current paths as the
        // starting selection.
        int maxNum = 3;
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.count(maxNum);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(WorkClockActivity.this, REQUEST_IMAGE);
    }

    @Override
    public void onMyLocationChange(Location location) {
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once the location layer is enabled; it always refreshes the listener.
        mListener = onLocationChangedListener;
        // The client is created only once. Later calls keep the existing client and replace only
        // the listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            //true表示只定位一次
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            //开始定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clears the listener and releases the client, so a later activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 请求定位权限
     */

    public void requestLocationPermission() {
        // Asks for fine location only when it is not yet granted, using request code 1.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
            //申请ACCESS_FINE_LOCATION权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE);
        }
    }

}
