/*
 * Renders a checkup-plan section from a list of item groups: a centred tip image sits above a
 * BadgeHeaderCard, which gets a fixed title, an upward offset and a content block listing every
 * group. Each group becomes a light grey rounded panel with a bold title and bullet rows. In each
 * row a pink label ending in a full-width colon comes before grey description text. Data flows one
 * way from the list parameter into stateless composables, and a preview feeds the section two
 * sample groups.
 */
package com.daltalix.kmp.mod_health.ui.check_plan.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_health.bean.CheckPlanItem
import com.daltalix.kmp.mod_health.bean.CheckPlanItemGroup
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.ic_logo_tip
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Groups are drawn in list order; an empty list still shows the image and the titled card, with an
 * empty inner column.
 */
@Composable
fun CheckPlanProjectSection(items: List<CheckPlanItemGroup>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the image overrides the column's Start alignment, using Column-scope align.
        Image(
            painter = painterResource(Res.drawable.ic_logo_tip),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        // Badge card nudged up by 8dp
        BadgeHeaderCard(
            title = "产检项目",
            modifier = Modifier.offset(y = (-8).dp)
        ) {
            // Panels for consecutive groups are spaced 5dp apart.
            Column(verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start) {
                items.forEach { group -> CheckPlanProjectGroup(group) }
            }
        }
    }
}

/**
 * Null group titles and null children lists are tolerated and render as empty text and no rows.
 */
@Composable
private fun CheckPlanProjectGroup(group: CheckPlanItemGroup) {
    // Modifier order matters here: clip comes before background, so the grey fill follows the 8dp
    // rounded corners. Padding comes after background, so the grey also covers the padded area
    // around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF7F7F7))
            .padding(start = 10.dp, top = 6.dp, end = 10.dp, bottom = 10.dp)
    ) {
        // Group title before list
        Text(
            text = group.filedName.orEmpty(),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 5.dp)
        )
        // Item rows are stacked 8dp apart below the group title.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            group.children.orEmpty().forEach { item ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The 8dp top padding pushes the 6dp dot below the row's top edge, which the
                    // Row's Top alignment would otherwise use, so it lines up with the first text
                    // line. Clipping before background makes the dot round.
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFFF8AAE))
                    )
                    // weight(1f) gives the text all width left after the dot and spacing, so long
                    // descriptions wrap instead of overflowing.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = Color(0xFFFD5580), fontSize = 14.sp)) {
                                // The elvis operator falls back to name only when filedName is
                                // null. For example, filedName null and name "血常规" gives "血常规：",
                                // while filedName "  " gives "" and name is never read.
                                append((item.filedName ?: item.name.orEmpty()).let { if (it.isBlank()) "" else "$it：" })
                            }
                            // A null or whitespace-only description becomes an empty string,
                            // leaving just the label.
                            withStyle(SpanStyle(color = Color(0xFF666666), fontSize = 14.sp)) {
                                // 描述内容灰色
                                append(item.extendDescription.orEmpty().ifBlank { "" })
                            }
                        },
                        modifier = Modifier.weight(1f),
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun CheckPlanProjectSectionPreview() {
    // Two sample groups, each with two items, using only filedName and extendDescription.
    val items = arrayOf(
        CheckPlanItemGroup(
            children = listOf(
                CheckPlanItem(
                    extendDescription = "检查是否贫血、感染及血小板情况，便于医生评估孕期基础健康状态。"
                    ,
                    filedName = "血常规"
                ),
                CheckPlanItem(
                    extendDescription = "用于评估是否存在妊娠期糖尿病风险，检查前遵医嘱安排饮食与空腹要求。"
                    ,
                    filedName = "血糖筛查"
                )
            ),
            filedName = "抽血项目"
        ),
        CheckPlanItemGroup(
            children = listOf(
                CheckPlanItem(
                    extendDescription = "本次产检重点项目，主要筛查胎儿外观发育是否存在较大异常，并观察头围、腹围、股骨长度及脊柱情况。"
                    ,
                    filedName = "四维彩超"
                ),
                CheckPlanItem(
                    extendDescription = "结合胎儿活动情况辅助判断宫内状态，检查时保持放松，避免情绪紧张影响结果。"
                    ,
                    filedName = "胎心监测"
                )
            ),
            filedName = "超声项目"
        )
    )
    CheckPlanProjectSection(items.toList())
}
