package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

// 顶部"月经周期"胶囊 + 前后箭头；箭头仅在可切换时显示，点击走 [clickNoEffects]。
@Composable
private fun CyclePill(
    periodLabel: String,
    canGoOlder: Boolean,
    canGoNewer: Boolean,
    onGoOlder: () -> Unit,
    onGoNewer: () -> Unit,
) {
    // 胶囊：外距 H-56 V-14，高 43.dp，圆角裁切 + 浅色底。
    Box(
        modifier = Modifier
            .padding(horizontal = 56.dp, vertical = 14.dp)
            .fillMaxWidth()
            .height(43.dp)
            .clip(CircleShape)
            .background(Color(0xFFFDDEE7)),
        contentAlignment = Alignment.TopStart,
    ) {
        // 三段 weight（箭头/文字/箭头），每段内容居中。
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One size for both arrows, so the left and right icons match.
            val arrowSize = 12.dp
            // 左箭头段
            Box(
                modifier = Modifier.weight(0.18f),
                contentAlignment = Alignment.Center,
            ) {
                // When canGoOlder is false, only the icon is dropped. The 0.18 segment keeps its
                // width, so the label does not shift (0.18 + 0.64 + 0.18 = 1.0).
                if (canGoOlder) {
                    // The click target is this inner Box, which wraps only the 12.dp icon, so taps
                    // elsewhere in the 0.18 segment do nothing.
                    Box(
                        modifier = Modifier.clickNoEffects(
                            id = "cycle_prev",
                            action = { onGoOlder() },
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // AutoMirrored icons flip in right-to-left layouts, so "older" keeps
                        // pointing toward the start side.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                            contentDescription = "上一个周期",
                            modifier = Modifier.size(arrowSize),
                            tint = OvulationPalette.textPrimary,
                        )
                    }
                }
            }
            // 中段"月经周期"文字
            Box(
                modifier = Modifier.weight(0.64f),
                contentAlignment = Alignment.Center,
            ) {
                // periodLabel follows a fixed prefix and a space. An empty label leaves just the
                // prefix and a trailing space.
                Text(
                    text = "月经周期 $periodLabel",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // 右箭头段
            Box(
                modifier = Modifier.weight(0.18f),
                contentAlignment = Alignment.Center,
            ) {
                // Same rule as the left side: the segment keeps its width when canGoNewer is
                // false, so the label stays centred whether or not either arrow shows.
                if (canGoNewer) {
                    Box(
                        modifier = Modifier.clickNoEffects(
                            id = "cycle_next",
                            action = { onGoNewer() },
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = "下一个周期",
                            modifier = Modifier.size(arrowSize),
                            tint = OvulationPalette.textPrimary,
                        )
                    }
                }
            }
        }
    }
}
