/*
 * Shows one notice record passed in the launching Intent. initView binds the widgets and reads the
 * serialized OaNotifyRecord stored under the key "record". initData then copies the sender name,
 * creation time, type label, title and content into the text views. setListener makes the title
 * bar close the screen. onCreate must call these in this order, because initData reads the record
 * that initView assigns.
 */
package com.example.administrator.modules.Messages.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Messages.adapter.MessageNotifyDetailsAdapter;
import com.example.administrator.modules.Messages.entity.OaNotifyRecord;
import com.example.administrator.modules.Messages.utlis.MsgUtli;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;

/**
 * 通知详情页面
 */
public class MessageNotifyDetailsActivity extends BaseActivity {
    private CommonTitle title;
    private RecyclerView recyclerView;
    private TextView name,time,type,oaTitle,content;
    private MessageNotifyDetailsAdapter adapter;
    private OaNotifyRecord record;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed; the screen only displays data taken from its Intent.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify_details);
        initView();
        initData();
        setListener();
    }

    private void initView(){
        title= (CommonTitle) findViewById(R.id.message_notify_details_title);
        recyclerView= (RecyclerView) findViewById(R.id.message_notify_details_list);
        name= (TextView) findViewById(R.id.message_notify_details_name);
        time= (TextView) findViewById(R.id.message_notify_details_time);
        type= (TextView) findViewById(R.id.message_notify_details_type);
        oaTitle= (TextView) findViewById(R.id.message_notify_details_oatitle);
        content= (TextView) findViewById(R.id.message_notify_details_content);
        title.initView(R.mipmap.raisebeck,0,"详情");
        // Needs an extras Bundle on the Intent; a Bundle without the "record" key gives null, and
        // initData then leaves the text views unfilled.
        record= (OaNotifyRecord) getIntent().getExtras().getSerializable("record");
    }

    private void initData(){
        if (record!=null){
            name.setText(record.getUser().getName());
            time.setText(record.getOaNotify().getCreateTime());
            // The numeric type code becomes a label through MsgUtli; for example, "1" shows 会议通告,
            // and an unknown code shows empty text.
            type.setText(MsgUtli.getOaType(record.getOaNotify().getType()));
            oaTitle.setText(record.getOaNotify().getTitle());
            content.setText(record.getOaNotify().getContent());
        }
    }

    private void setListener(){
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // Only position 0 is handled, and it closes the activity; other positions are
                // ignored.
                switch (position){
                    case 0:
                        finish();
                }
            }
        });
    }
}
