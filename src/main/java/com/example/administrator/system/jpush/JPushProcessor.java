/*
 * Routes opened push notifications to screens through one lazily created instance. Each dispose
 * method takes the parsed push head and, when NetUtil reports the app's own package running, opens
 * the matching detail screen with the push id; otherwise it opens LauncherActivity with no extras,
 * so the id is not passed on. Security and quality pushes share SecurityCheckItemInfoActivity and
 * differ only in the boolean flag extra, while notices go to NoticeinformationActivity.
 */
package com.example.administrator.system.jpush;

import android.content.Context;
import android.content.Intent;

import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityCheckItemInfoActivity;
import com.example.administrator.modules.Application.appModule.Notice.View.NoticeinformationActivity;
import com.example.administrator.modules.Main.view.LauncherActivity;
import com.example.administrator.system.util.NetUtil;

/**
 * 推送消息处理器
 */
public class JPushProcessor {

    private static JPushProcessor processor;

    private JPushProcessor() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards; the lock
     * is taken only while none exists yet.
     */
    public static JPushProcessor getInstance() {
        if (processor == null) {
            synchronized (JPushProcessor.class) {
                if (processor == null) {
                    processor = new JPushProcessor();
                }
            }
        }
        return processor;
    }


    /**
     * oa推送
     *
     * @param context
     * @param intent
     */
    public void oaNotifyDispose(Context context, Intent intent) {

    }

    /**
     * 推送安全隐患消息  sec_info
     *
     * @param context
     */
    public void secInfoDispose(Context context, JPushTypeHead type) {

        // type must be non-null, since its id is read on the running path. FLAG_ACTIVITY_NEW_TASK
        // is needed because the context comes from MyReceiver rather than an Activity, and Android
        // refuses to start an activity from such a context without it.
        if (NetUtil.isAppRunning(context, context.getPackageName())) {
            Intent secCheckActivity = new Intent(context, SecurityCheckItemInfoActivity.class);
            secCheckActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            secCheckActivity.putExtra("infoId", type.getId());
            // false marks a security item; qualityInfoDispose sends true to the same screen.
            secCheckActivity.putExtra("flag", false);
            context.startActivity(secCheckActivity);

        } else {
            Intent launcherActivity = new Intent(context, LauncherActivity.class);
            launcherActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launcherActivity);
        }
    }

    /**
     * 推送质量疑似推送消息  quality_info
     */
    public void qualityInfoDispose(Context context, JPushTypeHead type) {

        if (NetUtil.isAppRunning(context, context.getPackageName())) {
            Intent secCheckActivity = new Intent(context, SecurityCheckItemInfoActivity.class);
            secCheckActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            secCheckActivity.putExtra("infoId", type.getId());
            secCheckActivity.putExtra("flag", true);
            context.startActivity(secCheckActivity);

        } else {
            Intent launcherActivity = new Intent(context, LauncherActivity.class);
            launcherActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launcherActivity);
        }
    }


    /**
     * 推送公告消息  affiche
     * @param context 上下文
     * @param type    实体对象
     */
    public void afficheDispose(Context context, JPushTypeHead type){


        if (NetUtil.isAppRunning(context, context.getPackageName())) {
            Intent secCheckActivity = new Intent(context, NoticeinformationActivity.class);
            secCheckActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The id goes under the key id here, unlike the infoId key used for check items.
            secCheckActivity.putExtra("id", type.getId());
            context.startActivity(secCheckActivity);

        } else {
            Intent launcherActivity = new Intent(context, LauncherActivity.class);
            launcherActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launcherActivity);
        }
    }

    /**
     * Fields match the pushType and id keys of the notification's extra JSON; the no-arg
     * constructor and setters let JSON.parseObject in MyReceiver fill it.
     */
    public static class JPushTypeHead {
        private String pushType;
        private String id;

        public JPushTypeHead() {
        }

        public JPushTypeHead(String type, String id) {
            this.pushType = type;
            this.id = id;
        }

        public String getPushType() {
            return pushType;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
