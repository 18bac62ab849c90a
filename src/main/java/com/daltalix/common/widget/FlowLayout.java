/*
 * Arranges child views left to right and starts a new row whenever the next child no longer fits
 * the content width. onMeasure measures every child, groups the children into Line objects kept in
 * mLines, and sums row heights plus the vertical gaps to get its own height. onLayout then walks
 * the same mLines from top to bottom, so it depends on a measure pass having run first. Each row
 * except the last spreads its leftover width evenly across its children by measuring them again,
 * wider.
 */
package com.daltalix.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.daltalix.common.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private int mMaxWidth;
    private Line mCurrentLine;
    /**
     * Gap in pixels between neighbouring children in a row, read from width_space; 0 when the
     * attribute is unset.
     */
    private float horizontal_space;
    private float vertical_space;
    private List<Line> mLines = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CusFlowLayout);
        horizontal_space = typedArray.getDimension(R.styleable.CusFlowLayout_width_space, 0);
        vertical_space = typedArray.getDimension(R.styleable.CusFlowLayout_height_space, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring can run several times before a layout, so rows from an earlier pass are
        // dropped before regrouping.
        mLines.clear();
        mCurrentLine = null;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        mMaxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        //遍历FlowLayout中所有的孩子，给每个孩子安排合适的位置
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // Children are measured first because canAddView and addView read their measured
            // sizes.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (mCurrentLine == null) {
                mCurrentLine = new Line(mMaxWidth, horizontal_space);
                mCurrentLine.addView(child);
                mLines.add(mCurrentLine);
            } else {
                if (mCurrentLine.canAddView(child)) {
                    mCurrentLine.addView(child);
                } else {
                    mCurrentLine = new Line(mMaxWidth, horizontal_space);
                    mCurrentLine.addView(child);
                    mLines.add(mCurrentLine);
                }
            }
        }
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < mLines.size(); i++) {
            totalHeight += mLines.get(i).height;
        }
        // Only the spaces between rows count, so three rows with a 10px gap add 20px.
        totalHeight += (mLines.size() - 1) * vertical_space;
        setMeasuredDimension(widthSize, (int) totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            // The last row keeps its measured widths, and every earlier row is stretched to fill
            // the width.
            line.layout(curT, curL, i == mLines.size() - 1);
            curT += line.height;
            if (i != mLines.size() - 1) {
                curT += vertical_space;
            }
        }
    }

    public class Line {
        private List<View> views = new ArrayList<>();
        private int usedWidth;
        private int maxWidth;
        private int height;
        private float space;

        public Line(int width, float horizontal_space) {
            this.maxWidth = width;
            this.space = horizontal_space;
        }

        public void addView(View view) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (views.size() == 0) {
                // A first child wider than the row is still accepted, with usedWidth capped at
                // maxWidth so its row gets no extra width later.
                if (width > maxWidth) {
                    this.usedWidth = maxWidth;
                    this.height = height;
                } else {
                    this.usedWidth = width;
                    this.height = height;
                }
            } else {
                // Each later child adds its width plus one gap, e.g. used 120, child 50 and space
                // 8 give 178.
                usedWidth = (int) (usedWidth + (width + space));
                this.height = height > this.height ? height : this.height;
            }
            views.add(view);
        }

        /**
         * The first child of a row always fits; later children need a width of at most maxWidth -
         * usedWidth - space, e.g. 300 - 200 - 10 = 90, so a 90px child fits and a 91px one starts
         * a new row.
         */
        public boolean canAddView(View view) {
            if (views.size() == 0) {
                return true;
            } else {
                int desireWidth = view.getMeasuredWidth();
                float remainWidth = maxWidth - usedWidth - space;
                if (desireWidth > remainWidth) {
                    return false;
                }
            }
            return true;
        }

        public void layout(int t, int offsetX, boolean isLastLine) {
            int extra = 0;
            if (!isLastLine) {
                // Leftover width is shared with integer division, e.g. (300 - 270) / 3 = 10px more
                // per child; any remainder stays at the row's end.
                extra = (maxWidth - usedWidth) / views.size();
            }
            for (View child : views) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                //请求child用更精确的值进行绘制
                child.measure(MeasureSpec.makeMeasureSpec(width + extra, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                // Width is read back after the exact measure, so the next offset includes the
                // added share.
                int childWidth = child.getMeasuredWidth();
                child.layout(offsetX, t, offsetX + childWidth, t + height);
                offsetX = (int) (offsetX + childWidth + space);
            }
        }
    }
}
