// Stand-in for the java4less RChart library (com.java4less.rchart): a colour.
package com.java4less.rchart.gc;

public class ChartColor {
    public static final int BLACK = 0xFF000000;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int RED = 0xFFFF0000;
    public static final int GREEN = 0xFF008000;
    public static final int BLUE = 0xFF0000FF;
    public static final int CYAN = 0xFF00FFFF;
    public static final int YELLOW = 0xFFFFFF00;
    public static final int PINK = 0xFFFFC0CB;
    public static final int SKYBLUE = 0xFF87CEEB;
    public static final int LIGHTSKYBLUE = 0xFF87CEFA;
    public static final int LIGHTPINK = 0xFFFFB6C1;

    private final int argb;

    ChartColor(int argb) {
        this.argb = argb;
    }

    /** The colour as an Android ARGB int. */
    public int getRGB() {
        return argb;
    }
}
