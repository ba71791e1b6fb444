/*
 * Draws a pie chart in the left part of the view and a legend in the right part. onDraw sums all
 * values and fits a square of side min(width/2, height) − 8 at an 8 px inset. It then walks the
 * slices clockwise from the top, and each slice sweeps value × 360 / total degrees. Every holder
 * gets a legend row with a colored square and its label, whether or not it has an arc. setPieData
 * stores the caller's list and calls invalidate, so the next frame redraws.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块的大小按它的值占总值的比例画出，右边是带颜色的图例（标签）
 */
public class PieGraph extends View {
    private List<PieDataHolder> pieData = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieGraph(Context context) {
        super(context);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieData(List<PieDataHolder> pieData) {
        this.pieData = pieData;
        invalidate();
    }

    public List<PieDataHolder> getPieData() {
        return pieData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieDataHolder holder : pieData) {
            total += holder.value;
        }
        // Example: a 400 × 150 view gives min(200, 150) − 8 = 142, so the pie spans (8, 8) to
        // (150, 150). A view too small for that leaves size ≤ 0, and nothing is drawn.
        float size = Math.min(getWidth() / 2f, getHeight()) - 8;
        if (size <= 0) {
            return;
        }
        oval.set(8, 8, 8 + size, 8 + size);
        float start = -90;
        // Legend rows shrink to fit. With size 142, height 150 and 3 slices this is max(12,
        // min(17.75, 37.5)) = 17.75, and the text uses 80% of that.
        float textSize = Math.max(12, Math.min(size / 8, getHeight() / (pieData.size() + 1f)));
        paint.setTextSize(textSize * 0.8f);
        for (int i = 0; i < pieData.size(); i++) {
            PieDataHolder holder = pieData.get(i);
            paint.setColor(holder.color);
            // A zero or negative value, or a zero total, skips the arc, so no division by zero or
            // backward sweep is drawn; the legend row still appears.
            if (total > 0 && holder.value > 0) {
                // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees.
                float sweep = holder.value * 360 / total;
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
            float y = 8 + textSize * (i + 1);
            canvas.drawRect(size + 24, y - textSize * 0.6f, size + 24 + textSize * 0.6f, y, paint);
            // The paint switches to gray for the label, which is why each slice sets its own color
            // again at the top of the loop.
            paint.setColor(Color.DKGRAY);
            canvas.drawText(holder.label == null ? "" : holder.label, size + 32 + textSize * 0.6f, y, paint);
        }
    }

    /**
     * 饼图的一块：值、颜色、标签
     */
    public static class PieDataHolder {
        public final float value;
        public final int color;
        public final String label;

        public PieDataHolder(float value, int color, String label) {
            this.value = value;
            this.color = color;
            this.label = label;
        }
    }
}
