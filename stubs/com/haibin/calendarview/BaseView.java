// Stand-in for huanghaibin's CalendarView library (com.haibin.calendarview): what month and week
// views share: the cell size, the paints that subclasses draw with, and the tap on a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day text, from the top of a cell. */
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    CalendarView mDelegate;
    private float mDownX, mDownY;

    public BaseView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        initText(mCurMonthTextPaint, Color.parseColor("#333333"), text);
        initText(mOtherMonthTextPaint, Color.parseColor("#BBBBBB"), text);
        initText(mCurDayTextPaint, Color.parseColor("#FF2F6B"), text);
        initText(mSchemeTextPaint, Color.parseColor("#333333"), text);
        initText(mSchemeLunarTextPaint, Color.parseColor("#999999"), small);
        initText(mSelectTextPaint, Color.WHITE, text);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(Color.parseColor("#FFD3DD"));
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#FF6B9A"));
    }

    private static void initText(Paint p, int color, float size) {
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        p.setTextSize(size);
    }

    /** Called before each drawing pass, once the cell size is known. */
    /** The library's check: whether the calendar's intercept listener blocks this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate != null && mDelegate.intercepted(calendar);
    }

    protected void onPreviewHook() {
    }

    /** The days this view shows, in cell order (seven a row). */
    abstract List<Calendar> items();

    /** Row height from the CalendarView, cell width from this view's width. */
    void measureCells() {
        mItemHeight = mDelegate != null ? mDelegate.getItemHeight() : getHeight();
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
    }

    boolean isSelected(Calendar c) {
        return mDelegate != null && mDelegate.isSelected(c);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        if (mItemWidth <= 0 || mItemHeight <= 0) return;
        onPreviewHook();
        List<Calendar> days = items();
        for (int i = 0; i < days.size(); i++) {
            drawDay(canvas, days.get(i), (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up matter in this stub, so a drag, however long, still ends in a day click
        // and there is no long press; the library drops the click once the finger moves far and
        // reports long presses.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                measureCells();
                if (mItemWidth <= 0 || mItemHeight <= 0 || mDelegate == null) return true;
                int col = Math.min(6, (int) (mDownX / mItemWidth));
                int row = (int) (mDownY / mItemHeight);
                List<Calendar> days = items();
                int index = row * 7 + col;
                if (index >= 0 && index < days.size()) {
                    mDelegate.onDayClick(days.get(index));
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
