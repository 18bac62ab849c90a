package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared layout wrappers for the search result cards. Each draws a white, shadowed panel
// and places the given content in a column; the bottom variant rounds its bottom corners
// and adds a trailing spacer.

@Composable
internal fun ItemCommonCenterView(
    content: @Composable () -> Unit
) {
    // No shape is given here, so this panel keeps square corners on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(
                color = Color.White
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
internal fun ItemCommonBottomView(
    content: @Composable () -> Unit
) {
    // The shadow and the background share one bottom-rounded shape. The shadow clips to it because
    // its elevation is above zero, and a square background would fill the rounded corners white.
    // The shadow is applied first so it draws beneath the fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                ),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
        // The 15.dp spacer equals the corner radius, so the last content row sits above the
        // rounded corners.
        Spacer(modifier = Modifier.height(height = 15.dp))
    }
}
