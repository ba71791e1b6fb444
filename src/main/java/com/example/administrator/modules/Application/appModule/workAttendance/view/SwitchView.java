/*
 * Draws a toggle as a rounded pill with a white knob. The view listens to its own clicks, flips
 * its state, and calls invalidate so onDraw repaints the color and the knob position.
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
 * 开关：点一下在开和关之间切换，getState() 开时为 STATE_SWITCH_ON(4)，关时为 STATE_SWITCH_OFF(1)
 */
public class SwitchView extends View implements View.OnClickListener {
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;
    private int state = STATE_SWITCH_OFF;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the view registers itself as the listener, a later call to setOnClickListener
        // replaces the toggle behavior.
        setOnClickListener(this);
    }

    public int getState() {
        return state;
    }

    public void setState(boolean isOn) {
        state = isOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // From OFF this passes true and turns the switch on; from ON it passes false.
        setState(state != STATE_SWITCH_ON);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(state == STATE_SWITCH_ON ? Color.parseColor("#4CD864") : Color.parseColor("#E3E3E3"));
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on. For width 100 and height 40, its center is at 80
        // when on and 20 when off, with radius 17.
        float cx = state == STATE_SWITCH_ON ? w - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint);
    }
}
