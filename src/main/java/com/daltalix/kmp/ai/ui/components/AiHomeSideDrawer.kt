/*
 * Shows a drawer panel pinned to the right edge over a full-size box, sliding and fading in or out
 * as the caller's visible flag changes, with caller content stacked in a white column. The drawer
 * keeps no state of its own.
 */
package com.daltalix.kmp.ai.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun AiHomeSideDrawer(
    visible: Boolean,
    drawerWidth: Dp,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Filling the whole area lets CenterEnd pin the drawer to the right edge.
    Box(modifier = modifier.fillMaxSize()) {
        // The offset lambda returns fullWidth, so the panel starts and ends one full drawer width
        // right of its resting place, e.g. 280.dp off-screen for a 280.dp drawer; each motion
        // lasts 300 ms.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter =
                slideInHorizontally(animationSpec = tween(300)) { fullWidth -> fullWidth } +
                    fadeIn(animationSpec = tween(300)),
            exit =
                slideOutHorizontally(animationSpec = tween(300)) { fullWidth -> fullWidth } +
                    fadeOut(animationSpec = tween(300)),
        ) {
            // Width is fixed by drawerWidth, while height fills whatever the outer box gets.
            Column(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .width(drawerWidth)
                        .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Content leaves composition once the exit animation finishes.
                content()
            }
        }
    }
}
