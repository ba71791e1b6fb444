/*
 * Shows a project page that combines an AMap map panel with a pull-to-refresh list of Office
 * records fetched through OKhttpManager. initData wires the views, sets up the map once and
 * centers it on BEIJING. It then sizes the map panel to half the height the other bars leave free,
 * attaches a swipe listener that resizes the panel, and starts the first fetch. getOffice installs
 * a one-row adapter on success, and ends the refresh on both success and failure. onResume,
 * onPause, onSaveInstanceState and onDestroy are forwarded to the MapView.
 */
package com.example.administrator.modules.Projects.view;

import com.example.administrator.system.OKhttp.LinkHelper;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.example.administrator.modules.Projects.adapter.ProjectAdapter;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseFragment;
import com.example.administrator.system.entitly.Office;
import com.example.administrator.system.refresh.RefreshList;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ProjectsFragment extends BaseFragment {
    private static final String TAG = ProjectsFragment.class.getSimpleName();
    private OKhttpManager manager;
    private MapView mapView;
    private AMap aMap;
    private static final LatLng SYDNEY = new LatLng(-33.86759, 151.2088);
    private static final LatLng BEIJING = new LatLng(39.8965, 116.4074);
    private LinearLayout head_ll;
    private RelativeLayout project_view_rl;
    private RelativeLayout project_map_rl;
    private RefreshList refreshList;
    int width, height;
    int mapMaxHeight;
    private static final int FLING_MIN_DISTANCE = 20;
    private static final int FLING_MIN_VELOCITY = 200;
    private float mPosX, mPosY, mCurPosX, mCurPosY;
    public static final int STATE_center = 0;
    public static final int STATE_top = 1;
    public static final int STATE_bottom = 2;

    /**
     * Holds STATE_center, STATE_top or STATE_bottom; initData starts it at center, and only the
     * touch listener changes it afterwards.
     */
    public int state;

    @Override
    public View initView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "项目模块的Fragment页面被初始化了");
        View view = View.inflate(mContext, R.layout.fragment_project, null);
        return view;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mapView = (MapView) getView().findViewById(R.id.map);
        head_ll = (LinearLayout) getView().findViewById(R.id.project_head_ll);
        project_view_rl = (RelativeLayout) getView().findViewById(R.id.project_view_rl);
        project_map_rl = (RelativeLayout) getView().findViewById(R.id.project_map_rl);
        // The MapView gets onCreate with the saved state before initMap asks it for its map.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();//初始化地图
        // moveToBeiJing uses aMap, so it relies on initMap having set it just above.
        moveToBeiJing(mapView);
        MapsInitializer.loadWorldGridMap(true);//使用户在浏览国外地图时，提供的电子地图数据可以满足用户最低级别的要求。
        state = 0;
        refreshList = (RefreshList) getView().findViewById(R.id.project_refreshList);

        int heights = getScreenHeight(mContext);
        int head_ll_height = head_ll.getLayoutParams().height;//project头部图标高度
        int project_view_rl_height = project_view_rl.getLayoutParams().height;//project搜索框高度
        int title_ll_height = getActivity().findViewById(R.id.title_ll).getLayoutParams().height;//标题栏高度
        int rl_main_height = getActivity().findViewById(R.id.rl_main).getLayoutParams().height;//底部导航栏高度
        //地图高度最大值
        mapMaxHeight = heights - head_ll_height - project_view_rl_height - title_ll_height - rl_main_height - getStatusBarHeight();
        //初始化地图，初始高度为mapMaxHeight/2
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mapMaxHeight / 2);
        // In that example the panel starts at 1248/2 = 624 pixels, the height that matches
        // STATE_center.
        project_map_rl.setLayoutParams(lp);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        manager = OKhttpManager.getInstance(mContext);

        //设置滑动监听事件
        setGestureListener();
        getOffice();
        refreshList.setOnRefreshListener(new RefreshList.onRefreshListener() {
            @Override
            public void refresh() {
                // Reloads after 500 ms. onRefreshComplete is called once the request's response
                // or failure arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOffice();
                    }
                }, 500);

            }
        });

        // A null list shows no rows until a getOffice response installs a filled adapter.
        refreshList.setAdapter(new ProjectAdapter(mContext, null));
    }

    //获取office数据
    public void getOffice() {
        String urlstr = LinkHelper.at("http://server.example/a/mobile/zhgdMobileOffice/getOffice");
        SharedPreferencesHelper.getInstance(mContext);
        manager.sendComplexForm(urlstr, null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // The response is parsed as a single Office object, not an array, and wrapped in a
                // one-element list, so a successful load always shows exactly one row.
                Office office = new Gson().fromJson(jsonValue, Office.class);

                List<Office> list = new ArrayList<Office>();
                list.add(office);
                // A new adapter is built on each response instead of passing the list to setList
                // on the existing one.
                ProjectAdapter projectAdapter = new ProjectAdapter(mContext, list);
                refreshList.setAdapter(projectAdapter);
                refreshList.onRefreshComplete();
            }

            @Override
            public void onFail() {
                // Failure also ends the refresh, so both outcomes close the refresh that the
                // listener started.
                refreshList.onRefreshComplete();
            }
        });
    }

    /**
     * 获取屏幕的高度
     */
    public int getScreenHeight(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        // Returns the default display's height in pixels, the starting figure for mapMaxHeight.
        return display.getHeight();

    }

    /**
     * 获取状态栏的高度
     *
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if no id is found, 0 is returned
        // and nothing is subtracted for the status bar.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check makes the map setup and the marker happen only once per fragment
        // instance, even if initData runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            addMarker();
        }
    }

    /**
     * 设置一些amap的属性和监听
     */
    private void setUpMap() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e(TAG, "当前地图中心位置是否在国外: " + cameraPosition.isAbroad);
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }
        });

    }

    public void setGestureListener() {
        project_view_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true below consumes every event, which keeps ACTION_MOVE and ACTION_UP
                // coming to this listener after ACTION_DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 触摸屏幕时刻
                        mPosX = event.getX();
                        mPosY = event.getY();
                        // The current position is reset to the press point, so a tap with no
                        // movement measures zero distance at ACTION_UP.
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 触屏后移动
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 触屏后离开屏幕时刻
                        switch (state) {
                            case STATE_center:
                                // 往下滑
                                if (mCurPosY - mPosY > 0
                                        && (Math.abs(mCurPosY - mPosY) > 25)) {
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mapMaxHeight);
                                    project_map_rl.setLayoutParams(lp);
                                    state = STATE_bottom;
                                }
                                // 往上滑
                                else if (mCurPosY - mPosY < 0
                                        && (Math.abs(mCurPosY - mPosY) > 25)) {
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                    project_map_rl.setLayoutParams(lp);
                                    state = STATE_top;
                                }
                                break;
                            // From top or bottom, any release, even a plain tap, returns the panel
                            // to half height and the state to center.
                            case STATE_top:
                                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mapMaxHeight / 2);
                                project_map_rl.setLayoutParams(lp1);
                                state = STATE_center;
                                break;
                            case STATE_bottom:
                                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mapMaxHeight / 2);
                                    project_map_rl.setLayoutParams(lp2);
                                 state = STATE_center;
                                break;
                        }

                        break;
                }
                return true;
            }
        });
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause below, this keeps the map's own resume and pause in step with the
        // fragment's.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void moveToSydney(View view) {

        // Jumps without animation to SYDNEY at zoom 14, a closer view than BEIJING's zoom 5, then
        // invalidates to redraw.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SYDNEY, 14));
        aMap.invalidate();//刷新地图

    }

    /**
     * 在地图上添加marker
     */
    public void addMarker() {
        // Called once from initMap, this places a marker at the same BEIJING point the camera
        // starts on.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(BEIJING);
        markerOption.draggable(true);//设置Marker可拖动
        aMap.addMarker(markerOption);

    }


    /**
     * 改变地图的中心点
     */
    public void moveToBeiJing(View view) {

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(BEIJING, 5));
        aMap.invalidate();//刷新地图

    }
}
