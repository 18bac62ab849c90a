package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Draws a short gradient accent bar beside a bold title, with a secondary-text body below.
@Composable
private fun AiDetailSection(title: String, content: String) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // Center alignment keeps the 13dp bar level with the title even when font scaling changes
        // its height. CircleShape on a 3dp-wide bar gives 1.5dp radii, so both ends round into a
        // pill, and clip comes before background so the gradient is cut to it.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Gradient accent bar
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(13.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFF1C7F7),
                                Color(0xFFFF76B9)
                            )
                        )
                    )
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = title,
                color = OvulationPalette.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(6.dp))
        // Start follows layout direction, so right-to-left locales align right; 19sp lines on 13sp
        // text space it about 1.46x.
        Text(
            text = content,
            color = OvulationPalette.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Start,
            lineHeight = 19.sp,
        )
    }
}
