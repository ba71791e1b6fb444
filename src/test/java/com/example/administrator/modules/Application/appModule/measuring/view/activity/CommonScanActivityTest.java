/*
 * Feeds one synthetic camera frame to the scanner screen and reads the result text it shows, to
 * check that a QR code is read and that the ScanMode extra decides which kinds of code are
 * accepted. scan() builds the frame itself from a ZXing-encoded code, so each call needs only a
 * mode, a format and the text to encode.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class CommonScanActivityTest extends SiteTest {

    /** Opens the scanner in a mode and hands it one camera frame (NV21) that shows the code. */
    private String scan(int mode, BarcodeFormat format, String code) throws Exception {
        CommonScanActivity a = Robolectric.buildActivity(CommonScanActivity.class,
                new Intent().putExtra("ScanMode", mode)).setup().get();
        // The frame is sized from the camera parameters' preview size, so its layout matches the
        // size that those parameters report.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code2d = new MultiFormatWriter().encode(code, format, 100, 100);
        // NV21 holds a full-resolution luma plane of width*height bytes followed by interleaved
        // chroma of width*height/2 bytes. For example, a 640x480 preview gives 307200 + 153600 =
        // 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 0xFF in every byte makes the whole frame white.
        Arrays.fill(frame, (byte) 0xFF);
        // Chroma 0x80 in every byte means no colour, so only the luma plane carries the code.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        for (int y = 0; y < code2d.getHeight(); y++) {
            for (int x = 0; x < code2d.getWidth(); x++) {
                // Each dark module is written as luma 0, offset by a quarter of the frame in each
                // direction, so with a 640x480 preview the code's top-left lands at column 160,
                // row 120. The matrix must fit in the lower-right three quarters of the frame, or
                // its modules wrap into the next row or run past the luma plane.
                if (code2d.get(x, y)) frame[(y + size.height / 4) * size.width + x + size.width / 4] = 0;
            }
        }
        // The result is read right after this call, so decoding and showing the text happen within
        // it, with no frames from the camera.
        a.onPreviewFrame(frame, camera);
        return ((TextView) a.findViewById(R.id.scan_result)).getText().toString();
    }

    @Test
    public void scanShowsTheTextOfAQrCodeInTheCameraFrame() throws Exception {
        assertEquals("二维码 : ZHGD-EQ-0001", scan(512, BarcodeFormat.QR_CODE, "ZHGD-EQ-0001"));
    }

    @Test
    public void scanModeChoosesWhichCodesAreRead() throws Exception {
        // Mode 0x100 reads the EAN-13 code but not the QR code. 0x200, the same value as 512
        // above, does not read the Code 128 code, while 0x300, both bits together, does.
        assertEquals("", scan(0x100, BarcodeFormat.QR_CODE, "ZHGD-EQ-0001"));
        assertEquals("条形码 : 6901234567892", scan(0x100, BarcodeFormat.EAN_13, "6901234567892"));
        assertEquals("", scan(0x200, BarcodeFormat.CODE_128, "MAT-2026-17"));
        assertEquals("条形码 : MAT-2026-17", scan(0x300, BarcodeFormat.CODE_128, "MAT-2026-17"));
    }
}
