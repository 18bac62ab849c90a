package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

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

// Middle block of a result card: full width, shadowed, white background.
@Composable
private fun ItemCommonCenterView(content: @Composable () -> Unit) {
    // The shadow has no shape, so it uses a rectangle and all corners stay square.
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                spotColor = Color(0xFF696969),
                ambientColor = Color(0xFF696969)
            )
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

// Bottom block of a result card: rounded bottom corners and a trailing spacer.
@Composable
private fun ItemCommonBottomView(content: @Composable () -> Unit) {
    // Shadow and background take the same shape with only the bottom corners rounded. If the
    // shadow used a plain rectangle, its square corners would show outside the rounded white
    // background. The top stays square.
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                ),
                spotColor = Color(0xFF696969),
                ambientColor = Color(0xFF696969)
            )
            .background(
                Color.White, shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
        // Matches the 15dp corner radius. Since a nonzero shadow elevation also clips to the shape
        // by default, this keeps the last content row clear of the curved corners.
        Spacer(modifier = Modifier.height(15.dp))
    }
}
