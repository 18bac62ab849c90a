/*
 * Builds a Compose painter that plays an animated drawable resource on Android. The resource bytes
 * are read and decoded into a Movie outside composition. Until that yields a movie with positive
 * width and height, the static resource painter is returned. After that, a MovieGifPainter is
 * remembered, and a frame-clock loop keeps writing its frameTime, which the painter reads when it
 * draws.
 */
package com.daltalix.kmp.mod_preconception.ui.widget

import android.graphics.Movie
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.rememberResourceEnvironment

@Composable
public fun rememberAnimatedResourcePainter(resource: DrawableResource): Painter {
    // Obtained on every call, even when the movie is used later, so an image is ready while
    // decoding is still pending.
    val fallbackPainter = painterResource(resource)
    val resourceEnvironment = rememberResourceEnvironment()
    // Keyed on resource, so a new resource restarts loading from a null movie.
    val movie by produceState<Movie?>(
        initialValue = null,
        resource
    ) {
        // Read or decode failures become null instead of throwing, which selects the fallback
        // painter.
        val gifBytes = runCatching { getDrawableResourceBytes(resourceEnvironment, resource) }.getOrNull()
        value = gifBytes?.takeIf { it.isNotEmpty() }?.let {
            runCatching { Movie.decodeByteArray(it, 0, it.size) }.getOrNull()
        }
    }

    // Non-decodable or empty movies fall back to the static resource painter
    val validMovie = movie?.takeIf { it.width() > 0 && it.height() > 0 }
    if (validMovie == null) {
        return fallbackPainter
    }

    val gifPainter = remember(validMovie) { MovieGifPainter(validMovie) }
    LaunchedEffect(gifPainter) {
        val duration = validMovie.duration()
        if (duration <= 0) {
            gifPainter.frameTime = 0
            return@LaunchedEffect
        }
        // The first frame sets time zero; for example, with a duration of 1000 ms, a frame 2500 ms
        // later gives frameTime 500.
        val animationStartNanos = withFrameNanos { it }
        while (true) {
            withFrameNanos { frameNanos ->
                val elapsedMillis = (frameNanos - animationStartNanos) / 1_000_000L
                gifPainter.frameTime = (elapsedMillis % duration).toInt()
            }
        }
    }
    return gifPainter
}
