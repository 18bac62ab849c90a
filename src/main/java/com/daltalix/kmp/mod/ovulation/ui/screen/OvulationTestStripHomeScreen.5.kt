package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState

@Composable
private fun StripThumbnail(imageUrl: String?, modifier: Modifier = Modifier) {
    // A null or blank URL skips the image request and shows the placeholder with the caller's
    // modifier.
    if (imageUrl.isNullOrBlank()) {
        StripPlaceholder(modifier = modifier)
    } else {
        // The loading and error slots get no modifier. The image's own modifier already sets the
        // size and strip background, so the area keeps that color while the image loads or after
        // it fails.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "试纸实拍图",
            modifier = modifier.background(OvulationPalette.StripBackground),
            loading = { StripPlaceholder() },
            error = { StripPlaceholder() },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Size comes only from the modifier. With no size set, the empty box measures to its minimum
 * constraints.
 */
@Composable
fun StripPlaceholder(modifier: Modifier = Modifier) {
    // Plain background box with no content.
    Box(
        modifier = modifier.background(OvulationPalette.StripBackground),
        contentAlignment = Alignment.Center
    ) {}
}

@Composable
private fun ResultCard(record: OvulationUiState.OvulationRecord) {
    val color = record.result.color()
    // Fixed width with full parent height, filled with the result's color, which the white labels
    // sit on.
    Box(
        modifier = Modifier.width(86.dp).fillMaxHeight().clip(RoundedCornerShape(7.dp)).background(color),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("结果", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Medium)
            Text(record.resultLabel, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}
