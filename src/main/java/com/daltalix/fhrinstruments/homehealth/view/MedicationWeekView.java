/*
 * Draws each day of a single-week calendar row in white. A selected day gets a short rounded white
 * bar under its number, a day with a scheme gets a small near-white dot, and the current day is
 * shown as 今 in #FF2F6B on a filled white disc. onPreviewHook sets mRadius from the cell size, and
 * onDrawSelected, onDrawScheme and onDrawText all position shapes from it, so until it runs
 * mRadius is 0. onDrawText recolours the library's text paints to white on every call, while
 * onDrawScheme draws its own copy of the day number with mSchemeTextPaint.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MedicationWeekView extends WeekView {
    public Context context;

    private int mRadius;
    private int mPointRadius;
    private Paint mPointPaint = new Paint();

    public MedicationWeekView(Context context) {
        super(context);
        this.context=context;
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        // Filled style, so the current-day circle that onDrawText draws with this paint is a solid
        // disc.
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(dipToPx(context, 0.7f));
        mSchemePaint.setColor(Color.WHITE);
        mPointRadius =dipToPx(context, 1.5f);
        mPointPaint.setColor(Color.parseColor("#CCFFFEFE"));
    }


    @Override
    protected void onPreviewHook() {
        // Two fifths of the smaller cell side, dividing first: a 100x60 cell gives 60/5*2 = 24.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5  * 2;
    }
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int divisor = 5;
        double angle = Math.PI / 2d;
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        mSelectedPaint.setColor(Color.parseColor("#FFFFFF"));
        // The bar is a 14 px line with a 10 px stroke and round caps, so it spans about 24 px
        // across. These sizes are raw pixels, not dp.
        mSelectedPaint.setStrokeCap(Paint.Cap.ROUND);
        mSelectedPaint.setStrokeWidth(10);
        int x1 = (int) (cx + mRadius * Math.cos(angle));
        // Because cos(π/2) is about zero, the bar is centred at cx. Its height is two fifths of
        // the cell plus mRadius plus 7 px, for example 24 + 24 + 7 = 55 in a 60 px tall cell.
        float y1 = (int) ( mItemHeight *2/ divisor + mRadius * Math.sin(angle))+7;
        canvas.drawLine(x1-7, y1, x1+7,y1, mSelectedPaint);
        return false;
    }
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        float baseLine = mTextBaseLine;
        calendar.getSchemes();
        int divisor = 5;
        double angle = Math.PI / 2d;
        int x1 = (int) (cx + mRadius * Math.cos(angle));
        // The same position as the selection bar without its 7 px drop, so the dot sits just above
        // where the bar would be.
        int y1 = (int) ( mItemHeight *2/ divisor + mRadius * Math.sin(angle));
        canvas.drawCircle(x1, y1, mPointRadius, mPointPaint);
        // Draws the number at the row's baseline. For scheme days before the cutoff in onDrawText,
        // this is the only place their number is drawn.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSchemeTextPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        String time=calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        Boolean beftoday=false;
        try {
            date= format.parse(time);
            Date beDate=new Date();
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(beDate);
            // The cutoff is six months after the current moment, so beftoday is true for every
            // past day and for days up to six months ahead.
            c.add(java.util.Calendar.MONTH, 6);
            beDate=c.getTime();
            beftoday=date.before(beDate);
        }catch (ParseException p){
            // An unparseable date counts as at or after the cutoff, which sends it to the branches
            // below that draw.
            beftoday=false;
        }

        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemePaint.setColor(Color.parseColor("#FFFFFF"));
        mSelectTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mSchemeTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mOtherMonthTextPaint.setColor(Color.parseColor("#FFFFFF"));
        final float baseLine = mTextBaseLine;
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            if(!beftoday) {
                mCurDayTextPaint.setColor(Color.parseColor("#FF2F6B"));
                // A disc at the cell centre with radius mRadius, drawn before the text so the text
                // lies on top of it.
                if(calendar.isCurrentDay()) canvas.drawCircle(cx, cy, mRadius, mSchemePaint);

                // The current day uses the pink mCurDayTextPaint, other days of the shown month
                // use mSchemeTextPaint, and days from a neighbouring month use
                // mOtherMonthTextPaint; the last two were just set to white.
                canvas.drawText(calendar.isCurrentDay()?"今":String.valueOf(calendar.getDay()), cx, baseLine,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }
        } else{
            // Both branches here draw the same disc and text, so days without a scheme look the
            // same on either side of the cutoff.
            if(!beftoday) {
                mCurDayTextPaint.setColor(Color.parseColor("#FF2F6B"));
                if(calendar.isCurrentDay()) canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
                canvas.drawText(calendar.isCurrentDay()?"今":String.valueOf(calendar.getDay()),  cx, baseLine,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }else{
                mCurDayTextPaint.setColor(Color.parseColor("#FF2F6B"));
                if(calendar.isCurrentDay()) canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
                canvas.drawText(calendar.isCurrentDay()?"今":String.valueOf(calendar.getDay()), cx, baseLine,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }
        }
    }
    /**
     * Converts dp to pixels, rounded to nearest: 0.7dp at density 3 gives 2.1 + 0.5, which
     * truncates to 2 px.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
