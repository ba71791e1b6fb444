// Stand-in for the java4less RChart library (com.java4less.rchart): the title drawn above a chart.
package com.java4less.rchart;

public class Title {
    final String text;

    public Title(String text) {
        this.text = text;
    }
}
