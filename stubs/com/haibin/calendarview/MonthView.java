// Stand-in for huanghaibin's CalendarView library (com.haibin.calendarview): one month laid out in
// six rows of seven days (Sunday first), drawn cell by cell through the hooks that subclasses write.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends BaseView {

    private int mYear;
    private int mMonth;

    public MonthView(Context context) {
        super(context);
    }

    void setup(CalendarView delegate, int year, int month) {
        mDelegate = delegate;
        mYear = year;
        mMonth = month;
        invalidate();
    }

    int getYear() { return mYear; }

    int getMonth() { return mMonth; }

    /**
     * Draws the selected day.
     * @return true to draw the day's scheme over it too
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    List<Calendar> items() {
        List<Calendar> days = new ArrayList<>(42);
        if (mDelegate == null) return days;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        // Rows here always start on Sunday and always span 42 days, while the library's week-start
        // and month-show-mode settings can change both.
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            days.add(mDelegate.dayOf(c, mYear, mMonth));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        boolean drawScheme = true;
        if (selected) drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, y);
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mDelegate != null ? mDelegate.getItemHeight() * 6 : getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
