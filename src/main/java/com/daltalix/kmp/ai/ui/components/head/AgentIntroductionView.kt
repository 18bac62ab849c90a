package com.daltalix.kmp.ai.ui.components.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_ai_mental_head_intro
import com.daltalix.kmp.ai.ic_ai_health_file_right_arrow
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import org.jetbrains.compose.resources.painterResource

/**
 * 代理介绍（点击区，可切换背景）
 * 点击后执行 [onClick]。
 * @param text 显示的文字
 * @param modifier 外部传入的 Modifier
 * @param hasBackground 是否显示背景图
 * @param onClick 点击回调
 */
@Composable
fun AgentIntroductionView(
    text: String,
    modifier: Modifier = Modifier,
    hasBackground: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The 14 dp start and 11 dp end padding comes before fillMaxWidth and the click modifier, so
    // the background, the row and the clickable area all sit inside that inset; the lambda given
    // to clickNoEffects only forwards to onClick.
    Box(
        modifier = modifier
            .padding(start = 14.dp, top = 0.dp, end = 11.dp, bottom = 0.dp)
            .fillMaxWidth()
            .clickNoEffects("agent_introduce_click") { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        if (hasBackground) {
            // matchParentSize takes the size that the Row gives the Box and adds none of its own,
            // and FillBounds stretches the drawable to that size without keeping its aspect ratio.
            Image(
                painter = painterResource(Res.drawable.bg_ai_mental_head_intro),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
        // The inner padding of 20 dp at each side, 12 dp on top and 16 dp below sets the Box
        // height, because the background image takes no size of its own.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text only the width left after the 20 dp arrow, so a long text
            // is cut to one line with an ellipsis and never pushes the arrow off the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Padding after size keeps the outer size at 20 dp and draws the arrow in the inner 16
            // dp.
            Image(
                painter = painterResource(Res.drawable.ic_ai_health_file_right_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(2.dp),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
