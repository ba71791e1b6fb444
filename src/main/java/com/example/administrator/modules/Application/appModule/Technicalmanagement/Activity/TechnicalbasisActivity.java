/*
 * Shows the technical disclosure documents from the server and lets the user filter them by name
 * or sort them from a drop-down menu. The flow matches the construction plan screen. onCreate runs
 * initview to bind the views, attach the adapter and show the loading dialog. It then runs getdata
 * to post the token with type 4 and fill the adapter, and finally check to hook the search box.
 * list holds the last page and feeds the name filter, while lists holds copies of every downloaded
 * item and is what the sort menu reorders. Tapping a row opens ConstructioncodeTwoActivity with
 * its name, type 4 and id.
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
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.DateUtil;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技术交底
 */
public class TechnicalbasisActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Search box; check attaches the watcher that runs searchname on every edit.
     */
    EditText technicalbaseis_edt;
    CommonTitle title;//标题
    RelativeLayout paixu_rl;//排序
    RecyclerView recyclerView;//列表
    ConstructionAdapter constructionAdapter;//适配器
    LinearLayoutManager linearLayoutManager;//布局

    private OKhttpManager oKhttpManager;
    LayoutInflater inflater;//布局填充器
    /**
     * Same endpoint as the construction plan screen; only the type field, 4 here, differs.
     */
    String url = Technical_Http.Url + "/a/mobile/tech/list";//要上传的接口
    /**
     * Latest page from the server; replaced on each successful reply and used as the unfiltered
     * source by searchname and by clearing the search box.
     */
    List<TechTree> list;
    //获取数据传入的集合
    ArrayList<TechTree> lists;

    /**
     * Sort menu; getdata attaches its item listener, and onClickPop shows it.
     */
    private DropPopMenu mDropPopMenu;

    private ZLoadingDialog dialog;


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_technicalbaseis);
        // initview must run first: getdata uses the adapter, dialog and menu it creates, and check
        // needs the bound EditText.
        initview();
        getdata();
        check();//根据名字搜索
    }
    public void initview(){
        technicalbaseis_edt = (EditText)findViewById(R.id.construction_technicalbaseis_edt);//输入框，输入你想查找的值
        title = (CommonTitle) findViewById(R.id.construction_technicalbaseis_title);//标题组件
        paixu_rl = (RelativeLayout)findViewById(R.id.construction_technicalbaseis_paixu_rl);//排序组件
        recyclerView = (RecyclerView)findViewById(R.id.construction_technicalbaseis_recy);//列表

        constructionAdapter = new ConstructionAdapter(this);//适配器
        recyclerView.setAdapter(constructionAdapter);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);//设置线性布局。垂直
        recyclerView.setLayoutManager(linearLayoutManager);

        // Both start empty, so searching or sorting before the reply arrives works on empty lists
        // instead of null.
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
        title.initView(R.mipmap.raisebeck,0,"技术交底");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int titleID) {
                // Only id 0 is handled, the back icon passed to initView; it closes the screen.
                switch (titleID){
                    case 0:
                        finish();
                        break;
                }
            }
        });
        mDropPopMenu = new DropPopMenu(this);
        mDropPopMenu.setMenuList(getMenuList());
    }

    public void getdata(){
        //okhttp获得对象
        oKhttpManager = OKhttpManager.getInstance(this);
        //直接传token
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // Token kept in shared preferences, or an empty string when none is stored.
        map.put("token", (String)preferences.get(SharedPreferencesName.TOKEN,""));
        // type 4 requests technical disclosure documents; isEnterpriseDocument is sent as 2.
        map.put("type", "4");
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
                // and nothing else changes.
                if(json.getString("code").equals("0")){
                    Page<TechTree> page = JSON.parseObject(dataJsons, new TypeReference<Page<TechTree>>(){});
                    Log.e("plan","getListdemo="+page.getList().size());
                    // list is replaced by the new page, and the loop below also appends each item
                    // to lists, which is what the sort menu later reorders.
                    list = page.getList();
                    Log.e("plan","list="+list.size());
                    if (list.size() > 0){
                        for (int i = 0;i<list.size();i++){
                            lists.add(list.get(i));
                        }
                    }
                    // The adapter gets list itself, so the unfiltered page shows first.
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

                Intent intent = new Intent(TechnicalbasisActivity.this,ConstructioncodeTwoActivity.class);
                // position indexes what the adapter shows, which may be filtered or sorted, so
                // name and id are read from the adapter's list.
                intent.putExtra("name",constructionAdapter.getList().get(position).getName());
                intent.putExtra("type","4");
                intent.putExtra("treeId",constructionAdapter.getList().get(position).getId());
                startActivity(intent);

            }
        });
        //按所选菜单项排序（名称、创建时间升序、文件类型）
        mDropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem selectedItem) {
                // The menu position is zero-based: 0 sorts by name, 2 by file extension, and any
                // other position, here 1, by createDate.
                final int sortPos = position;
                // The sort reorders lists, the copies of downloaded items, not list or a filtered
                // view, so picking a sort order replaces any name filter on screen.
                Collections.sort(lists, new Comparator<TechTree>() {
                    @Override
                    public int compare(TechTree o1, TechTree o2) {
                        if(sortPos == 0){
                            return o1.getName().compareTo(o2.getName());
                        }
                        if(sortPos == 2){
                            // Example: Plan.PDF and notes.docx give pdf and docx, so notes.docx
                            // comes first; names without a dot give "" and sort before all others.
                            return fileType(o1.getName()).compareTo(fileType(o2.getName()));
                        }
                        // DateUtil.stringToDate turns each createDate string into a Date.
                        Date date1 = DateUtil.stringToDate(o1.getCreateDate());
                        Date date2 = DateUtil.stringToDate(o2.getCreateDate());
                        // Equal dates give 0, so Collections.sort, which is stable, keeps their
                        // earlier order; a later date returns 1, which puts older items first.
                        if(date1.equals(date2)){
                            return 0;
                        }
                        if(date1.after(date2)){
                            return 1;
                        }
                        return -1;
                    }
                });
                // The adapter now shows lists, so clearing the search box later switches back to
                // list and its server order.
                constructionAdapter.setList(lists);
                // Setting the adapter on the RecyclerView again makes it lay out every row afresh
                // from the sorted lists.
                recyclerView.setAdapter(constructionAdapter);
            }
        });
    }

    //输入框内容变化时按名字搜索
    public void check(){
        technicalbaseis_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //得到数据
                String name = technicalbaseis_edt.getText().toString();
                searchname(name);
                // searchname has already run with the empty string, which keeps every item; this
                // branch then points the adapter back at list itself instead of the copy.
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
                // names a, b, ab with judge "a" end as a, ab.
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
    //取文件名后缀作为文件类型
    private String fileType(String name) {
        // lastIndexOf finds the final dot, so a.tar.GZ yields gz; a name with no dot or ending in
        // a dot yields "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    //排序菜单项
    private List<MenuItem> getMenuList() {
        // Three entries with ids 1 to 3, while the sort listener uses the zero-based position, so
        // "by upload time" arrives as 1 and falls through to the date comparison.
        List<MenuItem> menus = new ArrayList<>();
        menus.add(new MenuItem(1, "按文件名称排序"));
        menus.add(new MenuItem(2, "按上传时间排序"));
        menus.add(new MenuItem(3, "按文件类型排序"));
        return menus;
    }
}
