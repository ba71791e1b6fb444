/*
 * Stores strings as one file per key under the app's cache directory, each with an optional
 * expiry. put writes the deadline in epoch milliseconds, or -1 for none, on the first line and the
 * value after it; getAsString reads that line back, deletes the file once the deadline has passed
 * and returns the rest.
 */
package com.example.administrator.system.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 简单的文件缓存：字符串按键保存在缓存目录下，可带有效期（秒）
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /** saveTime 秒后过期，小于 0 时不过期 */
    public void put(String key, String value, int saveTime) {
        // 1000L keeps the product long: saveTime 60 at time T gives deadline T + 60000.
        long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        try {
            Files.write(file(key).toPath(), (deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 过期或不存在时为 null */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            // Only the first newline splits the text, so values may hold newlines; a file with no
            // newline or a non-numeric first line lands in the catch and reads as null.
            long deadline = Long.parseLong(text.substring(0, nl));
            if (deadline >= 0 && System.currentTimeMillis() > deadline) {
                f.delete();
                return null;
            }
            return text.substring(nl + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the key's decimal hashCode, so keys with the same hash share one file.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
