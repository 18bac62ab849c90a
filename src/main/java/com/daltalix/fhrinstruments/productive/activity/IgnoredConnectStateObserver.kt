/*
 * A no-op Observer<Boolean> that drops every connection-state value it gets.
 */
package com.daltalix.fhrinstruments.productive.activity

import androidx.lifecycle.Observer

/**
 * Receives the connection state and ignores it.
 */
object IgnoredConnectStateObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
    }
}
