/*
 * Runs each touch through NestedScrollingChildHelper around WebView's own scrolling. A down event
 * starts a vertical nested scroll, and each move is first offered to the parent, then passed to
 * WebView on a shifted copy of the event. The part WebView did not scroll goes back to the parent,
 * and any other action ends the nested scroll.
 */
package com.daltalix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView inside a nested-scrolling parent (a dialog's bottom sheet, a CoordinatorLayout): a
 * vertical drag is offered to the parent first, the page scrolls what the parent leaves, and the
 * parent gets what the page cannot take.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    /**
     * Scratch arrays reused across moves: consumed receives the parent's pre-scroll use, and
     * offset receives how far this view moved in its window.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    /**
     * Finger y of the previous event, adjusted for movement of this view caused by the parent.
     */
    private int lastY;
    /**
     * Total movement of this view caused by the parent during the current gesture; it is added to
     * each copy so WebView sees steady coordinates.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is shifted instead of ev, so the caller's event stays unchanged; the copy is
        // recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        event.offsetLocation(0, nestedOffsetY);
        int y = (int) ev.getY();
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up and the content should scroll down.
                int dy = lastY - y;
                int oldScrollY = getScrollY();
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    // Example: lastY 500 and y 470 give dy 30; a parent using 10 leaves 20 for the
                    // page.
                    dy -= consumed[1];
                    event.offsetLocation(0, -offset[1]);
                    nestedOffsetY += offset[1];
                }
                // The view itself moved by offset[1], so subtracting it keeps the next delta based
                // on finger travel alone.
                lastY = y - offset[1];
                handled = super.onTouchEvent(event);
                int scrolled = getScrollY() - oldScrollY;
                // Continuing the example, if the page scrolls 15, the parent is told 15 were
                // consumed and is offered the remaining 5.
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    event.offsetLocation(0, offset[1]);
                    nestedOffsetY += offset[1];
                    lastY -= offset[1];
                }
                break;
            default:
                handled = super.onTouchEvent(event);
                // Up, cancel and any other action end the nested scroll after WebView handles
                // them.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // View's constructor may call this before the helper exists.
        if (helper != null) {
            helper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Reports false while the helper is still unset during construction.
        return helper != null && helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
