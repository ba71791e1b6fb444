/*
 * Tests PhotographActivity: picking a gallery photo, describing it in a dialog, uploading it to
 * the test server, then browsing it through PhotoAlbumActivity and the viewer intent that the
 * album starts. open signs in and waits until the album label reports the one photo the server
 * already holds. pick taps the pick button, answers the ACTION_GET_CONTENT request with a
 * temporary file and returns the dialog shown next. Both tests rely on that seeded photo: an
 * upload moves the count from 1 to 2, and a cancel leaves a single stored row.
 */
package com.example.administrator.modules.Application.appModule.suishoupai.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;
import com.obderix.ocr.ui.adapter.PhotoAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PhotographActivityTest extends SiteTest {
    /**
     * Rebuilt before each test by open, so every test starts from a freshly loaded album.
     */
    private PhotographActivity a;

    @Before
    public void open() throws Exception {
        login("admin", "123456");
        a = Robolectric.buildActivity(PhotographActivity.class, new Intent()).setup().get();
        // The album count loads asynchronously; "(1张)" matches the single seeded zhgdImage row.
        waitUntil(() -> album().equals("我的相册 (1张)"));
    }

    private String album() {
        return ((TextView) a.findViewById(R.id.photograph_album)).getText().toString();
    }

    private static byte[] photo() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Encoding an 8x8 RGB image with ImageIO gives real PNG bytes, so the stored upload can be
        // compared byte for byte with what was picked.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Picks a photo from the gallery and returns the describe dialog then shown. */
    private Dialog pick(byte[] photo) throws Exception {
        a.findViewById(R.id.photograph_pick).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), photo);
        // receiveResult delivers the file Uri as if the chooser had returned it; the activity then
        // shows the describe dialog, which getLatestDialog picks up.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pickedPhotoIsDescribedUploadedAndShownInTheAlbum() throws Exception {
        byte[] photo = photo();
        Dialog describe = pick(photo);
        ((TextView) describe.findViewById(R.id.upload_pic_et)).setText("三层脚手架未挂安全网");
        describe.findViewById(R.id.upload_pic_submit).performClick();
        // Reaching 2 shows that the upload finished and the album count was refreshed.
        waitUntil(() -> album().equals("我的相册 (2张)"));
        JSONObject saved = server().store.find("zhgdImage", "descripts", "三层脚手架未挂安全网");
        // The server keeps uploaded bytes keyed by each record's filePath, so equal arrays show
        // that the picked file was sent unchanged.
        assertArrayEquals(photo, server().store.files.get(saved.getString("filePath")));

        a.findViewById(R.id.photograph_album).performClick();
        PhotoAlbumActivity albumScreen = Robolectric.buildActivity(PhotoAlbumActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) albumScreen.findViewById(R.id.photo_album_grid);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        // Passing a null convert view makes the adapter build the second cell directly, with no
        // layout pass needed.
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("三层脚手架未挂安全网", ((TextView) second.findViewById(R.id.photo_item_describe)).getText().toString());
        grid.performItemClick(second, 1, 1);
        Intent viewer = shadowOf(albumScreen).getNextStartedActivity();
        // The viewer receives the tapped position together with parallel lists, so index 1 picks
        // the new photo's description from "context" and its record from "data".
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertEquals("三层脚手架未挂安全网", ((List<?>) viewer.getSerializableExtra("context")).get(1));
        assertEquals(true, ((List<?>) viewer.getSerializableExtra("data")).get(1).toString().contains("filePath=" + saved.getString("filePath")));
    }

    @Test
    public void describingIsLimitedTo140CharactersAndCancelUploadsNothing() throws Exception {
        Dialog describe = pick(photo());
        TextView input = (TextView) describe.findViewById(R.id.upload_pic_et);
        input.setText("新");
        // The counter shows the characters left: one entered out of 140 leaves 139.
        assertEquals("139", ((TextView) describe.findViewById(R.id.upload_pic_words)).getText().toString());
        input.setText(new String(new char[150]).replace('\0', '字'));
        // Setting 150 characters leaves 140, so the input caps the length instead of rejecting the
        // text.
        assertEquals(140, input.getText().length());
        describe.findViewById(R.id.upload_pic_cancel).performClick();
        // Cancelling sends nothing, so only the seeded row remains.
        assertEquals(1, server().store.table("zhgdImage").size());
    }
}
