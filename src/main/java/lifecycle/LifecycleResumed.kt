/*
 * Runs a callback on each resume of the current lifecycle owner for as long as the calling
 * composable stays composed.
 */
package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Runs onResumed on every ON_RESUME of the screen's lifecycle owner, the first one included.
 */
@Composable
fun onLifecycleResumed(onResumed: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Because the effect restarts only for a new owner, rememberUpdatedState makes the observer
    // call the newest onResumed.
    val currentOnResumed by rememberUpdatedState(onResumed)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentOnResumed()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the composable leaves or the owner changes, so it never
        // outlives the screen.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
