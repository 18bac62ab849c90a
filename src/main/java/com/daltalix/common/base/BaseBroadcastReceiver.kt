/*
 * Forwards each received intent to the listener; the context is ignored, and a null listener means
 * nothing happens.
 */
package com.daltalix.common.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BaseBroadcastReceiver(var listener: OnReceiverCallbackListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.receiverUpdate(intent)
    }
}
