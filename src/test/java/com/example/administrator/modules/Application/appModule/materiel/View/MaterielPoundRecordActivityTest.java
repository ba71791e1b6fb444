/*
 * Exercises the pound record screen: its finished and unfinished tabs, the filter popup opened
 * from the title, the detail screen a row opens, leaving before the data arrives, and date
 * checking in the filter. The tabs' counts, totals and lists are read through static members of
 * the two fragment classes, so each read sees whatever the latest fragment instance set. open()
 * waits until the finished count reads 13, so each test that uses it starts from loaded data.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Pound.PoundFragment;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Pound.PoundTwoFragment;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class MaterielPoundRecordActivityTest extends SiteTest {

    /**
     * Logs in, starts the screen for office id "1", and blocks until PoundFragment's static car
     * count shows the 13 finished weighings.
     */
    private MaterielPoundRecordActivity open() throws Exception {
        login("admin", "123456");
        Intent intent = new Intent(context(), MaterielPoundRecordActivity.class).putExtra("id", "1");
        MaterielPoundRecordActivity activity = Robolectric.buildActivity(MaterielPoundRecordActivity.class, intent).setup().get();
        waitUntil(() -> PoundFragment.checi_tv.getText().toString().equals("13"));
        return activity;
    }

    /** Opens the filter from the title's right icon. */
    private PopupWindow filter(MaterielPoundRecordActivity activity) {
        // The right icon sits inside the title layout, so it is looked up within that view.
        activity.findViewById(R.id.materiel_pound_record_title).findViewById(R.id.common_title_right).performClick();
        // A popup is not part of the activity's view tree, so it is taken from the shadow
        // application's record of the last PopupWindow shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void finishedAndUnfinishedRecordsWithTheirTotals() throws Exception {
        MaterielPoundRecordActivity activity = open();
        // 城南项目部 has 13 finished weighings, net 278500 kg
        assertEquals(13, PoundFragment.getmRecycler().getAdapter().getItemCount());
        assertEquals("278500", PoundFragment.jingzhong_tv.getText().toString());
        ((ViewPager) activity.findViewById(R.id.materiel_pound_record_vp)).setCurrentItem(1);
        waitUntil(() -> PoundTwoFragment.checi_tv.getText().toString().equals("2"));
        assertEquals(2, PoundTwoFragment.getmRecycler().getAdapter().getItemCount());
    }

    @Test
    public void theFilterSendsItsFieldsAndTheListShowsTheMatchingRecords() throws Exception {
        MaterielPoundRecordActivity activity = open();
        PopupWindow popup = filter(activity);
        ((EditText) popup.getContentView().findViewById(R.id.right_popuwindows_fahuodanwei_edt)).setText("宏远");
        // The supplier field holds only part of the name, yet the result lists that supplier's
        // records, so the filter matches on part of a name.
        popup.getContentView().findViewById(R.id.right_popuwindows_queding_btn).performClick();
        // 宏远砂石 delivered three times within the default month; the fourth delivery is older
        waitUntil(() -> PoundFragment.checi_tv.getText().toString().equals("3"));
        assertEquals(3, PoundFragment.getmRecycler().getAdapter().getItemCount());
        // The net total follows the filtered rows: 66000 for the three matching records, down from
        // 278500 for all 13.
        assertEquals("66000", PoundFragment.jingzhong_tv.getText().toString());
        RecyclerView rows = PoundFragment.getmRecycler();
        // The rows are laid out at 1000 by 2000 px so that child 0 exists and can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        // The click starts the detail screen at once, and getNextStartedActivity returns the
        // intent it started.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeterieldetailedInformationActivity.class.getName(), detail.getComponent().getClassName());
        // The id extra is looked up in the server's store, which shows that the row passes its
        // record's own id and that the record belongs to the filtered supplier.
        assertEquals("宏远砂石", server().store.find("matter", "id", detail.getStringExtra("id")).getString("sendUnit"));
    }

    @Test
    public void leavingBeforeTheRecordsArriveIsNoCrash() throws Exception {
        login("admin", "123456");
        Intent intent = new Intent(context(), MaterielPoundRecordActivity.class).putExtra("id", "1");
        // the stand-in answers only once the screen is closed
        synchronized (server()) {
            ActivityController<MaterielPoundRecordActivity> screen = Robolectric.buildActivity(MaterielPoundRecordActivity.class, intent).setup();
            screen.pause().stop().destroy();
        }
        // Fifty rounds of idling the main looper with 20 ms sleeps give about a second for the
        // late reply to reach the destroyed activity. The test passes as long as none of those
        // callbacks throws.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anEndDateBeforeTheStartIsRefused() throws Exception {
        PopupWindow popup = filter(open());
        TextView end = (TextView) popup.getContentView().findViewById(R.id.right_popuwindows_date_closed);
        end.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, and the date set here must fall before the filter's
        // start date for the refusal to happen.
        picker.updateDate(2000, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted to the main looper before the toast and the
        // field are checked.
        shadowOf(getMainLooper()).idle();
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        // A refused end date leaves the field empty instead of showing the rejected value.
        assertEquals("", end.getText().toString());
    }
}
