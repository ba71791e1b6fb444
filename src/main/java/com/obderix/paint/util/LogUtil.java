package com.obderix.paint.util;

/**
 * Calls to d() still evaluate their argument strings before discarding them.
 */
public class LogUtil {
    private static final String TAG = "PaintView";

    // Logging is disabled; messages are discarded.
    public static void d(final String s) {
    }

}
