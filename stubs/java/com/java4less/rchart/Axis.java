// Stand-in for the java4less RChart library (com.java4less.rchart): an axis of a chart (a pie chart has none).
package com.java4less.rchart;

public class Axis {
}
