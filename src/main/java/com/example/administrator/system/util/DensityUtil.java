/*
 * Converts dp to pixels with the display density, rounding by adding 0.5 (3 dp at density 1.5
 * gives 5 px), and returns the screen width in pixels.
 */
package com.example.administrator.system.util;

import android.content.Context;

/**
 * dp 与 px 换算、屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
