// Stand-in for the java4less RChart library (com.java4less.rchart): how a pie is drawn.
package com.java4less.rchart;

public class PiePlotter {
    public boolean effect3D;
    public LineStyle border;
    /** The label of each slice; #VALUE# and #PERCENTAGE# are replaced by the slice's value and share. */
    public String labelFormat = "#VALUE#";
    /** Shrinks the pie: its radius is the room available divided by this (at least 1). */
    public double radiusModifier = 1;
    /** Room in pixels kept free around the pie. */
    public int space;
    public LineStyle labelLine;
}
