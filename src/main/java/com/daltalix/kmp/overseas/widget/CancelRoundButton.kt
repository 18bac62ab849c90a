/*
 * Full-width cancel button, 43 dp tall, with a light grey fill, a 1 dp grey outline and centred
 * medium 16 sp text. Taps go through clickNoEffects to onClick.
 */
package com.daltalix.kmp.overseas.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/**
 * 取消按钮：固定高度，全圆角；外层 clip+background+border 使背景与描边使用同一圆角路径。
 */
@Composable
fun CancelRoundButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its padding or size applies outside the fixed height
    // and shape. 22 dp corners on a 43 dp height fully round both ends.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(43.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Color(0xFFF9F9F9))
            .border(1.dp, Color(0xFFACA6A8), RoundedCornerShape(22.dp))
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // The Box aligns content TopStart, so the Text centres itself with its own align modifier.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
