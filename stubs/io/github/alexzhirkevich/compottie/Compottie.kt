// Stand-in for Compottie (io.github.alexzhirkevich.compottie), whose Android build is not served. The
// animation is parsed and drawn by Lottie for Android (com.airbnb.lottie), which is.
package io.github.alexzhirkevich.compottie

import android.util.Log
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.airbnb.lottie.LottieComposition as LottieAndroidComposition

/** A parsed animation. */
class LottieComposition internal constructor(internal val composition: LottieAndroidComposition) {
    internal val durationMillis: Float get() = composition.duration

    /** The progress (0..1) of [frame]. */
    internal fun progressOf(frame: Int): Float = composition.getProgressForFrame(frame.toFloat()).coerceIn(0f, 1f)
}

/** Where an animation comes from. */
sealed interface LottieCompositionSpec {
    suspend fun load(): LottieComposition

    companion object {
        /** The animation in [jsonString], a Lottie (Bodymovin) JSON document. */
        @Suppress("FunctionName")
        fun JsonString(jsonString: String): LottieCompositionSpec = JsonStringSpec(jsonString)
    }
}

private class JsonStringSpec(private val jsonString: String) : LottieCompositionSpec {
    override suspend fun load(): LottieComposition = withContext(Dispatchers.Default) {
        val result = LottieCompositionFactory.fromJsonStringSync(jsonString, null)
        LottieComposition(result.value ?: throw result.exception ?: IllegalArgumentException("not a Lottie animation"))
    }
}

/** A part of the animation to play. */
sealed interface LottieClipSpec {
    /** The frames from [min] to [max]; an open end plays to that end of the animation. */
    data class Frame(val min: Int? = null, val max: Int? = null) : LottieClipSpec
}

/**
 * Loads the composition that [spec] names, once per [keys]; the state holds null until it is loaded,
 * and stays null when it cannot be.
 */
@Composable
fun rememberLottieComposition(
    vararg keys: Any?,
    spec: suspend () -> LottieCompositionSpec,
): State<LottieComposition?> {
    val result = remember(*keys) { mutableStateOf<LottieComposition?>(null) }
    LaunchedEffect(*keys) {
        // A failed load is only logged and leaves the state null. Compottie's own result can also
        // report the error and whether loading is still going on, and this stub has no way to do
        // that.
        result.value = runCatching { spec().load() }
            .onFailure { Log.w("Compottie", "composition not loaded", it) }
            .getOrNull()
    }
    return result
}

/**
 * The progress (0..1) of [composition] played in real time at [speed], [iterations] times
 * (Int.MAX_VALUE: for ever), within [clipSpec] when given. [restartOnPlay] starts it over each time
 * [isPlaying] turns true.
 */
@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    clipSpec: LottieClipSpec? = null,
    speed: Float = 1f,
    iterations: Int = 1,
): State<Float> {
    val progress = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(composition, isPlaying, clipSpec, speed, iterations) {
        if (composition == null || !isPlaying || speed == 0f) return@LaunchedEffect
        val frame = clipSpec as? LottieClipSpec.Frame
        val start = frame?.min?.let(composition::progressOf) ?: 0f
        val end = frame?.max?.let(composition::progressOf) ?: 1f
        if (end <= start) {
            progress.floatValue = start
            return@LaunchedEffect
        }
        // With restartOnPlay, this stub starts over from the clip's start each time the effect
        // reruns while playing, so a change of speed, clip or iterations restarts it too.
        // Compottie starts over only when isPlaying turns from false to true.
        if (restartOnPlay || progress.floatValue !in start..end) progress.floatValue = start
        play(progress, composition, start, end, speed, iterations)
    }
    return progress
}

private suspend fun play(
    progress: MutableFloatState,
    composition: LottieComposition,
    start: Float,
    end: Float,
    speed: Float,
    iterations: Int,
) {
    val span = end - start
    val nanosPerProgress = composition.durationMillis.coerceAtLeast(1f) * 1_000_000f / kotlin.math.abs(speed)
    var done = 0
    var last = -1L
    val onFrame = { now: Long ->
        if (last >= 0) {
            var step = (now - last) / nanosPerProgress * (if (speed > 0) 1f else -1f)
            var p = progress.floatValue + step
            while (p > end || p < start) {
                done++
                if (done >= iterations) {
                    p = if (speed > 0) end else start
                    break
                }
                p = if (p > end) p - span else p + span
            }
            progress.floatValue = p
        }
        last = now
    }
    while (done < iterations) {
        if (iterations == Int.MAX_VALUE) withInfiniteAnimationFrameNanos(onFrame) else withFrameNanos(onFrame)
    }
}

/** Draws [composition] at the progress [progress] gives, scaled to the painter's size. */
@Composable
fun rememberLottiePainter(
    composition: LottieComposition?,
    progress: () -> Float,
): Painter {
    val painter = remember { LottiePainter() }
    painter.composition = composition
    painter.progress = progress
    return painter
}

private class LottiePainter : Painter() {
    var composition by mutableStateOf<LottieComposition?>(null)
    var progress by mutableStateOf({ 0f })
    private val drawable = LottieDrawable()

    override val intrinsicSize: Size
        get() = composition?.composition?.bounds?.let { Size(it.width().toFloat(), it.height().toFloat()) }
            ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        val current = composition?.composition ?: return
        if (drawable.composition !== current) drawable.setComposition(current)
        drawable.progress = progress()
        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
        drawIntoCanvas { drawable.draw(it.nativeCanvas) }
    }
}
