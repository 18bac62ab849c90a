package org.sufficientlysecure.extent;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class CustomLineHeightSpan extends LeadingMarginSpan.Standard {
    private final int lineHeight;

    public CustomLineHeightSpan(int lineHeight) {
        super(0);
        this.lineHeight = lineHeight;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // First and following lines both get lineHeight as their indent in pixels, so the 0 passed
        // to super never reaches the layout.
        return lineHeight;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Don't draw any leading margin
    }
}
