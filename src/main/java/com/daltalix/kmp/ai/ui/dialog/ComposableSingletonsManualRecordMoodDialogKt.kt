/*
 * Supplies the two custom slot lambdas for a Material3 slider. The thumb lambda draws a 17dp
 * image, and the track lambda fills the available width with a 10dp-tall box painted with a
 * background image that ContentScale.FillBounds stretches to fit. Both lambdas receive a
 * SliderState but never read it, so neither draws anything that depends on the current value. The
 * slider itself decides where the thumb sits. Holding them as object properties means every use
 * shares one instance.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_record_mood_slider
import com.daltalix.kmp.ai.icon_record_mood_slider_indicator

import org.jetbrains.compose.resources.painterResource

/**
 * SliderState and the slider slot types are experimental Material3 API, so the opt-in covers every
 * reference to them in this object.
 */
@OptIn(ExperimentalMaterial3Api::class)
// Named without the "$" of the Compose compiler's own singleton holder for ManualRecordMoodDialogKt, so the two classes do not clash.
internal object ComposableSingletonsManualRecordMoodDialogKt {

    // Slider thumb
    internal val `lambda$1208522355`: @Composable (SliderState) -> Unit = {
        Image(
            painterResource(Res.drawable.icon_record_mood_slider_indicator),
            null,
            Modifier.size(17.dp)
        )
    }

    // Slider track
    internal val `lambda$_1944097356`: @Composable (SliderState) -> Unit = {
        Box(
            Modifier.fillMaxWidth()
                .height(10.dp)
                .paint(
                    painterResource(Res.drawable.bg_record_mood_slider),
                    contentScale = ContentScale.FillBounds
                )
        )
    }
}
