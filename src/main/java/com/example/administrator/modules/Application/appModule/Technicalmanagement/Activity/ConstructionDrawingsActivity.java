/*
 * Shows the top-level list of construction drawing folders and lets the user filter it by name or
 * open one folder. onCreate calls initview, which builds the views and shows the loading dialog,
 * then getdata, which needs that dialog and adapter, then check, which needs the search box.
 * getdata posts the stored token with type "2" to the tech list endpoint and fills both list and
 * the adapter from the returned page. Typing in the search box filters a copy of list into the
 * adapter. Tapping a row opens ConstructioncodeTwoActivity with that row's id and name.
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
 * 施工图纸
 * */
public class ConstructionDrawingsActivity extends AppCompatActivity implements View.OnClickListener {
    CommonTitle title;
    RelativeLayout paixu_rl;
    RecyclerView recyclerView;
    ConstructionAdapter constructionAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the most recent server page and is the source searchname filters from; it stays empty
     * until a successful response arrives.
     */
    List<TechTree> list;
    /**
     * Gets a copy of each item from every successful response, so it grows if the data is loaded
     * more than once.
     */
    ArrayList<TechTree> lists;
    LayoutInflater inflater;
    EditText drawing_edt;
    private ZLoadingDialog dialog;
    /**
     * Built once when the activity object is created, from the shared base URL plus the list path.
     */
    String url=Technical_Http.Url+"/a/mobile/tech/list";
    private OKhttpManager oKhttpManager;
    private DropPopMenu mDropPopMenu;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_drawing);
        initview();
        getdata();//获取数据
        check();//搜索
    }

    public void initview() {
        drawing_edt=(EditText) findViewById(R.id.construction_drawing_edt);
        title = (CommonTitle) findViewById(R.id.construction_drawing_title);
        paixu_rl = (RelativeLayout) findViewById(R.id.construction_drawing_paixu_rl);
        recyclerView = (RecyclerView) findViewById(R.id.construction_drawing_recy);
        constructionAdapter = new ConstructionAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        list=new ArrayList<>();
        lists=new ArrayList<>();
        inflater = LayoutInflater.from(this);
        //加载
        dialog = new ZLoadingDialog(this);
        // The dialog is shown at once and stays up until getdata's callback dismisses it on
        // success or failure.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色，默认白色
                .show();

        title.initView(R.mipmap.raisebeck, 0, "施工图纸");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        //返回
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // Offers three sort entries built by getMenuList; the click listener only receives the
        // chosen position.
        mDropPopMenu=new DropPopMenu(this);
        mDropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
               Log.e("aaaaaa","bbbbbbbbbb="+position);
            }
        });
        mDropPopMenu.setMenuList(getMenuList());
    }
    //获取数据
    public void getdata(){
        oKhttpManager=OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(this);
        Map<String,String> map=new HashMap<>();
         // A missing token falls back to "", so the request is still sent with an empty token
         // field.
         map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
         map.put("type", "2");//施工图纸
         map.put("isEnterpriseDocument", "2");
        Log.e("tttttttttt","jsonValuessssss=");
        oKhttpManager.sendComplexForm(url,map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialog.dismiss();
                Log.e("plan","jsonValue="+jsonValue);
                JSONObject json= JSONObject.parseObject(jsonValue);
                String dataJsons=json.getString("data");
                // Only code "0" updates the list; any other code leaves the screen empty, although
                // the dialog is already dismissed.
                if (json.getString("code").equals("0")) {
                    Page<TechTree> page= JSON.parseObject(dataJsons, new TypeReference<Page<TechTree>>(){});
                    Log.e("plan","getListdemo="+page.getList().size());
                    list=page.getList();
                    Log.e("plan","list="+list.size());
                    if (list.size()>0){
                        for (int i = 0; i <list.size() ; i++) {
                            lists.add(list.get(i));
                        }
                    }
                    constructionAdapter.setList(list);
                    // The adapter is attached only after the first successful response, so the
                    // RecyclerView shows nothing before then.
                    recyclerView.setAdapter(constructionAdapter);
                }
            }

            @Override
            public void onFail() {
             dialog.dismiss();
            }
        });
        //item的点击去二级目录
     constructionAdapter.setMyClick(new ConstructionAdapter.MyClick() {
         @Override
         public void onClick(int i) {
             Intent intent=new Intent(ConstructionDrawingsActivity.this,ConstructioncodeTwoActivity.class);
             intent.putExtra("type","2");
             // Read back by the next screen as its treeId form field, together with type "2".
             intent.putExtra("treeId",constructionAdapter.getList().get(i).getId());
             intent.putExtra("name",constructionAdapter.getList().get(i).getName());
             startActivity(intent);
         }
     });
    }
    //搜索
    public void check(){
        drawing_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name=drawing_edt.getText().toString();
                searchname(name);
                // For empty text, searchname("") has already kept every row, because contains("")
                // is true; the adapter is then pointed back at list itself.
                if (s.length()==0){
                    constructionAdapter.setList(list);
                    constructionAdapter.notifyDataSetChanged();
                }

            }
        });
    }
    //按名称过滤列表
    public void searchname(String name){
        // Works on a copy so that removing rows never shrinks list, the unfiltered source.
        List<TechTree> newlists=new ArrayList<>();
        newlists.clear();
        newlists.addAll(list);
        for (int i = 0; i < newlists.size(); i++) {
           // Matching is case-sensitive. After a removal, i is decremented so the element that
           // shifted into slot i is checked next. For example, with ["A1","B","A2"] and "A", i=1
           // removes "B", i goes back to 0 and then up to 1, and "A2" is tested.
           if (!newlists.get(i).getName().contains(name)){
               newlists.remove(i);
               i--;
           }
        }
        constructionAdapter.setList(newlists);
        constructionAdapter.notifyDataSetChanged();
    }
    /**
     * Shows the sort menu anchored to the given view.
     */
    public void onClickPop(View view){
        mDropPopMenu.show(view);

    }
    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here have no effect.
        switch (v.getId()) {

        }
    }
    /**
     * 菜单Item数据
     */
    private List<MenuItem> getMenuList() {
        // Ids run 1 to 3 in display order; the selection callback reports only the list position.
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(1, "按文件名称排序"));
        list.add(new MenuItem(2, "按上传时间排序"));
        list.add(new MenuItem(3, "按文件类型排序"));
        return list;
    }
}
