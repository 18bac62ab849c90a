package com.daltalix.ai.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daltalix.ai.R

/**
 * Compose 中的单例对象
 * 作用：缓存手动记录心情弹窗中复用的 Composable lambda
 * 
 * [sliderIndicatorLambda] 滑块指示器
 * [sliderTrackLambda] 滑块的轨道
 */
object ComposableSingletonsManualRecordMoodDialog {

    // 滑块指示器
    val sliderIndicatorLambda: @Composable (SliderState) -> Unit = {
        Image(
            painter = painterResource(R.mipmap.icon_record_mood_slider_indicator),
            contentDescription = null,
            modifier = Modifier.size(17.dp)
        )
    }

    // 滑块的轨道
    val sliderTrackLambda: @Composable (SliderState) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .paint(
                    painter = painterResource(id = R.mipmap.bg_record_mood_slider),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.TopStart,
            content = {})
    }
}
