/*
 * Lets the user pick an attendance location on an AMap 2D map and hands it back to the calling
 * screen. The map opens on a fixed Beijing view, then shows the location passed in the starting
 * intent as a red marker. Tapping the map replaces that marker. Both the passed-in point and a
 * tapped point are reverse geocoded asynchronously, and onRegeocodeSearched fills the lower row
 * with the result. Meanwhile the map's location layer calls activate, which starts a high accuracy
 * location client whose fixes fill the upper row. Tapping a row copies its address and coordinates
 * into the fields that the title's confirm button returns with result code 1.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.util.GPShelper;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself for every callback it uses: location source, location client, geocoder, map
 * clicks and row clicks. All of them read and write the same fields below.
 */
public class WorkAttendanceSiteActivity extends AppCompatActivity implements LocationSource, AMapLocationListener, AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, View.OnClickListener {

    private MapView attendance_map;
    private AMap aMap;
    private MarkerOptions markerOption = null;
    /**
     * Markers added by this screen. clearMarkers removes only those tagged clickableMarker, so
     * each map tap leaves the single red marker made by addRedMarker.
     */
    private List<Marker> markerList = new ArrayList<>();
    private Marker centerMarker;
    /**
     * Callback the map passes to activate. deactivate sets it back to null, and onLocationChanged
     * then ignores any late fixes.
     */
    private OnLocationChangedListener mListener;
    /**
     * Last successful device fix. It stays null until the first fix arrives; choosing the upper
     * row before then keeps the previous coordinates.
     */
    private LatLng locationLatLng;
    /*初始视角经纬度*/
    private static LatLng latLng = new LatLng(39.896500, 116.407400);
    //点击地图之后的经纬度
    private LatLng clickGetToLatLng;
    /**
     * myLocation is the upper row, filled from device fixes; streetLocation and detailLocation
     * form the lower row, filled from the reverse geocode.
     */
    private TextView myLocation, streetLocation, detailLocation;
    /**
     * Values returned on confirm. Coordinates are kept as strings because they travel as string
     * extras, both in the starting intent and in the result intent.
     */
    private String addressName, longitude, latitude;
    private EditText head_edt;
    /**
     * Check marks for the two rows; selectState always shows one and hides the other.
     */
    private ImageView checkedUp, checkedBelow;
    /**
     * Created once in initMap; its asynchronous answers arrive in onRegeocodeSearched and
     * onGeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;

    /*mLocationOption 设置定位模式*/
    private AMapLocationClient mlocationClient;
    /**
     * Created in activate and released in deactivate.
     */
    private AMapLocationClientOption mLocationOption;
    /*选中的位置（1：我的位置，2：地图选点）*/
    private String position = null;
    /**
     * Title bar whose click callback reports id 0 for back and id 3 for the right-hand confirm
     * text.
     */
    private CommonTitle title;
    /*请求定位权限*/
    private static final int ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE = 1;
    /*切换定位位置*/
    private RelativeLayout locationBelowRl, locationUpRl;
    /*改变centerMarker的Icon*/
    private BitmapDescriptor ICON_YELLOW = BitmapDescriptorFactory.defaultMarker(60.0F);
    private BitmapDescriptor ICON_RED= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_add_attendance);
        // Views must be found before the map view receives onCreate. initMap must also run before
        // loadRedMarker, because addRedMarker uses aMap and the reverse geocode uses
        // geocodeSearch.
        ivitview();
        //创建地图
        attendance_map.onCreate(savedInstanceState);
        //初始化地图
        initMap();
        /*设置监听 */
        setListener();
        //加载之前已经选好的地址
        loadRedMarker();
        /*开启GPS定位（通过判断原有GPS服务是否打开，来走手动开启或提示开启手动开启界面）*/
        openGPS();
        //请求定位权限
        requestPermissionLocate();

    }
    /*判断GPS是否开启，没开启就转到GPS设置界面*/
    private void openGPS() {
        if (!GPShelper.isOPen(WorkAttendanceSiteActivity.this)) {
            GPShelper.openGPSSettings(WorkAttendanceSiteActivity.this);
        }
    }
    //设置无论定位是否开启 进入界面就定位--此方法不能省略
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the GPS check again whenever a launched screen returns, including the settings
        // screen opened by openGPS.
        openGPS();
    }

    /*控件初始化*/
    public void ivitview() {
        title = (CommonTitle) findViewById(R.id.work_set_add_attendance_title);
        head_edt = (EditText) findViewById(R.id.work_set_add_attendance_head_edt);
        attendance_map = (MapView) findViewById(R.id.work_set_add_attendance_map);
        myLocation = (TextView) findViewById(R.id.work_set_add_attendance_mylocation_tv);
        checkedUp = (ImageView) findViewById(R.id.work_set_add_attendance_checked_up);
        streetLocation = (TextView) findViewById(R.id.work_set_shift_attendance_street_location);
        detailLocation = (TextView) findViewById(R.id.work_set_add_attendance_detail_location);
        checkedBelow = (ImageView) findViewById(R.id.work_set_add_attendance_checked_below);
        locationBelowRl = (RelativeLayout) findViewById(R.id.work_set_shift_attendance_location_below_rl);
        locationUpRl = (RelativeLayout) findViewById(R.id.work_set_shift_attendance_location_up_rl);

        title.initView(R.mipmap.raisebeck, 0, "设置");
        title.setVisibleBottom(View.GONE);
        title.setRightTextViewShow("确定");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int viewId) {
                // Id 0 closes without setting a result. Id 3 confirms, but only after a row has
                // been tapped.
                switch (viewId) {
                    case 0:
                        finish();
                        break;
                    case 3:
                        //返回选中的位置信息（经纬度、位置名称）
                        if (position == null) {
                            Toast.makeText(WorkAttendanceSiteActivity.this, "请至少选择一个位置", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("location", addressName);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("latitude", latitude);
                        // Returns result code 1 with location, longitude and latitude extras.
                        // These are the values copied by the most recent selectState, so a row
                        // must be tapped again after the map point changes for the new point to be
                        // returned.
                        setResult(1, intent);
                        finish();

                        break;

                }

            }
        });
    }

    /*监听设置 */
    private void setListener() {
        // Both rows route to onClick, which hands them to selectState.
        locationUpRl.setOnClickListener(this);
        locationBelowRl.setOnClickListener(this);
    }

    /*地图初始化 */
    private void initMap() {

        // Map setup runs only once. The click listener below is set on every call either way.
        if (aMap == null) {
            aMap = attendance_map.getMap();
            //视角调节到初始位置
            moveToBeiJing(attendance_map);
            //地理位置转换的初始化
            geocodeSearch = new GeocodeSearch(this);
            /*经纬度获取位置信息监听*/
            geocodeSearch.setOnGeocodeSearchListener(this);
            //设置自定义样式
            setUpMap();
        }
        //监听地图
        aMap.setOnMapClickListener(this);


    }

    //设置某些自定义属性
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        /*去掉定位点精度圈的边框和填充颜色*/
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationType(1);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Makes this activity the location source, so the map calls activate when the location
        // layer is enabled and deactivate when it stops.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
    }

    //地图点击监听
    @Override
    public void onMapClick(LatLng latLng) {

        //清除自定添加的Marker
        clearMarkers();

        // Clearing first makes the tapped point replace the previous marker instead of adding
        // another.
        addRedMarker(latLng);

        // Kept because selectState reads it when the lower row is chosen.
        clickGetToLatLng = latLng;
        /*逆向解析*/
        getAddressByLatlng(clickGetToLatLng);


    }

    /**
     * Restores the previously chosen location from the starting intent. Both coordinate extras
     * must be present and numeric, since Double.valueOf fails otherwise; for example, latitude
     * "39.9" and longitude "116.4" give LatLng(39.9, 116.4). The passed-in name is shown at once,
     * and the reverse geocode may overwrite it later.
     */
    public void loadRedMarker(){
        String location1 = getIntent().getStringExtra("location");
        String longitude1 = getIntent().getStringExtra("longitude");
        String latitude1 = getIntent().getStringExtra("latitude");

        /*传递过来，解析*/
        double lat = Double.valueOf(latitude1);
        double lon = Double.valueOf(longitude1);
        LatLng latLng = new LatLng(lat,lon);
        clickGetToLatLng = latLng;
        /*显示传入的地址，再逆向地址解析刷新下面的位置信息*/
        detailLocation.setText(location1);
        // addressName holds the original name, but position stays null, so confirm still requires
        // a row to be tapped.
        addressName = detailLocation.getText().toString();
        addRedMarker(latLng);

        getAddressByLatlng(clickGetToLatLng);
    }
    //添加redMarker
    private void addRedMarker(LatLng latLng){

        // Every red marker is tagged clickableMarker so that clearMarkers can find it.
        MarkerOptions markerOptions=new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        markerOptions.position(latLng);
        markerOptions.title("1");
        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject("clickableMarker");
        markerList.add(marker);
    }



    private void clearMarkers() {
        // Loops over a copy because markers are removed from markerList inside the loop; removing
        // from the list being indexed would skip entries.
        List<Marker> mapScreenMarkers = new ArrayList<>(markerList);
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            if (marker.getObject() instanceof String && marker.getObject().equals("clickableMarker")) {
                marker.remove();
                markerList.remove(marker);
            }
        }
        aMap.invalidate();
    }

    //地理位置转换之后设置显示街道小区址，详细路址
    public void setStreetAndAddressLocation(String streetLoc, String location) {
        // The lower row becomes visible once the first geocode result arrives.
        locationBelowRl.setVisibility(View.VISIBLE);
        streetLocation.setText(streetLoc);
        detailLocation.setText(location);
    }

    //请求位置权限申请
    public void requestPermissionLocate() {
        // Asks for fine location only when it has not been granted yet.
        if (ContextCompat.checkSelfPermission(WorkAttendanceSiteActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(WorkAttendanceSiteActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE);
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Builds one client for each activation. deactivate destroys it and sets it to null, so
        // the next activate builds a fresh one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在不需要定位时，
            // 需要调用stopLocation()方法停止定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 移动到北京
     */
    public void moveToBeiJing(View view) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));// 设置当前地图显示为北京市，并设置显示级别为15
        aMap.invalidate();// 刷新地图
    }

    /**
     * 变换视角并缩放到18级
     */
    public void changeLatLng(LatLng latLng) {
        // Two separate camera moves: center on the point first, then zoom to level 18.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        attendance_map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        attendance_map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        attendance_map.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view must receive each lifecycle step of the activity, matching the forwards in
        // onResume, onPause and onSaveInstanceState.
        attendance_map.onDestroy();
    }


    //===定位监听 ===
    //定位所得到的位置信息可以在此回调获取，然后就可以实现想要的功能了
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        //定位回调监听
        if (mListener != null && amapLocation != null) {
            // An error code of 0 means a usable fix. The upper row text joins province, city,
            // district, street and street number with no separators between them.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                //获取当前地址

                String addressMyLocation = "";
                //省信息
                addressMyLocation += amapLocation.getProvince();
                //城市信息
                addressMyLocation += amapLocation.getCity();
                //位置区域信息
                addressMyLocation += amapLocation.getDistrict();
                //街道信息
                addressMyLocation += amapLocation.getStreet();
                //街道门牌号
                addressMyLocation += amapLocation.getStreetNum();
                /*设置我的位置信息*/
                setMyLocation(addressMyLocation);
                /*设置定位信息地址*/
                locationLatLng = latLng;

            } else {
                // Failed fixes are only logged; the upper row keeps its previous text.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                //定位失败
                Log.e("AmapErr", errText);
            }
        }
    }
    //获取地址赋值给TexView
    public void setMyLocation(String addre) {
        myLocation.setText(addre);
    }
    //定位点变化监听
    @Override
    public void onMyLocationChange(Location location) {

    }
    /**
     * 经纬度-->地址（反解析）网络查询
     *
     * @param lp
     */
    private void getAddressByLatlng(LatLng lp) {
        //latLonPoint 详细，经纬
        LatLonPoint latLonPoint = new LatLonPoint(lp.latitude, lp.longitude);
        //radius就是定位的经纬度范围，获得解析后的地址公式
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        // The query covers a 500 meter radius, and its answer arrives later in
        // onRegeocodeSearched. Each tap sends a new query, and whichever answer comes last sets
        // the lower row.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

    }

    //经纬度逆向解析监听，解析出来的地址
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Runs on the geocoder's callback after each getAddressByLatlng call and overwrites the
        // lower row. Unsuccessful or empty results are ignored.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        //全地址信息
        String formatAddress = regeocodeAddress.getFormatAddress();

        //全地址开头没有省信息时，再拼上省、城市信息
        String province = regeocodeAddress.getProvince();
        // Adds the province and city in front only when the formatted address does not already
        // start with the province. For example, province "A", city "B" and formatted "C Road 5"
        // give "ABC Road 5", while a formatted "A B C Road 5" is kept as it is.
        String streetAddressll = province == null || formatAddress.startsWith(province) ? formatAddress : province+regeocodeAddress.getCity()+formatAddress;

        StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
        // The street name goes to the street line and the full address to the detail line.
        String street = streetNumber.getStreet();

        setStreetAndAddressLocation(street, streetAddressll);


    }

    //地址解析为经纬度的回调接口
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            // This screen only sends reverse queries, so this forward-geocode callback does
            // nothing but log.
            Log.e("geocodeResult",""+geocodeResult);
    }


    /*在centerMarker位置添加一个Marker标记*/
    private void addCenterMarker(LatLng latlng) {
        if (centerMarker == null) {

            centerMarker = aMap.addMarker(markerOption);
        }
        centerMarker.setPosition(latlng);
        markerList.add(centerMarker);

    }

    /*地址切换方法实现*/
    @Override
    public void onClick(View view) {

        // Both rows are handled by selectState, keyed by the id of the view that was clicked.
        switch (view.getId()) {
            case R.id.work_set_shift_attendance_location_up_rl:
                selectState(R.id.work_set_shift_attendance_location_up_rl);

                break;
            case R.id.work_set_shift_attendance_location_below_rl:
                selectState(R.id.work_set_shift_attendance_location_below_rl);

                break;

        }

    }

    //切换位置状态（上下位置）
    public void selectState(int clickId) {

        switch (clickId) {
            case R.id.work_set_shift_attendance_location_up_rl:

                //自定义显示出来
                checkedUp.setVisibility(View.VISIBLE);
                checkedBelow.setVisibility(View.INVISIBLE);
                /*确定地点获取正确地址*/
                addressName = myLocation.getText().toString();
                if (locationLatLng != null) {
                    longitude = String.valueOf(locationLatLng.longitude);
                    latitude = String.valueOf(locationLatLng.latitude);
                }
                // position only records which row was chosen; confirm checks just that it is
                // non-null.
                position = "1";
                break;
            case R.id.work_set_shift_attendance_location_below_rl:

                checkedUp.setVisibility(View.INVISIBLE);
                checkedBelow.setVisibility(View.VISIBLE);

                /*确定地点获取正确地址*/
                addressName = detailLocation.getText().toString();
                // clickGetToLatLng is set by loadRedMarker during onCreate, so the lower row has
                // coordinates even before any map tap.
                longitude = String.valueOf(clickGetToLatLng.longitude);
                latitude = String.valueOf(clickGetToLatLng.latitude);
                position = "2";
                break;


        }
    }


}
