/*
 * Lists construction specification documents (type "3") fetched from the tech list endpoint, with
 * live name filtering and a sort menu. onCreate runs initview, which builds the views and shows a
 * loading dialog, then getdata, which posts the token and type, parses a Page of TechTree and
 * fills the adapter, and finally check, which attaches the text filter. list holds the fetched
 * items shown by default and is the source for filtering. lists is a separate copy that the sort
 * menu reorders and displays. Tapping a row opens ConstructioncodeTwoActivity with that row's
 * name, type and id, taken from whatever list the adapter is showing at the time.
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

//施工规范
public class ConstructionCodeActivity extends AppCompatActivity implements View.OnClickListener {
    CommonTitle title;
    LayoutInflater inflater;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ConstructionAdapter constructionAdapter;
    /**
     * The last fetched page of items; the search filter reads from it, and clearing the search
     * restores it.
     */
    List<TechTree> list;
    EditText code_edt;
    private ZLoadingDialog dialog;
    private DropPopMenu mDropPopMenu;
    RelativeLayout paixu_rl;
    /**
     * A copy filled from each successful response and used only by the sort menu; nothing here
     * ever clears it.
     */
    ArrayList<TechTree>lists;
    //获取施工规范的地址
    String url= Technical_Http.Url+"/a/mobile/tech/list";
    private OKhttpManager oKhttpManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_code);
        // initview must come first because getdata uses the dialog, adapter and menu it creates
        // and attaches listeners to them.
        initview();
        getdata();
        check();

    }


    public void initview(){
        code_edt=(EditText)findViewById(R.id.construction_code_edt);
        title=(CommonTitle)findViewById(R.id.construction_code_title);
        paixu_rl=(RelativeLayout)findViewById(R.id.construction_code_paixu_rl);
        recyclerView=(RecyclerView)findViewById(R.id.construction_code_recy);
        constructionAdapter=new ConstructionAdapter(this);
        recyclerView.setAdapter(constructionAdapter);
        linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        list=new ArrayList<TechTree>();
        lists=new ArrayList<TechTree>();
        inflater= LayoutInflater.from(ConstructionCodeActivity.this);
        dialog = new ZLoadingDialog(this);
        // The loading dialog appears at once over a fully transparent background and is dismissed
        // in both callbacks of getdata.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#61D0FF"))
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        title.initView(R.mipmap.raisebeck,0,"施工规范");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        mDropPopMenu = new DropPopMenu(this);
        mDropPopMenu.setMenuList(getMenuList());


    }

    //获取数据的方法
    public void getdata(){
        oKhttpManager=OKhttpManager.getInstance(this);
        SharedPreferencesHelper sharedPreferencesHelper= SharedPreferencesHelper.getInstance(ConstructionCodeActivity.this);
        Map<String,String> map=new HashMap<String, String>();
        map.put("token",(String) sharedPreferencesHelper.get(SharedPreferencesName.TOKEN,""));
        //3代表 施工规范

        map.put("type","3");
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                // Dismissing first closes the spinner even when the code is not "0" and nothing is
                // displayed.
                dialog.dismiss();
                Log.e("plan","jsonValue="+jsonValue);
                JSONObject json= JSONObject.parseObject(jsonValue);
                String dataJsons=json.getString("data");
                // The list is filled only when code is "0"; any other code leaves the screen
                // empty.
                if (json.getString("code").equals("0")) {

                    Page<TechTree>getListdemo= JSON.parseObject(dataJsons, new TypeReference<Page<TechTree>>() {
                    });
                    Log.e("plan", "getListdemo="+ getListdemo.getList().size());
                    // list now points at the parsed list itself, which is also the list handed to
                    // the adapter below.
                    list=getListdemo.getList();
                    Log.e("plan", "list="+list.size());
                    if(list.size()>0){
                        for(int i=0;i<list.size();i++){
                            lists.add(list.get(i));
                        }
                    }
                    constructionAdapter.setList(list);
                    constructionAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });
        // The item is read from the adapter's current list, so the position matches the visible
        // row even after filtering or sorting.
        constructionAdapter.setMyClick(new ConstructionAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(ConstructionCodeActivity.this, ConstructioncodeTwoActivity.class);
                intent.putExtra("name",constructionAdapter.getList().get(position).getName());
                intent.putExtra("type","3");
                intent.putExtra("treeId",constructionAdapter.getList().get(position).getId());
                startActivity(intent);
            }
        });
        //排序
        mDropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id, MenuItem menuItem) {
                // Only position 1 reorders lists, by ascending createDate parsed with
                // DateUtil.stringToDate. Any other choice still falls through and shows lists in
                // its current order.
                switch (position){

                    case 1:
                        Collections.sort(lists, new Comparator<TechTree>() {
                            @Override
                            public int compare(TechTree techTree, TechTree t1) {
                                Date date1=DateUtil.stringToDate(techTree.getCreateDate());
                                Date date2=DateUtil.stringToDate(t1.getCreateDate());
                                // Earlier dates sort first.
                                return date1.compareTo(date2);
                            }
                        });
                        break;
                    default:
                        break;
                }
                // Each menu choice swaps the adapter's data to lists and reattaches the adapter so
                // every row is rebound.
                constructionAdapter.setList(lists);
                recyclerView.setAdapter(constructionAdapter);
            }
        });
    }
    //模糊查询的方法
    public void check(){
        code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The filter runs on every edit, including the empty string, which contains("")
                // matches for every item.
                String name=code_edt.getText().toString();
                searchname(name);
                // An empty search box puts the full fetched list back.
                if (editable.length() == 0) {
                    constructionAdapter.setList(list);
                    constructionAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * 查找数据
     */
    public void searchname(String name){
        // Working on a fresh copy keeps removals from touching list, which stays intact as the
        // unfiltered source.
        List<TechTree>newlists=new ArrayList<>();
        newlists.clear();
        newlists.addAll(list);
        // Removing at i shifts later items down, so i-- re-checks the same index. For example, in
        // [a, b, c] where b and c do not match, b is removed at i=1, i returns to 1, and c is
        // checked next.
        for(int i=0;i<newlists.size();i++){
            // The match is a case-sensitive substring test anywhere in the name.
            if(!newlists.get(i).getName().contains(name)){
                newlists.remove(i);
                i--;
            }
        }
        constructionAdapter.setList(newlists);
        constructionAdapter.notifyDataSetChanged();
    }
    //排序的弹出pop框
    public void onClickPop(View view){
        // Opens the sort menu anchored to the view that was tapped.
        mDropPopMenu.show(view);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){


            default:
                break;
        }
    }
    /**
     * Builds the three sort entries with ids 1 to 3. This local list shadows the field of the same
     * name.
     */
    private List<MenuItem> getMenuList() {
        List<MenuItem> list = new ArrayList<MenuItem>();
        list.add(new MenuItem(1, "按文件名称排序"));
        list.add(new MenuItem(2, "按上传时间排序"));
        list.add(new MenuItem(3, "按文件类型排序"));

        return list;
    }
}
