package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod.ovulation.Res
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_ai_trend
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_example1
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_example2
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_example3
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.jetbrains.compose.resources.painterResource

// Collapsible card with a toggle; when expanded it shows the C/T legend and example strips.
@Composable
private fun ComparisonExampleView(
    expanded: Boolean,
    onToggleExpand: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFFC9CACA), RoundedCornerShape(13.dp))
            .padding(horizontal = 14.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_ovulation_home_ai_trend),
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = "对照结果",
                color = OvulationPalette.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(12.dp))
            // Only this label-and-arrow row toggles the card; taps elsewhere on the card do
            // nothing.
            Row(
                modifier = Modifier.clickNoEffects("ComparisonExampleView_expand") { onToggleExpand() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (expanded) "关闭" else "展开",
                    color = OvulationPalette.textMuted,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .rotate(if (expanded) 270f else 90f),
                    tint = OvulationPalette.textMuted,
                )
            }

            // Legend
            if (expanded) {
                Spacer(Modifier.width(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "C:对照线",
                        color = OvulationPalette.textMuted,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.width(11.dp))
                    Text(
                        text = "T:检测线",
                        color = OvulationPalette.textMuted,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // This block and the legend above both read the same expanded flag, so they always appear
        // and disappear together.
        if (expanded) {
            Spacer(Modifier.height(12.dp))

            // Result items
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                listOf(
                    "阳性" to Res.drawable.icon_ovulation_home_example1,
                    "阴性" to Res.drawable.icon_ovulation_home_example2,
                    "无效" to Res.drawable.icon_ovulation_home_example3,
                ).forEach { (label, image) ->
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        Image(
                            painter = painterResource(image),
                            contentDescription = null,
                            modifier = Modifier
                                .height(106.dp)
                                .align(if (label == "阳性") Alignment.Start else Alignment.CenterHorizontally),
                            contentScale = ContentScale.FillHeight,
                        )
                        Spacer(Modifier.height(13.dp))
                        Box(
                            modifier = Modifier
                                .border(1.dp, Color(0xFFFF3398), CircleShape)
                                .padding(horizontal = 25.dp, vertical = 5.dp)
                                .align(Alignment.CenterHorizontally),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = label,
                                color = Color(0xFFFF3398),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }
    }
}
