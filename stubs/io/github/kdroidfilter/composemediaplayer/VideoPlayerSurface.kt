// Stand-in for ComposeMediaPlayer's surface (io.github.kdroidfilter.composemediaplayer), whose Android
// build is not served: media3's PlayerView without its own controls, the caller's overlay on top, and a
// full-screen dialog while the state is full screen.
package io.github.kdroidfilter.composemediaplayer

import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun VideoPlayerSurface(
    playerState: VideoPlayerState,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    overlay: @Composable () -> Unit = {},
) {
    if (playerState.isFullscreen) {
        Dialog(
            onDismissRequest = { playerState.isFullscreen = false },
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ) {
            PlayerBox(playerState, Modifier.fillMaxSize().background(Color.Black), contentScale, overlay)
        }
    } else {
        PlayerBox(playerState, modifier, contentScale, overlay)
    }
}

@Composable
private fun PlayerBox(
    playerState: VideoPlayerState,
    modifier: Modifier,
    contentScale: ContentScale,
    overlay: @Composable () -> Unit,
) {
    Box(modifier) {
        AndroidView(
            factory = { context -> PlayerView(context).apply { useController = false } },
            update = { view ->
                view.player = playerState.player
                view.resizeMode = contentScale.resizeMode()
            },
            onRelease = { view -> view.player = null },
            modifier = Modifier.fillMaxSize(),
        )
        overlay()
    }
}

@OptIn(UnstableApi::class)
private fun ContentScale.resizeMode(): Int = when (this) {
    ContentScale.FillWidth -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    ContentScale.FillHeight -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    ContentScale.Crop -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    ContentScale.FillBounds -> AspectRatioFrameLayout.RESIZE_MODE_FILL
    else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
}
