/*
 * Draws a vertical index of 26 letters plus # and maps touches on it to one letter. onDraw splits
 * the height into equal rows and highlights the row held in choose. onTouchEvent turns the touch y
 * into a row, updates choose, shows the letter in the optional TextView and reports it through the
 * callback, then forces a redraw so the highlight follows.
 */
package com.example.administrator.modules.Linkman.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧字母索引栏
 */
public class SiderBarMenu extends View {
    /**
     * The order fixes the index passed to onSelectStr: 0 is A, 25 is Z and 26 is #.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;
    private ISideBarSelectCallBack callBack;
    /**
     * Index of the highlighted letter; -1 means none and is restored when the finger lifts or the
     * gesture is cancelled.
     */
    private int choose = -1;

    public SiderBarMenu(Context context) {
        super(context);
    }

    public SiderBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiderBarMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 触摸时显示当前字母的提示框
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division; for example, a height of 540 gives rows of 20 px, so the text size
        // becomes max(12, 14) = 14.
        int single = height / LETTERS.length;
        paint.setTextSize(Math.max(12, single * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of row i, so in that example A is drawn at y 20 and
            // # at y 540.
            canvas.drawText(LETTERS[i], x, single * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Float division, then truncation toward zero. y 100 of 540 gives 100/540*27 = 5, which is
        // F. A y just above the top, such as -5, still truncates to 0, while y equal to the height
        // gives 27 and is rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                break;
            default:
                // Acting only when the row changes keeps a finger that moves within one row from
                // firing the callback again and again.
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        // Returning true for every action keeps the move and up events coming to this view.
        return true;
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
