/*
 * A FrameLayout that the user can pinch to scale and, once scaled above 1, drag within bounds tied
 * to that scale. onTouchEvent sends events with more than one pointer to a ScaleGestureDetector
 * and single-pointer events to a ViewDragHelper. preScale is the state they share:
 * ScaleGestureListener sets it when a pinch ends, and the drag callback reads it to allow capture
 * and to clamp positions. needToHandle and lastMultiTouchTime hold back dragging while a pinch is
 * in progress and for 200 ms after it ends. onSizeChanged stores the size that the clamp bounds
 * are computed from.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.custom_view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

public class PowerfulLayout extends FrameLayout {
    private ViewDragHelper mDragHelper;
    private int screenWidth;
    private int screenHeight;
    private ScaleGestureDetector mScaleGestureDetector = null;
    /**
     * Scale committed at the end of the last pinch; each new pinch starts from it and the drag
     * bounds depend on it.
     */
    private float preScale = 1f;
    /**
     * Scale computed during the current pinch; it is applied to the view only when above 0.5.
     */
    private float scale;
    /**
     * Cleared when a multi-pointer ACTION_DOWN is seen and set again when the second pointer
     * lifts; while false, single-pointer events are not passed to the drag helper.
     */
    private boolean needToHandle = true;
    private long lastMultiTouchTime;
    private int originalHeight;
    private int originalWidth;
    private int newWidth;
    private int newHeight;
    private int downX;
    private int downY;
    private int bottom;
    private int top;
    private int left;
    private int right;

    public PowerfulLayout(Context context) {
        super(context);
        init(context);
    }

    public PowerfulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PowerfulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // callback is a field initializer, so it is already assigned when the constructor body
        // calls init.
        mDragHelper = ViewDragHelper.create(this, callback);
        //new一个ScaleGestureDetector对象，跟onTouchEvent函数的MotionEvent对象一起处理多点触碰的缩放事件
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
    }

    //当自定义的Layout大小改变时调用该函数，w、h为新的宽高，oldw、oldh为原来的宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //记录Layout的宽度和高度（像素）
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();
    }

    //是否拦截触摸事件交由ViewDragHelper判断
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        // The return value of super is ignored; only the drag helper decides whether to take
        // events away from the children.
        boolean b = mDragHelper.shouldInterceptTouchEvent(ev);
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        boolean handled = false;
        //判断是否是多个手指在进行缩放
        if (pointerCount > 1) {
            switch (event.getAction()) {
                //通过needToHandle标志来控制是否交给mDragHelper处理
                case MotionEvent.ACTION_DOWN:
                    needToHandle = false;
                    break;
                // getAction() keeps the pointer index bits, and this constant matches the pointer
                // with index 1 going up.
                case MotionEvent.ACTION_POINTER_2_UP://第二个手指抬起时触发
                    needToHandle = true;
                    break;
            }
            //多指事件交给缩放手势检测器处理，以获取放大因子
            handled = mScaleGestureDetector.onTouchEvent(event);
        } else {
            //用于监测双指触碰动作，作为后面交给mDragHelper处理touch事件的临界点，因为这之后的事件都只属于一根手指
            long currentTime = System.currentTimeMillis();
            //距上次缩放结束超过200毫秒，才开始处理拖动
            if ((currentTime - lastMultiTouchTime > 200) && needToHandle) {
                try {
                    mDragHelper.processTouchEvent(event);
                } catch (Exception e) {
                    // A failure inside the drag helper is printed and the event still counts as
                    // handled.
                    e.printStackTrace();
                }
                handled = true;
            }
        }

        // If false is returned for an ACTION_DOWN, the layout receives no further events from that
        // gesture.
        return handled;
    }


    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        /*
            第二个参数是触发该事件的触点ID，当获取到它之后，返回true绑定该view
         */

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            //只有当放大因子大于1，也就是图片放大了，才可以拖动
            return preScale > 1.0f;
        }

        // With screenWidth 1000 and preScale 1.5, the bounds are (1000 - 1500) / 2 = -250 and
        // (1500 - 1000) / 2 = 250, so left is held in [-250, 250], half the extra width on each
        // side.
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            //代表的是将要移动到的左边的位置。
            if (left < ((screenWidth - (screenWidth * preScale)) / 2)) {
                //如果left超出了左侧可移动的范围，就限制在边界上
                left = (int) (screenWidth - (screenWidth * preScale)) / 2;
            }
            if (left > (screenWidth * preScale - screenWidth) / 2) {
                left = (int) (screenWidth * preScale - screenWidth) / 2;
            }
            return left;
        }

        // Uses the same half-overflow bounds as the horizontal clamp: screenHeight 800 at preScale
        // 1.5 keeps top in [-200, 200].
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            //代表的是将要移动到的顶部的位置，超出可移动范围时限制在边界上
            if (top < ((screenHeight - (screenHeight * preScale)) / 2)) {
                top = (int) (screenHeight - (screenHeight * preScale)) / 2;
            }
            if (top > (screenHeight * preScale - screenHeight) / 2) {
                top = (int) (screenHeight * preScale - screenHeight) / 2;
            }
            return top;
        }
    };

    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        //在两个手指放在屏幕上开始缩放的时候调用
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale calls for this gesture.
            return true;
        }

        //双指在屏幕上滑动时会不停回调
        //参数detector是双指触碰屏幕发生的一个缩放事件，有了它我们就可以得到两指之间的距离
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Both branches come to preScale + (curSpan - preSpan) / 1000. With preScale 1.0, a
            // span of 300 at the start and 500 now gives 1.2; 300 down to 100 gives 0.8.
            float preSpan = detector.getPreviousSpan();//上一次记录的两指之间的距离
            float curSpan = detector.getCurrentSpan();//当前两指之间的距离
            if (curSpan < preSpan) {//两手指之间的间距变小的时候
                scale = preScale - (preSpan - curSpan) / 1000f;
            } else {
                //两手指之间的间距变大的时候
                scale = preScale + (curSpan - preSpan) / 1000f;
            }
            // A value of 0.5 or less is not applied, so the view keeps the last scale that was
            // above it.
            if (scale > 0.5) {//设置一个最小值
                ViewHelper.setScaleX(PowerfulLayout.this, scale);
                ViewHelper.setScaleY(PowerfulLayout.this, scale);
            }
            //返回false时previousSpan保持为缩放开始时的距离，缩放量相对手势开始计算
            return false;
        }

        //当双指从屏幕离开的时候调用
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Reads the scale actually applied to the view rather than scale, so a value rejected
            // by the 0.5 floor is never committed.
            preScale = ViewHelper.getScaleX(PowerfulLayout.this);//手指离开屏幕时，初始化preScale为当前的缩放因子
            lastMultiTouchTime = System.currentTimeMillis();// 记录当前时间
        }
    }
}
