/*
 * Pages through a caller-supplied list of ImageViews for the application page's carousel.
 * setViewList hands over the list, and getCount reports zero until then. instantiateItem attaches
 * the view at a position to the pager and returns that view as the page key; destroyItem detaches
 * it again.
 */
package com.example.administrator.modules.Application.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 应用页轮播图适配器
 */
public class ApplicationShufflingFigureAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<ImageView> viewList;

    public ApplicationShufflingFigureAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setViewList(ArrayList<ImageView> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same ImageView object is reused for its position, so it has to be detached in
        // destroyItem before the pager can add it again, because a view can have only one parent.
        ImageView imageView = viewList.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
