// Stand-in for huanghaibin's CalendarView library (com.haibin.calendarview): pages the months of
// the CalendarView's range, one MonthView a page.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MonthViewPager extends ViewPager {

    private final CalendarView mDelegate;
    /** When set, paging to another month selects a day of it even in single mode. */
    private boolean monthchangeAutoSelect;
    /** Days after this one are not picked by the selection that follows a month change. */
    private Calendar theFutureTimeCalendar;

    MonthViewPager(Context context, CalendarView delegate) {
        super(context);
        mDelegate = delegate;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mDelegate.onMonthPageSelected(mDelegate.yearOfPage(position), mDelegate.monthOfPage(position));
            }
        });
    }

    public boolean isMonthchangeAutoSelect() {
        return monthchangeAutoSelect;
    }

    public void setMonthchangeAutoSelect(boolean monthchangeAutoSelect) {
        this.monthchangeAutoSelect = monthchangeAutoSelect;
    }

    public Calendar getTheFutureTimeCalendar() {
        return theFutureTimeCalendar;
    }

    public void setTheFutureTimeCalendar(Calendar theFutureTimeCalendar) {
        this.theFutureTimeCalendar = theFutureTimeCalendar;
    }

    /** Gives the selected day the marks that setSchemeDate now holds for it, and redraws. */
    public void updateSelectSchemeCalendar(Calendar selected) {
        if (selected != null) selected.mergeScheme(mDelegate.schemeOf(selected));
        mDelegate.refresh();
    }

    void reset(int item) {
        setAdapter(new MonthAdapter());
        setCurrentItem(item, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager is always six rows high here, while the library can size it to the rows a
        // month needs in its other month show modes.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mDelegate.getItemHeight() * 6, MeasureSpec.EXACTLY));
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDelegate.monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view = mDelegate.newMonthView();
            view.setup(mDelegate, mDelegate.yearOfPage(position), mDelegate.monthOfPage(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
