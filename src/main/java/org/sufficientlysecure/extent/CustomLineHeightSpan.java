/*
 * Forces each line the span covers to a fixed height by rescaling the ascent and descent of the
 * font metrics; as a leading-margin span it adds no indent and draws nothing.
 */
package org.sufficientlysecure.extent;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

public class CustomLineHeightSpan extends LeadingMarginSpan.Standard implements LineHeightSpan {
    private final int lineHeight;

    public CustomLineHeightSpan(int lineHeight) {
        super(0);
        this.lineHeight = lineHeight;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // No indent on any line; the line height is applied in chooseHeight.
        return 0;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        final int originHeight = fm.descent - fm.ascent;
        // A zero or negative height leaves the metrics unchanged, which avoids dividing by zero.
        if (originHeight <= 0) {
            return;
        }
        // Descent is scaled and ascent is set lineHeight above it, so ascent -20, descent 5 and
        // lineHeight 50 give ratio 2, descent 10, ascent -40.
        final float ratio = lineHeight * 1.0f / originHeight;
        fm.descent = Math.round(fm.descent * ratio);
        fm.ascent = fm.descent - lineHeight;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Don't draw any leading margin
    }
}
