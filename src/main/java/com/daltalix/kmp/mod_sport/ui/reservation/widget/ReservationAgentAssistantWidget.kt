package com.daltalix.kmp.mod_sport.ui.reservation.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.img_reservation_agent_banner
import org.jetbrains.compose.resources.painterResource

/** 预约智能体头部 Banner 内容 */
val reservationAgentAssistantBanner: @Composable BoxWithConstraintsScope.() -> Unit = {
    Image(
        painter = painterResource(Res.drawable.img_reservation_agent_banner),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize(),
    )
    Text(
        text = "孕期运动站",
        color = Color(0xFF333333),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        modifier = Modifier
            .align(Alignment.CenterStart)
            .padding(start = maxWidth * 0.44378698f, end = maxWidth * 0.12f),
    )
}
