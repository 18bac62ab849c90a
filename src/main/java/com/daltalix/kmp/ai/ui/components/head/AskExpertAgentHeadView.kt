/*
 * Builds the header of an AI chat screen: a logo-and-greeting block, then an optional clickable
 * health report banner, then an optional quick-question list. The public composable picks which
 * sections appear from its parameters and passes the click and refresh callbacks down unchanged.
 * The two private composables only lay out images and text. Quick-question clicks depend on
 * LocalChatBusy, which is read from the composition each time the header recomposes.
 */
package com.daltalix.kmp.ai.ui.components.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_ai_health_report_notice
import com.daltalix.kmp.ai.icon_ai_home_head_logo_new
import com.daltalix.kmp.ai.ui.components.LocalChatBusy
import com.daltalix.kmp.ai.ui.components.chat.question.QuickQuestionView
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.jetbrains.compose.resources.painterResource

/**
 * Every parameter has a default, so a call with no arguments shows only the logo block, because
 * the banner flag is false and the question list is null.
 */
@Composable
fun AskExpertAgentHeadView(
    showHealthReportNotice: Boolean = false,
    quickQuestionList: List<String>? = null,
    onHealthReportNoticeClick: () -> Unit = { },
    onQuickQuestionRefresh: () -> Unit = { },
    onQuickQuestionClick: (String) -> Unit = { }

) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Logo
        LogoContentView()

        // 健康报告
        if (showHealthReportNotice) {
            // The whole banner row is clickable and forwards to onHealthReportNoticeClick.
            HealthReportView(onHealthReportNoticeClick)
        }

        // 快捷问题
        if (!quickQuestionList.isNullOrEmpty()) {
            // Null and empty lists skip this call, so QuickQuestionView always gets at least one
            // question. isNullOrEmpty also smart-casts the list to non-null here. Refresh stays
            // enabled at all times, while canClick is false whenever LocalChatBusy is true.
            QuickQuestionView(
                title = "您可以这样问",
                questionList = quickQuestionList,
                canRefresh = true,
                canClick = !LocalChatBusy.current,
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 17.dp),
                onRefresh = onQuickQuestionRefresh,
                onQuestionClick = onQuickQuestionClick
            )
        }
    }
}


@Composable
private fun LogoContentView() {
    // The logo image and the text column overlap in this Box. The image is pinned to the top end
    // and the text starts at the top start, with end padding on the greeting keeping the two
    // apart.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The -15dp offset draws the image above the Box's top edge without changing the measured
        // layout. FillWidth scales the height to keep the image's aspect ratio at a fixed 152dp
        // width.
        Image(
            painter = painterResource(Res.drawable.icon_ai_home_head_logo_new),
            contentDescription = null,
            modifier = Modifier
                .width(152.dp)
                .offset(y = (-15).dp)
                .align(alignment = Alignment.TopEnd),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier
                .padding(start = 27.dp, top = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Greeting text followed by an inline animation placeholder
            val inlineContentId = "lottie_anim"
            // appendInlineContent reserves a slot keyed by inlineContentId, which is resolved
            // through the inlineContent map passed to Text. The bracketed string is the alternate
            // text for that slot.
            val annotatedString = buildAnnotatedString {
                append("您好，我是小天，您的AI健康管家")
                appendInlineContent(inlineContentId, "[动画]")
            }

            // The placeholder is sized in em, so it follows the Text font size. At 16sp, 2em gives
            // a 32sp square, which is taller than the 25sp line height. It is centred vertically
            // on its line.
            val inlineContent = mapOf(
                inlineContentId to InlineTextContent(
                    Placeholder(
                        width = 2.em, height = 2.em,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                }
            )

            // The 155dp end padding leaves room for the 152dp-wide logo aligned top-end, so
            // wrapped greeting lines do not run under the image.
            Text(
                text = annotatedString,
                inlineContent = inlineContent,
                modifier = Modifier
                    .padding(
                        end = 155.dp,
                    )
                    .fillMaxWidth(),
                color = Color(0xFF18181A),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 25.sp,
            )

            Text(
                text = "我将为您提供更智能、精准的咨询~",
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * The background image uses matchParentSize, so it does not affect the banner's size. The height
 * comes from the label and the "view" pill.
 */
@Composable
private fun HealthReportView(onClick: () -> Unit = {}) {

    // Padding comes before fillMaxWidth and clickNoEffects, so the 24dp and 17dp side margins lie
    // outside the clickable area.
    Box(
        modifier = Modifier
            .padding(
                start = 24.dp,
                end = 17.dp
            )
            .fillMaxWidth()
            .clickNoEffects("ask_expert_agent_health_report_click", click = onClick),
        contentAlignment = Alignment.TopStart
    ) {

        // 背景图
        Image(
            painter = painterResource(Res.drawable.bg_ai_health_report_notice),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            modifier = Modifier
                .padding(start = 36.dp)
                .align(Alignment.CenterStart),
            text = "您有一份专属健康报告~",
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // The 14dp top and bottom outer padding makes the pill the tallest child, so it sets the
        // banner height. The border and background are applied before the inner 14dp by 5dp
        // padding, so the rounded outline surrounds the text with that inset.
        Box(
            modifier = Modifier
                .padding(end = 42.dp, top = 14.dp, bottom = 14.dp)
                .border(
                    1.dp, Color(0xFFFFCBD5), CircleShape
                )
                .background(Color(0xFFFFF4F6), CircleShape)
                .padding(horizontal = 14.dp, vertical = 5.dp)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "点击查看",
                color = Color(0xFFFF406F),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
