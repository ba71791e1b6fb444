/*
 * Plays a 300 ms circular reveal centered on a view, either growing the view into sight or
 * shrinking it away, and reports the end through OnRevealAnimationListener. Both methods tint the
 * view's background with a color resource when the animation starts. The show path makes the view
 * visible before calling back; the hide path calls back first and then makes the view invisible.
 */
package com.example.administrator.modules.Application.appModule.materiel.Util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 圆形扩散（揭示）动画，API 21 起可用
 */
public class GuiUtils {

    public interface OnRevealAnimationListener {
        void onRevealHide();

        void onRevealShow();
    }

    /**
     * 从视图中心以 startRadius 开始扩散到铺满，开始时视图染成 color
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void animateRevealShow(final Context context, final View view, final int startRadius,
                                         final int color, final OnRevealAnimationListener listener) {
        // Width and height are 0 before layout, so a view that has not been measured gives a
        // center and a radius of 0.
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        // Uses the full diagonal, so the circle covers the whole view from its center with room to
        // spare: a 300 by 400 view gives a radius of 500.
        float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, finalRadius);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // color is a resource id resolved through ContextCompat, not a raw ARGB value.
                view.setBackgroundColor(ContextCompat.getColor(context, color));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
                listener.onRevealShow();
            }
        });
        anim.start();
    }

    /**
     * 从铺满收缩到 finalRadius，结束时隐藏视图
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void animateRevealHide(final Context context, final View view, final int finalRadius,
                                         final int color, final OnRevealAnimationListener listener) {
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        // Starts from the width, not the diagonal. On a 300 by 600 view the corners lie about 335
        // from the center, outside this 300 circle.
        int initialRadius = view.getWidth();
        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, finalRadius);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setBackgroundColor(ContextCompat.getColor(context, color));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                listener.onRevealHide();
                view.setVisibility(View.INVISIBLE);
            }
        });
        anim.start();
    }
}
