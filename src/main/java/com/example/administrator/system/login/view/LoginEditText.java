/*
 * Turns a tap on the right compound drawable of an edit text into a callback. On DOWN it records
 * the point; if a listener and a right drawable exist and the touch lands in the drawable's strip
 * at the right edge, it consumes the event and arms a flag. A MOVE to any other coordinate disarms
 * the flag, and an UP with the flag still set calls onDrawableRightClick. All other touches go to
 * the normal edit text handling.
 */
package com.example.administrator.system.login.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LoginEditText extends AppCompatEditText {
    private DrawableRightListener mRightListener;

    /**
     * Indexes into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;
    /**
     * Set only by a DOWN inside the right strip and read by the MOVE and UP events of the same
     * gesture.
     */
    private boolean isExecuteClickEvent = false;
    private float mDownX;
    private float mDownY;

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    /**
     * With no listener set, DOWN events never arm the click, so the right drawable behaves like
     * the rest of the text area.
     */
    public void setmRightListener(DrawableRightListener mRightListener) {
        this.mRightListener = mRightListener;
    }

    public LoginEditText(Context context) {
        this(context, null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录DOWN下的坐标，这里没有进行屏幕分辨率的比对
                this.mDownX = event.getX();
                this.mDownY = event.getY();

                if (null == mRightListener)
                    break;

                Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                if (null == drawableRight)
                    break;

                // The hit zone is a strip one drawable wide at the right edge, e.g. width 1080 and
                // drawable width 60 means view-local X of at least 1020.
                if (event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                    isExecuteClickEvent = true;
                    // The DOWN is consumed without passing it to super, so the edit text itself
                    // does not handle this press.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The comparison is exact, so a move of even one pixel cancels the click.
                if (mDownX != event.getX() || mDownY!= event.getY()) {// 坐标发生变化，视为滑动，取消点击
                    isExecuteClickEvent = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isExecuteClickEvent) {
                    mRightListener.onDrawableRightClick(this);
                    // Clearing the flag after the callback means each armed DOWN gives at most one
                    // click.
                    isExecuteClickEvent = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
