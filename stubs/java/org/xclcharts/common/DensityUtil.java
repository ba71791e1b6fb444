// Stand-in for the XCL-Charts library (org.xclcharts): screen size helpers.
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {
    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
