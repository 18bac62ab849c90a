/*
 * Draws each day cell of a month grid for the haibin calendar library: a selected day gets a
 * filled pink circle, a day with a scheme gets a small gray dot below its centre, and the day
 * number is drawn in dark gray. onDrawSelected computes mRadius from the cell size, and
 * onDrawScheme reuses it to place the dot. The dot's height therefore depends on a selected cell
 * having been drawn first; until then mRadius is 0 and the dot sits at two fifths of the cell
 * height. The library supplies the cell size fields and the paints, which the constructor and each
 * draw call restyle.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.daltalix.common.utils.log.LogCommon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MedicationMonthView extends MonthView {
    public Context context;

    /**
     * Set only in onDrawSelected to two fifths of the smaller cell side, with the integer division
     * done before the multiply.
     */
    private int mRadius;
    /**
     * Radius of the scheme dot: 1.5dp converted to whole pixels in the constructor.
     */
    private int mPointRadius;
    private Paint mPointPaint = new Paint();
    public MedicationMonthView(Context context) {
        super(context);
        this.context=context;
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);

        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 0.7f));
        mSchemePaint.setColor(Color.WHITE);
        mPointRadius =dipToPx(context, 1.5f);
        mPointPaint.setColor(Color.parseColor("#C9C9C9"));


    }
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // The integer division runs first, so a 100x83 cell gives 83/5 = 16, then 16*2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectedPaint.setColor(Color.parseColor("#FCCBDE"));
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return false;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        final int cx = x + mItemWidth / 2;

        final int cy = mItemHeight / 2;
        mSchemePaint.setColor(Color.parseColor("#C9C9C9"));
        calendar.getSchemes();

        int divisor = 5;
        // cos(π/2) is about zero and sin(π/2) is 1, so the dot sits straight below cx at two
        // fifths of the cell height plus mRadius, offset by the row top y. With an 80 px tall cell
        // and mRadius 32, that is 32 + 32 = 64 px down.
        double angle = Math.PI / 2d;
        int x1 = (int) (cx + mRadius * Math.cos(angle));
        int y1 = (int) ( mItemHeight *2/ divisor + mRadius * Math.sin(angle)) + y;
        canvas.drawCircle(x1, y1, mPointRadius, mPointPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        LogCommon.INSTANCE.e("ssss",isSelected+"");
        // The month and day are not zero-padded; SimpleDateFormat's default lenient parsing still
        // reads them with the yyyy-MM-dd pattern.
        String time=calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        Boolean beftoday=false;
        try {
           date= format.parse(time);
           // The parsed date is midnight of that day, so today itself counts as before the current
           // moment.
           beftoday=date.before(new Date());
        }catch (ParseException p){
            // A string that fails to parse is treated as not before today.
            beftoday=false;
        }
        final float baseLine = mTextBaseLine + y;
        final int cx = x + mItemWidth / 2;
        // Every branch below draws the day number the same way, centred at cx on the row's
        // baseline in #333333 with bold off. Selection, scheme and date therefore do not change
        // how the text looks.
        if (isSelected) {
            mSelectTextPaint.setColor(Color.parseColor("#333333"));
            mSelectTextPaint.setFakeBoldText(false);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            int cy = mItemHeight / 2;
            if (!beftoday) {
                mSelectTextPaint.setColor(Color.parseColor("#333333"));
                mSelectTextPaint.setFakeBoldText(false);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
            }else{
                mSelectTextPaint.setColor(Color.parseColor("#333333"));
                mSelectTextPaint.setFakeBoldText(false);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
            }
        }else{
            if (!beftoday) {
                mSelectTextPaint.setColor(Color.parseColor("#333333"));
                mSelectTextPaint.setFakeBoldText(false);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
            }else{
                mSelectTextPaint.setColor(Color.parseColor("#333333"));
                mSelectTextPaint.setFakeBoldText(false);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
            }
        }
    }

    /**
     * Converts dp to pixels by the display density, rounding to nearest by adding 0.5 before
     * truncating: 1.5dp at density 3 gives 4.5 + 0.5 = 5 px.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
