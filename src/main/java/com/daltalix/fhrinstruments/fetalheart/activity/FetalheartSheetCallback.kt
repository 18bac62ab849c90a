/*
 * TopSheetBehavior callback whose state-change and slide hooks are both empty, so attaching it
 * reacts to no sheet movement.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.view.View
import com.daltalix.common.utils.TopSheetBehavior

/**
 * sheet回调
 */
class FetalheartSheetCallback : TopSheetBehavior.TopSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}
