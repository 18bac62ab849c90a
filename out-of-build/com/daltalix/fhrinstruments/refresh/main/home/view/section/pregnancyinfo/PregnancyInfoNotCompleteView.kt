/*
 * Draws the home pregnancy section for a profile that is not complete. A full-width background
 * image sets the section's height, and an illustration is pinned to its top-end. A fixed-width
 * prompt card sits on top at the top-start. Children of the outer Box draw in declaration order,
 * so the card column, declared last, covers both images. The only interaction is the button row:
 * tapping it calls jumpToHealthProfilePage with the context read at the start of composition.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.matchParentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PregnancyAiInsightBean

/**
 * 首页 - 孕育信息 - 资料信息未完善的View
 */
@Composable
fun PregnancyInfoNotCompleteView(
    state: FertilityUiState.ProfileNotCompleteBean,
    aiInsightBean: PregnancyAiInsightBean? = null
) {
    // LocalContext.current can only be read during composition. The click lambda runs later,
    // outside composition, so it captures this value instead of reading the local itself.
    val context = LocalContext.current

    // 外层 Box — 背景、插画与卡片叠加
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // ── 背景图 ──
        Image(
            painter = painterResource(R.mipmap.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // ── 孕妇插画 ── 与背景图叠加
        Image(
            painter = painterResource(R.mipmap.icon_home_pregnancy_info_women0),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 8.dp, end = 37.dp)
                .width(140.dp)
                .fillMaxHeight()
                .align(Alignment.TopEnd),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )

        // Declared after both images, so it draws above them. Its content starts at the top-start
        // corner and does not depend on where the illustration sits.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // ── 完善资料信息 ──
            val cardHeight = 210.dp

            // The card is 166dp wide and at least 210dp tall. matchParentSize lets the card
            // background follow the Box's size without affecting it. The Box is sized by the
            // content column and minHeight, so short text still gets a 210dp card. Taller text,
            // for example from a larger system font scale, stretches the background with
            // FillBounds.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 39.dp)
                    .width(166.dp)
                    .sizeIn(minHeight = cardHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // 卡片背景
                Image(
                    painter = painterResource(R.mipmap.bg_home_pregnancy_info_profile),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // 卡片内容
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp, vertical = 19.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The color is Unspecified, so unstyled spans fall back to the default text
                    // color. Only the span below is recolored.
                    Text(
                        text = buildAnnotatedString {
                            // This span changes only color and size, to 16sp instead of the Text's
                            // 14sp. FontWeight.Medium from the Text still applies to it.
                            withStyle(SpanStyle(color = Color(0xFFFF406F), fontSize = 16.sp)) {
                                append("完善孕育状态")
                            }
                            // Appended outside withStyle, so it uses the Text's own 14sp and
                            // default color.
                            append("以获取个性化健康指导")

                        },
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .fillMaxWidth(),
                        color = Color.Unspecified,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // ── 去完善按钮 ── 文案+图标
                    Row(
                        modifier = Modifier
                            .padding(top = 11.dp)
                            .width(100.dp)
                            .height(33.dp)
                            .paint(
                                painter = painterResource(R.mipmap.bg_home_pregnancy_info_improve_info_btn),
                                contentScale = ContentScale.FillBounds
                            )
                            .clickNoEffects { jumpToHealthProfilePage(context) },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Uses the same pink as the highlighted span in the prompt, so the label
                        // matches that text.
                        Text(
                            text = "去完善",
                            color = Color(0xFFFF406F),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The label, this 5dp gap and the arrow are centered together inside the
                        // 100dp by 33dp button, because the Row uses Arrangement.Center.
                        Spacer(modifier = Modifier.width(5.dp))
                        // The width is fixed at 5dp, and FillWidth scales the arrow's height to
                        // keep its aspect ratio.
                        Image(
                            painter = painterResource(R.mipmap.icon_home_pregnancy_info_red_right_arrow2),
                            contentDescription = null,
                            modifier = Modifier.width(5.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
        }
    }
}
