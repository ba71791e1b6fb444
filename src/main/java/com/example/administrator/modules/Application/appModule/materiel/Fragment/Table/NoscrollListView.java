/*
 * ListView that always measures its height as AT_MOST a huge size, so it reports the full height
 * of all its rows instead of scrolling inside a bounded box.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Table;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：放在 ScrollView 中时展开到全部行的高度
 */
public class NoscrollListView extends ListView {

    public NoscrollListView(Context context) {
        super(context);
    }

    public NoscrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits that MeasureSpec leaves after its
        // two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
