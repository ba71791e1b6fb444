/*
 * Builds full addresses for the oaNotify mobile endpoints by appending a fixed path to the base
 * address from LinkHelper.toAddress(). The base address is read again on every call.
 */
package com.example.administrator.modules.Messages.utlis;

import com.example.administrator.system.OKhttp.LinkHelper;

public class MessageUrl extends LinkHelper {
    //查询通知记录的地址
    public String oaNotifyRecordUrl(){
        return toAddress()+"/mobile/oaNotify/oaNotifyRecord";
    }

    //根据id将未读改为已读
    public String unreadOaNotifyRecordByIdUrl(){
        return toAddress()+"/mobile/oaNotify/unreadOaNotifyRecordById";
    }

    //将图片改为已读
    public String readPicturesUrl(){
        return toAddress()+"/mobile/oaNotify/readPictures";
    }

    //之前与各个用户对话信息
    public String notifyDialogueUrl(){
        return toAddress()+"/mobile/oaNotify/notifyDialogue";
    }

    //根据用户查找消息记录
    public String oaNotifyListUrl(){
        return toAddress()+"/mobile/oaNotify/oaNotifyList";
    }

    //查询最后入库数据
    public String latestEntryUrl(){
        return toAddress()+"/mobile/oaNotify/latestEntry";
    }

    //删除对话记录
    public String deleteDialogueUrl(){
        return toAddress()+"/mobile/oaNotify/deleteDialogue";
    }

    //查询通知记录详情
    public String oaNotifyDetailsUrl(){
        // This path ends in "oaNotifyDetailsUrl" and differs in pattern from the sibling paths, so
        // it has to match the server exactly as written.
        return toAddress()+"/mobile/oaNotify/oaNotifyDetailsUrl";
    }
}
