/*
 * Shows the notification records of one conversation in a pull-to-refresh list, and opens a
 * matching screen when a record is tapped. The conversation arrives as the Serializable extra
 * "dialogue". onCreate looks up the views, builds the adapter over the shared list and reads the
 * dialogue, then asks the presenter for the first page before the listeners are attached. Each
 * pull-down fetches another page through the same method, and each successful page is inserted at
 * the head of the list, pushing earlier fetches down. The stored page object decides whether
 * another request is sent at all.
 */
package com.example.administrator.modules.Messages.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityCheckItemInfoActivity;
import com.example.administrator.modules.Application.appModule.Notice.View.NoticeinformationActivity;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.Page;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Messages.adapter.MessageOaNoticeAdapter;
import com.example.administrator.modules.Messages.entity.OaNotifyDialogue;
import com.example.administrator.modules.Messages.entity.OaNotifyRecord;
import com.example.administrator.modules.Messages.entity.ZhgdMobileOaNotify;
import com.example.administrator.modules.Messages.presenter.MessagesNoticeListPresenter;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.refresh.PullToRefreshListView;
import com.example.administrator.system.util.UserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知信息列表页面
 */
public class MessagesNoticeListActivity extends BaseActivity<MessagesNoticeListPresenter, IMessagesNoticeListView> implements IMessagesNoticeListView, AdapterView.OnItemClickListener {
    private CommonTitle title;
    private PullToRefreshListView refreshList;
    private User user;
    /**
     * Last page returned by the presenter; it is null until the first successful load, and its
     * next index, page size and last-page flag drive every later request.
     */
    private Page<OaNotifyRecord> page;
    /**
     * Single list shared with the adapter; every fetched page is inserted at its start.
     */
    private List<OaNotifyRecord> list;
    private MessageOaNoticeAdapter adapter;
    /**
     * True until the first successful load, which scrolls to the end instead of keeping the
     * reading position.
     */
    private boolean isFirstLoad = true;
    private OaNotifyDialogue dialogue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        // init must run before requestOaNotifyList because the success callback fills the list and
        // the adapter created there; initOaNotify must also run first so dialogue is set for the
        // request.
        init();
        initOaNotify();
        requestOaNotifyList();
        setListener();
    }

    private void init() {
        title = (CommonTitle) findViewById(R.id.notice_list_title);
        refreshList = (PullToRefreshListView) findViewById(R.id.message_safety_inspection_lv);
        // The title text is the name of the dialogue's target user, read from the same intent
        // extra that initOaNotify stores.
        title.initView(R.mipmap.raisebeck, 0, ((OaNotifyDialogue) getIntent().getExtras().getSerializable("dialogue")).getToUser().getName());
        user = UserUtils.getInstance(this).getUser();
        list = new ArrayList<>();
        adapter = new MessageOaNoticeAdapter(this, list);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setAdapter(adapter);
        // onCreateActionMode returns false, which tells Android not to start the action mode.
        refreshList.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    private void initOaNotify() {
        dialogue = (OaNotifyDialogue) getIntent().getExtras().getSerializable("dialogue");
    }

    private void notifyDataSetChanged() {
        // Hands the adapter the same list instance before telling it to redraw.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    private void setListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and it closes the screen; any other title id does nothing.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        //刷新监听
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestOaNotifyList();
            }

            // Left empty; with PULL_FROM_START set in init, only the pull-down gesture is offered.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        refreshList.setOnItemClickListener(this);
    }

    @Override
    protected MessagesNoticeListPresenter createPresenter() {
        return new MessagesNoticeListPresenter(this, this);
    }

    public void requestOaNotifyList() {
        // A request is sent only before any page has loaded or while the last page says more
        // remain; otherwise the refresh indicator is closed with a no-more-data message.
        if (page == null || !page.isLastPage()) {
            // While page is null, String.valueOf receives a null reference and both arguments
            // become the text "null"; later calls pass the stored page's next index and page size
            // as decimal text.
            presenter.requestOaNotifyList(dialogue, String.valueOf(page != null ? page.getNext() : null), String.valueOf(page != null ? page.getPageSize() : null), new CallBack() {
                @Override
                public void onSuccess(Object object) {
                    refreshList.refreshComplete("加载成功", true);
                    // The callback object is cast unchecked to the page type, and its list is the
                    // batch just fetched.
                    page = (Page<OaNotifyRecord>) object;
                    // Prepending keeps the records already shown below the new batch; for example,
                    // 10 shown plus a batch of 10 gives 20, with the new ones at indexes 0 to 9.
                    list.addAll(0, page.getList());
                    notifyDataSetChanged();
                    //定位
                    if (isFirstLoad) {
                        ((ListView) refreshList.getRefreshableView()).setSelection(list.size());
                        isFirstLoad = false;
                    } else {
                        ((ListView) refreshList.getRefreshableView()).setSelection(page.getList().size());
                    }
                }

                @Override
                public void onFilure() {
                    refreshList.refreshComplete("加载失败", true);
                }
            });
        } else {
            refreshList.refreshComplete("没有更多数据了", true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of list indexes here, so position 1 maps to the first
        // record.
        OaNotifyRecord record = list.get(position - 1);
        ZhgdMobileOaNotify oaNotify = record.getOaNotify();
        // The null checks come before the switch because switching on a null String throws a
        // NullPointerException; such records open the generic details screen with the whole
        // record.
        if (record.getOaNotify() == null || oaNotify.getModule() == null) {
            Intent intent = new Intent(this, MessageNotifyDetailsActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("record", record);
            intent.putExtras(b);
            startActivity(intent);
        } else {
            // Module names other than the three below open nothing.
            switch (oaNotify.getModule()) {
                case "affiche":
                    Intent intent3 = new Intent(this, NoticeinformationActivity.class);
                    intent3.putExtra("id", oaNotify.getModuleId());
                    startActivity(intent3);
                    break;
                case "sec_info":
                    // sec_info and quality_info open the same screen with the module id and differ
                    // only in the flag extra, false here and true below.
                    Intent intent = new Intent(this, SecurityCheckItemInfoActivity.class);
                    intent.putExtra("infoId", oaNotify.getModuleId());
                    intent.putExtra("flag", false);
                    startActivity(intent);
                    break;
                case "quality_info":
                    Intent intent2 = new Intent(this, SecurityCheckItemInfoActivity.class);
                    intent2.putExtra("infoId", oaNotify.getModuleId());
                    intent2.putExtra("flag", true);
                    startActivity(intent2);
                    break;
            }
        }
    }
}
