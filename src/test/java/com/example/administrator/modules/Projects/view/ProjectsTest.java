/*
 * Checks the Projects tab of MainActivity after the inherited login: its list must load the user's
 * project row, and a tap on the search bar must leave the map's layout height unchanged. Both
 * tests switch tabs with the frame03 button and idle the main looper so the fragment's views exist
 * before they are looked up.
 */
package com.example.administrator.modules.Projects.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Projects tab: the map and the project from getOffice. */
public class ProjectsTest extends SiteTest {

    @Test
    public void projectsTabListsTheUsersProject() throws IOException {
        login("admin", "123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.rb_common_frame03).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("项目", ((TextView) m.findViewById(R.id.tv_title)).getText().toString());
        ListView list = m.findViewById(R.id.project_refreshList);
        // The count of two is taken on the wrapping adapter, so it includes any header or footer
        // rows; the wrapped adapter is then read and row 0 must carry the project's name, leader
        // and completion date.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ListAdapter projects = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View row = projects.getView(0, null, list);
        assertEquals("城南项目部", ((TextView) row.findViewById(R.id.project_name)).getText().toString());
        assertEquals("李建国", ((TextView) row.findViewById(R.id.project_leading_official_name)).getText().toString());
        assertEquals("2019-06-30", ((TextView) row.findViewById(R.id.project_completion_date_name)).getText().toString());
    }

    @Test
    public void aTapOnTheSearchBarLeavesTheMapHeight() throws IOException {
        login("admin", "123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.rb_common_frame03).performClick();
        shadowOf(getMainLooper()).idle();
        View map = m.findViewById(R.id.project_map_rl);
        int height = map.getLayoutParams().height;
        View bar = m.findViewById(R.id.project_view_rl);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap with no movement; the height read
        // before the tap must be unchanged after it.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 40, 0));
        assertEquals(height, map.getLayoutParams().height);
    }
}
