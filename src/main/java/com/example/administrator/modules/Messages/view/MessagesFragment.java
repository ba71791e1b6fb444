/*
 * Lists the user's conversations in a pull-to-refresh list; initData builds the presenter and the
 * adapter over the shared list and loads the dialogues, and pulling down reloads them. Tapping a
 * row stores its index in pos and opens MessagesNoticeListActivity with that dialogue. When the
 * fragment starts again, onStart uses pos to fetch that one conversation's newest entry, replace
 * its row, and reset pos to -1. Deleting a row removes it locally first, then asks the server to
 * delete it.
 */
package com.example.administrator.modules.Messages.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.administrator.modules.Messages.adapter.MessageNoticeAdapter;
import com.example.administrator.modules.Messages.entity.OaNotifyDialogue;
import com.example.administrator.modules.Messages.presenter.MessagesNoticeListPresenter;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseFragment;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.refresh.PullToRefreshListView;
import com.example.administrator.system.util.UserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息Fragment
 */
public class MessagesFragment extends BaseFragment implements MessageNoticeAdapter.OnSwipeClickListener {
    private static final String TAG = MessagesFragment.class.getSimpleName();
    private PullToRefreshListView refreshList;
    private LinearLayout refreshList_layout;
    private MessageNoticeAdapter adapter;
    /**
     * Shared by the adapter and the callbacks; each successful reload replaces it, so it is handed
     * to the adapter again through setList.
     */
    private List<OaNotifyDialogue> list = new ArrayList<>();
    private MessagesNoticeListPresenter presenter;
    /**
     * Index of the row last opened, or -1 when no single-row refresh is pending.
     */
    private int pos = -1;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "消息的Fragment页面被初始化了");
        View view = View.inflate(mContext, R.layout.fragment_messages, null);
        return view;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshList = (PullToRefreshListView) getView().findViewById(R.id.message_refreshList);
        refreshList_layout = (LinearLayout) getView().findViewById(R.id.message_refreshList_layout);
        presenter = new MessagesNoticeListPresenter(mContext);
        UserUtils.getInstance(mContext).getUser();
        adapter = new MessageNoticeAdapter(mContext, list);
        refreshList.setAdapter(adapter);
        setListener();
        requestNotifyDialogue();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from MessagesNoticeListActivity, but does
        // nothing unless a row was opened.
        requestLatestEntry();
    }

    private void setListener() {
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshList.refreshingLabel("正在加载中...", true);
                requestNotifyDialogue();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        adapter.setOnSwipeClickListener(this);
    }

    /**
     * 之前与各个用户对话信息
     */
    public void requestNotifyDialogue() {
        presenter.requestNotifyDialogue(new CallBack() {
            @Override
            public void onSuccess(Object result) {
                refreshList.refreshComplete("刷新成功", true);
                // The presenter's success value is the parsed List<OaNotifyDialogue>. Replacing
                // the field makes later index lookups use the new rows.
                list = (List<OaNotifyDialogue>) result;
                adapter.setList(list);
            }

            @Override
            public void onFilure() {
                refreshList.refreshComplete("刷新失败", true);
            }
        });
    }

    /**
     * 查找最后一条数据
     */
    private void requestLatestEntry(){
        if(pos!=-1){
            // Precondition: pos must still point at the row that was opened; list.get throws if
            // the list has shrunk below that index.
            presenter.requestLatestEntry(list.get(pos), new CallBack() {
                @Override
                public void onSuccess(Object result) {
                    OaNotifyDialogue dialogue= (OaNotifyDialogue) result;
                    list.set(pos,dialogue);
                    adapter.notifyDataSetChanged();
                    // pos is reset only on success, so a failed fetch is tried again on the next
                    // onStart.
                    pos=-1;
                }

                @Override
                public void onFilure() {

                }
            });
        }
    }
    @Override
    public void onSurfaceClick(View view, int position) {
        // Saved before the activity starts, so onStart can refresh this row on return.
        pos=position;
        Intent i=new Intent(mContext, MessagesNoticeListActivity.class);
        Bundle b=new Bundle();
        // The dialogue travels as a Serializable under the key "dialogue".
        b.putSerializable("dialogue",list.get(position));
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public void onDeleteClick(View view, int position) {
        // The dialogue is kept before removal so its id can still be sent. The row disappears at
        // once, whatever the server later does.
        OaNotifyDialogue dialogue=list.get(position);
        list.remove(position);
        adapter.setList(list);
        presenter.requestDeleteOaNotify(dialogue);
    }
}
