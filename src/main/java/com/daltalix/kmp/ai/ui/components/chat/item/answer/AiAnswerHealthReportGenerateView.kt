/*
 * Renders a chat answer card saying that a health report was generated, built from a single result
 * state. A fixed-ratio box draws a stretched background image. On top of it sit a title, a rating
 * line whose text color and icon depend on the risk level, a two-line summary and a pill-shaped
 * button. The only interaction is the pill, which hands the same state back through the caller's
 * callback. The view keeps no state of its own.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState.RiskLevel
import com.daltalix.kmp.ai.bg_ai_answer_health_report_generate
import com.daltalix.kmp.ai.ic_ai_health_report_result_critical
import com.daltalix.kmp.ai.ic_ai_health_report_result_good
import com.daltalix.kmp.ai.ic_ai_health_report_result_warning
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

import org.jetbrains.compose.resources.painterResource

/**
 * Everything shown comes from state. onDetailClick defaults to a no-op, so callers that show the
 * card without a detail action may leave it out.
 */
@Composable
fun AiAnswerHealthReportGenerateView(
    state: AiHealthReportGenerateUiState.ResultState,
    onDetailClick: (AiHealthReportGenerateUiState.ResultState) -> Unit = {}
) {
    // Height follows width through the aspect ratio: at 328dp wide the card is 195dp tall, and at
    // 360dp wide about 214dp. The shape passed to commonShadow rounds only the top-end corner; the
    // other three corners are square.
    Box(
        modifier = Modifier.commonShadow(
            RoundedCornerShape(topStart = 0.dp, topEnd = 27.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
            Color(0xFFFFF1F7)
        ).fillMaxWidth().aspectRatio(328 / 195f) // 设置宽高比
    ) {
        // 背景图片
        Image(
            painter = painterResource(Res.drawable.bg_ai_answer_health_report_generate),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds// 完全铺满，可能拉伸
        )
        // Children stack top to bottom over the background image. The end padding is wider than
        // the start padding, so the text and the centred button stop well short of the right edge.
        Column(
            modifier = Modifier.padding(start = 28.dp, top = 15.dp, end = 58.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "健康报告已生成",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Row(
                modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = buildAnnotatedString {
                        append("健康评价：")
                        // Only CRITICAL and WARNING get their own span color. Every other level,
                        // UNKNOW included, keeps the same dark gray as the label before it.
                        withStyle(SpanStyle(color = when(state.riskLevel){
                            RiskLevel.CRITICAL -> Color(0xFFFF9619)
                            RiskLevel.WARNING -> Color(0xFFFF4062)
                            else -> Color(0xFF333333)
                        })) {//风险等级
                            append(state.riskLevel.text)
                        }
                    },
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The icon is skipped for UNKNOW, so the when below only covers CRITICAL, WARNING
                // and GOOD. Any other level that reaches it throws NoWhenBranchMatchedException,
                // so a new risk level needs a branch there.
                if (state.riskLevel != RiskLevel.UNKNOW) {
                    Image(
                        painter =  when(state.riskLevel){
                            RiskLevel.CRITICAL -> painterResource(Res.drawable.ic_ai_health_report_result_critical)
                            RiskLevel.WARNING -> painterResource(Res.drawable.ic_ai_health_report_result_warning)
                            RiskLevel.GOOD -> painterResource(Res.drawable.ic_ai_health_report_result_good)
                            else -> throw NoWhenBranchMatchedException()
                        },
                        contentDescription = null,
                        modifier = Modifier.padding(start = 7.dp).width(30.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            // The minimum height keeps the button in the same place when the summary is one line
            // or empty. Longer text is cut at two lines, each 17sp high, and ends in an ellipsis.
            Text(
                text = state.summary,//摘要
                modifier = Modifier.sizeIn(minHeight = 43.dp),
                color = Color(0xFF666666),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,//截断,末尾显示省略号
            )
            // Modifier order sets the layout: the top padding sits outside the border, and the
            // border and fill share the circle shape. The inner padding then sizes the pill around
            // its label. The click handler passes the whole state to onDetailClick under a fixed
            // key.
            Box(
                modifier = Modifier.padding(top = 8.dp)
                    .border(width = 1.dp, color = Color(0xFFFFCAD9),shape = CircleShape)
                    .background(color = Color(0xFFFCEBF0),shape = CircleShape)
                    .padding(horizontal = 27.dp, vertical = 5.dp)
                    .clickNoEffects(key = "health_report_generate_detail_click", click = { onDetailClick(state)})
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "查看详情",
                    color = Color(0xFFFF5687),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
