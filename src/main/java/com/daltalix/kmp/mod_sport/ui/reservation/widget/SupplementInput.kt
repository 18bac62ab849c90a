/*
 * Renders a fixed-height, multi-line notes field whose text is owned by the caller: it shows the
 * passed value, cuts every edit down to maxLength characters before handing it up, and draws a
 * grey hint while the value is blank.
 */
package com.daltalix.kmp.mod_sport.ui.reservation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 补充说明输入框
 * 固定高度 126dp，超出可滚动
 * 输入框与文字之间的距离: padding.top + padding.bottom = 20dp (10 + 10)
 */
@Composable
fun SupplementInput(
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit
) {
    // Same size and line height as the hint text below, so the hint lines up with typed text.
    val textStyle = TextStyle(
        color = Color(0xFF6A6A6A),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp
    )

    // maxLength must not be negative, since take throws for a negative count; e.g. with maxLength
    // 200, a paste leaving 230 characters is reported as its first 200.
    BasicTextField(
        value = value,
        // 超出最大长度的部分截断
        onValueChange = {
            onValueChange(it.take(maxLength))
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(126.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFF9F9F9))
            .padding(horizontal = 10.dp, vertical = 10.dp),
        textStyle = textStyle,
        cursorBrush = SolidColor(Color(0xFFFF6B95)),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // isBlank, so a value of only spaces or newlines still shows the hint.
                if (value.isBlank()) {
                    Text(
                        text = "可补充当前身体情况、希望康复师重点关注的内容等(选填)",
                        color = Color(0xFF8F8F8F),
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
                // Drawn after the hint in the same top-start Box, so typed text and cursor sit
                // over the hint.
                innerTextField()
            }
        }
    )
}
