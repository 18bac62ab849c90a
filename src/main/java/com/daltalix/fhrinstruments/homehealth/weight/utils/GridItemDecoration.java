/*
 * getItemOffsets reserves the gaps around each cell, and onDraw paints them when a colour is set.
 * Both take the column count from a GridLayoutManager and treat any other layout manager as one
 * column. Rows and columns come from position / spanCount and position % spanCount, so every item
 * is taken to fill one span. Builder turns dimension resources into pixels for the protected
 * constructor.
 */
package com.daltalix.fhrinstruments.homehealth.weight.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontalSpan between columns, verticalSpan between rows,
 * filled with the colour (transparent unless set). The outer edges get no gap; with showLastLine
 * the last row gets one below it too. Built with Builder.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    protected final int horizontalSpan;
    protected final int verticalSpan;
    protected final boolean showLastLine;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected GridItemDecoration(int horizontalSpan, int verticalSpan, @ColorInt int color, boolean showLastLine) {
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
        paint.setColor(color);
    }

    protected static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // With one column every item is its own row, so a plain vertical list gets gaps only
        // between rows, and its left and right offsets are 0.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    protected boolean isLastRow(int position, int spanCount, int itemCount) {
        // Rounds up: 7 items in 3 columns make 3 rows, so position 6 is in the last row while
        // positions 4 and 5 are not.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Splits the gap so that every cell loses the same width and neighbouring offsets add up
        // to horizontalSpan. For 30 px over 3 columns, the left/right pairs are 0/20, 10/10 and
        // 20/0, which gives inner gaps of 30 and outer edges of 0.
        outRect.left = column * horizontalSpan / spanCount;
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        outRect.bottom = isLastRow(position, spanCount, state.getItemCount()) && !showLastLine ? 0 : verticalSpan;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Transparent is the Builder default, so nothing is painted unless a colour was set.
        if (paint.getColor() == Color.TRANSPARENT) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) return;
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets from getItemOffsets, so the rectangles
            // below fill exactly the reserved strips.
            lm.getDecoratedBoundsWithMargins(child, bounds);
            // The bottom strip spans the full decorated width, while the side strips stop at the
            // child's bottom, so each corner is painted once.
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, bounds.top, child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, child.getBottom(), paint);
        }
    }

    public static class Builder {
        protected final Context context;
        protected int horizontalSpan;
        protected int verticalSpan;
        protected int color = Color.TRANSPARENT;
        protected boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int dimen) {
            // Takes a dimension resource id, not pixels; getDimensionPixelSize turns it into whole
            // pixels.
            horizontalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int dimen) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            this.color = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine);
        }
    }
}
