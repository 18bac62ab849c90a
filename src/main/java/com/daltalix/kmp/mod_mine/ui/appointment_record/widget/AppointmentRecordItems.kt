/*
 * Renders appointment record cards in Compose from ready-made state objects and reports taps
 * through callbacks. Both public cards stack a Box over a Column of one-line label/value rows,
 * then pin status text to the top-end corner and an optional action to the bottom-end corner.
 * VideoVisitItem uses InfoRow for its rows, and AppointmentItem uses AnnotatedInfoText. Neither
 * composable holds state, so what is shown changes only when new state is passed in on
 * recomposition.
 */
package com.daltalix.kmp.mod_mine.ui.appointment_record.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_mine.ui.appointment_record.AppointmentItemState
import com.daltalix.kmp.mod_mine.ui.appointment_record.VideoVisitItemState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar

/**
 * 视频预约记录列表项
 */
@Composable
fun VideoVisitItem(
    state: VideoVisitItemState,
    onClickResult: () -> Unit = {},
) {
    // A Box is used so the status text and result link can be aligned to corners on top of the row
    // Column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp),
    ) {
        // The 60dp end padding keeps the rows clear of the status and result texts, which share
        // the Box's right edge.
        Column(
            modifier = Modifier.fillMaxWidth().padding(end = 60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null name, doctor or time still shows the label, followed by an empty value.
            InfoRow("就诊人：", state.name ?: "")
            Spacer(Modifier.height(4.dp))
            InfoRow("预约医生：", state.doctor ?: "")
            Spacer(Modifier.height(4.dp))
            InfoRow("预约时间：", state.time ?: "")
            // The spacer sits inside the check, so a missing service type leaves no trailing gap.
            if (state.serviceType != null) {
                Spacer(Modifier.height(4.dp))
                InfoRow("服务类型：", state.serviceType)
            }
        }
        Text(
            modifier = Modifier.align(Alignment.TopEnd),
            text = state.statusText,
            color = Color(state.statusColorArgb ?: 0xFFE53935),
            fontSize = 12.sp,
        )
        // The link, and so onClickResult, exists only for finished visits.
        if (state.isFinished) {
            Text(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clickNoEffects { onClickResult() },
                text = "访视结论",
                color = Color(0xFF1976D2),
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
private fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The label keeps its natural width. The value's weight(1f) gives it the rest of the row,
        // so long values are cut to one line with an ellipsis and the label is never squeezed.
        Text(text = label, color = Color.DarkGray, fontSize = 12.sp)
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            color = Color.Black,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * 通用预约记录卡片
 */
@Composable
fun AppointmentItem(
    item: AppointmentItemState,
    onClick: () -> Unit,
    onCancel: () -> Unit,
) {
    // If isStatusPlainColor is set, the badge has no gradient and uses a gray fill with gray text.
    // Otherwise it gets a pink gradient with white text.
    val badgeBg = if (item.isStatusPlainColor) {
        null
    } else {
        Brush.linearGradient(listOf(Color(0xFFFFD6E3), Color(0xFFFF8FB5)))
    }
    val badgeSolidColor = if (item.isStatusPlainColor) Color(0xFFF4F4F4) else Color(0xFFFFC6D8)
    val badgeTextColor = if (item.isStatusPlainColor) Color(0xFF999999) else Color.White

    // The click is first, so the whole card is tappable. The shadow is drawn before the white
    // background. The clip comes after the background, so child content such as the badge is cut
    // to the 14dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects { onClick() }
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(14.dp),
                ambientColor = Color(0x12000000),
                spotColor = Color(0x12000000),
            )
            .background(Color.White, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp)),
    ) {
        // 右上角状态胶囊
        if (item.statusText.isNotEmpty()) {
            // This block is skipped when statusText is empty, so no badge is drawn at all.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        badgeBg ?: Brush.linearGradient(listOf(badgeSolidColor, badgeSolidColor)),
                        RoundedCornerShape(topEnd = 14.dp, bottomStart = 16.dp),
                    )
                    .padding(horizontal = 18.dp, vertical = 7.dp),
            ) {
                Text(
                    text = item.statusText,
                    color = badgeTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题行：渐变指示条 + 服务品类
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The indicator bar is followed by a 10dp gap before the category title.
                GradientIndicatorBar()
                Spacer(Modifier.width(10.dp))
                Text(
                    text = item.serviceCategory,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Spacer(Modifier.height(10.dp))
            // 医生
            AnnotatedInfoText(
                label = item.doctorLabel + "：",
                value = item.doctorName,
            )
            Spacer(Modifier.height(10.dp))
            // 预约时间
            AnnotatedInfoText(label = "预约时间：", value = item.dateText)

            // 服务类型（仅康复类预约）
            if (item.isRehabilitation) {
                Spacer(Modifier.height(10.dp))
                // This row and its spacer appear only when isRehabilitation is true, even if
                // serviceTypeName is filled.
                AnnotatedInfoText(
                    label = "服务类型：",
                    value = item.serviceTypeName,
                )
            }
        }

        // 取消预约
        if (item.isCancelable) {
            // The outer padding offsets the pill from the card corner and is not tappable. The
            // inner padding, applied after the click, enlarges the tappable pill. A 999dp radius
            // keeps the ends fully round at any height.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 10.dp, bottom = 15.dp)
                    .background(Color(0xFFFFF0F4), RoundedCornerShape(999.dp))
                    .border(1.dp, Color(0xFFFF406F), RoundedCornerShape(999.dp))
                    .clickNoEffects { onCancel() }
                    .padding(horizontal = 16.dp, vertical = 7.dp),
            ) {
                Text(
                    text = "取消预约",
                    color = Color(0xFFFFAAC2),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

@Composable
private fun AnnotatedInfoText(label: String, value: String) {
    // The outer color only applies where no span sets one. The spans make the label gray and the
    // value darker and medium weight. The combined text is cut to one line with an ellipsis.
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = Color(0xFF666666))) {
                append(label)
            }
            withStyle(SpanStyle(color = Color(0xFF333333), fontWeight = FontWeight.Medium)) {
                append(value)
            }
        },
        color = Color(0xFF333333),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
