package com.daltalix.fhrinstruments.productive.activity

import androidx.lifecycle.Observer

/**
 * Receives Boolean updates and ignores every value, null included.
 */
object ProductiveHealthActivityInitObserve1 : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
    }
}
