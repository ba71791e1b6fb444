/*
 * Hosts four inspection pages in a ViewPager, with a row of four tab labels. Tab clicks and page
 * swipes both recolor the labels, so the current page's label uses qiehuan and the other three use
 * cardview_dark_background. The floating button opens NewAddInspectionActivity on top of this
 * screen, and a title click with id 0 closes it.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.Adapter.FragAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Fragment.AllFragment;
import com.example.administrator.modules.Application.appModule.Inspection.Fragment.BookFragment;
import com.example.administrator.modules.Application.appModule.Inspection.Fragment.CheckAdoptFragment;
import com.example.administrator.modules.Application.appModule.Inspection.Fragment.NoticeFragment;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;

import java.util.ArrayList;

public class InspectionActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager;
    TextView inspection_checkadopt_tv;
    TextView inspection_notice_tv;
    TextView inspection_all_tv;
    TextView inspection_book_tv;
    RelativeLayout inspection_checkadopt_rl;
    RelativeLayout inspection_book_rl;
    RelativeLayout inspection_notice_rl;
    RelativeLayout inspection_all_rl;
    RelativeLayout back_rl;
    FloatingActionButton fab;
    /**
     * Fragments in page order, built in initview and handed to FragAdapter.
     */
    ArrayList<Fragment> list;
    BookFragment bookFragment;
    CheckAdoptFragment checkAdoptFragment;
    NoticeFragment noticeFragment;
    AllFragment allFragment;
    FragAdapter InspectionFragAdapter;
    CommonTitle title;
    private OKhttpManager oKhttpManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initview, whose findViewById calls read this layout and would return
        // null without it.
        setContentView(R.layout.activity_inspection);
        initview();

    }

    public void initview() {
        viewPager = (ViewPager) findViewById(R.id.inspection_vp);
        fab = (FloatingActionButton) findViewById(R.id.inspection_fab);
        inspection_checkadopt_rl = (RelativeLayout) findViewById(R.id.inspection_checkadopt_rl);
        inspection_book_rl = (RelativeLayout) findViewById(R.id.inspection_book_rl);
        inspection_notice_rl = (RelativeLayout) findViewById(R.id.inspection_notice_rl);
        inspection_all_rl = (RelativeLayout) findViewById(R.id.inspection_all_rl);
        inspection_checkadopt_tv = (TextView) findViewById(R.id.inspection_checkadopt_tv);
        inspection_book_tv = (TextView) findViewById(R.id.inspection_book_tv);
        inspection_notice_tv = (TextView) findViewById(R.id.inspection_notice_tv);
        inspection_all_tv = (TextView) findViewById(R.id.inspection_all_tv);
        title = (CommonTitle) findViewById(R.id.inspection_title);
        // The four tab rows and the fab share this activity's onClick, which dispatches on the
        // view id.
        fab.setOnClickListener(this);
        inspection_all_rl.setOnClickListener(this);
        inspection_notice_rl.setOnClickListener(this);
        inspection_checkadopt_rl.setOnClickListener(this);
        inspection_book_rl.setOnClickListener(this);
        // The order in which fragments are added sets their page positions: 0 book, 1 check-adopt,
        // 2 notice, 3 all. Reordering these lines without changing onClick and onPageSelected
        // would highlight the wrong label.
        list = new ArrayList<>();
        bookFragment = new BookFragment();
        list.add(bookFragment);
        checkAdoptFragment = new CheckAdoptFragment();
        list.add(checkAdoptFragment);
        noticeFragment = new NoticeFragment();
        list.add(noticeFragment);
        allFragment = new AllFragment();
        list.add(allFragment);
//标题相关
        title.initView(R.mipmap.raisebeck, 0, "安全");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and it closes the activity; any other id from the title is
                // ignored.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });



        InspectionFragAdapter = new FragAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(InspectionFragAdapter);
        // Page 0 is selected before the listener below is added, so onPageSelected does not run
        // for it and the first label colors come from the layout.
        viewPager.setCurrentItem(0);

        // Keeps the label colors in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one label gets qiehuan and the other three get cardview_dark_background;
                // for example, position 2 highlights inspection_notice_tv.
                if (position == 0) {
                    inspection_book_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                } else if (position == 1) {
                    inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                } else if (position == 2) {
                    inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_notice_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                    inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                } else {
                    // This else branch covers position 3, the last page, and would also catch any
                    // higher position.
                    inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                    inspection_all_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Each tab row moves the pager to its page and recolors the labels itself, using the same
        // pattern as onPageSelected.
        switch (view.getId()) {
            case R.id.inspection_book_rl:
                // Position 0 is bookFragment, the first entry added to list.
                viewPager.setCurrentItem(0);
                // When the page changes, onPageSelected applies the same colors, so both paths
                // leave the same label highlighted.
                inspection_book_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            case R.id.inspection_checkadopt_rl:
                // Position 1 is checkAdoptFragment.
                viewPager.setCurrentItem(1);
                inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            case R.id.inspection_notice_rl:
                // Position 2 is noticeFragment.
                viewPager.setCurrentItem(2);
                inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            case R.id.inspection_all_rl:
                // Position 3 is allFragment, the last page.
                viewPager.setCurrentItem(3);
                inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                break;
            case R.id.inspection_fab:
                // Starts NewAddInspectionActivity without finishing this one, so this screen stays
                // on the back stack beneath it.
                Intent intent = new Intent(InspectionActivity.this, NewAddInspectionActivity.class);
                startActivity(intent);
                break;
        }
    }

}
