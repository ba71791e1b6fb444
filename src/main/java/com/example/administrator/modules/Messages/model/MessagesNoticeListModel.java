/*
 * Sends the message module's network requests. Each public method posts a form through the shared
 * OKhttpManager instance to one MessageUrl endpoint. It then passes the raw response string to the
 * caller's CallBack, or calls onFilure when the request fails. The model does no parsing;
 * MessagesNoticeListPresenter turns the strings into typed results. The delete request takes no
 * callback, so its outcome is never reported upward.
 */
package com.example.administrator.modules.Messages.model;

import android.content.Context;

import com.example.administrator.modules.Messages.utlis.MessageUrl;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseModel;
import com.example.administrator.system.base.CallBack;

import java.util.Map;

public class MessagesNoticeListModel extends BaseModel {
    /**
     * Builds endpoint addresses; each call appends a fixed path to toAddress().
     */
    private MessageUrl messageUrl=new MessageUrl();

    public MessagesNoticeListModel(Context context) {
        super(context);
    }

    @Override
    public void request(Map<String, String> datas, final CallBack callBack) {

    }

    /**
     * 之前与各个用户对话信息
     */
    public void requestNotifyDialogue(final CallBack callBack){
        // Posts with a null field map, so this request carries no parameters.
        OKhttpManager.getInstance(context).sendComplexForm(messageUrl.notifyDialogueUrl(), null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }

    /**
     * 根据用户查找消息记录
     */
    public void requestOaNotifyList(Map<String,String> data, final CallBack callBack){
        // data is expected to hold userId, toUserId, pageNo and pageSize, as the presenter builds
        // it.
        OKhttpManager.getInstance(context).sendComplexForm(messageUrl.oaNotifyListUrl(), data, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }

    /**
     * 查找最后一条聊天记录
     */
    public void requestLatestEntry(Map<String,String> data, final CallBack callBack){
        // data holds user.id and toUser.id, which identify one conversation.
        OKhttpManager.getInstance(context).sendComplexForm(messageUrl.latestEntryUrl(), data, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }

    /**
     * 删除聊天记录
     */
    public void requestDeleteOaNotify(Map<String,String> data){
        // Both response handlers are empty, so the caller cannot tell success from failure.
        OKhttpManager.getInstance(context).sendComplexForm(messageUrl.deleteDialogueUrl(), data, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 查询通知记录详情
     */
    public void requestOaNotifyDetails(Map<String,String> data,final CallBack callBack){
        // The response string goes to the callback unparsed, as in the other request methods.
        OKhttpManager.getInstance(context).sendComplexForm(messageUrl.oaNotifyDetailsUrl(), data, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail() {
                callBack.onFilure();
            }
        });
    }
}
