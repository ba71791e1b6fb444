/*
 * Exercises the worker roster. It checks paging of ten workers a page, with a pull loading the
 * rest, and the detail screen for one worker with a masked id number, training and insurance
 * states, project, worker type and photo. It also checks a placeholder for a missing phone, and a
 * name filter that narrows the loaded rows at once and is applied again to rows loaded later.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Roster;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdDeviceRecord;
import com.example.administrator.modules.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceNameRosterActivityTest extends SiteTest {

    /**
     * Reads the text of a TextView on the detail screen by view id.
     */
    private static String text(ServiceNameRosterinformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rosterPagesAndOpensAWorkersDetail() throws Exception {
        login("admin", "123456");
        ServiceNameRosterActivity a = Robolectric.buildActivity(ServiceNameRosterActivity.class).setup().get();
        PullToRefreshListView refresh = (PullToRefreshListView) a.findViewById(R.id.serviceName_roster_recl_list);
        ListView list = refresh.getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 2 + 10); // first page of 10
        pull(a, refresh, true); // the next page
        // There are twelve workers in all, so the second page adds two.
        waitUntil(() -> list.getAdapter().getCount() == 2 + 12);

        list.performItemClick(null, 2, 0); // 李四: failed education, no insurance
        Intent next = shadowOf(a).getNextStartedActivity();
        // The detail screen is built from the intent the tap started; only what it displays is
        // checked, not the intent's extras.
        ServiceNameRosterinformationActivity detail = Robolectric.buildActivity(ServiceNameRosterinformationActivity.class, next).setup().get();
        assertEquals("李四", text(detail, R.id.serviceName_roster_information_name));
        assertEquals("木工", text(detail, R.id.serviceName_attendancetwo_profession));
        // The id number is shown with its middle eight digits masked.
        assertEquals("110101********1002", text(detail, R.id.serviceName_roster_information_idcard));
        assertEquals("不合格", text(detail, R.id.serviceName_roster_information_threeeducation));
        // An unbought insurance and a failed training record show as text states, not as empty
        // fields.
        assertEquals("未购买", text(detail, R.id.serviceName_roster_information_Insurance));
        assertEquals("城南项目部", text(detail, R.id.serviceName_roster_information_project));
        assertEquals("普通工人", text(detail, R.id.serviceName_roster_information_peopletype));
        ImageView photo = (ImageView) detail.findViewById(R.id.serviceName_roster_information_img);
        waitUntil(() -> photo.getDrawable() instanceof GlideBitmapDrawable); // the worker's photo from readPicture
    }

    @Test
    public void missingPhoneShowsADashAndNameFilterKeepsMatches() throws Exception {
        login("admin", "123456");
        ServiceNameRosterActivity a = Robolectric.buildActivity(ServiceNameRosterActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.serviceName_roster_recl_list)).getRefreshableView();
        // 12 equals 2 + 10: the two extra rows plus the first page.
        waitUntil(() -> list.getAdapter().getCount() == 12);
        ((TextView) a.findViewById(R.id.serviceName_roster_recl_chec_edt)).setText("王五");
        // Typing a name filters at once, leaving the two extra rows and one match.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        ServiceNameRosterinformationActivity detail = Robolectric.buildActivity(ServiceNameRosterinformationActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("王五", text(detail, R.id.serviceName_roster_information_name));
        // A worker with no phone number shows this placeholder character instead of an empty
        // field.
        assertEquals("一", text(detail, R.id.serviceName_roster_information_telphone));
    }

    @Test
    public void nameFilterStaysAppliedWhenTheNextPageLoads() throws Exception {
        login("admin", "123456");
        ServiceNameRosterActivity a = Robolectric.buildActivity(ServiceNameRosterActivity.class).setup().get();
        PullToRefreshListView refresh = (PullToRefreshListView) a.findViewById(R.id.serviceName_roster_recl_list);
        ListView list = refresh.getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 2 + 10); // first page of 10
        ((TextView) a.findViewById(R.id.serviceName_roster_recl_chec_edt)).setText("卫强"); // on the next page
        // No worker on the first page matches, so only the two extra rows remain.
        assertEquals(2, list.getAdapter().getCount());
        // Loads the next page while the filter text is still set.
        pull(a, refresh, true);
        waitUntil(() -> list.getAdapter().getCount() > 2);
        // The filter is applied to the newly loaded rows too, so exactly one matching worker
        // appears.
        assertEquals(2 + 1, list.getAdapter().getCount());
        assertEquals("卫强", ((ZhgdDeviceRecord) list.getAdapter().getItem(1)).getPerName());
    }
}
