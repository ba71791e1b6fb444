/*
 * Works like SelectPeopleActivity, but uses SelectPeopletwoAdapter and stores its result in
 * newtwolist and ntwolist, so the two pickers keep separate selections. onCreate runs initview,
 * which sets up the title and adapter, then getdata, which posts the saved token to
 * getGroupUserList and binds the parsed users to the list view. The confirm text rebuilds both
 * static collections from the users whose isClear() is true and closes the screen. The back icon
 * closes it without touching them.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.quality.Adapter.SelectPeopletwoAdapter;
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

public class SelectPeopletwoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 选择的联系人
     */
    public static ArrayList<User> newtwolist = new ArrayList<>();

    /**
     * Ids of chosen users. A set, so confirming twice adds no duplicate id. It is cleared on each
     * confirm together with newtwolist.
     */
    public static HashSet<String> ntwolist = new HashSet<>();

    ListView lv;
    private CommonTitle title;
    SelectPeopletwoAdapter selectPeopleAdapter;

    /**
     * Starts as an empty list from initview, so a confirm pressed before loading finishes clears
     * both collections and selects no one.
     */
    List<User> lists;

    private OKhttpManager oKhttpManager;
    private List<Type> typeList = new ArrayList<>();
    /**
     * 请求地址
     */
    String url = Http.Url + "zhgd/a/mobile/zhgdMobileSec/getGroupUserList";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newadd_selectpeople);
        initview();
        getdata();
    }

    public void initview() {
        lv = (ListView) findViewById(R.id.newadd_select_people_lv);
        title = (CommonTitle) findViewById(R.id.newadd_select_people_title);
        // Sets a back icon and a confirm text; the switch below maps id 0 to back and id 3 to
        // confirm.
        title.initView(R.mipmap.raisebeck, "确定", "选择联系人");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                    // Rebuilds the selection from every loaded user whose isClear() is true.
                    // newtwolist and ntwolist are both cleared first.
                    case 3:
                        newtwolist.clear();
                        ntwolist.clear();
                        for (int i = 0; i < lists.size(); i++) {
                            // Example: with 4 loaded users of which 3 are flagged, newtwolist gets
                            // 3 users and ntwolist gets 3 ids, fewer if any of them share an id.
                            if (lists.get(i).isClear()) {
                                Log.e("aaaaaaaaaaaaaaa", "aaaaaaa=" +lists.get(i).isClear());
                                newtwolist.add(lists.get(i));
                                ntwolist.add(lists.get(i).getId());
                            }
                        }
                        finish();
                        break;
                }
            }
        });
        // Assigned after the listener is registered, which is fine because the listener only runs
        // on a later click.
        lists = new ArrayList<>();
        selectPeopleAdapter = new SelectPeopletwoAdapter(this);

    }

    /**
     * 访问网络获取联系人列表并解析json
     */
    public void getdata() {

        oKhttpManager = OKhttpManager.getInstance(this);//实例化对象
        SharedPreferencesHelper preferences = SharedPreferencesHelper
                .getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        // Posts only the token and reads the userlist array from the JSON reply.
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {

                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                String userlist = jsonObject.getString("userlist");
                List<User> parsed = JSON.parseArray(userlist, User.class);
                // A missing userlist parses to null, and substituting an empty list keeps the
                // confirm loop from failing on size().
                lists = parsed != null ? parsed : new ArrayList<User>();
                selectPeopleAdapter.setList(lists);
                // The adapter is bound only after the response, so the list view stays blank until
                // then.
                lv.setAdapter(selectPeopleAdapter);
                selectPeopleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                // On failure lists stays empty, so confirming gives an empty selection.
                Toast.makeText(SelectPeopletwoActivity.this, "获取联系人失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
