/*
 * Draws a read-only card from NutritionAgentHeadViewUiState. The only interaction is a tool tap,
 * which is passed out through onToolItemClick. Each section is drawn only when its data is
 * present: the week and tips when non-null, the advice when not blank, and the tools when the list
 * exists. The energy row always shows, with a missing value drawn as 0 and all four figures using
 * state.energyUnit.
 */
package com.daltalix.ai.agent.nutrition.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.ai.agent.mental.bean.MentalAgentTool

/**
 * Head row of the nutrition agent's chat: pregnancy week, indicator tips, today's energy figures,
 * the AI advice and the tools. A tip's level colours it: 1 reached (green), 2 not reached (orange),
 * others grey.
 */
@Composable
fun NutritionAgentHeadView(state: NutritionAgentHeadViewUiState, onToolItemClick: (MentalAgentTool) -> Unit) {
    // The order of the modifiers matters. The first padding is the margin outside the white card
    // and the second is the spacing inside it; swapping them would move the card's edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(14.dp),
    ) {
        state.pregnantWeek?.let {
            Text(text = it, color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
        // Tips keep their list order, and each is its own Text with 6dp above it.
        state.indicatorTips?.forEach { tip ->
            Text(
                text = tip.tipsText,
                modifier = Modifier.padding(top = 6.dp),
                color = when (tip.level) {
                    1 -> Color(0xFF2DB36A)
                    2 -> Color(0xFFFF8A00)
                    else -> Color(0xFF999999)
                },
                fontSize = 13.sp,
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // SpaceBetween puts the first and last figures at the card edges and spreads equal space
        // between all four.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            EnergyItem("推荐摄入", state.requestEnergy, state.energyUnit)
            EnergyItem("饮食摄入", state.dietEnergy, state.energyUnit)
            EnergyItem("运动消耗", state.motionEnergy, state.energyUnit)
            EnergyItem("还可摄入", state.remainEnergy, state.energyUnit)
        }
        // Advice made only of whitespace is hidden, just as a null one is.
        if (!state.aiAdvice.isNullOrBlank()) {
            Text(
                text = state.aiAdvice,
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFF666666),
                fontSize = 13.sp,
            )
        }
        // An empty list still draws an empty row with its 10dp top padding.
        state.toolsTips?.let { tools ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // weight(1f) gives every tool an equal share of the row: two tools each get half
                // of the width left after the 10dp gap. The whole tile is the click target.
                tools.forEach { tool ->
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color(0xFFFFF1F5), RoundedCornerShape(8.dp))
                            .clickable { onToolItemClick(tool) }
                            .padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Without imageRes the text starts at the tile's padding, offset only by
                        // its own 6dp start padding.
                        tool.imageRes?.let {
                            Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(28.dp))
                        }
                        Column(modifier = Modifier.padding(start = 6.dp)) {
                            Text(text = tool.name, color = Color(0xFF333333), fontSize = 14.sp)
                            tool.desc?.let { Text(text = it, color = Color(0xFF999999), fontSize = 11.sp) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One figure: the value in large text above the label, with the unit joined as title(unit).
 */
@Composable
private fun EnergyItem(title: String, value: String?, unit: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value ?: "0", color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(text = "$title($unit)", color = Color(0xFF999999), fontSize = 11.sp)
    }
}
