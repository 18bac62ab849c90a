// Stand-in for ComposeViews' refresh layout (com.lt.compose_views.refresh_layout), which is not served:
// pulling past the end of the content reveals the refresh content, and releasing past its height
// starts a refresh (pull-to-refresh at the top, load-more at the bottom).
package com.lt.compose_views.refresh_layout

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import com.lt.compose_views.util.ComposePosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

enum class RefreshContentStateEnum { Stop, Refreshing, Dragging }

/** [onRefreshListener] runs when a refresh starts; the caller ends it with setRefreshState(Stop). */
@Composable
fun rememberRefreshLayoutState(onRefreshListener: RefreshLayoutState.() -> Unit): RefreshLayoutState {
    val scope = rememberCoroutineScope()
    val listener by rememberUpdatedState(onRefreshListener)
    return remember { RefreshLayoutState(scope) { listener() } }
}

@Stable
class RefreshLayoutState internal constructor(
    private val scope: CoroutineScope,
    private val onRefreshListener: RefreshLayoutState.() -> Unit,
) {
    private val state = mutableStateOf(RefreshContentStateEnum.Stop)

    /** How far (px) the refresh content is pulled in. */
    internal val offset = Animatable(0f)

    /** The height (px) the refresh content must be pulled in for a refresh. */
    internal var threshold = 0f

    fun getRefreshContentState(): State<RefreshContentStateEnum> = state

    fun getRefreshContentOffset(): Float = offset.value

    fun getRefreshContentThreshold(): Float = threshold

    /** Stop hides the refresh content; Refreshing shows it and tells the listener. */
    fun setRefreshState(refreshState: RefreshContentStateEnum) {
        when (refreshState) {
            RefreshContentStateEnum.Stop -> {
                state.value = RefreshContentStateEnum.Stop
                scope.launch { offset.animateTo(0f) }
            }
            RefreshContentStateEnum.Refreshing -> {
                if (state.value == RefreshContentStateEnum.Refreshing) return
                state.value = RefreshContentStateEnum.Refreshing
                scope.launch { offset.animateTo(threshold) }
                onRefreshListener()
            }
            RefreshContentStateEnum.Dragging -> state.value = RefreshContentStateEnum.Dragging
        }
    }

    internal fun dragBy(delta: Float) {
        if (state.value == RefreshContentStateEnum.Stop) state.value = RefreshContentStateEnum.Dragging
        scope.launch { offset.snapTo((offset.value + delta).coerceAtLeast(0f)) }
    }

    internal fun release() {
        if (state.value != RefreshContentStateEnum.Dragging) return
        if (threshold > 0f && offset.value >= threshold) {
            setRefreshState(RefreshContentStateEnum.Refreshing)
        } else {
            setRefreshState(RefreshContentStateEnum.Stop)
        }
    }
}

/**
 * [content] with [refreshContent] at its [composePosition] edge. Scrolling [content] past that edge
 * pulls the refresh content in ([dragEfficiency] of the drag); releasing it at least
 * [refreshContentThreshold] (default: the refresh content's height) in starts a refresh.
 */
@Composable
fun RefreshLayout(
    refreshContent: @Composable RefreshLayoutState.() -> Unit,
    refreshLayoutState: RefreshLayoutState,
    modifier: Modifier = Modifier,
    refreshContentThreshold: Dp? = null,
    composePosition: ComposePosition = ComposePosition.Top,
    contentIsMove: Boolean = true,
    dragEfficiency: Float = 0.5f,
    userEnable: Boolean = true,
    refreshingCanScroll: Boolean = false,
    content: @Composable () -> Unit,
) {
    // +1: pulled by dragging down (top edge); -1: by dragging up (bottom edge).
    val direction = if (composePosition == ComposePosition.Top) 1f else -1f
    // Any position but Top acts as Bottom here, with pulls read only on the vertical axis, where
    // the library's RefreshLayout also handles the Start and End edges horizontally.
    val connection = remember(refreshLayoutState, direction, dragEfficiency, refreshingCanScroll) {
        PullConnection(refreshLayoutState, direction, dragEfficiency, refreshingCanScroll)
    }
    Layout(
        content = {
            Box { refreshLayoutState.refreshContent() }
            Box { content() }
        },
        modifier = modifier.clipToBounds().then(if (userEnable) Modifier.nestedScroll(connection) else Modifier),
    ) { measurables, constraints ->
        val refresh = measurables[0].measure(constraints.copy(minHeight = 0))
        val main = measurables[1].measure(constraints)
        refreshLayoutState.threshold = refreshContentThreshold?.toPx() ?: refresh.height.toFloat()
        val pulled = refreshLayoutState.offset.value.roundToInt()
        layout(main.width, main.height) {
            val shift = if (contentIsMove) (pulled * direction).toInt() else 0
            main.place(0, shift)
            if (direction > 0) refresh.place(0, pulled - refresh.height) else refresh.place(0, main.height - pulled)
        }
    }
}

private class PullConnection(
    private val state: RefreshLayoutState,
    private val direction: Float,
    private val efficiency: Float,
    private val refreshingCanScroll: Boolean,
) : NestedScrollConnection {
    private val refreshing get() = state.getRefreshContentState().value == RefreshContentStateEnum.Refreshing

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (refreshing) return if (refreshingCanScroll) Offset.Zero else available
        // Pushing back towards the edge first takes the pulled-in refresh content back.
        val toward = -available.y * direction
        val pulled = state.offset.value
        if (source == NestedScrollSource.UserInput && pulled > 0f && toward > 0f) {
            val taken = minOf(toward, pulled / efficiency)
            state.dragBy(-taken * efficiency)
            return Offset(0f, -taken * direction)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (refreshing || source != NestedScrollSource.UserInput) return Offset.Zero
        // What the content could not scroll past its edge pulls the refresh content in.
        val pull = available.y * direction
        if (pull > 0f) {
            state.dragBy(pull * efficiency)
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (state.getRefreshContentState().value != RefreshContentStateEnum.Dragging) return Velocity.Zero
        state.release()
        return available
    }
}
