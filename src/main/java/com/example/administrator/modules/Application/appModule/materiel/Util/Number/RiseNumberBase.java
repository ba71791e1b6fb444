/*
 * Declares a chained setup for an animated number view: withNumber and setDuration return the view
 * so calls can chain, while setOnEnd and start return nothing.
 */
package com.example.administrator.modules.Application.appModule.materiel.Util.Number;

public interface RiseNumberBase {
    //数字从0增长
    RiseNumberTextView withNumber(float number);

    //带从0-number的动画过渡
    RiseNumberTextView withNumber(float number, boolean isAnim);

    //带从0-number的动画过渡
    RiseNumberTextView withNumber(int number);

    //设置动画效果的时间
    RiseNumberTextView setDuration(long duration);

    //动画结束调用的函数
    void setOnEnd(RiseNumberTextView.EndListener callback);

    //开始
    void start();

}
