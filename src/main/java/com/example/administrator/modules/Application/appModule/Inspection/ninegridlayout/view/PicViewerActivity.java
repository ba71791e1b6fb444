package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view;

import android.os.Bundle;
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
 * 查看大图：extra "data" 为图片地址或路径，"index" 为先显示的一张；点图片关闭
 */
public class PicViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);
        final ArrayList<String> data = getIntent().getStringArrayListExtra("data") == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra("data");
        final TextView indexText = (TextView) findViewById(R.id.pic_viewer_index);
        ViewPager pager = (ViewPager) findViewById(R.id.pic_viewer_pager);
        pager.setAdapter(new PagerAdapter() {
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
                ImageView image = new ImageView(container.getContext());
                Glide.with(PicViewerActivity.this).load(data.get(position)).placeholder(R.mipmap.photo).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + data.size());
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        indexText.setText(data.isEmpty() ? "" : (index + 1) + "/" + data.size());
    }
}
