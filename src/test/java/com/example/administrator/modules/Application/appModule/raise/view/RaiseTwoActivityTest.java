/*
 * Drives RaiseTwoActivity, the detail screen for one dust monitor, the way a user reaches it.
 * openRow builds the list screen, taps one row and returns the Intent that tap starts, which the
 * test then passes to the detail activity. The tests cover the state text and readings, the spray
 * toggle writing sprayState to the server's "raise" table, the toggle being hidden for a user
 * without permission, and the toggle being rolled back when the server refuses the change. Each
 * test signs in before calling openRow, because the list it taps is loaded for the signed-in user.
 */
package com.example.administrator.modules.Application.appModule.raise.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.raise.Util.RaiseAdapter;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RaiseTwoActivityTest extends SiteTest {

    /** Taps row i of the dust list and returns the Intent it starts. */
    private Intent openRow(int i) {
        RaiseActivity list = Robolectric.buildActivity(RaiseActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.raise_recv);
        // Waits until row i exists, meaning the count is greater than i, not merely non-zero.
        waitUntil(() -> rv.getAdapter().getItemCount() > i);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null. A 480x800 area holds
        // the rows these tests tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void showsTheReadingsAndSwitchesTheSpray() {
        login("admin", "123456");
        // Row 1 is monitor 860002, whose readings are over the limit and whose spray starts
        // switched on.
        RaiseTwoActivity a = Robolectric.buildActivity(RaiseTwoActivity.class, openRow(1)).setup().get();
        TextView state = a.findViewById(R.id.raise_two_state_tv);
        // The readings arrive asynchronously; a non-empty state label means they have been bound.
        waitUntil(() -> state.getText().length() > 0);
        assertEquals("已超标", state.getText().toString());
        assertEquals("96", ((TextView) a.findViewById(R.id.raise_two_pmtwo_tv)).getText().toString());
        assertEquals("151", ((TextView) a.findViewById(R.id.raise_two_pmten_tv)).getText().toString());
        ToggleButton spray = a.findViewById(R.id.raise_two_switch_img);
        assertEquals(View.VISIBLE, spray.getVisibility());
        spray.performClick(); // on -> off
        // The switch reaches the server asynchronously, so the test polls the stored sprayState of
        // monitor 860002 until it reads "0".
        waitUntil(() -> "0".equals(server().store.find("raise", "imei", "860002").getString("sprayState")));
    }

    @Test
    public void withoutThePermissionTheSprayStaysHiddenAndAQuietMonitorReadsNotExceeded() {
        login("worker", "654321");
        RaiseTwoActivity a = Robolectric.buildActivity(RaiseTwoActivity.class, openRow(0)).setup().get();
        TextView state = a.findViewById(R.id.raise_two_state_tv);
        waitUntil(() -> state.getText().length() > 0);
        assertEquals("未超标", state.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.raise_two_switch_img).getVisibility());
        // Besides being hidden, the toggle stays unchecked for this user.
        assertFalse(((ToggleButton) a.findViewById(R.id.raise_two_switch_img)).isChecked());
    }

    @Test
    public void aSprayChangeTheServerRefusesIsTakenBack() {
        login("admin", "123456");
        RaiseTwoActivity a = Robolectric.buildActivity(RaiseTwoActivity.class, openRow(1)).setup().get();
        ToggleButton spray = a.findViewById(R.id.raise_two_switch_img);
        assertTrue(spray.isChecked());
        // Deleting the record makes the server reject the next spray change for this IMEI.
        server().store.delete("raise", "imei", "860002"); // the monitor is taken off the site meanwhile
        spray.performClick(); // on -> off, refused: no such device
        waitUntil(spray::isChecked);
        // The rollback also covers the adapter's static list: row 1 still holds sprayState "1".
        assertEquals("1", RaiseAdapter.list.get(1).getSprayState());
    }
}
