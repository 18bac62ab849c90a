/*
 * Covers its parent with a 40% black scrim and a centred card at 60% black that holds a ten-bar
 * spinner and a message. The empty click handler consumes taps, so the content beneath can't be
 * used while it shows. It covers only what it is drawn over, so it belongs last in its parent
 * layout.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.widget.RotatingBarLoadingIndicator

/**
 * AI 资料解析中的全屏遮罩：拦截点击，中间显示旋转 loading 与提示文字。
 */
@Composable
fun AnalyzeFileWithAiLoading() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickNoEffects(click = {}),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .background(Color(0x99000000), RoundedCornerShape(12.dp))
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spinner's size and bar count are fixed here; the card grows to fit the text.
            RotatingBarLoadingIndicator(size = 40.dp, barCount = 10)
            Spacer(Modifier.height(12.dp))
            Text(text = "AI资料解析中，请稍候...", color = Color.White, fontSize = 14.sp)
        }
    }
}
