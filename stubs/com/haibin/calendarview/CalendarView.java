// Stand-in for huanghaibin's CalendarView library (com.haibin.calendarview): a month (or week)
// calendar that pages through a date range, shows the marks given to setSchemeDate, and reports the
// day (or range of days) that is picked. Layout attributes (values/stub_calendarview.xml):
// month_view / week_view (class names of the cell renderers), calendar_show_mode (month|week),
// select_mode (default_mode|single_mode|range_mode), calendar_height (row height).
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANGE = 2;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final String mMonthViewClass;
    private final String mWeekViewClass;
    private final boolean mWeekMode;
    private final int mItemHeight;
    private int mSelectMode;

    private int mMinYear = 1971, mMinMonth = 1, mMinDay = 1;
    private int mMaxYear = 2055, mMaxMonth = 12, mMaxDay = 31;

    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    /** Set while a selection moves the pager, so that the page change selects nothing itself. */
    private boolean mSelecting;

    private final MonthViewPager mMonthPager;
    private final WeekViewPager mWeekPager;

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnWeekChangeListener mWeekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mMonthViewClass = a.getString(R.styleable.CalendarView_month_view);
        mWeekViewClass = a.getString(R.styleable.CalendarView_week_view);
        mWeekMode = a.getInt(R.styleable.CalendarView_calendar_show_mode, 0) == 1;
        mSelectMode = a.getInt(R.styleable.CalendarView_select_mode, MODE_DEFAULT);
        mItemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));
        a.recycle();
        if (mSelectMode == MODE_DEFAULT) mSelected = today();
        mMonthPager = new MonthViewPager(context, this);
        mWeekPager = new WeekViewPager(context, this);
        // Only the pager is added in this stub: no bar of weekday names above it and no year view,
        // both of which the library's CalendarView holds.
        addView(mWeekMode ? mWeekPager : mMonthPager,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        resetPagers(today());
    }

    // ---- what the app calls

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthPager;
    }

    /** Months are 1 to 12. Days outside the range can't be picked and aren't paged to. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinYear = minYear;
        mMinMonth = minMonth;
        mMinDay = minDay;
        mMaxYear = maxYear;
        mMaxMonth = maxMonth;
        mMaxDay = maxDay;
        resetPagers(mSelected != null ? mSelected : today());
    }

    public Calendar getMinRangeCalendar() {
        return day(mMinYear, mMinMonth, mMinDay);
    }

    public void setSelectSingleMode() {
        mSelectMode = MODE_SINGLE;
        mSelected = null;
        mRangeStart = null;
        mRangeEnd = null;
        refresh();
    }

    /** Starts a range (and puts the view in range mode). */
    public void setSelectStartCalendar(Calendar start) {
        if (start == null) return;
        mSelectMode = MODE_RANGE;
        mSelected = null;
        mRangeStart = day(start.getYear(), start.getMonth(), start.getDay());
        mRangeEnd = null;
        refresh();
    }

    /** Ends the range begun by setSelectStartCalendar; an end before the start is ignored. */
    public void setSelectEndCalendar(Calendar end) {
        if (end == null || mRangeStart == null || end.compareTo(mRangeStart) < 0) return;
        mRangeEnd = day(end.getYear(), end.getMonth(), end.getDay());
        refresh();
    }

    /** Every day from the range's start to its end, in order; empty while the range has no end. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (mRangeStart == null || mRangeEnd == null) return days;
        java.util.Calendar c = javaDay(mRangeStart);
        while (true) {
            Calendar d = dayOf(c, -1, -1);
            if (d.compareTo(mRangeEnd) > 0) break;
            days.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Marks: each Calendar's scheme, colour and schemes, keyed by its toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) mSchemes.putAll(schemes);
        refresh();
    }

    /** The seven days of the week shown (in month mode: the week of the selected day). */
    public List<Calendar> getCurrentWeekCalendars() {
        java.util.Calendar first;
        if (mWeekMode) {
            first = firstDayOfWeekPage(mWeekPager.getCurrentItem());
        } else {
            first = javaDay(mSelected != null ? mSelected : today());
            // Weeks always begin on Sunday in this stub, while the library can begin them on
            // Monday or Saturday through its week_start setting.
            first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        }
        List<Calendar> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(dayOf(first, -1, -1));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Shows the day's month (or week) and, outside range mode, selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // An impossible date rolls over here (2024, 4, 31 becomes 1 May), and an out-of-range day
        // still moves the page to the nearest end. The library ignores both kinds of call.
        Calendar c = dayOf(javaDay(day(year, month, day)), -1, -1);
        if (mSelectMode != MODE_RANGE && inRange(c) && !intercepted(c)) {
            select(c, false, smoothScroll);
        } else {
            showPageOf(c, smoothScroll);
        }
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public void scrollToPre(boolean smoothScroll) {
        ViewPagerHolder p = pager();
        if (p.pager.getCurrentItem() > 0) p.pager.setCurrentItem(p.pager.getCurrentItem() - 1, smoothScroll);
    }

    public void scrollToNext(boolean smoothScroll) {
        ViewPagerHolder p = pager();
        if (p.pager.getCurrentItem() < p.count - 1) p.pager.setCurrentItem(p.pager.getCurrentItem() + 1, smoothScroll);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
        if (listener != null && mSelectMode == MODE_DEFAULT && mSelected != null) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * Never called by this stub, which puts no limit on a range's length, while the library
         * calls it when a picked range is shorter or longer than its minimum or maximum range
         * size.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** isEnd: the day closes the range (false: it starts a new one). */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /** Days for which onCalendarIntercept answers true can't be picked; a tap on one is reported. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    // ---- for the pagers and views

    int getItemHeight() {
        return mItemHeight;
    }

    MonthView newMonthView() {
        if (mMonthViewClass != null) {
            try {
                return (MonthView) Class.forName(mMonthViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("month_view " + mMonthViewClass, e);
            }
        }
        return new DefaultMonthView(getContext());
    }

    WeekView newWeekView() {
        if (mWeekViewClass != null) {
            try {
                return (WeekView) Class.forName(mWeekViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("week_view " + mWeekViewClass, e);
            }
        }
        return new DefaultWeekView(getContext());
    }

    int monthCount() {
        return (mMaxYear - mMinYear) * 12 + mMaxMonth - mMinMonth + 1;
    }

    int yearOfPage(int position) {
        return mMinYear + (mMinMonth - 1 + position) / 12;
    }

    int monthOfPage(int position) {
        return (mMinMonth - 1 + position) % 12 + 1;
    }

    int weekCount() {
        return weekIndex(day(mMaxYear, mMaxMonth, mMaxDay)) + 1;
    }

    java.util.Calendar firstDayOfWeekPage(int position) {
        java.util.Calendar c = sundayOf(day(mMinYear, mMinMonth, mMinDay));
        c.add(java.util.Calendar.DAY_OF_MONTH, position * 7);
        return c;
    }

    /** The app's view of one day: flags for the page's month and today, and its marks. */
    Calendar dayOf(java.util.Calendar c, int pageYear, int pageMonth) {
        Calendar d = new Calendar();
        d.setYear(c.get(java.util.Calendar.YEAR));
        d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        d.setCurrentMonth(pageYear < 0 || (d.getYear() == pageYear && d.getMonth() == pageMonth));
        d.setCurrentDay(d.isSameDay(getCurYear(), getCurMonth(), getCurDay()));
        d.mergeScheme(mSchemes.get(d.toString()));
        return d;
    }

    Calendar schemeOf(Calendar c) {
        return mSchemes.get(c.toString());
    }

    boolean isSelected(Calendar c) {
        if (mSelectMode == MODE_RANGE) {
            if (mRangeStart == null) return false;
            if (mRangeEnd == null) return c.equals(mRangeStart);
            return c.compareTo(mRangeStart) >= 0 && c.compareTo(mRangeEnd) <= 0;
        }
        return c.equals(mSelected);
    }

    void onDayClick(Calendar c) {
        if (!inRange(c)) {
            if (mSelectMode == MODE_RANGE) {
                if (mRangeListener != null) mRangeListener.onCalendarSelectOutOfRange(c);
            } else if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(c);
            }
            return;
        }
        if (intercepted(c)) {
            mInterceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (mSelectMode == MODE_RANGE) {
            boolean isEnd = mRangeStart != null && mRangeEnd == null && c.compareTo(mRangeStart) >= 0;
            if (isEnd) {
                mRangeEnd = c;
            } else {
                mRangeStart = c;
                mRangeEnd = null;
            }
            refresh();
            if (mRangeListener != null) mRangeListener.onCalendarRangeSelect(c, isEnd);
        } else {
            select(c, true);
        }
    }

    void onMonthPageSelected(int year, int month) {
        if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
        if (mSelecting || mWeekMode) return;
        if (mSelectMode == MODE_RANGE) return;
        if (mSelectMode != MODE_DEFAULT && !mMonthPager.isMonthchangeAutoSelect()) return;
        // today in its own month, else the 1st (or the range's first day)
        Calendar target;
        if (year == getCurYear() && month == getCurMonth()) {
            target = today();
        } else if (year == mMinYear && month == mMinMonth) {
            target = dayOf(javaDay(day(year, month, mMinDay)), year, month);
        } else {
            target = dayOf(javaDay(day(year, month, 1)), year, month);
        }
        Calendar future = mMonthPager.getTheFutureTimeCalendar();
        if (future != null && target.compareTo(future) > 0) return;
        if (!inRange(target) || intercepted(target)) return;
        select(target, false);
    }

    void onWeekPageSelected(int position) {
        List<Calendar> week = getCurrentWeekCalendars();
        if (mWeekChangeListener != null) mWeekChangeListener.onWeekChange(week);
        if (mSelecting || mSelectMode != MODE_DEFAULT) return;
        Calendar target = week.get(0);
        for (Calendar d : week) {
            if (d.isCurrentDay()) target = d;
        }
        if (!inRange(target) || intercepted(target)) return;
        select(target, false);
    }

    void refresh() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) mMonthPager.getChildAt(i).invalidate();
        for (int i = 0; i < mWeekPager.getChildCount(); i++) mWeekPager.getChildAt(i).invalidate();
    }

    // ---- inside

    private void select(Calendar c, boolean isClick) {
        select(c, isClick, false);
    }

    private void select(Calendar c, boolean isClick, boolean smooth) {
        mSelected = c;
        showPageOf(c, smooth);
        refresh();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(c, isClick);
    }

    private void showPageOf(Calendar c, boolean smooth) {
        mSelecting = true;
        try {
            if (mWeekMode) {
                mWeekPager.setCurrentItem(clamp(weekIndex(c), weekCount()), smooth);
            } else {
                mMonthPager.setCurrentItem(clamp(monthIndex(c), monthCount()), smooth);
            }
        } finally {
            mSelecting = false;
        }
    }

    private void resetPagers(Calendar show) {
        mSelecting = true;
        try {
            mMonthPager.reset(clamp(monthIndex(show), monthCount()));
            mWeekPager.reset(clamp(weekIndex(show), weekCount()));
        } finally {
            mSelecting = false;
        }
    }

    private int monthIndex(Calendar c) {
        return (c.getYear() - mMinYear) * 12 + c.getMonth() - mMinMonth;
    }

    private int weekIndex(Calendar c) {
        long first = sundayOf(day(mMinYear, mMinMonth, mMinDay)).getTimeInMillis();
        long days = Math.round((javaDay(c).getTimeInMillis() - first) / (double) DAY);
        return (int) Math.floorDiv(days, 7);
    }

    private static int clamp(int index, int count) {
        return Math.max(0, Math.min(index, count - 1));
    }

    private boolean inRange(Calendar c) {
        return c.compareTo(day(mMinYear, mMinMonth, mMinDay)) >= 0 && c.compareTo(day(mMaxYear, mMaxMonth, mMaxDay)) <= 0;
    }

    boolean intercepted(Calendar c) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(c);
    }

    private Calendar today() {
        return dayOf(java.util.Calendar.getInstance(), -1, -1);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static java.util.Calendar javaDay(Calendar c) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(c.getYear(), c.getMonth() - 1, c.getDay());
        return j;
    }

    private static java.util.Calendar sundayOf(Calendar c) {
        java.util.Calendar j = javaDay(c);
        j.add(java.util.Calendar.DAY_OF_MONTH, -(j.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        return j;
    }

    private ViewPagerHolder pager() {
        return mWeekMode ? new ViewPagerHolder(mWeekPager, weekCount()) : new ViewPagerHolder(mMonthPager, monthCount());
    }

    private static final class ViewPagerHolder {
        final androidx.viewpager.widget.ViewPager pager;
        final int count;

        ViewPagerHolder(androidx.viewpager.widget.ViewPager pager, int count) {
            this.pager = pager;
            this.count = count;
        }
    }
}
