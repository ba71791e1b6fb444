/*
 * Opens a notice's detail screen by id and checks its title, its read and unread counts, and that
 * the photo loads. Opening it must also add the current user to the notice's readers on the
 * server. Tapping the browse area passes the reader names to the browse screen, whose second tab
 * lists the people who have not read it.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeinformationActivityTest extends SiteTest {

    @Test
    public void detailShowsTheNoticeItsPhotosAndWhoReadIt() throws Exception {
        login("admin", "123456");
        // The notice id is the only extra passed; everything shown comes from the server.
        Intent open = new Intent(context(), NoticeinformationActivity.class).putExtra("id", "n1");
        NoticeinformationActivity a = Robolectric.buildActivity(NoticeinformationActivity.class, open).setup().get();
        TextView read = (TextView) a.findViewById(R.id.notice_information_read_tv);
        // The read line starts empty, so any text in it means the detail response has been
        // applied.
        waitUntil(() -> read.getText().length() > 0);
        assertEquals("五一放假通知", ((TextView) a.findViewById(R.id.notice_information_title_tv)).getText().toString());
        assertEquals("已读2人  未读2人", read.getText().toString()); // opening it made this user a reader
        // The server store shows the read was recorded under the id m1.
        assertTrue(server().store.find("notices", "id", "n1").getJSONArray("readers").contains("m1"));
        RecyclerView photos = (RecyclerView) a.findViewById(R.id.notice_information_recy_photo);
        // Measured and laid out by hand so that the single photo row exists as a child view.
        photos.measure(1000, 500);
        photos.layout(0, 0, 1000, 500);
        assertEquals(1, photos.getChildCount());
        ImageView photo = (ImageView) photos.getChildAt(0).findViewById(R.id.notice_photoitem_img);
        // the photo from readImage, faded in over the placeholder
        waitUntil(() -> photo.getDrawable() instanceof TransitionDrawable || photo.getDrawable() instanceof GlideBitmapDrawable);

        a.findViewById(R.id.notice_information_browse_rl).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The browse screen receives the readers' names as the "read" string list, in this order.
        assertEquals(Arrays.asList("王经理", "刘会计"), next.getStringArrayListExtra("read"));
        NoticeBrowseActivity browse = Robolectric.buildActivity(NoticeBrowseActivity.class, next).setup().get();
        TabLayout tabs = (TabLayout) browse.findViewById(R.id.notice_browse_tab);
        assertEquals("未读", tabs.getTabAt(1).getText().toString());
        ViewPager vp = (ViewPager) browse.findViewById(R.id.notice_browse_vp);
        vp.setCurrentItem(1);
        // Idling the main looper runs the pager's pending work, so the page for the unread tab is
        // created and attached before it is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView unread = (ListView) vp.getChildAt(1).findViewById(R.id.notice_browse_fragment_list);
        assertEquals(2, unread.getAdapter().getCount());
        // Unread entries in the list are plain name strings.
        assertEquals("张工", unread.getAdapter().getItem(0));
    }
}
