// Stand-in for BannerViewPager (com.zhpan.bannerview): a ViewPager2 (id vp_main) of the pages a
// BaseBannerAdapter makes, with a dot indicator; it turns to the next page every few seconds while
// it is shown and its lifecycle is resumed.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    /**
     * Fixed in this stub; the library sets the turning interval with setInterval.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager2 mViewPager;
    private final Indicator mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private boolean mResumed = true;
    private boolean mLooping;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            // The last page turns back to the first through a plain setCurrentItem, so the pager
            // scrolls back across all pages; the library, when looping, pages forward through a
            // very large run of repeated positions instead.
            if (count > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        mViewPager.setId(R.id.vp_main);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new Indicator(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mIndicator, lp);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrent(position);
            }
        });
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mAdapter;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        mIndicator.mHeight = height;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicator.mNormalWidth = normalWidth;
        mIndicator.mCheckedWidth = checkedWidth;
        mIndicator.requestLayout();
        return this;
    }

    /** Kept for the pages' spacing; the neighbours show once setRevealWidth gives them room. */
    public void setPageStyle(int pageStyle) {
    }

    /** Shows this much of the neighbouring pages on each side. */
    public void setRevealWidth(int revealWidth) {
        View inner = mViewPager.getChildAt(0);
        if (inner instanceof RecyclerView) {
            inner.setPadding(revealWidth, 0, revealWidth, 0);
            ((RecyclerView) inner).setClipToPadding(false);
        }
    }

    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        mViewPager.setPageTransformer(transformer);
    }

    public void setOrientation(int orientation) {
        mViewPager.setOrientation(orientation);
    }

    /** Pauses the turning while the lifecycle isn't resumed, and stops it when destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /** Puts the adapter into the pager. */
    public void create() {
        if (mViewPager.getAdapter() != mAdapter) mViewPager.setAdapter(mAdapter);
    }

    /** Shows these pages. */
    public void create(List<T> data) {
        create();
        if (mAdapter == null) return;
        mAdapter.setData(data);
        mIndicator.setCount(mAdapter.getItemCount());
        mIndicator.setCurrent(mViewPager.getCurrentItem());
        updateLoop();
    }

    /** Replaces the pages shown (the library's refreshData: same as create(data) once created). */
    public void refreshData(List<T> data) {
        create(data);
    }

    public void onDestroy() {
        mResumed = false;
        updateLoop();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mResumed = true;
        updateLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mResumed = false;
        updateLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateLoop();
    }

    private void updateLoop() {
        boolean loop = mResumed && isAttachedToWindow() && mAdapter != null && mAdapter.getItemCount() > 1;
        if (loop == mLooping) return;
        mLooping = loop;
        mHandler.removeCallbacks(mNext);
        if (loop) mHandler.postDelayed(mNext, INTERVAL);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** One slider a page; the current one is wider. */
    private final class Indicator extends View {
        int mHeight = dp(6);
        int mNormalWidth = dp(6);
        int mCheckedWidth = dp(12);
        private int mCount;
        private int mCurrent;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        Indicator(Context context) {
            super(context);
        }

        void setCount(int count) {
            mCount = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            mCurrent = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int gap = mNormalWidth;
            int width = mCount == 0 ? 0 : (mCount - 1) * (mNormalWidth + gap) + mCheckedWidth;
            setMeasuredDimension(width, mHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = 0;
            for (int i = 0; i < mCount; i++) {
                int w = i == mCurrent ? mCheckedWidth : mNormalWidth;
                // The slider colours are fixed here, while the library sets them with
                // setIndicatorSliderColor.
                mPaint.setColor(i == mCurrent ? Color.WHITE : Color.parseColor("#80FFFFFF"));
                mRect.set(x, 0, x + w, mHeight);
                canvas.drawRoundRect(mRect, mHeight / 2f, mHeight / 2f, mPaint);
                x += w + mNormalWidth;
            }
        }
    }
}
