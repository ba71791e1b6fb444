// Stand-in for the java4less RChart library (com.java4less.rchart): the values of a pie, with the fill of each slice, whether it is pulled out, and its name.
package com.java4less.rchart;

import com.java4less.rchart.gc.ChartFont;

public class PieDataSerie {
    final double[] values;
    final FillStyle[] styles;
    final boolean[] detached;
    final String[] names;
    public ChartFont valueFont;
    /** Where the labels sit, as a multiple of the pie's radius from its centre. */
    public double textDistanceToCenter = 1.3;

    public PieDataSerie(double[] values, FillStyle[] styles, boolean[] detached, String[] names) {
        this.values = values;
        this.styles = styles;
        this.detached = detached;
        this.names = names;
    }
}
