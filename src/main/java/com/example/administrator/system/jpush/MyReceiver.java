/*
 * Handles JPush broadcasts: each call first starts PushService, logs the action with every extra,
 * then branches on the action string. Registration, notification arrival, rich-push and connection
 * broadcasts are only logged. A custom message goes to processCustomMessage, and an opened
 * notification has its extra JSON parsed into a JPushTypeHead and dispatched by pushType to
 * JPushProcessor. All handling sits in one try, so any exception is logged instead of leaving
 * onReceive.
 */
package com.example.administrator.system.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.service.PushService;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        //唤醒
        Intent i = new Intent(context, PushService.class);
        context.startService(i);
        // If the intent carries no extras, bundle is null, printBundle throws on it and the catch
        // logs the failure, so no branch runs.
        try {
            Bundle bundle = intent.getExtras();
            Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

                // Parses the cn.jpush.android.EXTRA string; for example, an extra with pushType
                // sec_info and id 5 leads to secInfoDispose with id 5.
                JPushProcessor.JPushTypeHead typeHead = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"), JPushProcessor.JPushTypeHead.class);
                // The null checks matter because a switch on a null String throws; a pushType that
                // matches no case, such as notify, does nothing.
                if (typeHead != null && typeHead.getPushType() != null) {
                    String pushtype = typeHead.getPushType();
                    switch (pushtype) {
                        case PushType.affiche:
                            JPushProcessor.getInstance().afficheDispose(context, typeHead);
                            break;

                        case PushType.sec_info:

                            JPushProcessor.getInstance().secInfoDispose(context, typeHead);

                            break;

                        case PushType.quality_info:

                            JPushProcessor.getInstance().qualityInfoDispose(context, typeHead);

                            break;
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
        }

    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Produces one line per extra. The notification id and connection flag are read with their
        // typed getters, the extra JSON is expanded into one line per top-level key, and any other
        // key is shown through bundle.get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty extra is logged and skipped, adding no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // For example, an extra of pushType affiche and id 7 adds
                        // key:cn.jpush.android.EXTRA, value: [pushType - affiche] and a second
                        // such line for id.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is logged and only that key is skipped; the loop goes on
                    // with the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }

        }
        return sb.toString();
    }


    /**
     * Reads the message and extra strings but only logs the message, under its own tag.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String mMessage = bundle.getString("cn.jpush.android.MESSAGE");
        String mExtras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("自定义消息", mMessage);
    }

    /**
     * These are compile-time String constants, which lets onReceive use them as switch case
     * labels; affiche, sec_info and quality_info are the values it dispatches.
     */
    public class PushType {

        public static final String tpye = "pushType"; //推送消息key
        public static final String id = "id"; //id
        public static final String affiche = "affiche";  //公告
        public static final String sec_info = "sec_info";  //安全隐患
        public static final String quality_info = "quality_info";  //质量疑似
        public static final String notify = "notify";  //通知办公


    }
}
