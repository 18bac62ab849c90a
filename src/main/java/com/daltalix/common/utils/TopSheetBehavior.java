/*
 * Moves a CoordinatorLayout child between two vertical positions. onLayoutChild computes the
 * expanded and collapsed tops and pins the child at the one for the current state, ViewDragHelper
 * moves the child while dragging, and settle animates or jumps it to a target. The offsets, sheet
 * and dragHelper exist only after the first layout, so earlier setState calls just record the
 * state. All state changes pass through setStateInternal and all positions through dispatchSlide,
 * and both forward to the callback.
 */
package com.daltalix.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A sheet that hangs from the top of a CoordinatorLayout, the mirror of BottomSheetBehavior:
 * collapsed it shows its bottom peekHeight (0 by default, so it is out of sight), expanded it shows
 * all of itself. It is dragged or flung between the two, or set with setState; the callback hears
 * the state changes and the slide (0 collapsed to 1 expanded).
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Only these four states exist; DRAGGING and SETTLING are transient and end in EXPANDED or
     * COLLAPSED.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public abstract static class TopSheetCallback {
        public abstract void onStateChanged(@NonNull View topSheet, int newState);

        public abstract void onSlide(@NonNull View topSheet, float slideOffset);
    }

    private int state = STATE_COLLAPSED;
    private int peekHeight;
    /**
     * Both offsets are child tops in parent coordinates: maxOffset is 0, fully shown, and
     * minOffset is negative or 0, collapsed.
     */
    private int minOffset;
    private int maxOffset;
    @Nullable
    private ViewDragHelper dragHelper;
    @Nullable
    private V sheet;
    @Nullable
    private TopSheetCallback callback;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behavior of view, attached first when its layout gives it none. */
    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        // Any other behavior is replaced, and requestLayout makes the new one run onLayoutChild.
        if (!(lp.getBehavior() instanceof TopSheetBehavior)) {
            lp.setBehavior(new TopSheetBehavior<V>());
            view.requestLayout();
        }
        return (TopSheetBehavior<V>) lp.getBehavior();
    }

    public void setTopSheetCallback(@Nullable TopSheetCallback callback) {
        this.callback = callback;
    }

    public void setPeekHeight(int peekHeight) {
        // Negative values become 0, and the new peek takes effect at the next layout.
        this.peekHeight = Math.max(0, peekHeight);
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // While settling, state is SETTLING, so asking again for the animation's target starts a
        // new settle.
        if (state == this.state) {
            return;
        }
        // Without a sheet only EXPANDED or COLLAPSED are kept; DRAGGING and SETTLING requests are
        // dropped.
        if (sheet == null) {
            // Laid out later at this state.
            if (state == STATE_EXPANDED || state == STATE_COLLAPSED) {
                this.state = state;
            }
            return;
        }
        settle(sheet, state);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        sheet = child;
        maxOffset = 0;
        // A height of 600 with peek 0 gives -600, fully above; peek 100 gives -500, showing the
        // bottom 100 px; a peek taller than the child gives 0, so both states coincide.
        minOffset = Math.min(0, peekHeight - child.getHeight());
        int top = state == STATE_EXPANDED ? maxOffset : minOffset;
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        // Created once on the first layout; until then both touch methods do nothing.
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        // Touches outside the sheet are never intercepted, so views behind it still get them.
        return dragHelper != null && child.isShown()
                && parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY())
                && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        if (dragHelper == null || !child.isShown()) {
            return false;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private void settle(View child, int target) {
        int top = target == STATE_EXPANDED ? maxOffset : minOffset;
        // smoothSlideViewTo returns false when no movement is needed, and the else branch then
        // places the child at once.
        if (dragHelper != null && dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            // Settle then runs every animation frame until the slide ends, and only then reports
            // the target state.
            ViewCompat.postOnAnimation(child, new Settle(child, target));
        } else {
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
            dispatchSlide(child.getTop());
            setStateInternal(target);
        }
    }

    private void setStateInternal(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (callback != null && sheet != null) {
            callback.onStateChanged(sheet, newState);
        }
    }

    private void dispatchSlide(int top) {
        if (callback != null && sheet != null) {
            float range = maxOffset - minOffset;
            // Slide is the position between collapsed and expanded: min -600, max 0 and top -150
            // give 0.75; a zero range reports 1.
            callback.onSlide(sheet, range == 0 ? 1f : (top - minOffset) / range);
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // No new drag can grab the sheet during a settle animation.
            return child == sheet && state != STATE_SETTLING;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Called for drags and for each settle animation frame, so slide updates arrive
            // continuously.
            dispatchSlide(top);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A downward fling expands and an upward one collapses; with no velocity the midpoint
            // decides: min -600 and max 0 put it at -300, so a release at -200 expands.
            boolean expand = yvel > 0 || (yvel == 0 && releasedChild.getTop() > (minOffset + maxOffset) / 2);
            settle(releasedChild, expand ? STATE_EXPANDED : STATE_COLLAPSED);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(minOffset, Math.min(maxOffset, top));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A zero range, when the peek covers the whole child, leaves nothing to drag.
            return maxOffset - minOffset;
        }
    };

    private final class Settle implements Runnable {
        private final View view;
        private final int target;

        Settle(View view, int target) {
            this.view = view;
            this.target = target;
        }

        @Override
        public void run() {
            // continueSettling advances the animation one step and returns true while it is still
            // running.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(target);
            }
        }
    }
}
