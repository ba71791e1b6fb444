/*
 * Feeds opened-notification broadcasts straight into MyReceiver and reads the activity it starts
 * from the application's queue. The pushType in the EXTRA JSON picks the target: affiche opens the
 * notice screen with "id", and quality_info opens the check-item screen with "infoId" and flag
 * true. With the running-process list emptied, a sec_info push starts LauncherActivity instead.
 */
package com.example.administrator.system.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityCheckItemInfoActivity;
import com.example.administrator.modules.Application.appModule.Notice.View.NoticeinformationActivity;
import com.example.administrator.modules.Main.view.LauncherActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push notification routes to its screen, or to the launcher when the app is not running. */
public class MyReceiverTest extends SiteTest {

    /**
     * onReceive is called directly instead of sending a broadcast, so the started intent is read
     * from the application shadow's queue; each call consumes one intent.
     */
    private Intent open(String extra) {
        Intent i = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra);
        new MyReceiver().onReceive(context(), i);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openedNotificationRoutesByItsType() {
        Intent notice = open("{\"pushType\":\"affiche\",\"id\":\"a1\"}");
        assertEquals(NoticeinformationActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("a1", notice.getStringExtra("id"));
        Intent quality = open("{\"pushType\":\"quality_info\",\"id\":\"q1\"}");
        assertEquals(SecurityCheckItemInfoActivity.class.getName(), quality.getComponent().getClassName());
        assertEquals("q1", quality.getStringExtra("infoId"));
        assertTrue(quality.getBooleanExtra("flag", false));

        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look not running to code that reads ActivityManager,
        // and the receiver must then route to the launcher.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        Intent launcher = open("{\"pushType\":\"sec_info\",\"id\":\"s1\"}");
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
    }
}
