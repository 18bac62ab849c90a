/*
 * Provides a reusable ColumnScope composable lambda that shows the no-health-data hint as grey
 * 12sp text of normal weight.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * The hint is cut to one line with an ellipsis, so long text never wraps.
 */
val noHealthDataText : @Composable ColumnScope.() -> Unit = {
    Text(
        text = "暂无健康数据，建议定制健康方案",
        color = Color(0xFF999999),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
