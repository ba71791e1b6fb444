/*
 * ViewPager with one page per month from startDate to endDate inclusive; a page index maps to a
 * month by adding it to startDate's month count. Set options with the chained setters first, then
 * call init, which fixes the page count, sets the adapter and opens on initDate or today. Pages
 * are built on demand from CalendarUtil's 42 cells. Only days of the shown month that lie in the
 * range given to setDisableStartEndDate can be tapped, and a tap stores singleDate, highlights the
 * cell and notifies the listener.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.weiget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.bean.DateBean;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener.OnPagerChangeListener;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener.OnSingleChooseListener;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.utils.CalendarUtil;

import java.util.List;

/**
 * 月历：每页一个月（6 周 x 7 天），左右滑动或 lastMonth/nextMonth 翻月，点击本月可用日期单选
 */
public class CalendarView extends ViewPager {
    /**
     * Year and month of page 0; the default range spans 25211 - 23640 + 1 = 1572 pages.
     */
    private int[] startDate = {1970, 1};
    private int[] endDate = {2100, 12};
    /**
     * While null, every day of the shown month can be selected; once set, only days between these
     * bounds can.
     */
    private int[] disableStart;
    private int[] disableEnd;
    private int[] initDate;
    /**
     * Year, month and day of the chosen cell, checked again whenever a page is rebuilt so the
     * highlight returns.
     */
    private int[] singleDate;
    private int count;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    /**
     * The single highlighted cell, which is reset when another day is chosen.
     */
    private TextView lastChoose;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView setStartEndDate(String start, String end) {
        startDate = CalendarUtil.strToArray(start);
        endDate = CalendarUtil.strToArray(end);
        return this;
    }

    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStart = CalendarUtil.strToArray(start);
        disableEnd = CalendarUtil.strToArray(end);
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = CalendarUtil.strToArray(date);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        singleDate = CalendarUtil.strToArray(date);
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    public void init() {
        // Read once here, so changing the range after init leaves the page count as it was; e.g.
        // "2018.1" to "2018.12" gives 12 pages.
        count = months(endDate) - months(startDate) + 1;
        setAdapter(new MonthAdapter());
        if (initDate == null) {
            initDate = CalendarUtil.getCurrentDate();
        }
        // Opens on initDate's month without scrolling animation.
        setCurrentItem(months(initDate) - months(startDate), false);
        // Added after the first setCurrentItem, so opening on initDate does not fire
        // onPagerChanged.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(monthOf(position));
                }
            }
        });
    }

    public void lastMonth() {
        // ViewPager clamps the index, so this does nothing on the first page, just as nextMonth
        // does nothing on the last.
        setCurrentItem(getCurrentItem() - 1, false);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1, false);
    }

    private static int months(int[] date) {
        // Counts months with January as 0, so consecutive months differ by 1; e.g. {2018, 5} gives
        // 24220.
        return date[0] * 12 + date[1] - 1;
    }

    private int[] monthOf(int position) {
        int m = months(startDate) + position;
        // Inverse of months; e.g. 24220 gives {2018, 4 + 1} = {2018, 5}.
        return new int[]{m / 12, m % 12 + 1};
    }

    private boolean enabled(int[] solar) {
        if (disableStart == null) {
            return true;
        }
        int d = dayKey(solar, solar[2]);
        // A month-only bound covers the whole month, starting at day 1 and ending at day 31; with
        // 32 slots per month, day keys never overlap the next month.
        return d >= dayKey(disableStart, 1) && d <= dayKey(disableEnd, 31);
    }

    private static int dayKey(int[] date, int defaultDay) {
        // Uses defaultDay when the array has no day part.
        return months(date) * 32 + (date.length > 2 ? date[2] : defaultDay);
    }

    private View monthView(int[] month) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        List<DateBean> days = CalendarUtil.getMonthDate(month[0], month[1]);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                // Cells are read row by row, index row*7+col of the 42.
                final DateBean bean = days.get(row * 7 + col);
                final TextView day = new TextView(getContext());
                day.setGravity(Gravity.CENTER);
                day.setPadding(0, 16, 0, 16);
                day.setText(String.valueOf(bean.getSolar()[2]));
                // Days from the neighbouring months stay grey and unclickable.
                boolean usable = bean.getType() == 1 && enabled(bean.getSolar());
                day.setTextColor(usable ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
                if (usable) {
                    if (singleDate != null && singleDate[0] == bean.getSolar()[0] && singleDate[1] == bean.getSolar()[1]
                            && singleDate[2] == bean.getSolar()[2]) {
                        // Rebuilding a page re-highlights the stored choice, which also moves
                        // lastChoose to this new cell.
                        choose(day);
                    }
                    day.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Keeps the bean's own array, not a copy.
                            singleDate = bean.getSolar();
                            choose(day);
                            if (singleChooseListener != null) {
                                singleChooseListener.onSingleChoose(v, bean);
                            }
                        }
                    });
                }
                // Width 0 with weight 1 splits each week into seven equal columns.
                week.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            page.addView(week);
        }
        return page;
    }

    private void choose(TextView day) {
        if (lastChoose != null) {
            lastChoose.setBackgroundColor(Color.TRANSPARENT);
            // Restores the usable text colour, since only usable days can ever be chosen.
            lastChoose.setTextColor(Color.parseColor("#333333"));
        }
        day.setBackgroundColor(Color.parseColor("#61D0FF"));
        day.setTextColor(Color.WHITE);
        lastChoose = day;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is built fresh when the pager asks for it and removed in destroyItem, so
            // month views are not reused.
            View view = monthView(monthOf(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
