/*
 * Shows a contact list handed over in the launching intent, lets the user filter it by name or
 * jump to an initial letter, and returns the adapter's chosen names to the caller. onCreate binds
 * the views first, then builds the sorted list and adapter, then attaches listeners that read
 * both. The search bar opens and closes with two 300 ms animations: one widens the text field, and
 * one grows or shrinks the cancel button's layout weight. isOpenSearch tracks which state the bar
 * is in. The static width fields are captured at first layout and are shared by every instance.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.LinkBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.LinkAdapter;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.Linkman.presenter.LinkmanListPresenter;
import com.example.administrator.modules.Linkman.view.ILinkmanListView;
import com.example.administrator.modules.Linkman.view.SiderBarMenu;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.util.OperationInputMethod;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class LinkmanActicity extends BaseActivity<LinkmanListPresenter, ILinkmanListView> implements ILinkmanListView, View.OnClickListener, TextView.OnEditorActionListener {

    private RecyclerView contacts;
    private LinkAdapter linkAdapter;
    private List<LinkBean> list;
    private Bundle bundle;
    private SiderBarMenu sbmView;
    private TextView tvTips;
    private RelativeLayout search_box;
    private EditText search_et;
    private TextView search_cancel;
    private static int searchBoxWidth;
    private static int searchEtWidth;
    private boolean isOpenSearch = true;
    private CommonTitle title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: init must bind the views before loadContactData uses the
        // RecyclerView, and setListener must run after the list and adapter exist, because the
        // sidebar and title callbacks read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman_check_info_list);
        init();
        /**
         * 加载联系人数据
         */
        loadContactData();
        setListener();
    }

    private void init() {
        contacts = (RecyclerView) findViewById(R.id.linkman_list_contact);
        title = (CommonTitle) findViewById(R.id.linkman_list_title);
        search_box = (RelativeLayout) findViewById(R.id.linkman_check_info_list_search);
        search_et = (EditText) findViewById(R.id.linkman_check_info_list_search_et);
        search_cancel = (TextView) findViewById(R.id.linkman_check_info_list_search_cancel);
        Intent intent = getIntent();
        // The extras are kept so that getTreeId can read "treeId" later.
        bundle = intent.getExtras();
        title.setTitleLeftView(R.mipmap.raisebeck);
        title.initView(R.mipmap.raisebeck, "确定", "选择联系人");
        sbmView = (SiderBarMenu) findViewById(R.id.linkman_list_sbm);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        sbmView.setTextView(tvTips);
    }

    private void setListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int key) {
                // Key 0 closes the keyboard and leaves without a result. Key 3 returns the
                // adapter's name list.
                switch (key) {
                    case 0:
                        OperationInputMethod.closeInputMethod(LinkmanActicity.this);
                        finish();
                        break;
                    case 3:
                        Log.e("getIntent()", "" + LinkmanActicity.this.getIntent().getBooleanExtra("flag", false));
                        // The "flag" extra defaults to false here, so a missing extra takes the
                        // 1002 path. Both branches reuse the launching intent as the result data,
                        // so the caller gets back its original extras plus "list".
                        if (LinkmanActicity.this.getIntent().getBooleanExtra("flag", false)) {
                            Intent data = LinkmanActicity.this.getIntent();
                            Bundle bundle = new Bundle();
                            // The cast assumes the list the adapter returns is Serializable.
                            // Otherwise putSerializable cannot store it.
                            bundle.putSerializable("list", (Serializable) linkAdapter.getNameList());
                            data.putExtras(bundle);
                            setResult(1001, data);
                            Log.e(LinkmanActicity.class.getSimpleName(), "onCommonTitleClick: " + linkAdapter.getNameList().size());
                            finish();
                        } else {
                            Intent data = LinkmanActicity.this.getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", (Serializable) linkAdapter.getNameList());
                            data.putExtras(bundle);
                            setResult(1002, data);
                            Log.e(LinkmanActicity.class.getSimpleName(), "onCommonTitleClick: " + linkAdapter.getNameList().size());
                            finish();
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        search_box.setOnClickListener(this);
        search_et.setOnEditorActionListener(this);
        /**
         * 对Touch状态进行监听
         */
        search_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText, so focus and cursor still
                // behave as usual. Only the finger lift triggers startSearch.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startSearch();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        search_cancel.setOnClickListener(this);
        sbmView.setOnStrSelectCallBack(new SiderBarMenu.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // This is a linear scan that scrolls to the first contact whose first letter
                // matches, ignoring case. Because loadContactData sorted the list, the matches sit
                // together. If no contact matches, the list does not move.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        contacts.scrollToPosition(i);
                        return;
                    }
                }
            }
        });

        initSearchAnimatorUpdateListener();
    }

    /**
     * Animates the cancel button's layout weight from start to end. For example, 0 to 1 reveals it
     * and 1 to 0 hides it. The text is blanked while the button resizes and set to the given text
     * when the animation ends.
     */
    private void startSearchAnimator(float start, float end, final String text) {
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setDuration(300);
        // The width is 0, so the size comes only from the weight. One params object is reused and
        // reapplied on every frame.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                params.weight = currentValue;
                search_cancel.setLayoutParams(params);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                search_cancel.setText("");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                search_cancel.setText(text);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();

    }

    private void startSearchObjectAnimator(int end, final String hint) {
        // "width" drives EditText.setWidth through the property animator, going from the current
        // width to the target over 300 ms. The hint changes only when the animation ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(search_et, "width", search_et.getWidth(), end).setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                search_et.setHint(new SpannableString(hint));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void initSearchAnimatorUpdateListener() {
        ViewTreeObserver viewTreeObserver = search_et.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each listener removes itself so that the width is captured once, at the first
                // layout pass.
                search_et.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                searchEtWidth = search_et.getMeasuredWidth();
            }
        });

        ViewTreeObserver viewTreeObserver1 = search_box.getViewTreeObserver();
        viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                search_et.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // searchBoxWidth is the target width for an opened search field, and searchEtWidth
                // is the one for a closed field. If a search starts before the first layout, both
                // are still 0.
                searchBoxWidth = search_box.getMeasuredWidth();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected LinkmanListPresenter createPresenter() {
        return new LinkmanListPresenter(this, this);
    }

    @Override
    public void loadContactData() {
        list = (List<LinkBean>) getIntent().getSerializableExtra("list");
        // Collections.sort uses LinkBean's natural ordering. The sidebar jump depends on this
        // order.
        Collections.sort(list);
        // The "flag" default is true here, so a missing extra passes false to the adapter. Flag
        // true passes false, and flag false passes true.
        linkAdapter = new LinkAdapter(list, !getIntent().getBooleanExtra("flag", true));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contacts.setLayoutManager(layoutManager);
        contacts.setAdapter(linkAdapter);
    }


    @Override
    public String getTreeId() {
        // Reads from the extras captured in init, so this only works after init has run.
        return bundle.getString("treeId");
    }

    @Override
    public void onSuccess(List<Contact> list) {

    }

    @Override
    public void onFilure() {
        // The loading indicator is hidden before the toast so it does not stay on screen after a
        // failure.
        hideLoding();
        toast("加载失败！！！");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linkman_check_info_list_search:
                // Tapping the box and lifting a finger in the field both lead to startSearch,
                // which guards against running twice.
                startSearch();
                break;
            case R.id.linkman_check_info_list_search_cancel:
                cancelSearch();
                break;
            default:
                break;
        }
    }

    private void startSearch() {
        // The keyboard is shown on every call. The animations run only while isOpenSearch is true,
        // so repeated taps do not re-expand an already open bar.
        OperationInputMethod.showSoftInputFromWindow(LinkmanActicity.this, search_et);
        if (isOpenSearch) {

            startSearchAnimator(0, 1, "取消");
            // The field grows to the width of the whole search box, and the cancel weight goes
            // from 0 to 1.
            startSearchObjectAnimator(searchBoxWidth, "按姓名进行搜索");
            isOpenSearch = false;
        }
    }

    private void cancelSearch() {
        OperationInputMethod.hideSoftInputFromWindow(LinkmanActicity.this, search_et);
        // This reverses startSearch: the cancel button shrinks to weight 0 with empty text, and
        // the field goes back to its measured starting width. Then the query is cleared, and null
        // is passed to the adapter's search. The flag is reset so the next tap opens the bar
        // again.
        startSearchAnimator(1, 0, "");
        startSearchObjectAnimator(searchEtWidth, "搜索");
        search_et.setText("");
        linkAdapter.search(null);
        isOpenSearch = true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action runs a query, using the field's current text.
        // Returning false lets the default editor handling continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            OperationInputMethod.closeInputMethod(LinkmanActicity.this);
            linkAdapter.search(v.getText().toString());
        }
        return false;
    }

}
