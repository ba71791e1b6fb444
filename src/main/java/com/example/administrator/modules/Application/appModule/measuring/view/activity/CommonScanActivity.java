/*
 * A QR code and barcode scanner screen. The mode bits in the launching intent choose which formats
 * zxing may decode. The camera is opened in onResume and released in onPause, and each preview
 * frame is decoded until the first hit. That first result stops decoding for good and is shown as
 * text with a QR or barcode label. Camera failures are logged and answered with a toast asking for
 * camera permission.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.measuring.model.util.Constant;
import com.example.administrator.modules.Application.appModule.measuring.model.util.ScanListener;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫: 相机预览的每一帧交给zxing解码, 按ScanMode识别二维码或条形码, 显示扫描结果
 */
public class CommonScanActivity extends AppCompatActivity implements ScanListener, Camera.PreviewCallback,
        SurfaceHolder.Callback, CommonTitle.OnTitleClickListener {
    private Camera camera;
    private MultiFormatReader reader = new MultiFormatReader();
    private TextView scanResult;
    private int scanMode;
    /**
     * Cleared by the first successful decode. Nothing in this class sets it back to true, so every
     * later frame is skipped.
     */
    private boolean scanning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan);
        CommonTitle title = (CommonTitle) findViewById(R.id.title_scan_center);
        title.initView(R.mipmap.raisebeck, 0, "扫一扫");
        title.setOnTitleClickListener(this);
        scanResult = (TextView) findViewById(R.id.scan_result);
        ((SurfaceView) findViewById(R.id.scan_preview)).getHolder().addCallback(this);
        // A missing extra falls back to all modes. Each mode is a bit tested with & below, so one
        // value can enable both format groups.
        scanMode = getIntent().getIntExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE);
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((scanMode & Constant.REQUEST_SCAN_MODE_QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((scanMode & Constant.REQUEST_SCAN_MODE_BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // POSSIBLE_FORMATS limits the reader to the formats collected above.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() returns the first back-facing camera and throws if the camera is busy
            // or access is denied; that exception lands in scanError. The camera is opened on the
            // main thread, so preview callbacks arrive there too, and onPreviewFrame can update
            // views directly.
            camera = Camera.open();
            camera.setPreviewCallback(this);
            SurfaceHolder holder = ((SurfaceView) findViewById(R.id.scan_preview)).getHolder();
            // On the first start the surface may not exist yet. In that case surfaceCreated
            // attaches it later, because camera is already set by then.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
        } catch (Exception e) {
            scanError(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame during
            // release. Setting camera to null lets surfaceCreated and the next onResume start from
            // a fresh state.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 相机的一帧预览(NV21), 亮度部分交给zxing
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning || data == null) {
            return;
        }
        // The preview size is read from the camera's current parameters on every frame, so the
        // source matches the real buffer layout.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 puts the full-resolution luminance plane first, so only the first width×height
        // bytes are read, with no crop and no mirroring. For example, a 1280×720 frame uses
        // 921,600 of its 1,382,400 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // decodeWithState reuses the hints set in onCreate instead of setting them again on
            // each call.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.REQUEST_SCAN_MODE, scanMode);
            scanResult(result, bundle);
        } catch (NotFoundException e) {
            // 这一帧里没有可识别的码, 等下一帧
        } finally {
            // Runs after both a hit and a miss, clearing the reader's per-decode state before the
            // next frame.
            reader.reset();
        }
    }

    @Override
    public void scanError(Exception e) {
        // Every failure shows the same permission toast, not only failures caused by permissions.
        Log.e(CommonScanActivity.class.getSimpleName() + "--->", "scanError: " + e);
        Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // Set before the text is shown, so any later frame returns early.
        scanning = false;
        // Any format other than QR_CODE is labeled as a barcode.
        scanResult.setText((rawResult.getBarcodeFormat() == BarcodeFormat.QR_CODE ? "二维码 : " : "条形码 : ") + rawResult.getText());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                // Covers the case where onResume ran before the surface existed.
                camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            scanError(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Nothing happens here; the camera is released in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Only id 0 closes the screen; every other id is ignored.
        if (id == 0) {
            finish();
        }
    }
}
