/*
 * Builds the application tab: a three-image banner carousel with matching titles and dots, driven
 * by ShufflingFigure, above a draggable grid of menu tiles. The grid's list is read from
 * SharedPreferences as JSON, or rebuilt from hard-coded defaults when nothing is stored or the
 * installed version name differs from the stored one; a second list of extra entries is stored
 * alongside it. Tapping a tile routes on the tile view's id to an activity. The "add" tile
 * switches MainActivity to another fragment and puts a confirm button into the activity's
 * container; confirming saves the grid list and prunes the stored extras. The scan tile first
 * requests camera permission with request code 1, and the result comes back through
 * onRequestPermissionsResult.
 */
package com.example.administrator.modules.Application.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.modules.Application.Towercrane.TowercraneActivity;
import com.example.administrator.modules.Application.adapter.DragGridBaseAdapterImp;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.view.EquipmentcheckActivity;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityActivity;
import com.example.administrator.modules.Application.appModule.Notice.View.NoticeHomeActivity;
import com.example.administrator.modules.Application.appModule.ServiceName.view.ServiceNameActivity;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity.TechnicalsupportActivity;
import com.example.administrator.modules.Application.appModule.materiel.View.MaterielHomePageActivity;
import com.example.administrator.modules.Application.appModule.measuring.view.activity.CommonScanActivity;
import com.example.administrator.modules.Application.appModule.measuring.view.activity.MeasuringActivity;
import com.example.administrator.modules.Application.appModule.raise.view.RaiseActivity;
import com.example.administrator.modules.Application.appModule.suishoupai.view.PhotographActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.view.LcDeviceListActivity;
import com.example.administrator.modules.Application.appModule.weather.View.WeatherHomeActivity;
import com.example.administrator.modules.Application.appModule.workAttendance.view.activity.WorkAttendanceActivity;
import com.example.administrator.modules.Application.util.ShufflingFigure;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.Other.adapter.AppendedGridAdapter;
import com.example.administrator.modules.Other.view.AppendedGridView;
import com.example.administrator.modules.Other.view.OtherFragment;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseFragment;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用Fragment
 */

public class ApplicationFragment extends BaseFragment {
    /**
     * Also used as the fragment-manager tag in getTagFragment(ApplicationFragment.TAG), so this
     * fragment must be registered under its simple class name for the confirm handler to find it.
     */
    private static final String TAG = ApplicationFragment.class.getSimpleName();
    /**
     * Created in addShufflingFigureData; onStart and onDestroy dereference it, so that method must
     * run before either.
     */
    private ShufflingFigure mShufflingFigure;
    /**
     * Assigned only when the add tile is clicked; getTagFragment reads it, so tag lookups work
     * only after that click.
     */
    private MainActivity mainActivity;
    private ViewPager viewpager;
    /**
     * Each map has the keys "menuName", "menuIcon" and "id"; this list is what gets serialized to
     * MENU_DATA.
     */
    private List<HashMap<String, Object>> melist;//主菜单集合
    /**
     * Filled only by getMenuData; it stays null when the menu is loaded from stored JSON.
     */
    private List<HashMap<String, Object>> deletelist;//想删除的菜单集合
    private ObjectMapper objectMapper = new ObjectMapper();
    private SharedPreferencesHelper preferences;
    private DragGridView gridView;
    /**
     * A view in the activity's layout, not this fragment's; it is shared with DragGridView and
     * reused as the holder for the confirm button.
     */
    private LinearLayout ll;
    /**
     * Makes the first add click skip calling addItem on the other fragment's adapter; every later
     * click calls it.
     */
    private boolean isFirstLoadOtherFragment=true;
    private static final int REQUEST_CALLPHONE = 0;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "应用的Fragment页面被初始化了");
        View view = View.inflate(mContext, R.layout.fragment_application, null);
        return view;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must be set before addMeunData, which reads and writes the stored menu through it.
        preferences = SharedPreferencesHelper.getInstance(mContext);
        //添加轮换图数据
        addShufflingFigureData();
        //添加菜单数据
        addMeunData();

    }

    /**
     * 添加轮换图数据
     */
    public void addShufflingFigureData() {
        // getView() is non-null only after initView's view is attached, so this method depends on
        // being called after view creation.
        viewpager = (ViewPager) getView().findViewById(R.id.viewpager);

        //轮播图展示顺序
        int[] imageId = new int[]{
                R.mipmap.timg0,
                R.mipmap.timg1,
                R.mipmap.banner3
        };

        //轮播图对应的标题集合
        String titles[] = new String[]{
                "数据未来",
                "智慧工地",
                "一体化平台"
        };
        // Built in imageId order, so image i, title i and dot i share an index.
        ArrayList<ImageView> images = new ArrayList<>();
        for (int i = 0; i < imageId.length; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(imageId[i]);
            images.add(imageView);
        }

        //轮播图广告标题
        TextView title = (TextView) getView().findViewById(R.id.tv_figure_title);
        // Starts on the first title to match the first page.
        title.setText(titles[0]);
        //动态设置标题高度
        ViewGroup.LayoutParams lp = title.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        title.setLayoutParams(lp);

        //轮播图原点父类容器
        LinearLayout viewById = (LinearLayout) getView().findViewById(R.id.ll_application_circle);

        // 轮播点实例化集合
        ArrayList<View> dots = new ArrayList<>();
        // 创建轮播点
        for (int i = 0; i < imageId.length; i++) {
            // One dot per image, so with three resources there are three dots in the container.
            View view = new View(mContext);
            //设置背景
            view.setBackgroundResource(R.drawable.dot_focused);
            //获取圆点的直径
            int circleDiameter = getResources().getDimensionPixelOffset(R.dimen.circle_size_mini);
            //获取点的间距
            int circleMargin = getResources().getDimensionPixelOffset(R.dimen.circle_margin_mini);

            // Each dot takes its diameter plus twice the margin horizontally; for example, a
            // diameter of 8 px and a margin of 4 px use 16 px per dot.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //赋值左右的间距参数
            llp.setMargins(circleMargin, 0, circleMargin, 0);
            //赋值宽高参数
            llp.height = circleDiameter;
            llp.width = circleDiameter;
            //更新点的宽高
            view.setLayoutParams(llp);
            //添加点到容器当中去
            viewById.addView(view);

            dots.add(view);
        }


        //轮播图控制器
        mShufflingFigure = new ShufflingFigure(viewpager, imageId, titles, title);
        //初始化轮播图数据
        mShufflingFigure.init(images, dots);

        //轮播图滚动事件监听
        mShufflingFigure.addOnPageChangeListener(mContext);

    }

    /**
     * 添加菜单数据
     */
    public void addMeunData() {

        //版本更新时，刷新菜单
        String versionCodeOld = (String) preferences.get(SharedPreferencesName.VERSION_CODE, null);
        // getVersionCode returns the package's versionName string, or null if the package lookup
        // fails.
        String versionCodeNew = getVersionCode(mContext);
        //是否需要重新加载菜单
        boolean isReloadMenuDtat = false;
        //是否更新版本
        if (versionCodeOld == null) {
            preferences.put(SharedPreferencesName.VERSION_CODE, versionCodeNew);
            isReloadMenuDtat = true;
        } else if (!versionCodeNew.equals(versionCodeOld)) {
            preferences.put(SharedPreferencesName.VERSION_CODE, versionCodeNew);
            isReloadMenuDtat = true;
        }

        //获取偏爱设置中的“菜单”数据
        String menuData = (String) preferences.get(SharedPreferencesName.MENU_DATA, null);
        //版本更新时，刷新菜单
        if (isReloadMenuDtat) {
            // Clearing the string sends control into the default-building branch below.
            menuData = null;
        }

        try {
            // An empty stored string is treated the same as a missing one.
            if (menuData == null || "".equals(menuData)) {
                getMenuData();
                // The defaults are saved at once, so the next launch takes the JSON branch;
                // MENU_DELETE is overwritten only on this path.
                String jsonMenu = objectMapper.writeValueAsString(melist);
                preferences.put(SharedPreferencesName.MENU_DATA, jsonMenu);
                String jsonDeleteMenu = objectMapper.writeValueAsString(deletelist);
                preferences.put(SharedPreferencesName.MENU_DELETE, jsonDeleteMenu);
            } else {
                // Jackson reads the JSON numbers as Integer objects, so "menuIcon" and "id" come
                // back as Integer values in each map.
                melist = objectMapper.readValue(menuData, new TypeReference<List<HashMap<String, Object>>>() {
                });
            }
        } catch (IOException e) {

        }

        // The grid is found only after melist is settled, because the adapter is built from it.
        gridView = (DragGridView) getView().findViewById(R.id.application_fragment_lv);
        //主界面中放置确定按钮的容器
        ll = (LinearLayout) getView().getRootView().findViewById(R.id.ll_main);
        gridView.setDetermineBtnView(ll);
        //菜单文字图片适配器
        DragGridBaseAdapterImp dragGridBaseAdapterImp = new DragGridBaseAdapterImp(melist, mContext);
        gridView.setAdapter(dragGridBaseAdapterImp);
        // Scrolls to the last item; with the 14 defaults that is position 13, the "添加" tile.
        gridView.setSelection(gridView.getAdapter().getCount() - 1);
        //给菜单绑定点击事件
        gridView.setOnItemClickListener(new MyOnItemClickListener());

    }

    /**
     * 初始化菜单数据
     */
    public void getMenuData() {
        // Both lists are replaced, not appended to, so repeated calls do not duplicate entries.
        melist = new ArrayList<HashMap<String, Object>>();
        deletelist = new ArrayList<HashMap<String, Object>>();
        // Parallel arrays read at the same index: entry i takes name i, icon i and id i.
        String menuNames[] = new String[]{"视频监控", "扬尘", "劳务", "考勤", "质量", "安全", "设备管理", "扫一扫", "随手拍", "物料管理", "技术管理", "公告", "晴雨表", "添加"};
        int displayIcon[] = new int[]{R.mipmap.shexiangtou, R.mipmap.yangchen, R.mipmap.laowushimingzhi, R.mipmap.kaoqin, R.mipmap.zhiliang, R.mipmap.anquan, R.mipmap.shebeiguanli, R.mipmap.saoyisao, R.mipmap.suishoupai, R.mipmap.kucun, R.mipmap.qiyeyunpan, R.mipmap.gonggao, R.mipmap.weather,R.mipmap.add_application_icon};
        int id[] = new int[]{R.id.video_monitor, R.id.dust, R.id.service_name, R.id.knowledge, R.id.quality, R.id.security, R.id.Equipment, R.id.scan_scan, R.id.suishoupai, R.id.wuliao, R.id.procurement, R.id.task, R.id.weather,R.id.add};
        // Bounded by menuNames' length (14), so the first 14 elements of the icon and id arrays
        // are read.
        for (int i = 0; i < menuNames.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("menuName", menuNames[i]);
            map.put("menuIcon", displayIcon[i]);
            map.put("id", id[i]);
            melist.add(map);

        }
        // This second set is not shown on the grid; it is only serialized under MENU_DELETE.
        String menuNames1[] = new String[]{"实测实量", "工作汇报", "审批", "知识", "采购", "施工日志", "合同", "发票", "库存", "证书", "任务"};
        int displayIcon1[] = new int[]{R.mipmap.shiceshiliang, R.mipmap.gongzuohuibao, R.mipmap.shenhe, R.mipmap.zhishi, R.mipmap.caigou, R.mipmap.rizhi, R.mipmap.hetong, R.mipmap.fapiao, R.mipmap.kucun, R.mipmap.zhengshu, R.mipmap.renwu, R.mipmap.gonggao};
        int id1[] = new int[]{R.id.Measuring, R.id.work_report, R.id.attendance, R.id.take_pictures, R.id.procurement, R.id.log, R.id.contract, R.id.invoice, R.id.inventory, R.id.certificate,R.id.announcement};
        // Bounded by menuNames1's length (11).
        for (int i = 0; i < menuNames1.length; i++) {
            HashMap<String, Object> map1 = new HashMap<String, Object>();
            map1.put("menuName", menuNames1[i]);
            map1.put("menuIcon", displayIcon1[i]);
            map1.put("id", id1[i]);
            deletelist.add(map1);
        }
    }



    /**
     * Runs the carousel's own start logic whenever the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        //滚动轮播图
        mShufflingFigure.onStart();
    }

    /**
     * Lets the carousel stop its scrolling when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止轮播图
        mShufflingFigure.onDestroy();
    }


    /**
     * 菜单点击事件
     */
    public class MyOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {


        /**
         * Routing uses the clicked view's id rather than the position, so reordering tiles by
         * dragging does not change which activity a tile opens.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            //获取被点击的ID
            int clickId = view.getId();
            switch (clickId) {
                case R.id.video_monitor:
                    //视频监控
                    Intent intent = new Intent(mContext, LcDeviceListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.service_name:
                    //劳务
                    Intent intent3 = new Intent(mContext, ServiceNameActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.knowledge:
                    //考勤
                    Intent intent8 = new Intent(mContext, WorkAttendanceActivity.class);
                    startActivity(intent8);
                    break;
                case R.id.Measuring:
                    //实测实量
                    Intent intent6 = new Intent(mContext, MeasuringActivity.class);
                    startActivity(intent6);
                    break;
                // Not one of the ids placed in either default list built in getMenuData.
                case R.id.Tower_crane_monitoring:
                    //塔吊检测
                    Intent intent4 = new Intent(mContext, TowercraneActivity.class);
                    startActivity(intent4);
                    break;
                case R.id.Equipment:         //设备管理
                    Intent intent7 = new Intent(mContext, EquipmentcheckActivity.class);
                    startActivity(intent7);
                    break;
                // Quality and safety open the same activity; only the three label extras and the
                // boolean "flag" (true here, false for safety) differ.
                case R.id.quality:

                    //质量
                    Intent intent55 = new Intent(mContext, SecurityActivity.class);
                    intent55.putExtra("one", "质量检查");
                    intent55.putExtra("two", "质量整改");
                    intent55.putExtra("three", "检查设置");
                    intent55.putExtra("flag", true);
                    startActivity(intent55);
                    break;
                case R.id.security:
                    //安全
                    Intent intent66 = new Intent(mContext, SecurityActivity.class);
                    intent66.putExtra("one", "安全检查");
                    intent66.putExtra("two", "安全整改");
                    intent66.putExtra("three", "检查设置");
                    intent66.putExtra("flag", false);
                    startActivity(intent66);
                    break;
                // Scanning goes through the permission check instead of starting the scanner
                // directly.
                case R.id.scan_scan:
                    //扫一扫
                    cheekPermission();
                    break;
                case R.id.task:
                    //公告
                    startActivity(new Intent(mContext, NoticeHomeActivity.class));
                    break;
                case R.id.suishoupai:
                    //随手拍
                    Intent intent10 = new Intent(mContext, PhotographActivity.class);
                    startActivity(intent10);
                    break;
                case R.id.wuliao:
                    //物料管理跳转
                    startActivity(new Intent(mContext, MaterielHomePageActivity.class));
                    break;
                case R.id.weather:
                    //晴雨表
                    startActivity(new Intent(mContext, WeatherHomeActivity.class));
                    break;
                case R.id.dust:
                   //扬尘
                    intent = new Intent(mContext, RaiseActivity.class);
                    startActivity(intent);
                    break;
                case R.id.procurement:
                    //技术管理
                    Intent intent9 = new Intent(mContext, TechnicalsupportActivity.class);
                    startActivity(intent9);
                    break;
                // The add flow: switch to the other page, optionally add an item there, then show
                // a confirm button that switches back and saves changes.
                case R.id.add:
                    //点击切换到其它展示
                    mainActivity = (MainActivity) getActivity();
                    // Position 5 is set before switching here, and position 1 before switching
                    // back on confirm.
                    mainActivity.setPosittion(5);
                    mainActivity.switchFragment(mainActivity.getmContent(), mainActivity.getFragment());
                    //第一次需要自动加载一下
                    if(!isFirstLoadOtherFragment){
                        // getTagFragment needs mainActivity, which was assigned just above.
                        OtherFragment otherFragment= (OtherFragment) getTagFragment(OtherFragment.TAG);
                        AppendedGridView appendedGridView= (AppendedGridView) otherFragment.getView().findViewById(R.id.other_fragment_gd);
                        AppendedGridAdapter adapter = (AppendedGridAdapter) appendedGridView.getAdapter();
                        adapter.addItem();
                    }
                    isFirstLoadOtherFragment=false;
                    // Without the container, the page is still switched but no confirm button
                    // appears.
                    if(ll!=null){
                        TextView textView=new TextView(getContext());
                        textView.setText("确定");
                        // Fills the container, so the whole container area is the tap target.
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(20);
                        textView.setLayoutParams(layoutParams);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //切换页面
                                mainActivity.setPosittion(1);
                                mainActivity.switchFragment(mainActivity.getmContent(), mainActivity.getFragment());
                                //隐藏这个控件
                                ll.setVisibility(View.INVISIBLE);
                                //列表数据更新
                                ApplicationFragment applicationFragment= (ApplicationFragment) getTagFragment(ApplicationFragment.TAG);
                                DragGridView dragGridView= (DragGridView) applicationFragment.getView().findViewById(R.id.application_fragment_lv);
                                DragGridBaseAdapterImp adapter = (DragGridBaseAdapterImp) dragGridView.getAdapter();
                                // Refreshes the grid through its adapter before the adapter's
                                // static list is serialized on the next line.
                                adapter.addItem();
                                try {
                                    // The saved menu comes from the adapter's static list, not
                                    // this fragment's melist, so reordering and additions made
                                    // through the adapter are what persist.
                                    preferences.put(SharedPreferencesName.MENU_DATA,objectMapper.writeValueAsString(DragGridBaseAdapterImp.melist));
                                    // An empty default makes readValue throw; the catch below then
                                    // prints the trace and leaves MENU_DELETE and the added-items
                                    // list unchanged.
                                    String menuDeleteJson = (String) preferences.get(SharedPreferencesName.MENU_DELETE, "");
                                    List<HashMap<String, Object>> read = objectMapper.readValue(menuDeleteJson, new TypeReference<List<HashMap<String, Object>>>() {
                                    });
                                    // removeAll uses HashMap.equals, so an entry is removed only
                                    // when every key and value matches, e.g. the same name, icon
                                    // Integer and id Integer.
                                    read.removeAll(AppendedGridAdapter.addMeListData.addData);
                                    // Emptying the shared static list keeps the next confirm from
                                    // removing the same entries again.
                                    AppendedGridAdapter.addMeListData.addData.clear();
                                    preferences.put(SharedPreferencesName.MENU_DELETE, objectMapper.writeValueAsString(read));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Clearing first keeps repeated add clicks from stacking several confirm
                        // buttons.
                        ll.removeAllViews();
                        ll.addView(textView);
                        ll.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * 获取app版本号
     */
    public String getVersionCode(Context mContext) {
        // Stays null if the lookup below throws.
        String versionCode = null;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    //通过activity的getSupportFragmentManager()方法  得到Fragment的实例

    public Fragment getTagFragment(String tag) {
        // Throws if mainActivity has not yet been set by an add click.
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment;

    }
    private void cheekPermission() {

        // Without camera permission the scanner is not started here; it starts from doNext once
        // the permission is granted.
        if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            //如果相机权限没有获得，就向用户申请权限
            requestPermissions(new String[]{Manifest.permission.CAMERA},1);
        }else {//有相机权限
            Intent intent = new Intent(mContext, CommonScanActivity.class);
            // Same extras as the launch in doNext, so both paths open the scanner the same way.
            intent.putExtra("ScanMode", 512);
            startActivity(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base call runs first; doNext then acts on the outcome.
        doNext(requestCode,grantResults);
    }

    /**
     * 判断是否申请成功
     */
    private void doNext(int requestCode, int[] grantResults) {
        Log.e(TAG, "doNext: 申请权限调用");
        // Any other request code is ignored.
        if(requestCode==1){
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial and shows the toast.
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){//通过申请
                Intent intent = new Intent(mContext, CommonScanActivity.class);
                intent.putExtra("ScanMode", 512);
                startActivity(intent);
            }else {
                //申请失败了
                Toast.makeText(getActivity(),"请在应用管理中打开“相机”访问权限！",Toast.LENGTH_LONG).show();
            }
        }
    }
}
