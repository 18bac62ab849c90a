/*
 * Lays out the nutrition agent header from one view state. A card with background art holds the
 * week text, the indicator chips, four calorie columns and optional advice, and the tool row and a
 * fixed welcome line follow it. Every nullable field falls back to empty text, no items or "0"
 * instead of failing, so a partly filled state still renders. Tool taps go straight to
 * onToolsClick, and the view keeps no state of its own.
 */
package com.daltalix.kmp.ai.agent.nutrition

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.IndicatorTips
import com.daltalix.kmp.ai.bg_nutrition_agent_head_top
import com.daltalix.kmp.ai.icon_nutrition_agent_head_warm
import com.daltalix.kmp.ai.ui.components.head.AgentWelcomeView
import com.daltalix.kmp.ai.ui.components.head.HeadToolsView

import org.jetbrains.compose.resources.painterResource

/**
 * 营养智能体头部：孕周与指标提示、今日热量（推荐/摄入/运动消耗/剩余可摄入）、AI 建议和工具入口。
 */
@Composable
fun NutritionAgentHeadView(
    viewState: NutritionAgentHeadViewState,
    onToolsClick: (AgentToolBean) -> Unit = {},
) {
    // Stacks the card, the tools and the welcome line from top to bottom, with fixed 12, 5 and 30
    // dp spacers between and after them.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image uses matchParentSize, so it stretches to the height of the text column instead
        // of sizing the box. It is drawn first and so sits behind the text.
        Box(modifier = Modifier.padding(start = 12.dp, top = 15.dp, end = 12.dp).fillMaxWidth()) {
            Image(
                painter = painterResource(Res.drawable.bg_nutrition_agent_head_top),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 16.dp)) {
                // A null week renders as an empty Text, which still takes one line of height.
                Text(
                    text = viewState.pregnantWeek.orEmpty(),
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Tips are shown in the order the view model built them (BMI first).
                FlowRow(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // A null tip list yields no chips and leaves only the row's top padding.
                    viewState.monitorTips.orEmpty().forEach { NutritionTipChip(it) }
                }
                // Each calorie item has weight 1f, so the four columns split the width equally, a
                // quarter each.
                Row(modifier = Modifier.padding(top = 14.dp).fillMaxWidth()) {
                    // All four columns share caloriesUnit, and a null value shows as "0".
                    NutritionCalorieItem("推荐摄入", viewState.recommendedCalories, viewState.caloriesUnit, Modifier.weight(1f))
                    NutritionCalorieItem("饮食摄入", viewState.intakeCalories, viewState.caloriesUnit, Modifier.weight(1f))
                    NutritionCalorieItem("运动消耗", viewState.exerciseBurnsCalories, viewState.caloriesUnit, Modifier.weight(1f))
                    NutritionCalorieItem("还可摄入", viewState.consumeCalories, viewState.caloriesUnit, Modifier.weight(1f))
                }
                // A blank advice leaves the row out.
                viewState.advice?.takeIf { it.isNotBlank() }?.let { advice ->
                    Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.Top) {
                        Image(
                            painter = painterResource(Res.drawable.icon_nutrition_agent_head_warm),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 2.dp).size(16.dp),
                        )
                        Text(
                            text = advice,
                            modifier = Modifier.padding(start = 6.dp),
                            color = Color(0xFF666666),
                            fontSize = 13.sp,
                            lineHeight = 20.sp,
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // A null tool list is passed on as an empty list.
        HeadToolsView(
            tools = viewState.tools.orEmpty(),
            onItemClick = onToolsClick,
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The welcome text is fixed and does not depend on the view state.
        AgentWelcomeView(text = "嘿~欢迎来到小站,我们随时可以开始聊天")
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/** 指标提示：level 1 达标（绿），2 未达标（橙），其余未监测（灰） */
@Composable
private fun NutritionTipChip(tips: IndicatorTips) {
    val color = when (tips.level) {
        1 -> Color(0xFF2DB36A)
        2 -> Color(0xFFFF8A00)
        else -> Color(0xFF999999)
    }
    // A 999.dp corner radius is larger than any chip height, so both ends are fully rounded. The
    // fill is the text colour at 10% alpha.
    Text(
        text = tips.tipsText,
        modifier = Modifier
            .background(color.copy(alpha = 0.1f), RoundedCornerShape(999.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        fontSize = 12.sp,
    )
}

/**
 * Shows the value in large type above "label(unit)". For example, label 推荐摄入 with unit kcal and a
 * null value shows "0" over "推荐摄入(kcal)".
 */
@Composable
private fun NutritionCalorieItem(label: String, value: String?, unit: String, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value ?: "0",
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = "$label($unit)",
            modifier = Modifier.padding(top = 2.dp),
            color = Color(0xFF999999),
            fontSize = 11.sp,
        )
    }
}
