/*
 * Holds two composable lambdas as stored values, so each is created once rather than rebuilt on
 * every recomposition. One draws a slider track and the other a white playback-speed icon.
 */
package com.daltalix.kmp.overseas.lib

import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
// Named without the "$" of the Compose compiler's own singleton holder for VideoPlayerLibKt, so the two classes do not clash.
internal object ComposableSingletonsVideoPlayerLibKt {

    /**
     * Draws the default Material track 8 dp tall, with no gap beside the thumb and 4 dp inner
     * corners, using the SliderState the enclosing slider passes in.
     */
    internal val `lambda$125347347`: @androidx.compose.runtime.Composable (SliderState) -> Unit = @Composable { sliderState ->
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = Modifier.height(8.dp),
            thumbTrackGapSize = 0.dp,
            trackInsideCornerSize = 4.dp
        )
    }

    internal val `lambda$1302873612`: @androidx.compose.runtime.Composable () -> Unit = @Composable {
        // The content description is what accessibility services announce for this icon.
        Icon(
            imageVector = Icons.Default.Speed,
            contentDescription = "Playback Speed",
            tint = Color.White
        )
    }

}
