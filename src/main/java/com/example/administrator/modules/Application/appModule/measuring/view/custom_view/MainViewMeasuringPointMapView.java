/*
 * Draws a black field with 17 semi-transparent dots, each at a random position and in a random
 * colour. Every onDraw call picks new positions and colours, so the pattern changes each time the
 * view is redrawn. All three constructors call initPaint, which sets up the single Paint reused
 * for every dot.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 *  Description:          测量主界面中心区域测点分布图
 */

public class MainViewMeasuringPointMapView extends View {
    private Paint mPaint;//画笔
    private Random random;//随机数生成器

    public MainViewMeasuringPointMapView(Context context) {
        super(context);
        initPaint();
    }

    public MainViewMeasuringPointMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MainViewMeasuringPointMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.BLACK);
        // A 13-pixel stroke with a round cap makes each drawPoint a filled dot about 13 pixels
        // across.
        mPaint.setStrokeWidth(13);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        random = new Random();//生成Random类实例
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);//首先在画布上画出黑色
        //绘制随机点
        int height = getHeight();
        int width = getWidth();
        for (int i = 0; i < 17; i++) {
            // Alpha is fixed at 200, and nextInt(255) gives 0 to 254 for each colour channel.
            mPaint.setARGB(200, random.nextInt(255), random.nextInt(255), random.nextInt(255));
            canvas.drawPoint(getRandomIndex(0,width), getRandomIndex(0,height), mPaint);//画点
        }
    }

    private int getRandomIndex(int index,int end) {
        random = new Random();// 将索引变为0到面板的变化在长度和宽度之内
        // The result lies in [index, index + end), so (0, width) gives 0 to width - 1.
        // Random.nextInt throws IllegalArgumentException when end is 0, which is the case if the
        // view is drawn with zero width or height.
        int num = random.nextInt(end) + index;
        return num;
    }
}
