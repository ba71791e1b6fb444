// Stand-in for the java4less RChart library (com.java4less.rchart): the legend of a chart: its heading and one row per named slice.
package com.java4less.rchart;

public class Legend {
    public String legendLabel;
}
