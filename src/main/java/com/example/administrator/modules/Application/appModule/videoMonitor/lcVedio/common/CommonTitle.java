/*
 * Builds a title bar by inflating its layout into this RelativeLayout and keeping references to
 * the child views. Clicks on the left icon, the right icon or the right text all go to one
 * onClick, which passes a fixed id to the single registered listener. Clicks are ignored while no
 * listener is set. The image-right initView hides the right text and the text-right initView hides
 * the right image, so right after either call only one right-side element is shown. A resource id
 * of 0 hides an icon instead of loading it.
 */
package com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.R;

/**
 * 页面标题栏：左图标、居中标题、右图标或右文字、底部分隔线。
 * 点击时回调 onCommonTitleClick：0 左图标，1 右图标，3 右文字。
 */
public class CommonTitle extends RelativeLayout implements View.OnClickListener {

    /**
     * Callers such as PhotographActivity compare against the literal 0, so changing these values
     * changes what they receive.
     */
    public static final int ID_LEFT = 0;
    public static final int ID_RIGHT = 1;
    public static final int ID_RIGHT_TEXT = 3;

    public interface OnTitleClickListener {
        void onCommonTitleClick(int id);
    }

    private ImageView leftView;
    private ImageView rightView;
    private TextView rightTextView;
    private TextView titleView;
    private View bottomView;
    private OnTitleClickListener listener;

    public CommonTitle(Context context) {
        // Passes null attributes, so a title built in code gets the same setup as one inflated
        // from XML.
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout becomes this view's children; this must happen
        // before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.common_title, this, true);
        leftView = (ImageView) findViewById(R.id.common_title_left);
        rightView = (ImageView) findViewById(R.id.common_title_right);
        rightTextView = (TextView) findViewById(R.id.common_title_right_tv);
        titleView = (TextView) findViewById(R.id.common_title_tv);
        bottomView = findViewById(R.id.common_title_bottom);
        // Only these three views report clicks; the title text and the bottom line do not.
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    /** 左图标、右图标（0 为无）、标题 */
    public void initView(int leftResId, int rightResId, String title) {
        setTitleLeftView(leftResId);
        if (rightResId != 0) {
            rightView.setImageResource(rightResId);
            rightView.setVisibility(VISIBLE);
        } else {
            rightView.setVisibility(GONE);
        }
        // Hidden in every case here, so switching from the text variant to this one removes the
        // right text.
        rightTextView.setVisibility(GONE);
        titleView.setText(title);
    }

    /** 左图标、右图标（0 为无）、标题的字符串资源 */
    public void initView(int leftResId, int rightResId, int titleResId) {
        // titleResId must name a string resource, or getString throws Resources.NotFoundException.
        initView(leftResId, rightResId, getContext().getString(titleResId));
    }

    /** 左图标、右文字、标题 */
    public void initView(int leftResId, String rightText, String title) {
        setTitleLeftView(leftResId);
        // Hidden before the text is shown, so only the right text is visible after this call.
        rightView.setVisibility(GONE);
        setRightTextViewShow(rightText);
        titleView.setText(title);
    }

    public void setTitleLeftView(int resId) {
        // 0 hides the left icon, so ID_LEFT can no longer be produced.
        if (resId != 0) {
            leftView.setImageResource(resId);
            leftView.setVisibility(VISIBLE);
        } else {
            leftView.setVisibility(GONE);
        }
    }

    /** 标题文字、颜色（资源）与字号（资源） */
    public void setTitleCenter(String title, int colorResId, int dimenResId) {
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(colorResId));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenResId));
    }

    /**
     * Shows the text but leaves rightView as it is, so calling this after the image-right initView
     * shows both right-side elements.
     */
    public void setRightTextViewShow(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setVisibleBottom(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        bottomView.setVisibility(visibility);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Matches by identity against the cached child views; a view that is not one of them is
        // ignored.
        if (v == leftView) {
            listener.onCommonTitleClick(ID_LEFT);
        } else if (v == rightView) {
            listener.onCommonTitleClick(ID_RIGHT);
        } else if (v == rightTextView) {
            listener.onCommonTitleClick(ID_RIGHT_TEXT);
        }
    }
}
