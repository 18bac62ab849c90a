/*
 * Draws one numbered lesson row for a lazy list, with the lesson name, a progress line in seconds
 * and a divider below. Tapping the row passes its index back through onSelect.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi

// One row of the lesson list; the selected lesson gets a highlighted background.
@Composable
internal fun LazyItemScope.LessonListItemContent(
    items: List<CourseLessonUi>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    idx: Int,
) {
    // idx must be a valid index into items, or this lookup throws.
    val item = items[idx]
    val isSelected = idx == selectedIndex
    // Memoizes the index-bound callback so the lambda is rebuilt only when onSelect or idx
    // changes, keeping the click handler stable across recompositions.
    val onSelectAtIndex = remember(onSelect, idx) {
        { onSelect(idx) }
    }
    // The background is applied before the padding, so the highlight also covers the 16/14 dp
    // inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelectAtIndex() }
            .background(if (isSelected) Color(0xFFEAF2FF) else Color.White)
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        // Shows a 1-based position, so idx 0 displays as "1".
        Text(
            text = "${idx + 1}",
            modifier = Modifier.width(24.dp),
            color = if (isSelected) Color(0xFF2E7DFF) else Color(0xFF999999),
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.name,
                color = Color(0xFF222222),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(4.dp))
            // Integer division truncates to whole seconds. For example, progressMs 12999 and
            // durationMs 60000 show as 12s / 60s.
            Text(
                text = "进度 ${item.progressMs / 1000}s / ${item.durationMs / 1000}s",
                color = Color(0xFF999999),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // The divider sits outside the Row, so it is neither clickable nor highlighted.
    HorizontalDivider(color = Color(0xFFF0F0F0))
}
