package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState

@Composable
private fun DayGroupCard(
    group: OvulationUiState.OvulationDayGroup,
    onRecordClick: (OvulationUiState.OvulationRecord) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 11.dp, bottom = 13.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 40dp width keeps the record column starting at the same x in every card. The
        // 8dp top padding drops the labels below the row's top edge, since the Row aligns children
        // to the top.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .width(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = group.dateLabel,
                color = OvulationPalette.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = group.dayNumberLabel,
                color = OvulationPalette.textMuted,
                fontSize = 8.sp
            )
        }

        // Takes all width left after the date column. An empty records list still draws the date
        // labels.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(13.dp)
        ) {
            // Rows keep list order and share one callback, which receives the tapped record.
            group.records.forEach { record ->
                RecordRow(
                    record = record,
                    onRecordClick = onRecordClick
                )
            }
        }
    }
}
