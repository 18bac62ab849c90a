package com.daltalix.kmp.mod_psychology.ui.reservation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The 999dp radius exceeds half the 5dp height, so both ends come out fully round. clip must come
 * before background, or the grey fill is drawn unclipped as a square bar.
 */
private val counselingTimeSheetHandle: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .width(40.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFE3E3E3))
    )
}
