// Stand-in for the java4less RChart library (com.java4less.rchart): a fill colour.
package com.java4less.rchart;

import com.java4less.rchart.gc.ChartColor;

public class FillStyle {
    final ChartColor color;

    public FillStyle(ChartColor color) {
        this.color = color;
    }
}
