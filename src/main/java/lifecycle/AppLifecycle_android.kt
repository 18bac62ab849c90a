/*
 * Turns the process-wide Android lifecycle into a Flow of AppLifecycleState values. Each collector
 * first receives the current state, then one value for each ON_RESUME or ON_PAUSE event until it
 * stops collecting.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun appLifecycleFlow(): Flow<AppLifecycleState> = callbackFlow {

    val initialState = ProcessLifecycleOwner.get().lifecycle.currentState
    // Any state below RESUMED, including STARTED, is reported as PAUSED.
    if (initialState.isAtLeast(Lifecycle.State.RESUMED)) {
        trySend(AppLifecycleState.RESUMED)
    } else {
        trySend(AppLifecycleState.PAUSED)
    }

    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> trySend(AppLifecycleState.RESUMED)
            Lifecycle.Event.ON_PAUSE -> trySend(AppLifecycleState.PAUSED)
            else -> { /* Ignoramos ON_START y ON_STOP para esta distinción */
            }
        }
    }

    ProcessLifecycleOwner.get().lifecycle.addObserver(observer)

    // Suspends until the collector cancels, then unregisters the observer so the process lifecycle
    // no longer holds it.
    awaitClose {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
    }
}
