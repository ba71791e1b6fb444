/*
 * Draws a ring gauge: a grey full circle, a blue arc over it starting at twelve o'clock, and text
 * in the middle. Each setter stores the angle or the text and calls invalidate, so onDraw repaints
 * with the new value. Stroke width and text size are converted from dp to pixels using the screen
 * density.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环：按角度（0-360）画出所占的圆弧，中间写文字（例如 "3次"）
 */
public class CircleView extends View {
    private int currentProgress;
    private String text = "";
    private Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplying by density turns 6 dp and 14 dp into pixels; at density 3 the stroke is 18
        // px.
        float density = getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(6 * density);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setColor(Color.parseColor("#3A9BF7"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 圆弧的角度，0-360
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // Drawing uses a square the size of the smaller side, anchored at the top-left, so in a
        // wide view the ring sits at the left.
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by the full stroke width. Because the stroke is centered on the oval's
        // edge, half a stroke of margin remains around the ring.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // A start angle of -90 is twelve o'clock and the sweep runs clockwise, so a value of 90
        // fills the quarter up to three o'clock.
        canvas.drawArc(oval, -90, currentProgress, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so moving the baseline by minus half of ascent plus descent centers
        // the glyphs vertically. With ascent -13 and descent 3, the baseline sits 5 px below the
        // center.
        canvas.drawText(text, size / 2, size / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
