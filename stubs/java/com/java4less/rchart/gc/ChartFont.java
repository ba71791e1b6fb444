// Stand-in for the java4less RChart library (com.java4less.rchart): a font: name, style and size.
package com.java4less.rchart.gc;

import android.graphics.Typeface;

public class ChartFont {
    public static final int PLAIN = Typeface.NORMAL;

    final String name;
    final int style;
    final int size;

    ChartFont(String name, int style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    public Typeface getTypeface() {
        return Typeface.create(name, style);
    }

    public int getSize() {
        return size;
    }
}
