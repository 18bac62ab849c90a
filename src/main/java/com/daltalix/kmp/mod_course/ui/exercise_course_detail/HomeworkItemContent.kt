/*
 * Draws one homework row in a lazy list. The item at the given index is shown as a full-width,
 * clickable column, with its name in medium weight between two 8 dp spacers.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi

internal class HomeworkItemContent(
    private val items: List<CourseLessonUi>,
    private val onHomeworkClick: (CourseLessonUi) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the lazy list's item count must come from this same
        // list.
        val item = items[index]
        // Clicking anywhere in the column passes this row's item to onHomeworkClick. Because
        // clickable comes before padding, the 12 dp padding is inside the touch area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onHomeworkClick(item) }
                .padding(12.dp)
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = item.name,
                color = Color(0xFF222222),
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

}
