/*
 * Runs on the UI thread after a reconnect succeeds and calls reConnectSuccessDelay.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

internal class ReconnectSuccessRunnable(
    private val callback: FetalheartReconnectCallback,
) : Runnable {
    override fun run() = callback.activity.reConnectSuccessDelay()
}
