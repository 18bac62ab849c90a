/*
 * Draws one chapter row of a course catalog inside a lazy list. The row looks up the chapter at
 * the given index and compares that index with currentChapterIndex. The current chapter gets a
 * playing indicator, accent colour and bold title. Tapping anywhere on the row hands that chapter
 * to onChapterClick. The title sits on the left and the formatted time sits on the right.
 */
package com.daltalix.kmp.mod_sport.ui.player.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_course.bean.ChapterInfo

class CourseChapterItem(
    private val items: List<ChapterInfo>,
    private val currentChapterIndex: Int,
    private val onChapterClick: (ChapterInfo) -> Unit,
) {
    /**
     * The index must lie within items, because the lookup throws otherwise. Highlighting depends
     * only on index equality, so a currentChapterIndex outside the list, such as -1, marks no row
     * as current.
     */
    @Composable
    fun LazyItemScope.ChapterItem(index: Int) {
        val item = items[index]
        val isCurrent = index == currentChapterIndex
        // The interaction source is remembered so it survives recomposition. Because the clickable
        // below passes indication null, taps show no ripple or other visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        // The click lambda is rebuilt only when the callback or the chapter changes, so the
        // clickable modifier stays stable across recompositions.
        val onClick = remember(onChapterClick, item) { { onChapterClick(item) } }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                .padding(start = 36.dp, top = 18.dp, end = 28.dp, bottom = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isCurrent) {
                    CatalogPlayingIndicator(
                        color = Color(0xFFFF4F7A),
                        modifier = Modifier.padding(end = 14.dp),
                    )
                } else {
                    // Rows that are not current get a fixed 20 dp gap where the indicator would
                    // be, so their titles are indented as well.
                    Spacer(Modifier.width(20.dp))
                }
                // A null or blank title falls back to a one-based numbered label, so index 0 shows
                // number 1.
                Text(
                    text = item.title.orEmpty().ifBlank { "章节 ${index + 1}" },
                    color = if (isCurrent) Color(0xFFFF4F7A) else Color(0xFF6B6B6B),
                    fontSize = 17.sp,
                    fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
            }
            Spacer(Modifier.width(16.dp))
            // The time text carries no weight and keeps its natural width, while the weighted
            // title row takes the rest and ellipsizes when space runs short.
            Text(
                text = formatTimeText(item),
                color = if (isCurrent) Color(0xFFFF4F7A) else Color(0xFF7D7D7D),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
