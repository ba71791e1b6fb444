/*
 * Makes a linear layout act as a checkable item. It keeps a checked flag and exposes it to
 * drawables as the checked state, so state-list backgrounds can react. Each change of the flag is
 * also copied to its direct children that are checkable.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckLinearLayout extends LinearLayout implements Checkable {

    private boolean mChecked = false;
    public CheckLinearLayout(Context context) {
        super(context);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state and touches children. Children deeper
        // than one level are reached only if a direct child forwards the call itself.
        if(mChecked != checked){
            mChecked = checked;
            refreshDrawableState();
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                final View child = getChildAt(i);
                if (child instanceof Checkable) {
                    ((Checkable)child).setChecked(checked);
                }
            }
        }
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to add state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }
        return drawableState;
    }
}
