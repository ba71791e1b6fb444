/*
 * Turns the model's raw JSON strings into typed results for the messages screens. Each request
 * method builds its form map from an OaNotifyDialogue and hands it to MessagesNoticeListModel. It
 * then parses the reply with fastjson into a ResultCode wrapper and passes the wrapper's data on
 * when the code is "0". Network failures are forwarded unchanged to the caller's onFilure. Results
 * go back through the CallBack each method is given, not through the stored view.
 */
package com.example.administrator.modules.Messages.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.Page;
import com.example.administrator.modules.Messages.entity.OaNotifyDialogue;
import com.example.administrator.modules.Messages.entity.OaNotifyRecord;
import com.example.administrator.modules.Messages.model.MessagesNoticeListModel;
import com.example.administrator.modules.Messages.view.IMessagesNoticeListView;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.util.ResultCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesNoticeListPresenter extends IMessagesNoticeListPresenter<IMessagesNoticeListView>{
    private Context mContext;
    private MessagesNoticeListModel mMessagesNoticeListModel;
    /**
     * Set only by the two-argument constructor; it stays null when the presenter is built from a
     * context alone.
     */
    private IMessagesNoticeListView mIMessagesNoticeListView;

    public MessagesNoticeListPresenter(IMessagesNoticeListView mIMessagesNoticeListView, Context context) {
        this.mContext=context;
        this.mIMessagesNoticeListView=mIMessagesNoticeListView;
        this.mMessagesNoticeListModel=new MessagesNoticeListModel(context);
    }

    /**
     * The constructor MessagesFragment uses; mContext and the view stay null, so only the
     * callback-based methods apply.
     */
    public MessagesNoticeListPresenter(Context context) {
        this.mMessagesNoticeListModel=new MessagesNoticeListModel(context);
    }

    /**
     * 获取通知信息记录
     */
    public void getOaNotifyRecord(){
        mMessagesNoticeListModel.request(null, new CallBack() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFilure() {

            }
        });
    }

    /**
     * 之前与各个用户对话信息
     */
    public void requestNotifyDialogue(final CallBack callBack){
        mMessagesNoticeListModel.requestNotifyDialogue(new CallBack() {
            @Override
            public void onSuccess(Object result) {
                // If the result is null or the code is not "0", onFilure is called.
                if(result!=null){
                    // The TypeReference keeps the generic List<OaNotifyDialogue> type, so fastjson
                    // builds typed elements rather than plain maps.
                    ResultCode<List<OaNotifyDialogue>> code= JSON.parseObject((String) result,
                            new TypeReference<ResultCode<List<OaNotifyDialogue>>>() {});
                    if(code.getCode().equals("0")){
                        callBack.onSuccess(code.getData());
                        // The return keeps the shared onFilure call below from also firing after a
                        // success.
                        return;
                    }
                }
                callBack.onFilure();
            }

            @Override
            public void onFilure() {
                callBack.onFilure();
            }
        });
    }

    /**
     * 根据用户查找消息记录
     */
    public void requestOaNotifyList(OaNotifyDialogue dialogue,String currentPage, String pageSize,final CallBack callBack){
        // Sends both participants' ids from the dialogue plus the page number and size as strings.
        // For example, page "2" of size "10" asks for the second block of ten records.
        Map<String,String> data=new HashMap<>();
        // Precondition: both getUser() and getToUser() must be non-null, or building the map
        // throws.
        data.put("userId",dialogue.getUser().getId());
        data.put("toUserId",dialogue.getToUser().getId());
        data.put("pageNo",currentPage);
        data.put("pageSize",pageSize);
        mMessagesNoticeListModel.requestOaNotifyList(data, new CallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.e("result",(String)result);
                if(result!=null){
                    // The data here is a Page of OaNotifyRecord rather than a plain list.
                    ResultCode<Page<OaNotifyRecord>> code= JSON.parseObject((String) result,
                            new TypeReference<ResultCode<Page<OaNotifyRecord>>>() {});
                    if(code.getCode().equals("0")){
                        callBack.onSuccess(code.getData());
                    }else{
                        callBack.onFilure();
                    }
                }
            }

            @Override
            public void onFilure() {
                callBack.onFilure();
            }
        });
    }

    /**
     * 查找最后一条聊天记录
     */
    public void requestLatestEntry(OaNotifyDialogue dialogue,final CallBack callBack){
        Map<String,String> data=new HashMap<>();
        // The keys use dotted names (user.id, toUser.id), unlike the userId and toUserId keys that
        // requestOaNotifyList sends.
        data.put("user.id",dialogue.getUser().getId());
        data.put("toUser.id",dialogue.getToUser().getId());
        mMessagesNoticeListModel.requestLatestEntry(data, new CallBack() {
            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    ResultCode<OaNotifyDialogue> code= JSON.parseObject((String) result,
                            new TypeReference<ResultCode<OaNotifyDialogue>>() {});
                    // On success the data is a single OaNotifyDialogue, which MessagesFragment
                    // puts into the row it refreshes.
                    if(code.getCode().equals("0")){
                        callBack.onSuccess(code.getData());
                    }
                }
            }

            @Override
            public void onFilure() {
                callBack.onFilure();
            }
        });
    }

    public void requestDeleteOaNotify(OaNotifyDialogue dialogue){
        Map<String,String> data=new HashMap<>();
        // Only the dialogue id is sent; the model discards the reply.
        data.put("id",dialogue.getId());
        mMessagesNoticeListModel.requestDeleteOaNotify(data);
    }
}
