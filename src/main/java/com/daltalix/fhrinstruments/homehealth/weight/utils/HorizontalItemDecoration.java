package com.daltalix.fhrinstruments.homehealth.weight.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid dividers drawn as lines: a line of horizontalSpan width between columns, spanHeight tall
 * and centred on the cell, and a full-width line of verticalSpan between rows (below the last row
 * only with showLastLine).
 */
public class HorizontalItemDecoration extends GridItemDecoration {

    private final int spanHeight;

    private HorizontalItemDecoration(int horizontalSpan, int verticalSpan, @ColorInt int color, boolean showLastLine, int spanHeight) {
        super(horizontalSpan, verticalSpan, color, showLastLine);
        this.spanHeight = spanHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == Color.TRANSPARENT) return;
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (position % spanCount != spanCount - 1) {
                float centreY = (child.getTop() + child.getBottom()) / 2f;
                float half = (spanHeight > 0 ? spanHeight : child.getHeight()) / 2f;
                c.drawRect(child.getRight(), centreY - half, child.getRight() + horizontalSpan, centreY + half, paint);
            }
            if (!isLastRow(position, spanCount, state.getItemCount()) || showLastLine) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpan, paint);
            }
        }
    }

    public static class Builder extends GridItemDecoration.Builder {
        private int spanHeight;

        public Builder(Context context) {
            super(context);
        }

        /** Height of the lines between columns; 0 draws them the whole cell height. */
        public Builder setSpanHeight(@DimenRes int dimen) {
            spanHeight = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        @Override
        public Builder setHorizontalSpan(@DimenRes int dimen) {
            super.setHorizontalSpan(dimen);
            return this;
        }

        @Override
        public Builder setVerticalSpan(@DimenRes int dimen) {
            super.setVerticalSpan(dimen);
            return this;
        }

        @Override
        public Builder setColor(@ColorInt int color) {
            super.setColor(color);
            return this;
        }

        @Override
        public Builder setColorResource(int color) {
            super.setColorResource(color);
            return this;
        }

        @Override
        public Builder setShowLastLine(boolean showLastLine) {
            super.setShowLastLine(showLastLine);
            return this;
        }

        @Override
        public HorizontalItemDecoration build() {
            return new HorizontalItemDecoration(horizontalSpan, verticalSpan, color, showLastLine, spanHeight);
        }
    }
}
