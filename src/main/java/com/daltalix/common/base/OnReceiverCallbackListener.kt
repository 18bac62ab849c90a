/*
 * Callback interface through which a receiver hands its incoming Intent, possibly null, to a
 * listener.
 */
package com.daltalix.common.base

import android.content.Intent

interface OnReceiverCallbackListener {
    fun receiverUpdate(dataIntent: Intent?)
}
