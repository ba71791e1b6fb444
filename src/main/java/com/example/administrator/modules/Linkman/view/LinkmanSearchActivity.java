/*
 * Searches contacts and keeps a history of past search terms. The keyboard's search action sends
 * the query to LinkmanSearchPresenter, shows a loading view in the result panel, adds the term as
 * a tag in the flexbox history and appends it to a JSON array stored in shared preferences; the
 * presenter answers through searchContactsSuccess or searchContactsFilure. Each stored entry is a
 * map with one "content" key, read back at start-up with Jackson and written with Gson. Tapping a
 * tag copies its text into the box, the cross icon clears the box and returns to the history, and
 * the dustbin wipes the stored history.
 */
package com.example.administrator.modules.Linkman.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Linkman.adapter.LinmanListAdapter;
import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.Linkman.presenter.LinkmanSearchPresenter;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.login.view.LoginEditText;
import com.example.administrator.system.util.DensityUtil;
import com.example.administrator.system.util.OperationInputMethod;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkmanSearchActivity extends BaseActivity<LinkmanSearchPresenter, ILinkmanSearchView> implements ILinkmanSearchView, View.OnClickListener,TextView.OnEditorActionListener {
    private LoginEditText searchBox;
    private TextView searchCancel;
    private ImageView linkmanSearchEmptHistory;
    private FlexboxLayout flexboxLayout;
    private TextView searchDustbinBtn;
    private SharedPreferencesHelper preferences;
    private Gson gson;
    /**
     * History entries parsed from preferences, each holding the term under "content"; rebuilt from
     * storage before each save, so it mirrors what was last written.
     */
    private List<Map<String, String>> list;
    private RelativeLayout searcListRl;
    private RelativeLayout searcHistoryRl;
    private LinearLayout searchLoading;
    private ListView searchList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman_search);
        // init must come first because the later steps use the views and the preferences helper it
        // sets.
        init();
        showSoftInputFromWindow();
        setListener();
        historicalSearchRecord();
    }

    public void init() {
        searchBox = findViewById(R.id.linkman_search_box);
        searchCancel = findViewById(R.id.linkman_search_cancel);
        linkmanSearchEmptHistory = findViewById(R.id.linkman_search_empty_history);
        flexboxLayout = findViewById(R.id.flexbox_layout);
        searchDustbinBtn = findViewById(R.id.linkman_search_dustbin_btn);
        searcListRl = findViewById(R.id.linkman_search_list_rl);
        searcHistoryRl = findViewById(R.id.linkman_searc_history_rl);
        searchLoading = findViewById(R.id.linkman_search_loading);
        searchList = findViewById(R.id.linkman_search_list);

        preferences = SharedPreferencesHelper.getInstance(this);
        gson = new Gson();
    }

    private void setListener() {
        searchCancel.setOnClickListener(this);
        searchDustbinBtn.setOnClickListener(this);
        searchBox.setOnEditorActionListener(this);
        searchBox.setmRightListener(new LoginEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // Clearing the text also drops the cross icon by resetting the drawables to the
                // search icon alone, and switches from the result panel back to the history panel.
                searchBox.setText("");
                Drawable left = getResources().getDrawable(R.drawable.search);
                searchBox.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                searcListRl.setVisibility(View.GONE);
                searcHistoryRl.setVisibility(View.VISIBLE);
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Drawable left = getResources().getDrawable(R.drawable.search);
                // The cross is shown only while the box has text, so an empty box offers no clear
                // icon.
                if (editable.toString() != null && !editable.toString().equals("")) {
                    Drawable right = getResources().getDrawable(R.mipmap.cross);
                    searchBox.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                } else {
                    searchBox.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                }
            }
        });
    }

    /**
     * 历史搜索记录
     */
    public void historicalSearchRecord() {
        // An absent record reads as the default empty string and, like an empty stored array, only
        // shows the empty-history hint; a stored value that fails to parse is logged and leaves
        // both the tags and the hint unchanged.
        String recordStr = (String) preferences.get(SharedPreferencesName.LINKMAN_HISTORICAL_SEARCH_RECORD, "");
        if (recordStr != null && !"".equals(recordStr)) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // Jackson maps each JSON object to a Map, so an entry like {"content":"Li"} yields
                // a tag labelled Li; tags are added in stored order, oldest first.
                list = objectMapper.readValue(recordStr, List.class);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String content = list.get(i).get("content");
                        TextView tv = getItemTextView(content);
                        flexboxLayout.addView(tv);
                    }
                } else {
                    linkmanSearchEmptHistory.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            linkmanSearchEmptHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 记录标签
     */
    public TextView getItemTextView(final String content) {
        TextView textView = new TextView(this);
        // Each tag is 40dp tall and wraps its text; the 10dp value serves as the margin on all
        // sides and as the horizontal padding, converted to pixels for this screen.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 40));
        int margin = DensityUtil.dip2px(this, 10);
        params.setMargins(margin, margin, margin, margin);
        params.setAlignSelf(AlignSelf.FLEX_START);
        textView.setLayoutParams(params);
        textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(margin, 0, margin, 0);
        textView.setText(content);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only fills the box; the search runs when the keyboard's search action fires.
                searchBox.setText(content);
            }
        });
        return textView;
    }

    /**
     * 显示键盘
     */
    public void showSoftInputFromWindow() {
        // The box is made focusable and given focus before the keyboard is opened, so typed text
        // goes into it.
        searchBox.setFocusable(true);
        searchBox.setFocusableInTouchMode(true);
        searchBox.requestFocus();
        OperationInputMethod.showSoftInputFromWindow(this);
    }

    @Override
    protected LinkmanSearchPresenter createPresenter() {
        return new LinkmanSearchPresenter(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linkman_search_cancel:
                OperationInputMethod.closeInputMethod(LinkmanSearchActivity.this);
                finish();
                break;

            case R.id.linkman_search_dustbin_btn:
                // Stores the empty string, which historicalSearchRecord and onEditorAction treat
                // the same as no history; the in-memory list is left as is and is reloaded from
                // storage on the next save.
                preferences.put(SharedPreferencesName.LINKMAN_HISTORICAL_SEARCH_RECORD, "");
                flexboxLayout.removeAllViews();
                linkmanSearchEmptHistory.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            String content = textView.getText().toString();
            // Empty text and other editor actions are ignored; every non-empty search is recorded,
            // so repeating a term adds a second tag and a second stored entry.
            if(content != null && !"".equals(content)){
                String recordStr = (String) preferences.get(SharedPreferencesName.LINKMAN_HISTORICAL_SEARCH_RECORD, "");
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    //搜索联系人
                    searchContacts(content);
                    // The search and the new tag happen before the stored history is parsed, so if
                    // parsing throws the search still runs and the tag shows, but the term is not
                    // saved.
                    linkmanSearchEmptHistory.setVisibility(View.GONE);
                    TextView tv = getItemTextView(content);
                    flexboxLayout.addView(tv);
                    if (recordStr != null && !"".equals(recordStr)) {
                        // Reloaded from storage rather than reusing the field, so a clear by the
                        // dustbin since start-up is respected; e.g. stored [{"content":"Li"}] plus
                        // "Wang" is saved as [{"content":"Li"},{"content":"Wang"}].
                        list = objectMapper.readValue(recordStr, List.class);
                    } else {
                        list = new ArrayList<>();
                    }
                    Map<String,String> map = new HashMap<>();
                    map.put("content",content);
                    list.add(map);
                    preferences.put(SharedPreferencesName.LINKMAN_HISTORICAL_SEARCH_RECORD,gson.toJson(list));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * 搜索联系人
     */
    public void searchContacts(String content) {
        // Swaps the history panel for the result panel and shows the loading view, which either
        // presenter callback hides.
        searcListRl.setVisibility(View.VISIBLE);
        searcHistoryRl.setVisibility(View.GONE);
        searchLoading.setVisibility(View.VISIBLE);
        presenter.searchContacts(content);
    }


    @Override
    public void searchContactsSuccess(List<Contact> list) {
        searchLoading.setVisibility(View.GONE);
        LinmanListAdapter adapter = new LinmanListAdapter(this,list);
        // A new adapter replaces the results of any earlier search.
        searchList.setAdapter(adapter);
    }

    @Override
    public void searchContactsFilure() {
        // On failure only the loading view is hidden, so results of an earlier search stay on
        // screen.
        searchLoading.setVisibility(View.GONE);
    }
}
