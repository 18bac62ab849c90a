/*
 * Draws the agent header's welcome banner: a stretched background image behind a row that holds
 * the caller's text and a looping star animation. The Box takes its size from the Row, and the
 * image then fills that size through matchParentSize. The animation JSON is read from bundled
 * resources and parsed into a Lottie composition. Its animated progress drives a painter, which an
 * Icon displays.
 */
package com.daltalix.kmp.ai.ui.components.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_ai_mental_head_intro

import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import org.jetbrains.compose.resources.painterResource

/**
 * @description: Agent头部的欢迎界面
 */
@Composable
fun AgentWelcomeView(text: String) {
    // The 14dp start and 11dp end padding insets the banner inside its parent. fillMaxWidth then
    // lets the background span the remaining width.
    Box(
        modifier = Modifier
            .padding(start = 14.dp, end = 11.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize gives the image the Box's size without affecting that size, so the
        // banner height comes only from the Row. FillBounds stretches the drawable to that box and
        // ignores its aspect ratio.
        Image(
            painter = painterResource(Res.drawable.bg_ai_mental_head_intro),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        // This inner padding sets the margins between the content and the background's edges.
        // CenterVertically centers the 11sp text against the taller 30dp icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier,
                text = text,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Normal,
                fontSize = 11.sp
            )
            // The suspending loader reads the bytes of files/ai_head_star_square.json and decodes
            // them as UTF-8 text. Until loading finishes, composition is null and the painter
            // draws nothing.
            val composition by
                rememberLottieComposition {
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

            // Passing progress as a lambda means each frame's animated value is read when drawing.
            // Color.Unspecified turns off Icon tinting, so the animation keeps its own colors.
            Icon(
                painter = rememberLottiePainter(
                    composition = composition,
                    progress = { progress },
                ),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = Color.Unspecified
            )
        }
    }
}
