/*
 * Draws one lesson row of a lazy list: an icon picked by lesson type and selection, the lesson
 * name, the duration as mm:ss, a watched percentage, and a divider below. The instance holds the
 * list, the selected index and a callback. The caller invokes it with a LazyItemScope and an
 * index, and tapping the row passes that index to onSelect.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorvavo.mod_course.resources.Res
import com.dorvavo.mod_course.resources.icon_player_audio_pause
import com.dorvavo.mod_course.resources.icon_player_listening
import com.dorvavo.mod_course.resources.icon_player_pause
import com.dorvavo.mod_course.resources.icon_player_playing

import org.jetbrains.compose.resources.painterResource

class LessonListItemContent(
    private val items: List<CourseLessonUi>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or items[index] throws IndexOutOfBoundsException.
        val item = items[index]
        val isSelected = index == selectedIndex
        // The click lambda is remembered per onSelect and index, so recomposition reuses it unless
        // either changes.
        val onClick = remember(onSelect, index) {
            {
                onSelect(index)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // type 1 uses the playing/pause icon pair and any other type uses the
            // listening/audio-pause pair; within each pair the selected row gets the first icon.
            val resource = if (item.type == 1) {
                if (isSelected) Res.drawable.icon_player_playing else Res.drawable.icon_player_pause
            } else {
                if (isSelected) Res.drawable.icon_player_listening else Res.drawable.icon_player_audio_pause
            }
            Image(
                painter = painterResource(resource),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(top = 4.dp)
            )
            // weight(1F) gives the text column the width left after the 20dp icon, so the one-line
            // name is cut with an ellipsis instead of widening the row.
            Column(
                modifier = Modifier.padding(start = 14.dp).weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.name,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = Color(0xFF333333)
                )
                Spacer(Modifier.height(4.dp))
                // 展示时长与观看进度
                val minutes = (item.durationMs / 60000L)
                val seconds = ((item.durationMs % 60000L) / 1000L)
                // Negative progress counts as 0 and the result is clamped to 0..100; e.g.
                // progressMs 45000 of 180000 gives 4500000 / 180000 = 25. A zero or negative
                // duration gives 0, which avoids dividing by zero.
                val percent = if (item.durationMs > 0) {
                    ((item.progressMs.coerceAtLeast(0L) * 100) / item.durationMs).coerceIn(
                        0L,
                        100L
                    )
                } else 0L
                Row {
                    Text(
                        text = "时长: " + minutes.toString().padStart(2, '0') + ":" + seconds.toString().padStart(2, '0'),
                        style = MaterialTheme.typography.bodySmall,
                        color = Color(0xFF999999)
                    )
                    // Progress text is shown only when progressMs is positive; 100 percent reads
                    // as finished, otherwise the percentage.
                    if (item.progressMs > 0) {
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = if (percent >= 100) "已看完" else "已观看 ${percent}%",
                            style = MaterialTheme.typography.bodySmall,
                            color = Color(0xFF999999)
                        )
                    }
                }

            }
        }
        // The divider follows the Row in every item, so the last row also ends with a line.
        HorizontalDivider(color = Color(0xFFF0F0F0))
    }
}
