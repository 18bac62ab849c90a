/*
 * Renders a list of agent tools as a two-column grid of tappable cards. HeadToolsView splits the
 * list into rows of two and hands each tool to HeadToolsItemView, which draws a stretched
 * background image behind an icon, a name and a one-line description. Taps go back to the caller
 * through onItemClick with the tapped tool. No state is held, so the grid is rebuilt from the list
 * on each recomposition.
 */
package com.daltalix.kmp.ai.ui.components.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bg_ai_mental_head_btn
import com.daltalix.kmp.ai.common_default_icon
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import org.jetbrains.compose.resources.painterResource

@Composable
fun HeadToolsView(
    tools: List<AgentToolBean>,
    onItemClick: (AgentToolBean) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 14.dp, end = 12.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Two tools per row
        tools.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // With an odd count the last row holds one item, and because each card takes
                // weight(1f), that card spans the full row. For example, three tools give rows [a,
                // b] and [c], with c twice as wide as a.
                rowItems.forEach { item ->
                    HeadToolsItemView(
                        tool = item,
                        onClick = { onItemClick(item) }
                    )
                }
            }
        }
    }
}

@Composable
private fun RowScope.HeadToolsItemView(
    tool: AgentToolBean,
    onClick: () -> Unit
) {
    // weight(1f) splits the row evenly between cards and needs RowScope, which is why the item is
    // declared as a RowScope extension. The click is attached to the whole card.
    Box(
        modifier = Modifier.weight(1f)
            .clickNoEffects(click = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize sizes the background to the Box without adding to its measured size, so
        // the card height comes from the padded content Row. FillBounds stretches the drawable to
        // that size.
        Image(
            painter = painterResource(Res.drawable.bg_ai_mental_head_btn),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize(),
        )
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 10.dp, top = 17.dp, end = 10.dp, bottom = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Tools without an imageRes show the common default icon.
            Image(
                painter = painterResource(tool.imageRes ?: Res.drawable.common_default_icon),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(35.dp)
            )
            // weight(1f) gives the text the width left after the 35dp icon, so long names end in
            // an ellipsis instead of overflowing.
            Column(
                modifier = Modifier.padding(start = 9.dp).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = tool.name,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A null desc shows an empty line, and the spacer above stays in place.
                Text(
                    text = tool.desc ?: "",
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
