// Stand-in for huanghaibin's CalendarView library (com.haibin.calendarview): one week (Sunday
// first) in a single row, drawn cell by cell through the hooks that subclasses write.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends BaseView {

    /** First day (Sunday) of the week shown. */
    private java.util.Calendar mFirstDay;

    public WeekView(Context context) {
        super(context);
    }

    void setup(CalendarView delegate, java.util.Calendar firstDay) {
        mDelegate = delegate;
        mFirstDay = (java.util.Calendar) firstDay.clone();
        invalidate();
    }

    /**
     * Draws the selected day.
     * @return true to draw the day's scheme over it too
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    List<Calendar> items() {
        List<Calendar> days = new ArrayList<>(7);
        if (mDelegate == null || mFirstDay == null) return days;
        java.util.Calendar c = (java.util.Calendar) mFirstDay.clone();
        for (int i = 0; i < 7; i++) {
            days.add(mDelegate.dayOf(c, -1, -1));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        boolean drawScheme = true;
        if (selected) drawScheme = onDrawSelected(canvas, calendar, x, hasScheme);
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x);
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mDelegate != null ? mDelegate.getItemHeight() : getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
