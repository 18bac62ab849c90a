// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): a FlowLayout of the tags a
// TagAdapter gives; a tap toggles a tag's selection (up to the maximum) and is reported.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /** -1: no limit. */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Here the attributes only reach FlowLayout. The library's TagFlowLayout also reads its
     * max_select attribute from them, while this stub starts with no limit (-1) until
     * setMaxSelectCount is called.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this::changeAdapter);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        if (count >= 0 && mSelectedView.size() > count) {
            for (Integer pos : new ArrayList<>(mSelectedView)) setChecked(pos, false);
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tag);
            final int position = i;
            tag.setOnClickListener(v -> {
                toggle(position);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, this);
            });
            if (preChecked.contains(i)) setChecked(i, true);
        }
    }

    private void toggle(int position) {
        if (mSelectedView.contains(position)) {
            setChecked(position, false);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            setChecked(mSelectedView.iterator().next(), false);
            setChecked(position, true);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            setChecked(position, true);
        }
    }

    private void setChecked(int position, boolean checked) {
        View tag = getChildAt(position);
        tag.setSelected(checked);
        if (checked) {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, tag);
        } else {
            mSelectedView.remove(position);
            mTagAdapter.unSelected(position, tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
