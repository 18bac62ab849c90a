package com.daltalix.fhrinstruments.productive.activity

import androidx.lifecycle.Observer

/**
 * Receives the connection state and ignores it.
 */
object ProductiveHealthActivityInitObserve1 : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
    }
}
