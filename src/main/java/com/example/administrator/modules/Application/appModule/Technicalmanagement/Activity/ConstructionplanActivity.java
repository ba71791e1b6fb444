/*
 * Shows the construction plan documents fetched from the server and lets the user filter them by
 * name. onCreate runs initview first, which binds the views, attaches an empty adapter and shows a
 * loading dialog. It then runs getdata, which posts the stored token with type 1 and fills the
 * adapter when the reply has code "0". Last, check hooks the search box to searchname. The field
 * list keeps the last loaded page and is the source for every filter, while the adapter holds
 * whatever is on screen. Tapping a row opens ConstructioncodeTwoActivity with that row's id and
 * name.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Adapter.ConstructionAdapter;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.Page;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.TechTree;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.popmenu.DropPopMenu;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.popmenu.MenuItem;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 施工方案页面
 */
public class ConstructionplanActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Search box; check attaches the watcher that runs searchname on every edit.
     */
    EditText plan_edt;
    CommonTitle title;//标题
    RelativeLayout paixu_rl;//排序
    RecyclerView recyclerView;//列表
    ConstructionAdapter constructionAdapter;//适配器
    LinearLayoutManager linearLayoutManager;//布局

    private OKhttpManager oKhttpManager;
    LayoutInflater inflater;//布局填充器
    /**
     * Sort menu opened by onClickPop; its item listener has an empty body, so picking an entry
     * leaves this list unchanged.
     */
    private DropPopMenu mDropPopMenu;
    /**
     * Same endpoint as the technical disclosure screen; this screen differs only by sending type 1
     * in the form.
     */
    String url = Technical_Http.Url + "/a/mobile/tech/list";//要上传的接口
    /**
     * Latest page of items from the server; replaced on each successful reply and used as the
     * unfiltered source by searchname and by clearing the search box.
     */
    List<TechTree> list;
    //获取数据传入的集合
    ArrayList<TechTree> lists;

    private ZLoadingDialog dialog;


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_plan);
        // initview must run first: getdata uses the adapter and dialog it creates, and check needs
        // the bound EditText.
        initview();
        getdata();
        check();//根据名字搜索
    }

    //初始化各种组件
    public void initview(){
        plan_edt = (EditText)findViewById(R.id.construction_plan_edt);//输入框，输入你想查找的值
        title = (CommonTitle) findViewById(R.id.construction_plan_title);//标题组件
        paixu_rl = (RelativeLayout)findViewById(R.id.construction_plan_paixu_rl);//排序组件
        recyclerView = (RecyclerView)findViewById(R.id.construction_plan_recy);//列表

        // The adapter is attached before any data exists and stays empty until the reply calls
        // setList.
        constructionAdapter = new ConstructionAdapter(this);//适配器
        recyclerView.setAdapter(constructionAdapter);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);//设置线性布局。垂直
        recyclerView.setLayoutManager(linearLayoutManager);


        // Both start empty, so typing before the reply arrives filters an empty list instead of
        // hitting null.
        list = new ArrayList<>();
        lists = new ArrayList<>();

        inflater = LayoutInflater.from(this);
        // Shown at once and dismissed in both onResponse and onFail, so every finished request
        // hides it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色，透明
                .show();


        //设置标题属性
        title.initView(R.mipmap.raisebeck,0,"施工方案");//返回图片
        //设置点击事件
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int titleID) {
                // Only id 0 is handled, the back icon passed to initView; it closes the screen.
                switch (titleID){
                    case 0://返回
                        finish();
                        break;
                }
            }
        });
        mDropPopMenu = new DropPopMenu(this);
        mDropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem selectedItem) {

            }
        });
        mDropPopMenu.setMenuList(getMenuList());
    }

    public void getdata(){

        oKhttpManager = OKhttpManager.getInstance(this);
        //直接传token
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // Token kept in shared preferences, or an empty string when none is stored.
        map.put("token", (String)preferences.get(SharedPreferencesName.TOKEN,""));
        // type 1 requests construction plans; isEnterpriseDocument is sent as 2.
        map.put("type", "1");
        map.put("isEnterpriseDocument", "2");

        //上传token
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialog.dismiss();
                Log.e("plan","jsonValue="+jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String dataJsons = json.getString("data");
                // Only code "0" updates the data; with any other code the dialog is already gone
                // and the current list stays as it is.
                if(json.getString("code").equals("0")){
                    Page<TechTree> page = JSON.parseObject(dataJsons, new TypeReference<Page<TechTree>>(){});
                    Log.e("plan","getListdemo="+page.getList().size());
                    // list is replaced by the new page, while the loop below copies each item into
                    // lists.
                    list = page.getList();
                    Log.e("plan","list="+list.size());
                    if (list.size() > 0){
                        for (int i = 0;i<list.size();i++){
                            lists.add(list.get(i));
                        }

                    }
                    // The adapter gets list itself, not a copy, so the unfiltered page is what
                    // shows first.
                    constructionAdapter.setList(list);
                    constructionAdapter.notifyDataSetChanged();



                }

            }

            @Override
            public void onFail() {
                dialog.dismiss();

            }
        });

        //点击事件对接口
        constructionAdapter.setMyClick(new ConstructionAdapter.MyClick() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(ConstructionplanActivity.this,ConstructioncodeTwoActivity.class);
                intent.putExtra("type","1");
                // position indexes what the adapter shows, which may be a filtered copy, so id and
                // name are read from the adapter's list rather than from list.
                intent.putExtra("treeId",constructionAdapter.getList().get(position).getId());
                intent.putExtra("name",constructionAdapter.getList().get(position).getName());
                startActivity(intent);

            }
        });
    }

    //输入框内容变化时按名字搜索
    public void check(){
        plan_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //得到数据
                String name = plan_edt.getText().toString();
                //集合进行配对
                searchname(name);
                // searchname has already run with the empty string, which keeps every item because
                // contains("") is true; this branch then points the adapter back at list itself
                // instead of the copy.
                if (editable.length() == 0){
                    constructionAdapter.setList(list);
                    constructionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //judge===要配对的
    public void searchname(String judge){

        //新的集合
        List<TechTree> newlists = new ArrayList<>();
        newlists.clear();
        //把原集合添加到新集合
        newlists.addAll(list);
        //从新集合里面比对
        for(int m = 0;m<newlists.size();m++){

            //名称不包含搜索内容的，从新集合中移除
            if (!newlists.get(m).getName().contains(judge)){
                // Removing shifts the next item into index m, so m steps back to test it. Example:
                // names a, b, ab with judge "a": b at index 1 is removed, m goes back to 0, the
                // loop moves to 1 and keeps ab, giving a, ab.
                newlists.remove(m);
                m--;
            }
        }
        //获取适配器对原集合不断改变
        constructionAdapter.setList(newlists);
        constructionAdapter.notifyDataSetChanged();


    }

    /**
     * 显示pop界面
     * @param v
     */
    public void onClickPop(View v){
        // Opens the sort menu anchored to the given view.
        mDropPopMenu.show(v);
    }


    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks delivered here do nothing.
        switch (v.getId()){

        }
    }

    //排序菜单项
    private List<MenuItem> getMenuList() {
        // Three entries with ids 1 to 3; the item listener receives a zero-based position, so the
        // first entry arrives as 0.
        List<MenuItem> menus = new ArrayList<>();
        menus.add(new MenuItem(1, "按文件名称排序"));
        menus.add(new MenuItem(2, "按上传时间排序"));
        menus.add(new MenuItem(3, "按文件类型排序"));
        return menus;
    }
}
