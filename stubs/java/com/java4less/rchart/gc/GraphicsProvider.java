// Stand-in for the java4less RChart library (com.java4less.rchart): makes the colours and fonts of a chart.
package com.java4less.rchart.gc;

import android.graphics.Color;

public class GraphicsProvider {
    public static ChartColor getColor(int argb) {
        return new ChartColor(argb);
    }

    /** A colour written as "#rrggbb" (or a colour name Android knows). */
    public static ChartColor getColor(String color) {
        return new ChartColor(Color.parseColor(color));
    }

    public static ChartFont getFont(String name, int style, int size) {
        return new ChartFont(name, style, size);
    }
}
