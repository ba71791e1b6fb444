/*
 * Runs an auto-advancing image carousel on a ViewPager. Callers construct it, call init with page
 * and dot views, then addOnPageChangeListener to attach the adapter and keep dots and optional
 * title in step with the page. onStart schedules ViewPagerTask every four seconds on a background
 * thread; it advances currentItm, which the page listener also writes, and posts to mHandler to
 * move the pager. onDestroy stops the executor onStart created.
 */
package com.example.administrator.modules.Application.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.adapter.ApplicationShufflingFigureAdapter;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ShufflingFigure {
	private ScheduledExecutorService mScheduledExecutorService;
	ViewPager viewpager;
	ArrayList<ImageView> images;
	// 圆点图片集合
	ArrayList<View> dots;
	TextView title;
	private int oldPosttion = 0;// 记录上一次点的位置
	private int currentItm;// 当前图片的位置
	private String[] titles;
	public ShufflingFigure(ViewPager viewpager, int[] imageId) {
		super();
		this.viewpager = viewpager;
		this.imageId = imageId;
	}
	public ShufflingFigure(ViewPager viewpager, int[] imageId, String[] titles,TextView title) {
		super();
		this.viewpager = viewpager;
		this.imageId = imageId;
		this.titles=titles;
		this.title=title;
	}
	public void init(ArrayList<ImageView> images,ArrayList<View> dots){
		this.images=images;
		this.dots=dots;
		
	}
	public void addOnPageChangeListener(Context mContext){
		ApplicationShufflingFigureAdapter myAdapter = new ApplicationShufflingFigureAdapter(mContext);
		viewpager.setAdapter(myAdapter);
        myAdapter.setViewList(images);
        myAdapter.notifyDataSetChanged();
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			//当一个新的页面被选择时调用
			@Override
			public void onPageSelected(int position) {
				if(titles!=null&&titles.length>0){
					title.setText(titles[position]);
				}
				// oldPosttion starts at 0, so the first dot is treated as focused before any page
				// change; dots needs one entry per page.
				dots.get(oldPosttion).setBackgroundResource(R.drawable.dot_normal);
				dots.get(position).setBackgroundResource(R.drawable.dot_focused);
				oldPosttion = position;
				currentItm = position;
			}
			// 当滚动状态改变时调用
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	public class ViewPagerTask implements Runnable {
		//图片按顺序循环滚动播放
		@Override
		public void run() {
			// Wraps to the first image: with 3 ids, 2 becomes 0. imageId.length, not images, sets
			// the count.
			currentItm = (currentItm + 1) % imageId.length;
			mHandler.obtainMessage().sendToTarget();
			// Once cleared, later onStart calls schedule nothing new.
			flag = false;
		}
	}

	/**
	 * 启动轮播任务
	 */
	public void onStart() {
		// One executor serves every start, so onDestroy can stop the running task.
		if (mScheduledExecutorService == null)
			mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		if (flag)
			mScheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 4, 4, TimeUnit.SECONDS); //每隔4秒切换一个图片
	}

	/**
	 * 停止轮播任务
	 */
	public void onDestroy() {
		// Requires an earlier onStart, which creates the executor.
		mScheduledExecutorService.shutdownNow();
	}
	//使用handler切换图片
	public Handler mHandler = new Handler() {

		// A no-argument Handler binds to the Looper of the thread that constructs this object, so
		// the pager moves there rather than on the executor thread.
		@Override
		public void handleMessage(Message msg) {
			viewpager.setCurrentItem(currentItm);
		};

	};
	private boolean flag = true;
	// 轮播图片
	private int[] imageId;
}
