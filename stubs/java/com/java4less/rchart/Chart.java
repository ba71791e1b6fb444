// Stand-in for the java4less RChart library (com.java4less.rchart): a chart of pie series with a title, margins, background and legend, drawn by paint().
package com.java4less.rchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class Chart {
    private final Title title;
    private final PiePlotter plotter;
    private final List<PieDataSerie> series = new ArrayList<>();
    private int width;
    private int height;
    /**
     * Read nowhere in this stub, so the legend is always drawn below the pie; the library places
     * the legend according to this layout value.
     */
    public int layout;
    public FillStyle back;
    public Legend legend;
    public double topMargin = 0.1;
    public double bottomMargin = 0.1;
    public double leftMargin = 0.1;
    private final double rightMargin = 0.1;

    /**
     * Both axes are ignored here, whereas the library's Chart draws the axes it is given.
     */
    public Chart(Title title, PiePlotter plotter, Axis xAxis, Axis yAxis) {
        this.title = title;
        this.plotter = plotter;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void addSerie(PieDataSerie serie) {
        series.add(serie);
    }

    /** Draws the chart into a w x h area of the canvas. */
    public void paint(Canvas canvas, int w, int h, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (back != null) {
            paint.setColor(back.color.getRGB());
            canvas.drawRect(0, 0, w, h, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        if (title != null && title.text != null && !title.text.trim().isEmpty()) {
            canvas.drawText(title.text, w / 2f, (float) (h * topMargin) / 2 + paint.getTextSize() / 2, paint);
        }
        float left = (float) (w * leftMargin);
        float top = (float) (h * topMargin);
        float right = (float) (w * (1 - rightMargin));
        float bottom = (float) (h * (1 - bottomMargin));
        float room = Math.min(right - left, bottom - top) / 2 - plotter.space;
        float radius = (float) (room / Math.max(1, plotter.radiusModifier));
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        float depth = plotter.effect3D ? radius * 0.15f : 0;
        for (PieDataSerie serie : series) {
            paintPie(canvas, paint, serie, cx, cy - depth / 2, radius, depth, density);
            paintLegend(canvas, paint, serie, w, h, density);
        }
    }

    private void paintPie(Canvas canvas, Paint paint, PieDataSerie serie, float cx, float cy, float radius,
                          float depth, float density) {
        double total = 0;
        for (double v : serie.values) {
            total += v;
        }
        if (total <= 0 || radius <= 0) {
            return;
        }
        for (int layer = depth > 0 ? 0 : 1; layer < 2; layer++) {
            float start = 0;
            for (int i = 0; i < serie.values.length; i++) {
                float sweep = (float) (serie.values[i] / total * 360);
                RectF oval = slice(serie, i, cx, cy + (layer == 0 ? depth : 0), radius, start + sweep / 2);
                int color = color(serie, i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(layer == 0 ? darker(color) : color);
                canvas.drawArc(oval, start, sweep, true, paint);
                if (layer == 1 && plotter.border != null) {
                    stroke(paint, plotter.border, density);
                    canvas.drawArc(oval, start, sweep, true, paint);
                }
                if (layer == 1) {
                    paintLabel(canvas, paint, serie, i, total, cx, cy, radius, start + sweep / 2, density);
                }
                start += sweep;
            }
        }
    }

    private RectF slice(PieDataSerie serie, int i, float cx, float cy, float radius, float middle) {
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        if (serie.detached != null && i < serie.detached.length && serie.detached[i]) {
            double a = Math.toRadians(middle);
            oval.offset((float) (Math.cos(a) * radius * 0.1), (float) (Math.sin(a) * radius * 0.1));
        }
        return oval;
    }

    private void paintLabel(Canvas canvas, Paint paint, PieDataSerie serie, int i, double total, float cx, float cy,
                            float radius, float middle, float density) {
        String format = plotter.labelFormat == null ? "#VALUE#" : plotter.labelFormat;
        String label = format.replace("#PERCENTAGE#", Math.round(serie.values[i] / total * 100) + "%")
                .replace("#VALUE#", number(serie.values[i]));
        if (label.trim().isEmpty()) {
            return;
        }
        double a = Math.toRadians(middle);
        float lx = cx + (float) (Math.cos(a) * radius * serie.textDistanceToCenter);
        float ly = cy + (float) (Math.sin(a) * radius * serie.textDistanceToCenter);
        if (plotter.labelLine != null) {
            stroke(paint, plotter.labelLine, density);
            canvas.drawLine(cx + (float) (Math.cos(a) * radius), cy + (float) (Math.sin(a) * radius), lx, ly, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize((serie.valueFont == null ? 12 : serie.valueFont.getSize()) * density);
        if (serie.valueFont != null) {
            paint.setTypeface(serie.valueFont.getTypeface());
        }
        canvas.drawText(label, lx, ly + paint.getTextSize() / 3, paint);
    }

    private void paintLegend(Canvas canvas, Paint paint, PieDataSerie serie, int w, int h, float density) {
        if (legend == null || serie.names == null || serie.names.length == 0) {
            return;
        }
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float box = paint.getTextSize();
        float x = (float) (w * leftMargin);
        float y = (float) (h * (1 - bottomMargin)) + box;
        if (legend.legendLabel != null && !legend.legendLabel.trim().isEmpty()) {
            paint.setColor(Color.BLACK);
            canvas.drawText(legend.legendLabel, x, y + box, paint);
            y += box * 1.5f;
        }
        for (int i = 0; i < serie.names.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color(serie, i));
            canvas.drawRect(x, y, x + box, y + box, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(serie.names[i], x + box * 1.5f, y + box, paint);
            y += box * 1.5f;
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static int color(PieDataSerie serie, int i) {
        return serie.styles != null && i < serie.styles.length ? serie.styles[i].color.getRGB() : Color.GRAY;
    }

    private static int darker(int color) {
        return Color.rgb(Color.red(color) * 7 / 10, Color.green(color) * 7 / 10, Color.blue(color) * 7 / 10);
    }

    /**
     * The line's type is ignored, so every border and label line is drawn solid, whereas the
     * library can draw dashed or dotted lines according to the type.
     */
    private static void stroke(Paint paint, LineStyle line, float density) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width * density);
        paint.setColor(line.color.getRGB());
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
