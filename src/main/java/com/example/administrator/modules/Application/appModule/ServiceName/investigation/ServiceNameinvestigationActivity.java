/*
 * Runs the blacklist screen: loads entries into InvestigationAdapter and filters them by name as
 * the user types. Data comes from the ACache key "flagg", which holds the last server JSON for 600
 * seconds; on a miss, a form with only the token is posted to the blacklist URL. onCreate must
 * call initview first, since getData and check use the adapter, cache and search field it creates.
 * The adapter deletes the same cache key after a removal, so the next load goes to the server.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.investigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.ACache;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceNameinvestigationActivity extends AppCompatActivity implements View.OnClickListener{

    private OKhttpManager oKhttpManager;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    String url= ServiceName_Http.Url +"a/mobile/zhgdMobileDeviceRecordRoster/blacklist";
    InvestigationAdapter investigationAdapter;
    ACache mCache;
    EditText check_name;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_name_investigation);
        initview();
        getData();
        check();
    }

    /**
     * Creates the adapter without attaching it; each load attaches it once its data is set.
     */
    public void initview() {
        mCache = ACache.get(this);
        recyclerView=(RecyclerView)findViewById(R.id.serviceName_investigation_recl);
        check_name= (EditText) findViewById(R.id.serviceName_investigation_recl_chec_edt);
        linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        investigationAdapter =new InvestigationAdapter(this);
        CommonTitle title = (CommonTitle) findViewById(R.id.servie_name_investigation_title);
        // Clicking title id 0, the back icon, closes the screen.
        title.initView(R.mipmap.raisebeck, 0, "黑名单");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    public void getData() {
        // Clears the adapter's current list first, so nothing stale remains if the network request
        // fails.
        investigationAdapter.getLists().clear();
        String testStrings =mCache.getAsString("flagg");
        // A cache hit is parsed and shown without any network call.
        if (testStrings!=null){
            List<ZhgdDeviceBlacklist> lists=new Gson().fromJson(testStrings,new TypeToken<List<ZhgdDeviceBlacklist>>(){}.getType());
            investigationAdapter.setLists(lists);
            recyclerView.setAdapter(investigationAdapter);
        }else {
            oKhttpManager= OKhttpManager.getInstance(this);
            SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(this);
            Map<String,String> map = new HashMap<String, String>();
            map.put("token",(String) preferences.get(SharedPreferencesName.TOKEN,""));
            oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
                @Override
                public void onResponse(String jsonValue) {
                    // Only this path fills the cache; getdata2 does not store what it fetches.
                    mCache.put("flagg",jsonValue,600);
                    List<ZhgdDeviceBlacklist> lists=new Gson().fromJson(jsonValue,new TypeToken<List<ZhgdDeviceBlacklist>>(){}.getType());
                    investigationAdapter.setLists(lists);
                    recyclerView.setAdapter(investigationAdapter);

                }

                @Override
                public void onFail() {

                }
            });
        }

    }

    @Override
    public void onClick(View v) {

    }

    public void check() {

        check_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit; when the field becomes empty getdata2 keeps every name,
                // since any string contains the empty string, and getData then loads the full list
                // again.
                String name=check_name.getText().toString();
                getdata2(name);
                if (editable.length()==0){
                    getData();
                }
            }
        });
    }

    /**
     * Keeps only entries whose person name contains the typed text, case-sensitively, e.g. "张"
     * keeps "张三" and drops "李四".
     */
    public void getdata2(final String name) {
        investigationAdapter.getLists().clear();

        String testString=mCache.getAsString("flagg");
        if (testString!=null){
            List<ZhgdDeviceBlacklist> lists=new Gson().fromJson(testString,new TypeToken<List<ZhgdDeviceBlacklist>>(){}.getType());
            // Removing in place shifts later items left, so i is stepped back to test the item
            // that moved into slot i; with [A, B] and A not matching, A is removed, i goes to -1,
            // then 0 tests B.
            for(int i=0;i<lists.size();i++){
                if (!lists.get(i).getRecord().getPerName().contains(name)) {
                    lists.remove(i);
                    i--;
                }
            }
            investigationAdapter.setLists(lists);
            recyclerView.setAdapter(investigationAdapter);
        }else {
            // On a cache miss the full list is fetched and filtered the same way, but the response
            // is not cached.
            oKhttpManager= OKhttpManager.getInstance(this);
            SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(this);
            Map<String,String> map = new HashMap<String, String>();
            map.put("token",(String) preferences.get(SharedPreferencesName.TOKEN,""));
            oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
                @Override
                public void onResponse(String jsonValue) {
                    List<ZhgdDeviceBlacklist> lists=new Gson().fromJson(jsonValue,new TypeToken<List<ZhgdDeviceBlacklist>>(){}.getType());
                    for(int i=0;i<lists.size();i++){
                        if (!lists.get(i).getRecord().getPerName().contains(name)){
                            lists.remove(i);
                            i--;
                        }
                    }

                    investigationAdapter.setLists(lists);
                    recyclerView.setAdapter(investigationAdapter);

                }

                @Override
                public void onFail() {

                }
            });
    }}
}
