/*
 * Shrinks an image file to a JPEG in the cache directory by decoding once for bounds only,
 * choosing a power-of-two sample size, and decoding again at that size.
 */
package com.example.administrator.system.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtil {

    /** 把图片缩到边长不超过 1280、质量 80 的 JPEG，存进缓存目录，返回新文件的路径；失败时返回原路径 */
    public static String compressImage(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the longer side divided by the sample is at most 1280: 4000 × 3000 gives
        // 4000, 2000, then 1000, so sample 4. If the bounds decode fails the sizes stay negative,
        // the loop is skipped and the null decode below returns the original path.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
