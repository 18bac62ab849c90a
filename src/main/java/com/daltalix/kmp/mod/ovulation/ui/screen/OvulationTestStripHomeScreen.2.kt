package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod.ovulation.Res
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_records
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState
import org.jetbrains.compose.resources.painterResource

// Draws the cycle list: the AI trend card, then the record cards grouped by day.
@Composable
private fun CycleList(
    state: OvulationUiState,
    onToggleAiDetail: () -> Unit,
    onRecordClick: (OvulationUiState.OvulationRecord) -> Unit
) {
    // The 14dp spacing applies only when both the trend card and the records block are shown.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding( start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The trend card belongs only to the current cycle. It also shows while polling, before
        // any trend has arrived, so trend may still be null here.
        if (state.selectedIsCurrent && (state.aiTrend != null || state.aiTrendPolling)) {
            AiTrendCard(
                trend = state.aiTrend,
                polling = state.aiTrendPolling,
                expanded = state.aiDetailExpanded,
                onToggle = onToggleAiDetail
            )
        }

        // Missing strip data and an empty group list are treated alike: the whole bordered block,
        // title included, is left out.
        val groups = state.curTestStripData?.dayGroups
        if (!groups.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .border(1.dp, Color(0xFFC9CACA), RoundedCornerShape(13.dp))
                    .padding(start = 0.dp, top = 25.dp, end = 34.dp, bottom = 14.dp)
            ) {


                Row(modifier = Modifier.padding(start = 13.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // In this Row the spacer only sets a 13dp minimum height. The 17dp icon is
                    // taller, so the icon decides the row height.
                    Spacer(modifier = Modifier.height(13.dp))
                    // 图标
                    Image(
                        painter = painterResource(Res.drawable.icon_ovulation_home_records),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // 标题
                    Text(
                        text = "记录试纸",
                        fontSize = 15.sp,
                        color = OvulationPalette.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                }

                groups.forEachIndexed { index, group ->
                    DayGroupCard(group, onRecordClick)
                    // Dividers go only between day groups, never after the last one, so three
                    // groups give two lines. Each line is inset 40dp from the bordered block's
                    // left edge.
                    if (index < groups.lastIndex) {
                        Box(
                            modifier = Modifier
                                .padding(start = 40.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(Color(0xFFDCDDDD))
                        )
                    }
                }
            }
        }


    }
}
