/*
 * Draws a ring gauge. Each onDraw paints a full grey circle, then a blue arc of angle degrees on
 * top of it. setAngle stores the sweep and invalidates, so the next draw uses it. Stroke width and
 * bounds are recomputed from the current size on every draw.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 出勤率圆环：灰色底环上画出 angle 度的蓝色弧（从顶部顺时针）
 */
public class AttendanceView extends View {
    private int angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public AttendanceView(Context context) {
        this(context, null);
    }

    public AttendanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by that amount so the
        // centred stroke stays inside the view. For example, a 200x200 view gets a 20 px stroke
        // and an oval running from 20 to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#61D0FF"));
        // -90 degrees is the 12 o'clock position, and a positive sweep runs clockwise, so an angle
        // of 90 ends at 3 o'clock.
        canvas.drawArc(rect, -90, angle, false, paint);
    }
}
