/*
 * Shows the quality screen: a ViewPager with four fragment pages, a bar of four tabs, a title bar
 * and a floating button. initview runs once from onCreate and finds the views, builds the fragment
 * list, and attaches the adapter and the page listener. The page index links every part: the list
 * order fixes it, onClick sets it from a tab, and both onPageSelected and onClick recolor the
 * labels from it. The active tab gets qiehuan and the others get cardview_dark_background. The
 * floating button opens NewAddInspectionActivity on top of this screen.
 */
package com.example.administrator.modules.Application.appModule.quality.view;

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
import com.example.administrator.modules.Application.appModule.quality.Fragment.AllFragment;
import com.example.administrator.modules.Application.appModule.quality.Fragment.BookFragment;
import com.example.administrator.modules.Application.appModule.quality.Fragment.CheckAdoptFragment;
import com.example.administrator.modules.Application.appModule.quality.Fragment.NoticeFragment;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;

import java.util.ArrayList;

/**
 * 质量
 */

public class InspectionActivity extends AppCompatActivity implements View.OnClickListener {
    CommonTitle title;
    ViewPager viewPager;
    FloatingActionButton fab;
    /**
     * Tap targets for the four pages, in page order book, check-adopt, notice, all.
     */
    RelativeLayout inspection_checkadopt_rl, inspection_book_rl, inspection_notice_rl, inspection_all_rl;
    /**
     * Labels whose text color marks the active page.
     */
    TextView inspection_checkadopt_tv, inspection_book_tv, inspection_notice_tv, inspection_all_tv;
    private OKhttpManager oKhttpManager;

    /**
     * Pages in adapter order; an item's index here is the page number passed to setCurrentItem.
     */
    ArrayList<Fragment> list;
    FragAdapter InspectionFragAdapter;
    BookFragment bookFragment;
    CheckAdoptFragment checkAdoptFragment;
    NoticeFragment noticeFragment;
    AllFragment allFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
       // All view lookup and wiring happens in initview, which needs the layout set on the line
       // above.
       initview();
    }

    public  void initview(){
        viewPager= (ViewPager) findViewById(R.id.inspection_vp);
        fab= (FloatingActionButton) findViewById(R.id.inspection_fab);
        inspection_checkadopt_rl= (RelativeLayout) findViewById(R.id.inspection_checkadopt_rl);
        inspection_book_rl= (RelativeLayout) findViewById(R.id.inspection_book_rl);
        inspection_notice_rl= (RelativeLayout) findViewById(R.id.inspection_notice_rl);
        inspection_all_rl= (RelativeLayout) findViewById(R.id.inspection_all_rl);
        inspection_checkadopt_tv= (TextView) findViewById(R.id.inspection_checkadopt_tv);
        inspection_book_tv= (TextView) findViewById(R.id.inspection_book_tv);
        inspection_notice_tv= (TextView) findViewById(R.id.inspection_notice_tv);
        inspection_all_tv= (TextView) findViewById(R.id.inspection_all_tv);
        title= (CommonTitle) findViewById(R.id.inspection_title);

        // This activity handles clicks on the button and on all four tabs, dispatching on view id
        // in onClick.
        fab.setOnClickListener(this);
        inspection_all_rl.setOnClickListener(this);
        inspection_notice_rl.setOnClickListener(this);
        inspection_checkadopt_rl.setOnClickListener(this);
        inspection_book_rl.setOnClickListener(this);
        // The add order sets the page numbers: book 0, check-adopt 1, notice 2, all 3. Reordering
        // these adds means changing both onClick and onPageSelected to match.
        list=new ArrayList<>();
        bookFragment=new BookFragment();
        list.add(bookFragment);
        checkAdoptFragment=new CheckAdoptFragment();
        list.add(checkAdoptFragment);
        noticeFragment=new NoticeFragment();
        list.add(noticeFragment);
        allFragment=new AllFragment();
        list.add(allFragment);

        // Configures the title with the raisebeck icon and the text 质量.
        title.initView(R.mipmap.raisebeck,0,"质量");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and it closes the screen; other ids are ignored.
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });

        InspectionFragAdapter=new FragAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(InspectionFragAdapter);
        // The page listener is added after this call, so the first page's label colors come from
        // the layout, not from onPageSelected.
        viewPager.setCurrentItem(0);
        // Only onPageSelected does any work; the two scroll callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one label gets qiehuan. Any position other than 0, 1 or 2 takes the last
                // branch, so swiping to page 3 highlights the all tab.
                if (position==0) {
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
    public void onClick(View v) {
        // Each tab moves the pager and also recolors the labels itself. When the page changes,
        // onPageSelected repeats the same recoloring. When the tab's page is already current, the
        // pager fires no selection event, so this recoloring is the only one; tapping book on
        // first launch is an example.
        switch (v.getId()){
            case R.id.inspection_checkadopt_rl:
                // Index 1 is the check-adopt fragment, following the add order in initview.
                viewPager.setCurrentItem(1);
                inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            case R.id.inspection_book_rl:
                viewPager.setCurrentItem(0);
                inspection_book_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            case R.id.inspection_notice_rl:
                viewPager.setCurrentItem(2);
                inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                break;
            case R.id.inspection_all_rl:
                // Index 3 is AllFragment, the last page in the list.
                viewPager.setCurrentItem(3);
                inspection_book_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_checkadopt_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_notice_tv.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                inspection_all_tv.setTextColor(getResources().getColor(R.color.qiehuan));
                break;
            // Starts NewAddInspectionActivity without finishing this one, so going back returns
            // here.
            case R.id.inspection_fab:
                Intent intent=new Intent(this,NewAddInspectionActivity.class);
                startActivity(intent);
                break;
        }
    }
}
