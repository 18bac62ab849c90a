/*
 * Holds a shared composable that shows the same looping star Lottie animation as the welcome
 * banner. The animation is loaded from files/ai_head_star_square.json and shown as a 27dp icon
 * with 5dp start and top padding. Because it is stored in an object property, the lambda instance
 * is created once and reused by every caller.
 */
package com.daltalix.kmp.ai.ui.components.head

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.ai.Res

import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAskExpertAgentHeadViewKt {
    /**
     * Each place that invokes this lambda remembers its own composition and progress state, so
     * separate uses load and animate independently.
     */
    val `lambda-1843547260`: @Composable (String) -> Unit =
        {
            val composition by
                rememberLottieComposition {
                    // The JSON is read and decoded inside the suspending spec lambda. Until it
                    // completes, the composition stays null and the icon paints nothing.
                    LottieCompositionSpec.JsonString(
                        Res.readBytes("files/ai_head_star_square.json").decodeToString()
                    )
                }
            // Loops the star animation indefinitely
            val progress by animateLottieCompositionAsState(
                composition = composition,
                isPlaying = true,
                restartOnPlay = true,
                iterations = Int.MAX_VALUE
            )
            Icon(
                painter = rememberLottiePainter(
                    composition = composition,
                    progress = { progress },
                ),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp, top = 5.dp).size(27.dp),
                tint = Color.Unspecified
            )
        }
}
