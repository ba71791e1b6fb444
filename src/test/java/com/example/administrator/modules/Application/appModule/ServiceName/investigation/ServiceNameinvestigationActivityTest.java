/*
 * Shows the blacklist entries for the user's office and checks that removing one, after a
 * confirmation dialog, deletes it from the server store and from the list. Opening the screen
 * again must show the shortened list, not a copy of the earlier one.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.investigation;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ServiceNameinvestigationActivityTest extends SiteTest {

    /**
     * Builds a fresh screen on each call and returns its list; the adapter can be unset until data
     * arrives, hence the null checks where it is used.
     */
    private RecyclerView open() {
        ServiceNameinvestigationActivity a = Robolectric.buildActivity(ServiceNameinvestigationActivity.class).setup().get();
        return (RecyclerView) a.findViewById(R.id.serviceName_investigation_recl);
    }

    @Test
    public void removingAnEntryRemovesItAtTheServerAndFromTheList() throws Exception {
        login("admin", "123456");
        RecyclerView list = open();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // the other office's entry is not shown
        assertRowsFillTheList(list);
        assertEquals("陈二", ((TextView) list.getChildAt(0).findViewById(R.id.investigation_item_name_tv)).getText().toString());
        // The remove cell only asks for confirmation; the removal happens when the dialog's
        // positive button is clicked.
        list.getChildAt(0).findViewById(R.id.investigation_item_removeblack_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The store no longer holds entry b1.
        assertNull(server().store.find("labourBlacklist", "id", "b1"));

        RecyclerView again = open(); // opened again within the cache's lifetime
        // The new screen must show one entry, not the two loaded before the removal.
        waitUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
    }
}
