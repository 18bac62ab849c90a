/*
 * Draws a padded, tappable box for the clock-in detail title bar. Tapping only calls
 * showDeleteConfirmDialog; the confirm dialog itself is composed by ExerciseClockInScreen while
 * its showDeleteDialog flag is true.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clockin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/**
 * 打卡详情标题栏右侧的删除按钮，点击交给调用方弹出删除确认。
 */
@Composable
fun ExerciseClockInDeleteAction(showDeleteConfirmDialog: () -> Unit) {
    Box(modifier = Modifier.clickNoEffects("clock_in_delete", click = showDeleteConfirmDialog).padding(8.dp)) {
        ComposableSingletons.lambda1519740486()
    }
}
