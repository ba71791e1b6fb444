/*
 * Lists the contacts of one node chosen on the previous screen, whose treeName and treeId arrive
 * in the launching intent's extras. onCreate looks up the views and titles the page, then asks
 * LinkmanListPresenter for the contacts while a loading indicator shows; the result comes back
 * through onSuccess or onFilure, both of which hide the indicator. Once list is set, the letter
 * side bar scrolls to the first matching contact, and the search area opens LinkmanSearchActivity.
 */
package com.example.administrator.modules.Linkman.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Linkman.adapter.LinmanListAdapter;
import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.Linkman.presenter.LinkmanListPresenter;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;

import java.util.Collections;
import java.util.List;

public class LinkmanListActicity extends BaseActivity<LinkmanListPresenter,ILinkmanListView> implements ILinkmanListView, View.OnClickListener {


    private ListView contacts;
    private CommonTitle title;
    private RelativeLayout search;
    private Bundle bundle;
    /**
     * Set only in onSuccess; stays null until the presenter reports success, which the side bar
     * callback checks.
     */
    private List<Contact> list;
    private TextView tvTips;
    private SiderBarMenu sbmView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman_list);
        init();
        loadContactData();
        setListener();
    }

    private void init() {
        contacts = (ListView) findViewById(R.id.linkman_list_contact);
        title = (CommonTitle) findViewById(R.id.linkman_list_title);
        search = (RelativeLayout) findViewById(R.id.linkman_list_search);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        sbmView = (SiderBarMenu) findViewById(R.id.linkman_list_sbm);
        sbmView.setTextView(tvTips);

        //获取上个界面传递过来的值
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, and both the title and
        // getTreeId read from this bundle.
        bundle = intent.getExtras();

        title.setTitleLeftView(R.mipmap.raisebeck);
        title.setTitleCenter(bundle.getString("treeName"), R.color.white, R.dimen.text_size_mid);
    }

    private void setListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int v) {
                // CommonTitle reports clicks by an int code; code 0 closes the page and other
                // codes are ignored.
                switch (v){
                    case 0:
                        finish();
                        break;
                }
            }
        });
        search.setOnClickListener(this);
        sbmView.setOnStrSelectCallBack(new SiderBarMenu.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // contacts may not be loaded yet
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        contacts.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected LinkmanListPresenter createPresenter() {
        return new LinkmanListPresenter(this,this);
    }

    @Override
    public void onSuccess(List<Contact> result) {
        hideLoding();
       // The result is kept and sorted in place, so side bar positions match the rows of the new
       // adapter.
       list = result;
        Collections.sort(list);
        LinmanListAdapter adapter = new LinmanListAdapter(LinkmanListActicity.this, list);
        contacts.setAdapter(adapter);
    }

    @Override
    public void onFilure() {
        hideLoding();
        toast("加载失败！！！");
    }


    @Override
    public void loadContactData() {
        showLoding();
        presenter.loadContactData();
    }

    @Override
    public String getTreeId() {
        // Returns null if the previous screen did not put a treeId string in the extras.
        return bundle.getString("treeId");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linkman_list_search:
                Intent intent = new Intent(LinkmanListActicity.this, LinkmanSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}
