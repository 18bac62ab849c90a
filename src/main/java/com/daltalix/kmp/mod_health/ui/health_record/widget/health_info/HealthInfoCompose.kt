/*
 * Renders the information section of a health record as a white column with a rounded top-left
 * corner that holds three tappable cards: pregnancy history, family history and past medical
 * history. HealthInfoCompose reads HealthInfoState and turns its nullable fields into subtitle
 * strings. It does this through buildPregnancySubtitle, buildPastHistorySubtitle and an inline
 * trim for family history, then passes each string to HealthInfoCard. A tap on a card calls
 * onItemClick with a fixed key string, so the caller decides what to open. A card whose fields
 * yield no content shows the placeholder "待补充".
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.health_record_family_history
import com.dorvavo.mod_health.resources.health_record_past_history
import com.dorvavo.mod_health.resources.health_record_pregnancy_history

import org.jetbrains.compose.resources.painterResource

/**
 * 健康记录 - 健康信息区（白色容器 + 3 个信息卡片）
 */
@Composable
fun HealthInfoCompose(
    uiState: HealthInfoState,
    onItemClick: (String) -> Unit,
) {
    // A null or blank value becomes the placeholder, so "  " shows "待补充" and " 高血压 " shows "高血压".
    val familyGeneticHistory =
        uiState.familyGeneticHistoryValue?.trim()?.ifBlank { null } ?: "待补充"
    val pastHistoryValue = buildPastHistorySubtitle(uiState)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 14.dp))
            .background(
                shape = RoundedCornerShape(topStart = 14.dp),
                color = Color.White,
            )
            .padding(horizontal = 14.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Pregnancy and past history each go through their own builder because they combine
        // several state fields into one line.
        val pregnancyHistoryValue = buildPregnancySubtitle(uiState)
        HealthInfoCard(
            title = "孕产史",
            value = pregnancyHistoryValue,
            icon = painterResource(Res.drawable.health_record_pregnancy_history),
        ) {
            // The caller receives only these fixed keys, so renaming one changes which branch the
            // caller sees.
            onItemClick("pregnancyHistory")
        }

        HealthInfoCard(
            title = "家族史",
            value = familyGeneticHistory,
            icon = painterResource(Res.drawable.health_record_family_history),
        ) {
            onItemClick("familyGeneticHistory")
        }

        HealthInfoCard(
            title = "既往病史",
            value = pastHistoryValue,
            icon = painterResource(Res.drawable.health_record_past_history),
        ) {
            onItemClick("pastHistory")
        }
    }
}

/**
 * 由孕次（pregnancyNumber）/ 产次（deliveriesNumber）构建展示文案。
 * 示例："孕2次; 产1次"；若两者均为空则返回默认占位文案。
 */
private fun buildPregnancySubtitle(uiState: HealthInfoState): String {
    val pregnancyNumber = uiState.pregnancyNumberValue
    val deliveriesNumber = uiState.deliveriesNumberValue
    // The placeholder appears only when both counts are null, because a single known count is
    // enough to show the line.
    val hasAny = pregnancyNumber != null || deliveriesNumber != null
    if (!hasAny) return "待补充"

    // A missing count, zero or a negative count all print as 0. For example, pregnancies 2 with
    // deliveries null gives "孕2次; 产0次", and pregnancies -1 with deliveries 1 gives "孕0次; 产1次".
    val pregnancyText = pregnancyNumber?.takeIf { it > 0 }?.let { "孕${it}次" } ?: "孕0次"
    val deliveriesText = deliveriesNumber?.takeIf { it > 0 }?.let { "产${it}次" } ?: "产0次"
    return "$pregnancyText; $deliveriesText"
}

/**
 * 由既往病史字段构建展示文案：
 *  - 孕前病史非空且不为"无" -> "孕前:xxx"
 *  - 传染病史非空且不为"无" -> "传染病:xxx"
 *  - 全无 -> 待补充
 */
private fun buildPastHistorySubtitle(uiState: HealthInfoState): String {
    // Both fields are trimmed and null becomes empty, so the checks below need no null handling.
    val textPreComplicationValue = uiState.pastHistoryValue?.trim().orEmpty()
    val textPastDiseaseValue = uiState.historyOfInfectionValue?.trim().orEmpty()

    val items = mutableListOf<String>()

    // The "无" check runs after trimming, so " 无 " is skipped as well, while any other text such as
    // "无明显" is still shown.
    if (textPreComplicationValue.isNotBlank() && textPreComplicationValue != "无") {
        items += "孕前:$textPreComplicationValue"
    }

    if (textPastDiseaseValue.isNotBlank() && textPastDiseaseValue != "无") {
        items += "传染病:$textPastDiseaseValue"
    }

    // Items keep their order, with pre-pregnancy history before infection history. For example,
    // "高血压" with "无" gives "孕前:高血压", and "高血压" with "乙肝" gives "孕前:高血压; 传染病:乙肝".
    if (items.isEmpty()) return "待补充"
    return items.joinToString("; ")
}

@Composable
private fun HealthInfoCard(
    title: String,
    value: String,
    icon: Painter,
    onClick: () -> Unit,
) {
    // clickNoEffects comes before padding in the chain, so the padded area also receives taps. The
    // gradient tints only the top 30% of the card before it turns to plain white.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .commonShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color(0xFFFEF9FC),
                        0.3f to Color.White,
                        1.0f to Color.White,
                    )
                ),
                shape = RoundedCornerShape(12.dp),
            )
            .clickNoEffects(click = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title doubles as the icon's content description, so the icon adds no separate
        // accessibility text.
        Image(
            painter = icon,
            contentDescription = title,
            modifier = Modifier.size(34.dp),
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all width left over after the icon, spacer and arrow,
        // which keeps the arrow at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A long subtitle wraps to at most two lines and then ends with an ellipsis.
            Text(
                text = value,
                color = Color(0xFF666666),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // The arrow's description is built from the title, so each card announces a distinct
        // action.
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = "进入$title",
            modifier = Modifier.size(24.dp),
            tint = Color(0xFF666666),
        )
    }
}

/**
 * Shows a single pregnancy card with a fixed sample subtitle in the same format that
 * buildPregnancySubtitle produces.
 */
@Composable
private fun PregnancyHistoryCardPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HealthInfoCard(
            title = "孕产史",
            value = "孕2次; 产1次",
            icon = painterResource(Res.drawable.health_record_pregnancy_history)
        ) {}
    }
}
