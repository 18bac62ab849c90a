/*
 * Wraps both touch entry points of ViewPager in a catch for IllegalArgumentException only; any
 * other exception still propagates.
 */
package com.daltalix.fhrinstruments.homehealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the history pages whose charts also take touches: a multi-touch gesture that makes
 * ViewPager throw IllegalArgumentException ("pointerIndex out of range") is dropped instead.
 */
public class IllegalArgumentViewPager extends ViewPager {

    public IllegalArgumentViewPager(Context context) {
        super(context);
    }

    public IllegalArgumentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as unhandled, so that one event is lost and later events
            // reach ViewPager as usual.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take over the gesture, which leaves it with the child
            // view.
            return false;
        }
    }
}
