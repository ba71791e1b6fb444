/*
 * TextView that animates its text from a start value to a target using ValueAnimator. A withNumber
 * call stores the target and picks integer or two-decimal mode, setDuration sets the length, and
 * start cancels any running animation before it runs the chosen mode. Each frame writes the text,
 * and the end listener, if set, is called on the frame whose fraction reaches 1.
 */
package com.example.administrator.modules.Application.appModule.materiel.Util.Number;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从0增长到给定值的TextView：withNumber(x).start()
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {
    //整数或小数
    private static final int TYPE_INT = 1;
    private static final int TYPE_FLOAT = 2;
    private ValueAnimator valueAnimator;
    private float number;
    private float fromNumber;
    private long duration = 1000;
    private int numberType = TYPE_INT;
    /**
     * Two fixed decimals: 3.14159 shows as 3.14 and 0.5 as 0.50.
     */
    private DecimalFormat fnum = new DecimalFormat("##0.00");
    private EndListener mEndListener = null;

    /**
     * 动画结束的回调
     */
    public interface EndListener {
        void onEndFinish();
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void runFloat() {
        valueAnimator = ValueAnimator.ofFloat(fromNumber, number);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is a Float, which goes through toString and parseFloat before
                // formatting.
                setText(fnum.format(Float.parseFloat(valueAnimator.getAnimatedValue().toString())));
                // A cancelled animation never reaches fraction 1, so the end listener is not
                // called for it.
                if (valueAnimator.getAnimatedFraction() >= 1 && mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        valueAnimator.start();
    }

    private void runInt() {
        // Both ends are cast to int, which truncates any fraction held in the float fields.
        valueAnimator = ValueAnimator.ofInt((int) fromNumber, (int) number);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setText(valueAnimator.getAnimatedValue().toString());
                if (valueAnimator.getAnimatedFraction() >= 1 && mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void start() {
        //新的数字到来时，上一次还没结束的动画不再写入
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (numberType == TYPE_INT) {
            runInt();
        } else {
            runFloat();
        }
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        return withNumber(number, true);
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean isAnim) {
        this.number = number;
        numberType = TYPE_FLOAT;
        // With isAnim false the animator runs from the target to itself, so the final value shows
        // from the first frame.
        fromNumber = isAnim ? 0 : number;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        numberType = TYPE_INT;
        // The int form always animates from 0.
        fromNumber = 0;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        // Only read when start builds the next animator; an animation already running keeps its
        // old length.
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        mEndListener = callback;
    }
}
