/*
 * Base class for devices that runs its background work in a coroutine scope it owns, publishes a
 * ping value that subclasses update through updatePing, and turns the callback-based send into a
 * suspending call. The scope runs on the IO dispatcher and lives until close cancels it.
 */
package com.daltalix.ble.protocol

import android.util.Log
import com.daltalix.ble.core.Callback
import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.core.JumperDevice
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

abstract class BaseJumperBleTp(config: DeviceConfig) : JumperDevice(config), AutoCloseable {

    companion object {
        private const val TAG = "BaseJumperBleTp"
    }

    /**
     * SupervisorJob stops one failed child coroutine from cancelling its siblings, and the handler
     * logs uncaught failures.
     */
    protected val scope = CoroutineScope(
        CoroutineName("BaseJumperBleTp") + SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Log.w(TAG, "CoroutineContext: Exception", e)
        }
    )

    private val _ping = MutableStateFlow(-1L)
    /**
     * Latest ping value; -1 until one has been reported.
     */
    val ping: StateFlow<Long> = _ping

    /**
     * A cancelled scope cannot start new coroutines, so close cannot be undone; the new Throwable
     * only records the caller's stack in the log.
     */
    override fun close() {
        try {
            scope.cancel()
            Log.d(TAG, "close: Cancel scope done. stack:${Log.getStackTraceString(Throwable())}")
        } catch (t: Throwable) {
            Log.e(TAG, "close: Failed to cancel scope.", t)
        }
    }

    /**
     * Suspends until send reports back: onSuccess returns Unit and onFailure throws t to the
     * caller. A second callback would throw IllegalStateException.
     */
    suspend fun sendAsync(data: ByteArray) = suspendCoroutine<Unit> {
        send(data, object : Callback<Any?> {
            override fun onSuccess() {
                it.resume(Unit)
            }

            override fun onFailure(t: Throwable) {
                it.resumeWithException(t)
            }
        })
    }

    /**
     * StateFlow skips a value equal to the current one, so reporting the same ping twice emits
     * once.
     */
    protected fun updatePing(ping: Long) {
        _ping.value = ping
    }
}
