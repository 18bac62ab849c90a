/*
 * Supplies the home screen's image placeholders and a typing-dots label as fixed lambdas; loading
 * and error both show a full-size StripPlaceholder.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

internal val homeLoadingPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    { StripPlaceholder(modifier = Modifier.fillMaxSize()) }

internal val homeErrorPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    { StripPlaceholder(modifier = Modifier.fillMaxSize()) }

/**
 * The label text passed in is not drawn; only the dots appear, in primary text color, 2 dp from
 * the start and raised by TYPING_DOTS_RISE_FROM_LINE_BOTTOM.
 */
internal val typingDotsLabel: @Composable (String) -> Unit = {
    TypingDotsIndicator(
        color = OvulationPalette.TextPrimary,
        modifier = Modifier.padding(
            start = 2.dp,
            bottom = TYPING_DOTS_RISE_FROM_LINE_BOTTOM,
        ),
    )
}
