package com.daltalix.kmp.mod_health.ui.check_plan_list.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** 日期选择弹窗用到的固定内容。 */
internal object ComposableSingletons {
    // 空内容
    val emptyContent: @Composable () -> Unit = {}

    // 关闭图标
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "关闭",
            tint = Color(0xFF666666),
        )
    }
}
