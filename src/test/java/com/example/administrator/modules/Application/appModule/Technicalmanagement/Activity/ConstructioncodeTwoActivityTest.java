/*
 * Opens a plan folder's file list using the type, treeId and name extras and checks the two ways a
 * file opens. A PDF goes to the in-app viewer, and the download ends up in the cache directory as
 * tech.pdf. A drawing is downloaded to external storage and then handed on through a view intent
 * with a content URI.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConstructioncodeTwoActivityTest extends SiteTest {

    @Test
    public void folderFilesOpenPdfInTheViewerAndDownloadDwgForAViewer() throws Exception {
        login("admin", "123456");
        // Granted before launch; the drawing below is written to external storage.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(context(), ConstructioncodeTwoActivity.class)
                .putExtra("type", "1").putExtra("treeId", "p1").putExtra("name", "主体结构施工方案");
        ConstructioncodeTwoActivity a = Robolectric.buildActivity(ConstructioncodeTwoActivity.class, open).setup().get();
        RecyclerView files = (RecyclerView) a.findViewById(R.id.construction_code_two_recy);
        // Folder p1 holds two files.
        waitUntil(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 2);
        assertRowsFillTheList(files);
        assertEquals("主体结构方案.pdf", ((TextView) files.getChildAt(0).findViewById(R.id.construction_two_code_item_name_tv)).getText().toString());

        files.getChildAt(0).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        // Tapping the PDF row starts the in-app viewer activity.
        assertEquals(PafAtvitiy.class.getName(), pdf.getComponent().getClassName());
        try {
            PafAtvitiy viewer = Robolectric.buildActivity(PafAtvitiy.class, pdf).setup().get();
            TextView hint = (TextView) viewer.findViewById(R.id.paf_hint_tv);
            // Waits until the hint no longer shows the loading text, that is, until loading has
            // ended one way or the other.
            waitUntil(() -> !hint.getText().toString().equals("正在加载..."));
        } catch (NoSuchMethodError hostHasNoPdfRenderer) {
            // the downloaded file reached PdfRenderer, which Robolectric can't run (README)
        }
        // Whether or not the viewer could render it, the download reached the cache and starts
        // with the PDF signature. ISO-8859-1 maps each byte to one character, so the header bytes
        // compare exactly.
        assertTrue(new String(Files.readAllBytes(new File(context().getCacheDir(), "tech.pdf").toPath()), "ISO-8859-1").startsWith("%PDF"));

        files.getChildAt(1).performClick(); // a drawing: downloaded first, then handed to a viewer
        File dwg = new File(Environment.getExternalStorageDirectory(), "主体结构节点图.dwg");
        // The view intent is started only after the download, so its appearance means the file has
        // been written.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("AC1015 node", new String(Files.readAllBytes(dwg.toPath()), "UTF-8"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The drawing is handed on through a content URI rather than a file path.
        assertEquals("content", view.getData().getScheme());
    }
}
