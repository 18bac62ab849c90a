// Stand-in for BottomBarLayout (com.chaychan.library): a bar of tabs (a row of BottomBarItems made
// from TabData); a tap selects a tab, unless the interceptor takes it, and tells the listener.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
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

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemRow = new LinearLayout(context);
        addView(mItemRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Makes one tab per entry and selects the first. */
    public void setData(List<TabData> data) {
        mItemRow.removeAllViews();
        mItems.clear();
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            BottomBarItem item = new BottomBarItem(getContext(), data.get(i));
            final int position = i;
            item.setOnClickListener(v -> {
                if (mOnPageChangeInterceptor != null && mOnPageChangeInterceptor.onIntercepted(position)) return;
                select(position);
            });
            mItems.add(item);
            mItemRow.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mCurrentItem = 0;
        for (int i = 0; i < mItems.size(); i++) mItems.get(i).setStatus(i == 0);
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
