// Stand-in for Tuulbox's coroutines module (com.norlenex.tuulbox.coroutines.flow): broadcasts as a
// flow.
package com.norlenex.tuulbox.coroutines.flow

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The broadcasts that match [intentFilter], received on the application context while collected. */
fun broadcastReceiverFlow(intentFilter: IntentFilter): Flow<Intent> = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            trySend(intent)
        }
    }
    val context = applicationContext()
    ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    awaitClose { context.unregisterReceiver(receiver) }
}

/** The running application, as Android's ActivityThread holds it. */
@SuppressLint("PrivateApi")
private fun applicationContext(): Context =
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
        ?: error("no application is running")
