/*
 * Renders a collapsible card that lists the sources behind an AI answer. The public composable
 * keeps its own expanded flag, seeded from initialExpanded. It flips the flag on each header tap
 * and reports the new value through onExpandChanged. The header arrow's rotation follows the flag,
 * and the flag is also passed to ExpandArea along with the source rows. Each source is drawn by
 * the private row composable, whose taps go to onSourceClick with the matching item.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AnswerSourcesUiState
import com.daltalix.kmp.ai.ic_ai_answer_sources
import com.daltalix.kmp.ai.ic_ai_answer_sources_link
import com.daltalix.kmp.ai.ic_ai_think_arrow
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import org.jetbrains.compose.resources.painterResource

@Composable
public fun AiSourceCardView(
    state: AnswerSourcesUiState?,
    initialExpanded: Boolean = false,
    onExpandChanged: ((Boolean) -> Unit)? = null,
    onSourceClick: ((AnswerSourcesUiState.SourceItem) -> Unit)? = null,
) {
    // A null state and a null list both become an empty list, so the header counts 0 and no rows
    // are built.
    val sourceList = state?.sourceList.orEmpty()

    // Without a key, remember reads initialExpanded only on first composition, so later changes to
    // that argument do not reset the flag; callers learn of changes only through onExpandChanged.
    var expanded by remember { mutableStateOf(initialExpanded) }
    // The arrow points at 90 degrees while collapsed and at -90 while expanded, animating over 180
    // ms. A tap during the animation retargets it from the current angle.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) -90f else 90f,
        animationSpec = tween(durationMillis = 180),
        label = "arrowRotation",
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 32.dp)
                .clickNoEffects {
                    // The flag is flipped before the callback runs, so the callback gets the new
                    // state. For example, a tap on a collapsed card passes true.
                    expanded = expanded.not()
                    onExpandChanged?.invoke(expanded)
                }
                .padding(vertical = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_ai_answer_sources),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
            )
            // weight(1f) gives the count text all width left after the two icons, which keeps the
            // arrow at the far end; the text stays on one line and is ellipsized.
            Text(
                text = "已参考 ${sourceList.size} 篇资料",
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Image(
                painter = painterResource(Res.drawable.ic_ai_think_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 9.dp)
                    .size(9.dp)
                    .rotate(arrowRotation),
            )
        }
        ExpandArea(expanded = expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 6.dp),
            ) {
                // Rows keep list order. Each click lambda captures its own sourceItem, so the
                // callback receives the tapped source. A null onSourceClick makes taps do nothing.
                sourceList.forEach { sourceItem ->
                    AiSourceItemView(
                        item = sourceItem,
                        onClick = { onSourceClick?.invoke(sourceItem) },
                    )
                }
            }
        }
    }
}

/**
 * Draws one source as a link icon, an optional order number and its title, all on a single line,
 * and calls onClick when the row is tapped.
 */
@Composable
private fun AiSourceItemView(
    item: AnswerSourcesUiState.SourceItem,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onClick)
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_ai_answer_sources_link),
            contentDescription = null,
            modifier = Modifier
                .size(10.dp)
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // With no sortOrder, both the number and its 6 dp gap are skipped, so the title follows
        // the 8 dp spacer. A sortOrder of 3 shows "3." before the title.
        if (item.sortOrder != null) {
            Text(
                text = "${item.sortOrder}.",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
        // A null title renders as empty text. The weight keeps long titles ellipsized inside the
        // remaining width.
        Text(
            text = item.title.orEmpty(),
            modifier = Modifier.weight(1f),
            color = Color(0xFF999999),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
