/*
 * Shared base for the check-screen tests, built on SiteTest. start(...) launches an activity with
 * the "flag" extra plus optional name/value extras. pickPhoto(...) answers the screen's image
 * picker with one file. text(...) reads what a screen shows, and record(...) reads what server()'s
 * store holds. Subclasses log in before calling start.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import static org.robolectric.Shadows.shadowOf;

/** Starts the check screens as the app does and reads what they show. */
abstract class CheckTest extends SiteTest {

    <A extends Activity> A start(Class<A> screen, boolean flag, Object... extras) {
        // extras must alternate String keys and Boolean or String values, e.g. ("one", "安全检查")
        // adds the String extra "one". An odd-length array throws ArrayIndexOutOfBoundsException
        // at extras[i + 1]. Any other value type fails the String cast.
        Intent intent = new Intent().putExtra("flag", flag);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // setup() drives the activity from create through resume and visible, so the returned
        // screen is already laid out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks one photo through the screen's add-image slot and the picker's "select_result". */
    void pickPhoto(Activity a, int recyclerId) throws Exception {
        // The temp file gets a .png suffix and holds the decoded bytes of the Base64 literal, so
        // the picker result points at a real file on disk.
        File photo = File.createTempFile("check", ".png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        // Storage and camera permissions are granted on the application's shadow before the
        // add-image click.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // settle runs before reading child 0 of the recycler, which must already exist and hold
        // the add_image view.
        settle(a);
        ((RecyclerView) a.findViewById(recyclerId)).getChildAt(0).findViewById(R.id.add_image).performClick();
        // The picker's answer is built by hand: a one-element "select_result" list holding the
        // temp file's path.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath())));
        // The intent the click started is answered with RESULT_OK, as if one photo had been
        // chosen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // Idling the main looper runs whatever the result handling posted before the caller
        // continues.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not found.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the row of the named table whose "id" field equals id.
     */
    JSONObject record(String table, String id) {
        return server().store.find(table, "id", id);
    }
}
