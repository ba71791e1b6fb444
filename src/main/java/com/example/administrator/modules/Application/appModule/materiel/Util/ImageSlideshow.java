/*
 * Slideshow view that stacks a ViewPager and a row of dots inside a FrameLayout. Callers add image
 * URLs and set sizes and delay, then call commit. commit rebuilds the dots, installs a pager
 * adapter that loads each page through Glide, and starts a main-thread timer that moves forward
 * one page per delay, wrapping around at the end. Each page change recolors the dots, and
 * releaseResource cancels the timer until the next commit.
 */
package com.example.administrator.modules.Application.appModule.materiel.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：addImageTitle 加入图片地址，commit 后显示并按 delay 自动翻页，下方圆点指示当前页
 */
public class ImageSlideshow extends FrameLayout {
    private Context context;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private List<String> imageUrlList = new ArrayList<>();
    private List<View> dotList = new ArrayList<>();
    /**
     * Dot size and spacing are in pixels, since they go straight into LayoutParams, and they only
     * take effect at the next commit.
     */
    private int dotSpace = 12;
    private int dotSize = 12;
    /**
     * Read on every tick, so a new delay applies from the next page turn that gets scheduled.
     */
    private int delay = 3000;
    private OnItemClickListener onItemClickListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the runnable returns without reposting itself, so the timer
            // stays stopped until the next commit.
            if (imageUrlList.size() > 1) {
                // Wraps to the first page: with 3 images, page 2 becomes (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrlList.size());
                handler.postDelayed(this, delay);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImageSlideshow(Context context) {
        this(context, null);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 20;
        // Added after the pager, so the dots draw on top of the pictures, 20 pixels above the
        // bottom edge.
        addView(dotLayout, lp);
    }

    public void addImageTitle(String imageUrl) {
        imageUrlList.add(imageUrl);
    }

    public void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 加好图片后调用：建好页面和圆点并开始自动翻页
     */
    public void commit() {
        // Clearing first lets commit run again without stacking up old dots.
        dotLayout.removeAllViews();
        dotList.clear();
        for (int i = 0; i < imageUrlList.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Each dot gets half the spacing on each side: with dotSpace 12 that is 6 + 6, so
            // neighbouring dots sit 12 pixels apart.
            dlp.leftMargin = dotSpace / 2;
            dlp.rightMargin = dotSpace / 2;
            dotLayout.addView(dot, dlp);
            dotList.add(dot);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(imageUrlList.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Highlights the first dot right away, since onPageSelected fires only on later page
        // changes.
        selectDot(0);
        // Removing any pending tick before posting keeps repeated commits from running two timers
        // at once.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, delay);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotList.size(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The current page's dot is white and the rest are translucent white; each call builds
            // a new drawable for every dot.
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dotList.get(i).setBackground(d);
        }
    }

    /**
     * 停止自动翻页（界面销毁时调用）
     */
    public void releaseResource() {
        // Passing null removes every pending callback and message on this handler, autoPlay
        // included.
        handler.removeCallbacksAndMessages(null);
    }
}
