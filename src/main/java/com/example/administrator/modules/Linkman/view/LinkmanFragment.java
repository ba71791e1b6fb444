/*
 * Shows the contacts tab: phone contacts read from the device are sorted into an indexed list, a
 * letter side bar jumps within that list, and an organisation list is filled from a server
 * request. initData runs the steps in a set order: views are looked up first, local contacts are
 * loaded into contactList, listeners that read contactList are attached, and the network request
 * fills the second list whenever its response arrives. Tapping the search area opens
 * LinkmanSearchActivity.
 */
package com.example.administrator.modules.Linkman.view;

import com.example.administrator.system.OKhttp.LinkHelper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Linkman.adapter.ContactSortAdapter;
import com.example.administrator.modules.Linkman.adapter.LinkmanFrameworkAdapter;
import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.Linkman.util.ReadContact;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LinkmanFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = LinkmanFragment.class.getSimpleName();
    private RelativeLayout searchBtn;
    private ListView listView;
    private SiderBarMenu siderBarMenu;
    private ListView frameworkListView;
    /**
     * Sorted contacts shown in listView; the side bar callback indexes into this list, so its
     * order must match the adapter's rows.
     */
    private List<Contact> contactList;
    private LinearLayout linkmanLl;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "联系人的Fragment页面被初始化了");
        View view = View.inflate(mContext, R.layout.fragment_linkman, null);
        return view;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Order matters here: init must run before any method that touches the views, and
        // loadContactData sets contactList before setListener attaches the side bar callback,
        // which reads it with no null check.
        super.initData(savedInstanceState);
        init();
        loadContactData();
        setListener();
        loadFrameworData();
    }

    public void init() {
        listView = getView().findViewById(R.id.lv_linkman);
        siderBarMenu = getView().findViewById(R.id.sbm_siderbarmenu);
        searchBtn = getView().findViewById(R.id.linkman_tv_search);
        siderBarMenu.setTextView(getView().findViewById(R.id.tv_tips));
        frameworkListView = getView().findViewById(R.id.linkman_lv_framework);
        linkmanLl = getView().findViewById(R.id.linkman_ll);
    }

    public void loadFrameworData() {
        String url = LinkHelper.at("http://app.example/a/mobile/zhgdMobileMailInfo/findFramework");
        // The response handler reads the code field and builds the organisation adapter only when
        // it equals "0"; the data field is parsed as a list of string maps, one per entry. Nothing
        // is done on failure, so the list stays empty.
        OKhttpManager.getInstance(mContext).sendComplexForm(url, null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                JSONObject jsonObject = JSONObject.parseObject(jsonValue);
                String status = jsonObject.getString("code");
                if (status.equals("0")) {
                    List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                    });
                    LinkmanFrameworkAdapter adapter = new LinkmanFrameworkAdapter(mContext, list);
                    frameworkListView.setAdapter(adapter);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    public void loadContactData() {
        contactList = getContactList();
        // Collections.sort uses Contact's natural ordering, so the grouping by letter depends on
        // Contact's compareTo; the adapter receives this same sorted list.
        Collections.sort(contactList);
        ContactSortAdapter csa = new ContactSortAdapter(mContext, contactList);
        listView.setAdapter(csa);
    }

    public void setListener() {
        siderBarMenu.setOnStrSelectCallBack(new SiderBarMenu.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Linear scan for the first contact whose first letter matches the tapped letter,
                // case ignored; e.g. tapping "b" scrolls to the first contact whose letter is "B".
                // If none matches, the list does not move.
                for (int i = 0; i < contactList.size(); i++) {
                    if (selectStr.equalsIgnoreCase(contactList.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
        searchBtn.setOnClickListener(this);
        linkmanLl.setOnClickListener(this);
    }

    public List<Contact> getContactList() {
        ReadContact rc = new ReadContact(mContext);
        // Each map from ReadContact is read by its "name" and "mobile" keys; a missing key yields
        // a null name or phone, and the casts fail if the values are not strings.
        List<Map<String, Object>> list = rc.getSimpleContact();
        List<Contact> contactList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Contact contact = new Contact((String) list.get(i).get("name"));
            contact.setPhone((String) list.get(i).get("mobile"));
            contactList.add(contact);
        }
        return contactList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linkman_tv_search:
                Intent intent = new Intent(mContext, LinkmanSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}
