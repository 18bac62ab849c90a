// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws a pie (a ring when it has a
// hole) with one slice a PieEntry, sized by its share of the total.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private PieData mData;
    /** Percent of the radius. */
    private float mHoleRadius = 50f;
    private boolean mTouchEnabled = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawSlicesUnderHole = true;
    private boolean mDrawEntryLabels = true;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOuter = new RectF();
    private final RectF mInner = new RectF();
    private final Path mPath = new Path();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Takes the data, makes the legend's entries from it and redraws. */
    public void setData(PieData data) {
        mData = data;
        List<PieEntry> entries = data == null ? null : data.getDataSet().getEntries();
        LegendEntry[] legend = new LegendEntry[entries == null ? 0 : entries.size()];
        for (int i = 0; i < legend.length; i++) {
            legend[i] = new LegendEntry(entries.get(i).getLabel(), data.getDataSet().getColor(i));
        }
        mLegend.setEntries(legend);
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    /**
     * Only stored in this stub, which handles no touch at all, while the library's flag turns its
     * gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * Only stored in this stub: no centre text is ever drawn, while the library draws it when this
     * is on.
     */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /**
     * Only stored in this stub: the hole is always cut out of the slices, while the library paints
     * a hole circle over them.
     */
    public void setDrawSlicesUnderHole(boolean enable) {
        mDrawSlicesUnderHole = enable;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry e : entries) total += Math.max(0, e.getValue());
        if (total <= 0) return;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float hole = radius * mHoleRadius / 100f;
        mOuter.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mInner.set(cx - hole, cy - hole, cx + hole, cy + hole);
        float angle = -90;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(0, entries.get(i).getValue()) / total;
            if (sweep <= 0) continue;
            mSlicePaint.setColor(set.getColor(i));
            mPath.reset();
            if (sweep >= 360f) {
                mPath.addCircle(cx, cy, radius, Path.Direction.CW);
                if (hole > 0) mPath.addCircle(cx, cy, hole, Path.Direction.CCW);
            } else {
                mPath.arcTo(mOuter, angle, sweep);
                if (hole > 0) {
                    mPath.arcTo(mInner, angle + sweep, -sweep);
                } else {
                    mPath.lineTo(cx, cy);
                }
                mPath.close();
            }
            canvas.drawPath(mPath, mSlicePaint);
            if (mDrawEntryLabels && entries.get(i).getLabel() != null) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = (radius + hole) / 2;
                canvas.drawText(entries.get(i).getLabel(), (float) (cx + r * Math.cos(mid)), (float) (cy + r * Math.sin(mid)), mTextPaint);
            }
            angle += sweep;
        }
    }
}
