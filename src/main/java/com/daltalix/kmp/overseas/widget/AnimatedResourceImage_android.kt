/*
 * Shows an animated drawable resource on Android by decoding its bytes as a Movie and returning a
 * painter that follows the frame clock. Until decoding finishes, or when reading, decoding or size
 * checks fail, the static painter from painterResource is returned instead.
 */
package com.daltalix.kmp.overseas.widget

import android.graphics.Movie
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.rememberResourceEnvironment

@Composable
fun rememberAnimatedResourcePainter(resource: DrawableResource): Painter {
    val fallbackPainter = painterResource(resource)
    val resourceEnvironment = rememberResourceEnvironment()
    // Keyed on resource, so a new resource reloads; read or decode errors turn into null rather
    // than throwing.
    val movieState = produceState<Movie?>(initialValue = null, resource) {
        val bytes = runCatching {
            getDrawableResourceBytes(resourceEnvironment, resource)
        }.getOrNull()
        value = bytes
            ?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Movie.decodeByteArray(it, 0, it.size) }.getOrNull() }
    }
    val movie = movieState.value ?: return fallbackPainter
    if (movie.width() <= 0 || movie.height() <= 0) return fallbackPainter

    val movieGifPainter = remember(movie) { MovieGifPainter(movie) }
    LaunchedEffect(movieGifPainter) {
        val duration = movie.duration()
        // A zero or negative duration pins frame 0 and ends the effect without looping.
        if (duration <= 0) {
            movieGifPainter.frameTime = 0
            return@LaunchedEffect
        }
        val startTime = withFrameNanos { it }
        while (true) {
            withFrameNanos { frameTime ->
                val elapsed = ((frameTime - startTime) / 1_000_000L) % duration
                movieGifPainter.frameTime = elapsed.toInt()
            }
        }
    }
    return movieGifPainter
}
