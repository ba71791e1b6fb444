/*
 * Shows "+" until the three-argument setText stores values for the getters and displays them
 * joined: "200", "3", "2" read "200 / 3 / 2".
 */
package com.obderix.paint;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 图片上的实测点标签: 保存三个实测值(截面尺寸, 平整度, 垂直度)
 */
public class PictureTagView extends TextView {
    private String one = "";
    private String two = "";
    private String three = "";

    public PictureTagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#CC35B5E6"));
        setPadding(10, 6, 10, 6);
        setText("+");
    }

    /**
     * Separate from TextView's setText(CharSequence), which changes only the display and leaves
     * the getters unchanged.
     */
    public void setText(String one, String two, String three) {
        this.one = one;
        this.two = two;
        this.three = three;
        setText(one + " / " + two + " / " + three);
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
