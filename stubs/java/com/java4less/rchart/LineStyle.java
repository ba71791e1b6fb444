// Stand-in for the java4less RChart library (com.java4less.rchart): a line: width, colour and type.
package com.java4less.rchart;

import com.java4less.rchart.gc.ChartColor;

public class LineStyle {
    final float width;
    final ChartColor color;
    final int type;

    public LineStyle(float width, ChartColor color, int type) {
        this.width = width;
        this.color = color;
        this.type = type;
    }
}
