/*
 * A second copy of the people picker, with its own adapter class and its own static result fields,
 * so its picks are held apart from those of SelectPeopleActivity. onCreate sets up the title and
 * adapter, then getdata posts the stored token and fills the ListView from the userlist array. The
 * title's confirm action (id 3) rebuilds newtwolist and ntwolist from the users whose isClear flag
 * is set, then closes the screen. The back action (id 0) closes it without changing them. Because
 * the fields are static, the result stays available after the screen finishes.
 */
package com.example.administrator.modules.Application.appModule.quality.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.quality.Adapter.SelectPeopletwoAdapter;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SelectPeopletwoActivity extends AppCompatActivity implements View.OnClickListener{
    private CommonTitle title;
    List<User> lists;
    ListView lv;
    SelectPeopletwoAdapter selectPeopleAdapter;
    /**
     * newtwolist and ntwolist are cleared on each confirm; duplicate ids collapse.
     */
    public static ArrayList<User> newtwolist = new ArrayList<>();
    public static HashSet<String> ntwolist = new HashSet<>();
    private OKhttpManager oKhttpManager;
    private List<Type> typeList = new ArrayList<>();
    String url = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/getGroupUserList";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newadd_selectpeople);
        initview();
        getdata();
    }
    public void initview(){
        lv = (ListView) findViewById(R.id.newadd_select_people_lv);
        title = (CommonTitle) findViewById(R.id.newadd_select_people_title);
        // The title shows a back icon and a confirm text; the listener below maps id 0 to back and
        // id 3 to confirm.
        title.initView(R.mipmap.raisebeck,"确定","选择联系人");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                    case 3:
                        // Both collections are emptied before they are filled again. Example:
                        // flagging the users with ids a and b and confirming leaves two entries in
                        // each, whatever earlier confirms stored.
                        SelectPeopletwoActivity.newtwolist.clear();
                        SelectPeopletwoActivity.ntwolist.clear();
                        // lists is never null here, because initview sets it to an empty list and
                        // getdata swaps in an empty list when parsing gives null. Confirming
                        // before the data loads therefore leaves both collections empty.
                        for (int i=0;i<lists.size();i++){
                            if (lists.get(i).isClear()){
                                Log.e("aaaaaaaaaaaaaaa","aaaaaaa="+lists.get(i).isClear());
                                SelectPeopletwoActivity.newtwolist.add(lists.get(i));
                                SelectPeopletwoActivity.ntwolist.add(lists.get(i).getId());
                            }  }
                        // The screen closes right after saving, so nothing here shows what was
                        // picked.
                        finish();
                        break;
                }
            }
        });
        lists = new ArrayList<User>();
        selectPeopleAdapter = new SelectPeopletwoAdapter(this);
    }
    /**
     * Posts only the stored token, with an empty-string default, to the group user list endpoint
     * shared with SelectPeopleActivity.
     */
    public void getdata(){
        oKhttpManager = OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                String dataJson = jsonObject.getString("userlist");
                // Each successful response replaces lists, so any flags set on the previous list
                // are dropped.
                lists = JSON.parseArray(dataJson, User.class);
                if (lists == null) {
                    lists = new ArrayList<User>();
                }
                // The adapter gets the same list instance that the confirm handler scans.
                selectPeopleAdapter.setList(lists);
                lv.setAdapter(selectPeopleAdapter);
                selectPeopleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                // On failure only a short toast appears; lists keeps its previous value, which is
                // empty if nothing has loaded.
                Toast.makeText(SelectPeopletwoActivity.this, "获取联系人失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }
}
