// Stand-in for BottomBarLayout (com.chaychan.library): a bar of tabs (a row of BottomBarItems made
// from TabData); a tap selects a tab, unless the interceptor takes it, and tells the listener.
// With the layout attribute floatIcon, a raised middle tab (its own position, between the halves of
// the data) stands over a blank space of the row, floatMarginBottom above the bar's bottom edge.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends FrameLayout {

    private final LinearLayout mItemRow;
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnPageChangeInterceptor mOnPageChangeInterceptor;
    private final int mFloatIcon;
    private final int mFloatMarginBottom;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarLayout);
        mFloatIcon = a.getResourceId(R.styleable.BottomBarLayout_floatIcon, 0);
        mFloatMarginBottom = a.getDimensionPixelSize(R.styleable.BottomBarLayout_floatMarginBottom, 0);
        a.recycle();
        mItemRow = new LinearLayout(context);
        addView(mItemRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Makes one tab per entry (and the raised middle one) and selects the first. */
    public void setData(List<TabData> data) {
        mItemRow.removeAllViews();
        for (BottomBarItem item : mItems) if (item.getParent() == this) removeView(item);
        mItems.clear();
        if (data == null) return;
        int floatPosition = mFloatIcon != 0 ? data.size() / 2 : -1;
        for (int i = 0; i < data.size(); i++) {
            if (mItems.size() == floatPosition) {
                // the raised tab over a blank space of the row
                BottomBarItem floatItem = new BottomBarItem(getContext(), new TabData("", mFloatIcon, mFloatIcon));
                listen(floatItem, floatPosition);
                mItems.add(floatItem);
                mItemRow.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                lp.bottomMargin = mFloatMarginBottom;
                addView(floatItem, lp);
            }
            BottomBarItem item = new BottomBarItem(getContext(), data.get(i));
            listen(item, mItems.size());
            mItems.add(item);
            mItemRow.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mCurrentItem = 0;
        for (int i = 0; i < mItems.size(); i++) mItems.get(i).setStatus(i == 0);
    }

    private void listen(BottomBarItem item, int position) {
        item.setOnClickListener(v -> {
            if (mOnPageChangeInterceptor != null && mOnPageChangeInterceptor.onIntercepted(position)) return;
            select(position);
        });
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Selects the tab and tells the listener, as a tap would. */
    public void setCurrentItem(int currentItem) {
        if (currentItem < 0 || currentItem >= mItems.size()) return;
        select(currentItem);
    }

    public BottomBarItem getBottomItem(int position) {
        return mItems.get(position);
    }

    /** A count badge on a tab; 0 hides it. */
    public void setUnread(int position, int unreadNum) {
        mItems.get(position).setUnreadNum(unreadNum);
    }

    /** A dot on a tab. */
    public void showNotify(int position) {
        mItems.get(position).showNotify();
    }

    public void hideNotify(int position) {
        mItems.get(position).hideNotify();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnPageChangeInterceptor(OnPageChangeInterceptor interceptor) {
        mOnPageChangeInterceptor = interceptor;
    }

    private void select(int position) {
        int previous = mCurrentItem;
        mCurrentItem = position;
        for (int i = 0; i < mItems.size(); i++) mItems.get(i).setStatus(i == position);
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mItems.get(position), previous, position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    /** Answers true to keep a tapped tab from being selected (the app opens something else). */
    public interface OnPageChangeInterceptor {
        boolean onIntercepted(int position);
    }
}
