/*
 * Renders a horizontally scrolling row of tool chips and reports taps to the caller with the
 * tapped item's position and data. Each chip shows a small icon and the tool name over a
 * background image that is stretched to the chip's size. The caller owns both the list and the
 * click handler, and the view keeps no state of its own.
 */
package com.daltalix.kmp.ai.ui.components.tool

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bg_ai_chat_health_tool
import com.daltalix.kmp.ai.common_default_icon
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects
import org.jetbrains.compose.resources.painterResource

/**
 * 功能展示工具
 */
@Composable
fun FeatureToolsView(
    modifier: Modifier = Modifier,
    list: List<AgentToolBean>?,
    onItemClick: (index: Int, data: AgentToolBean) -> Unit
) {
    // A null or empty list returns before any layout is emitted, so the row takes no space instead
    // of showing an empty padded strip.
    if (list.isNullOrEmpty()) {
        return
    }
    // The 20dp horizontal content padding keeps the first and last chips away from the edges while
    // still letting chips scroll into that area, and adjacent chips sit 9dp apart.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp)
    ) {
        // The index handed to onItemClick is the item's position in list, so the caller can tell
        // apart two tools that share a name.
        itemsIndexed(
            list
        ) { index, item ->
            val cardClickTag = "FeatureToolsViewClick_${item.name}"
            // The size is only a lower bound, so a chip is at least 98 by 33 dp and widens for a
            // longer name; the click key is built from the name, giving
            // FeatureToolsViewClick_Steps for a tool named Steps.
            Box(
                modifier = Modifier
                    .sizeIn(minWidth = 98.dp, minHeight = 33.dp)
                    .clickableNoEffects(
                        key = cardClickTag,
                        click = { onItemClick(index, item) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // matchParentSize makes the background follow the Box's measured size without
                // affecting it, and FillBounds stretches the drawable to that size even if its
                // proportions change.
                Image(
                    painter = painterResource(Res.drawable.bg_ai_chat_health_tool),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // 内容
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 图标
                    // 显示工具图标
                    AsyncImage(
                        model = item.imageUrl.orEmpty(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp),
                        placeholder = painterResource(item.imageRes ?: Res.drawable.common_default_icon),
                        error = painterResource(item.imageRes ?: Res.drawable.common_default_icon),
                        contentScale = ContentScale.Fit
                    )

                    // The 4dp gap follows the 20dp icon, which shows imageRes, or the common
                    // default icon, while loading and when loading fails.
                    Spacer(modifier = Modifier.width(4.dp))
                    // 描述
                    Text(
                        text = item.name,
                        color = Color(0xFF333333),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

        }
    }
}
