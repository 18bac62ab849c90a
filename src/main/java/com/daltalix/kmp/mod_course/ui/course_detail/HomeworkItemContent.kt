/*
 * Draws one homework row in a lazy list: an icon, the lesson name and a forward arrow, with a
 * divider underneath. The whole column is clickable and hands the CourseLessonUi at index back
 * through onHomeworkClick, so the caller decides what a tap does.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_course.resources.Res
import com.dorvavo.mod_course.resources.icon_course_homework
import org.jetbrains.compose.resources.painterResource

/**
 * 作业项内容：图标、名称、箭头及底部分隔线，点击回调该作业项
 */
@Composable
internal fun LazyItemScope.HomeworkItemContent(
    items: List<CourseLessonUi>,
    index: Int,
    onHomeworkClick: (CourseLessonUi) -> Unit
) {
    // Index must lie within items, or this throws before anything is drawn; the click lambda
    // captures this item rather than the index.
    val itemLesson = items[index]
    // The clickable sits on the Column, so taps on the divider strip count as well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onHomeworkClick(itemLesson) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The 2dp top padding comes before size, so it shifts the 20dp icon down relative to
            // the text's top edge.
            Icon(
                painter = painterResource(Res.drawable.icon_course_homework),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the name all width left after both icons, keeping the arrow at the
            // right edge; long names wrap instead.
            Text(
                text = itemLesson.name,
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // Here padding follows size, so the 2dp is taken out of the 14dp box and shrinks the
            // arrow rather than shifting it.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .padding(top = 2.dp)
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 12.dp),
            thickness = 1.dp,
            color = Color(0xFFEDEDED)
        )
    }
}
