/*
 * Renders an AI health report as one vertically scrolling page, drawn from the view model's
 * current UI state. The page has a header that shows the risk level over a background image, then
 * the overall summary, then one white card per detail entry, and finally a guidance card with a
 * fixed disclaimer. The only state read is the collected uiState, plus a remembered scroll
 * position. While that state is null, the screen draws nothing.
 */
package com.daltalix.kmp.ai.agent.askexpert

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_ai_health_report_overall
import com.daltalix.kmp.ai.bg_ai_health_report_overall_risk_level
import org.jetbrains.compose.resources.painterResource

@Composable
fun AiHealthReportSummaryScreen(viewModel: AiHealthReportSummaryViewModel) {
    // Collection follows the lifecycle, so updates arrive only while the owner is at least
    // started. A null value returns before the Column is emitted. When a non-null value arrives,
    // recomposition draws the whole page.
    val resultState = viewModel.uiState.collectAsStateWithLifecycle().value ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Box(modifier = Modifier
            .padding(start = 12.dp, top = 10.dp, end = 12.dp)
            .fillMaxWidth()
        ) {
            // matchParentSize sizes the image to the Box only after the other children are
            // measured. The header's size therefore comes from the inner risk-level Box and its
            // 18dp/22dp padding, not from the image, and FillBounds stretches the image to that
            // size.
            Image(
                painter = painterResource(Res.drawable.bg_ai_health_report_overall),
                contentScale = ContentScale.FillBounds,
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            // IntrinsicSize.Max makes this Box exactly as wide as the risk-level text's widest
            // intrinsic width. The fillMaxWidth underline below then spans the text's width
            // instead of the whole header.
            Box(modifier = Modifier.padding(start = 18.dp, top = 22.dp)
                .width(IntrinsicSize.Max)
            ) {
                // The underline is 6dp tall and aligned to the bottom, while the text above has
                // only 2dp of bottom padding. The bar therefore overlaps the lower part of the
                // text. The text is emitted later, so it draws on top of the bar.
                Image(
                    painter = painterResource(Res.drawable.bg_ai_health_report_overall_risk_level),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .align(Alignment.BottomCenter),
                )
                Text(
                    text = resultState.riskLevel.text,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    color = Color(0xFF333333),
                    modifier = Modifier.padding(bottom = 2.dp)
                )
            }

        }
        // The 61dp top padding sets the gap between the header and this summary text. The
        // horizontal insets of 18dp match the header's inner text inset.
        Text(
            text = resultState.summary,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            color = Color(0xFF666666),
            lineHeight = 20.sp,
            modifier = Modifier.padding(start = 18.dp, top = 61.dp, end = 18.dp, bottom = 28.dp)

        )
        // Each detail gets its own rounded white card, 10dp below the previous element. If the
        // list is empty, no cards appear and the section heading is not shown either.
        resultState.details.forEachIndexed { index, detail ->
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp))
            ) {
                Spacer(modifier = Modifier.height(7.dp))
                // Only the first card carries the section heading ("In-depth analysis of
                // monitoring data"), so it appears once, above the first detail.
                if (index == 0){
                    Text(
                        text = "监测数据深度分析",
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xFF333333),
                        modifier = Modifier.padding(start = 15.dp, top = 10.dp)
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(start = 15.dp, top = 10.dp)
                ) {
                    // A 3dp by 13dp box clipped with CircleShape becomes a small pill-shaped
                    // accent bar. The same marker is reused in the guidance card header.
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .height(13.dp)
                            .background(Color(0xFFFF406F), CircleShape)
                    )
                    Text(
                        text = detail.name,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xFF333333),
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
                Text(
                    text = detail.summary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    color = Color(0xFF666666),
                    lineHeight = 25.sp,
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 8.dp)

                )
                // This divider has no horizontal padding, so it runs the full card width. It
                // separates the detail's summary from the analysis and advice rows.
                Box(
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFEAEAEA))
                )
                // The Row sets no vertical alignment, so it uses the top. The "Analysis" chip
                // stays beside the first line when the analysis text wraps to several lines, and
                // the chip's 3dp top padding lines it up with that first line.
                Row(
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 15.dp)
                ) {
                    // Modifier order matters here. The first padding acts as an outer margin, then
                    // the border and background are drawn, and the last padding insets the label
                    // inside the chip.
                    Box(
                        modifier = Modifier.padding(top = 3.dp)
                            .border(1.dp, Color(0xFF9BB7FC), RoundedCornerShape(6.dp))
                            .background(Color(0xFFF0F4FE), RoundedCornerShape(6.dp))
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        contentAlignment = Alignment.Center,
                    ){
                        Text(
                            text = "分析",
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            color = Color(0xFF7099FF)
                        )
                    }
                    Text(
                        text = detail.analysis,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF333333),
                        lineHeight = 20.sp,
                        modifier = Modifier.padding(start = 10.dp)
                    )
                }
                // The advice row mirrors the analysis row, with the same layout and a green-toned
                // "Advice" chip.
                Row(
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 15.dp)
                ) {
                    Box(
                        modifier = Modifier.padding(top = 3.dp)
                            .border(1.dp, Color(0xFFA5E7C0), RoundedCornerShape(6.dp))
                            .background(Color(0xFFF4FFF8), RoundedCornerShape(6.dp))
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        contentAlignment = Alignment.Center,
                    ){
                        Text(
                            text = "建议",
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            color = Color(0xFF60DB92)
                        )
                    }
                    Text(
                        text = detail.advice,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF333333),
                        lineHeight = 20.sp,
                        modifier = Modifier.padding(start = 10.dp)
                    )
                }
                // This 20dp spacer, together with the 7dp spacer at the top, gives each card its
                // vertical inner margins.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // spacedBy(10dp) puts 10dp between every child, including before the closing spacer. Each
        // child's top padding adds to that gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 15.dp, top = 17.dp)
            ) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(13.dp)
                        .background(Color(0xFFFF406F), CircleShape)
                )
                // The fixed heading reads "Comprehensive health guidance".
                Text(
                    text = "综合健康指导",
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    color = Color(0xFF333333),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
            Text(
                text = resultState.guidance,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                color = Color(0xFF666666),
                lineHeight = 25.sp,
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 6.dp)
            )
            // The disclaimer says results are for reference only and are not a basis for medical
            // diagnosis. align inside the Column centers it horizontally, while the other children
            // stay start-aligned.
            Text(text = "结果仅供参考，不作为医疗诊断依据",
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFF999999),
                modifier = Modifier.padding(top = 15.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        // This adds 65dp of empty scrollable space after the guidance card, at the end of the
        // page.
        Spacer(modifier = Modifier.height(65.dp))
    }
}
