/*
 * Opens the weighing detail screen for record m01, checks the fields it fills from that record and
 * its two-photo slideshow, then taps a photo and follows the intent into the picture viewer. In
 * between, it downloads the first photo URL with a plain OkHttp call, so the URL handed to the
 * viewer is shown to serve a PNG and not just to exist.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.materiel.Util.ImageSlideshow;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeterieldetailedInformationActivityTest extends SiteTest {

    @Test
    public void aWeighingShowsItsDataAndPhotosAndAPhotoOpensTheViewer() throws Exception {
        login("admin", "123456");
        Intent intent = new Intent(context(), MeterieldetailedInformationActivity.class).putExtra("id", "m01");
        MeterieldetailedInformationActivity activity = Robolectric.buildActivity(MeterieldetailedInformationActivity.class, intent).setup().get();
        TextView serial = (TextView) activity.findViewById(R.id.meteriel_detailer_information_liushui_tv);
        // The serial number is polled as the sign that the record has loaded, and the other fields
        // are then read without waiting.
        waitUntil(() -> serial.getText().toString().equals("GB10001"));
        assertEquals("钢筋", ((TextView) activity.findViewById(R.id.meteriel_detailer_information_cailiaoname_tv)).getText().toString());
        assertEquals("城南项目部", ((TextView) activity.findViewById(R.id.meteriel_detailer_information_shouhuo_tv)).getText().toString());
        ImageSlideshow slides = (ImageSlideshow) activity.findViewById(R.id.is_gallery);
        // The slideshow's first child is its ViewPager, and the cast fails if that layout changes.
        ViewPager pager = (ViewPager) slides.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        // Clicking the first page starts the viewer with every photo URL, not only the tapped one,
        // as the size check shows.
        pager.getChildAt(0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicViewerActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> urls = viewer.getStringArrayListExtra("data");
        assertEquals(2, urls.size());
        // the stand-in serves the photo the record names
        byte[] png = new OkHttpClient().newCall(new Request.Builder().url(urls.get(0)).build()).execute().body().bytes();
        // Only the first four bytes are compared, which are the well-known start of a PNG file's
        // signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        PicViewerActivity pictures = Robolectric.buildActivity(PicViewerActivity.class, viewer).setup().get();
        // The viewer opened from that intent shows its position as 1 of 2, so it starts on the
        // tapped first photo.
        assertEquals("1/2", ((TextView) pictures.findViewById(R.id.pic_viewer_index)).getText().toString());
    }
}
