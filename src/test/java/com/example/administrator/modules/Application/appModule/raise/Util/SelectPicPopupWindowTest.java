/*
 * Checks under Robolectric that tapping the second phone row of the SelectPicPopupWindow screen
 * starts an ACTION_DIAL intent carrying that row's tel: number, and that the screen finishes.
 */
package com.example.administrator.modules.Application.appModule.raise.Util;

import android.content.Intent;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectPicPopupWindowTest extends SiteTest {

    @Test
    public void aRowHandsItsNumberToTheDialer() {
        SelectPicPopupWindow w = Robolectric.buildActivity(SelectPicPopupWindow.class).setup().get();
        w.findViewById(R.id.dialog_phone_two_ll).performClick();
        Intent dial = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        // isFinishing is already true right after the click, so the screen finishes in the same
        // click handler that starts the dialer.
        assertTrue(w.isFinishing());
    }
}
