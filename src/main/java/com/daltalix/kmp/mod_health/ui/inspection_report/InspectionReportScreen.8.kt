package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun InspectionReportTypeTag(title: String) {
    // Corner radius 14.dp is half the 28.dp height, giving fully rounded ends; the border repeats
    // the clip shape so its outline follows the same curve.
    Box(
        modifier = Modifier
            .width(85.dp)
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(
                Brush.linearGradient(
                    listOf(Color(0xFFFFF8FA), Color(0xFFFFEDF3), Color(0xFFFFE3EC))
                )
            )
            .border(
                width = 0.8.dp,
                color = Color(0xFFFFD6E2),
                shape = RoundedCornerShape(14.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = Color(0xFFFF406F),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun InspectionUserTipBubble() {
    // offset moves the drawing 10.dp right without changing the space the bubble takes in its
    // parent.
    Box(
        modifier = Modifier
            .width(175.dp)
            .offset(x = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Small square rotated by 45 degrees, drawn as the bubble's pointer
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 22.dp, top = 1.dp)
                .size(10.dp)
                .graphicsLayer { rotationZ = 45f }
                .background(Color.White)
                .border(1.dp, Color(0xFFF3E4EA))
        )
        // Drawn after the pointer so it covers the pointer's lower half. The 6.dp top padding
        // equals the pointer's centre (1.dp + 10.dp / 2), so only the upper triangle shows above
        // the bubble's edge.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .border(1.dp, Color(0xFFF3E4EA), RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "此图标表示报告由健康管家上传",
                color = Color(0xFF333333),
                fontSize = 11.sp,
                lineHeight = 18.sp
            )
        }
    }
}
