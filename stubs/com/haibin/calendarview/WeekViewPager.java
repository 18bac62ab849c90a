// Stand-in for huanghaibin's CalendarView library (com.haibin.calendarview): pages the weeks of
// the CalendarView's range, one WeekView a page.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WeekViewPager extends ViewPager {

    private final CalendarView mDelegate;

    WeekViewPager(Context context, CalendarView delegate) {
        super(context);
        mDelegate = delegate;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mDelegate.onWeekPageSelected(position);
            }
        });
    }

    void reset(int item) {
        setAdapter(new WeekAdapter());
        setCurrentItem(item, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mDelegate.getItemHeight(), MeasureSpec.EXACTLY));
    }

    private class WeekAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDelegate.weekCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WeekView view = mDelegate.newWeekView();
            view.setup(mDelegate, mDelegate.firstDayOfWeekPage(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
