/*
 * Renders a white, shadowed card that lists health plans, with a header row and a divider above
 * the plan rows. Each plan row shows the plan's icon, name and subtitle, followed by either a
 * chevron or a pending-review label. The caller supplies the list and a click callback; only rows
 * whose clickable flag is true get a click handler, which reports the plan's id and route. A
 * preview builds three sample plans to show the layout.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.HealthPlanRoute
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyHealthPlanUi
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.dorvavo.mod_preconception.resources.Res
import com.dorvavo.mod_preconception.resources.ic_preconception_diet
import com.dorvavo.mod_preconception.resources.ic_preconception_emotion
import com.dorvavo.mod_preconception.resources.ic_preconception_exercise
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * 备孕「专属健康方案」区块：
 * - 标题：渐变竖条 + "专属健康方案" 文字。
 * - 每行：48×48 图标 + 14 dp 间距 + 名称 / 副标题；clickable 时尾部为右箭头图标，否则显示"审核中"。
 * - 行间间距 16 dp。
 */
@Composable
fun PregnancyHealthPlanSection(
    plans: List<PregnancyHealthPlanUi>,
    onPlanClick: (String, HealthPlanRoute) -> Unit,
) {
    // The outer spacedBy(18.dp) puts gaps only between the header row, the divider and the plan
    // list. When plans is empty, the header and divider still render above an empty list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .commonShadow()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 标题行：渐变竖条 + 文案
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // GradientIndicatorBar takes no arguments here, so its size and colours come from its
            // own defaults.
            GradientIndicatorBar()
            Text(
                text = "专属健康方案",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF1E8EF)),
        )
        // This nested Column gives the plan rows their own 16 dp spacing, apart from the 18 dp
        // spacing of the outer card.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The rows follow the order of the plans list, and nothing here sorts or filters them.
            plans.forEach { ui ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (ui.clickable) {
                                // The key is built from the plan id, so plan "2" gets
                                // "pregnancy_task_plan_2". Two plans with the same id therefore
                                // get the same key. When clickable is false, the row gets a plain
                                // Modifier with no click handler, and onPlanClick is never called
                                // for that row.
                                Modifier.clickNoEffects(
                                    key = "pregnancy_task_plan_${ui.id}",
                                ) { onPlanClick(ui.id, ui.planRoute) }
                            } else Modifier,
                        )
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Box(
                        modifier = Modifier.size(48.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // fillMaxWidth inside the 48 dp box, together with ContentScale.Fit,
                        // scales the image to the box width and keeps its aspect ratio. The parent
                        // Box then centres it. The plan name doubles as its accessibility label.
                        Image(
                            painter = painterResource(ui.iconRes),
                            contentDescription = ui.name,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Fit,
                        )
                    }
                    Spacer(Modifier.width(14.dp))
                    // weight(1f) gives the text column the row width left over after the icon box,
                    // the spacer and the trailing element. This bounded width is what lets the
                    // one-line ellipsis take effect.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = ui.name,
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Adds a fixed 2 dp gap between the name and the subtitle lines.
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = ui.subtitle,
                            color = Color(0xFF999999),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // This check uses the same flag as the click modifier above, so a chevron
                    // appears only on rows that can be tapped.
                    if (ui.clickable) {
                        // The icon has a null contentDescription because the row's image and text
                        // already describe the plan.
                        Icon(
                            imageVector = Icons.Outlined.ChevronRight,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFFA39BA9),
                        )
                    } else {
                        // Rows that cannot be tapped show this fixed label in place of the
                        // chevron.
                        Text(
                            text = "审核中",
                            color = Color(0xFF9A939F),
                            fontSize = 13.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview function is private and is used only for design-time rendering.
 */
@Preview
@Composable
private fun PregnancyHealthPlanSectionPreview() {
    // The sample plans do not set clickable, so all three use that property's default value.
    val plans = listOf(
        PregnancyHealthPlanUi(
            id = "1",
            name = "饮食打卡",
            subtitle = "吃得更适合备孕",
            iconRes = Res.drawable.ic_preconception_diet,
            planRoute = HealthPlanRoute.DIET,
        ),
        PregnancyHealthPlanUi(
            id = "2",
            name = "运动练习",
            subtitle = "动得更科学安心",
            iconRes = Res.drawable.ic_preconception_exercise,
            planRoute = HealthPlanRoute.SPORT,
        ),
        PregnancyHealthPlanUi(
            id = "3",
            name = "情绪调节练习",
            subtitle = "调节情绪与压力",
            iconRes = Res.drawable.ic_preconception_emotion,
            planRoute = HealthPlanRoute.MENTAL,
        ),
    )
    // The click callback ignores both arguments, so tapping a row in the preview does nothing.
    PregnancyHealthPlanSection(plans = plans, onPlanClick = { _, _ -> })
}
