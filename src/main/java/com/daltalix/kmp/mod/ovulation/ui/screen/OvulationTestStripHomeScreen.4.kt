package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

@Composable
private fun RecordRow(
    record: OvulationUiState.OvulationRecord,
    onRecordClick: (OvulationUiState.OvulationRecord) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(43.dp)
            .clickNoEffects(tag = "record_${record.timeLabel}") { onRecordClick(record) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this box the width left after the 5dp spacer and ResultCard. The clip
        // comes after the background, so it trims the thumbnail and badge to the same 7dp corners.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(Color(0xFFC9CACA), RoundedCornerShape(7.dp))
                .clip(RoundedCornerShape(7.dp)),
        ) {
            // The 11dp vertical padding leaves a 21dp-high strip inside the 43dp row (43 − 2×11).
            // It is drawn first so the badge sits on top.
            StripThumbnail(
                imageUrl = record.imageUrl,
                modifier = Modifier
                    .padding(vertical = 11.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .align(Alignment.Center),
            )
            // The badge uses the Box's default top-start alignment and fills the full height over
            // the thumbnail's left edge.
            TimeBadge(record.timeLabel)
        }
        Spacer(Modifier.width(5.dp))
        ResultCard(record)
    }
}

@Composable
private fun TimeBadge(timeLabel: String) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFF030000).copy(alpha = 0.5f),
                        Color(0xFF595757).copy(alpha = 0.5f),
                    )
                )
            )
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = timeLabel,
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
