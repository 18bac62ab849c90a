/*
 * Keeps its own copy of the last value passed to setProgress and forwards that same value to
 * DrawView2, so getProgress returns exactly what was last set.
 */
package com.daltalix.fhrinstruments.productive.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.daltalix.postpartum.widget.DrawView2;

/**
 * The device battery bar of the productive-health screens: DrawView2's bar, with the level it was
 * last given readable as progress.
 */
public class DrawView1 extends DrawView2 {

    /**
     * Stays 0 until setProgress is first called.
     */
    private int progress;

    public DrawView1(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        super.setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }
}
