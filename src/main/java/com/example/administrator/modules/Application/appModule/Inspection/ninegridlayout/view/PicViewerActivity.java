/*
 * Shows a list of images full screen, one per ViewPager page. onCreate reads the list and the
 * start index from the intent. It installs a PagerAdapter that builds a fresh ImageView for each
 * page and removes it when the pager drops that page. A page-change listener keeps a
 * "position/count" label in step. A tap on any image closes the screen.
 */
package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.R;

import java.util.ArrayList;

/**
 * 看大图：extra "data" 是图片地址（网络地址或本地路径）的列表，"index" 是先显示的一张；点图片关闭
 */
public class PicViewerActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TextView indexTv;
    private ArrayList<String> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);
        viewPager = (ViewPager) findViewById(R.id.pic_viewer_vp);
        indexTv = (TextView) findViewById(R.id.pic_viewer_index);
        data = getIntent().getStringArrayListExtra("data");
        // A missing "data" extra becomes an empty list, so the adapter and the label can still
        // read its size.
        if (data == null) {
            data = new ArrayList<>();
        }
        // A missing "index" extra starts on the first image.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PicViewerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the string as either a network address or a local file path.
                Glide.with(PicViewerActivity.this).load(data.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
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
                showIndex(position);
            }
        });
        // onPageSelected does not fire when the start index equals the current item, as with index
        // 0, so the label is also set directly below.
        viewPager.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Shows a one-based position: page index 2 of 5 images reads "3/5".
        indexTv.setText((position + 1) + "/" + data.size());
    }
}
