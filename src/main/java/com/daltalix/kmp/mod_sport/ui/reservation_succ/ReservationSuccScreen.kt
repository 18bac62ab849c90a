/*
 * Shows a confirmation screen after a reservation succeeds. It has a success icon with headings, a
 * card listing the therapist, time and service type passed in by the caller, a reminder section,
 * and two action buttons. ReservationSuccScreen owns every navigation action and passes only the
 * three strings down through SuccessContent into InfoCard. InfoCard lays those strings out with
 * InfoRow, separates them with DividerLine, and appends ReminderItem bullets. The primary button
 * pushes MineAppointmentRecord(1) through the controller from LocalNavController, while the
 * secondary button's label and action both depend on showAgentEntry.
 */
package com.daltalix.kmp.mod_sport.ui.reservation_succ

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_sport.ui.theme.sportPink
import com.daltalix.kmp.mod_sport.ui.theme.sportSubtitleColor
import com.daltalix.kmp.mod_sport.ui.theme.sportTitleColor
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.daltalix.kmp.overseas.widget.CancelRoundButton
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_pink_border
import com.dorvavo.mod_sport.resources.icon_reservation_result_success

import org.jetbrains.compose.resources.painterResource

import route.LocalNavController
import route.MineAppointmentRecord
import route.navigateSafe

@Composable
fun ReservationSuccScreen(
    viewModel: BaseViewModel,
    therapistName: String = "王小雨",
    reservationTime: String = "5月29日 周五 09:00",
    serviceType: String = "视频指导（1小时）",
    showAgentEntry: Boolean = false
) {
    // The closer is obtained here during composition and kept in a local, so the click lambda can
    // invoke it later from outside any composable scope.
    val closeHost = rememberHostCloser()
    // The controller can be null, since it is called with ?. below. With no controller provided,
    // the first button does nothing on click.
    val nav = LocalNavController.current
    // Modifiers after verticalScroll apply to the scrolled content. So the horizontal padding and
    // the status-bar inset move with the content, while the white background fills the fixed
    // viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF))
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(32.dp))
        SuccessContent(
            therapistName = therapistName,
            reservationTime = reservationTime,
            serviceType = serviceType
        )
        Spacer(Modifier.height(32.dp))
        PinkRoundButton(
            text = "查看我的预约",
            onClick = { nav?.navigateSafe(MineAppointmentRecord(1)) },
            modifier = Modifier.padding(horizontal = 30.dp)
        )
        Spacer(Modifier.height(10.dp))
        CancelRoundButton(
            text = if (showAgentEntry) "返回IM群" else "返回首页",
            onClick = {
                if (showAgentEntry) {
                    closeHost.invoke()
                } else {
                    // This path uses NativeHostNavigator rather than nav, so nothing is pushed
                    // onto the Compose back stack here.
                    NativeHostNavigator.open(NativeHostRoute("main_home"))
                }
            },
            modifier = Modifier.padding(horizontal = 30.dp)
        )
    }
}

@Composable
private fun SuccessContent(
    therapistName: String,
    reservationTime: String,
    serviceType: String
) {
    // Stacks the icon, title, subtitle and InfoCard with centred alignment. The 28dp gap sets the
    // card apart from the header text.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription treats the icon as decorative. FillBounds stretches the
        // drawable to exactly 61dp square whatever its own aspect ratio.
        Image(
            painter = painterResource(Res.drawable.icon_reservation_result_success),
            contentDescription = null,
            modifier = Modifier.size(61.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = "预约成功",
            color = sportTitleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "您的预约已成功提交",
            color = sportSubtitleColor,
            fontSize = 14.sp
        )
        Spacer(Modifier.height(28.dp))
        InfoCard(
            therapistName = therapistName,
            reservationTime = reservationTime,
            serviceType = serviceType
        )
    }
}

@Composable
private fun InfoCard(
    therapistName: String,
    reservationTime: String,
    serviceType: String
) {
    // Clip comes before background so the grey fill follows the 18dp rounded corners. Padding
    // comes last, so the rows are inset inside the filled card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xFFF8F8F8))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Dividers sit only between rows, so there are two for three rows and none after the last.
        InfoRow("康复师", therapistName)
        DividerLine()
        InfoRow("预约时间", reservationTime)
        DividerLine()
        InfoRow("服务方式", serviceType)
        Spacer(Modifier.height(10.dp))
        // This 1dp rule is darker than DividerLine and marks the boundary between the booking
        // details and the reminder section.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFE7E7E7))
        )
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            GradientIndicatorBar()
            Spacer(Modifier.width(8.dp))
            Text(
                text = "温馨提示:",
                color = Color(0xFF474747),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(Modifier.height(8.dp))
        ReminderItem("康复师会在预约时间开始前与您联系。")
        Spacer(Modifier.height(8.dp))
        ReminderItem("您可以随时在「我的预约」中查看预约信息。")
    }
}

@Composable
private fun InfoRow(label: String, value: String) {
    // Each row gets 5dp of vertical padding. Between rows this adds up to 10dp around each 1dp
    // divider.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = Color(0xFF666666),
            fontSize = 14.sp
        )
        Spacer(Modifier.width(20.dp))
        // With weight(1f), the value takes all width left after the label and the 20dp spacer.
        // TextAlign.End then pushes it to the right edge, and a long value wraps inside that space
        // while the label keeps its natural width.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = sportTitleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.End
        )
    }
}

@Composable
private fun DividerLine() {
    // This 1dp line spans the card's padded width and is lighter than the section rule in
    // InfoCard.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF2F2F2))
    )
}

@Composable
private fun ReminderItem(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // The 4dp top padding plus the 8dp size places the dot between 4dp and 12dp from the row
        // top. That sits within the first 24sp text line, and Alignment.Top keeps it beside that
        // first line when the text wraps.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(8.dp)
                .clip(CircleShape)
                .background(Color(0xFFFFD0DB))
        )
        Spacer(Modifier.width(10.dp))
        // The weight lets the text wrap in the width left after the 8dp dot and the 10dp spacer,
        // instead of pushing the row wider.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            lineHeight = 24.sp
        )
    }
}

@Composable
private fun BorderButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(Res.drawable.button_pink_border),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(999.dp))
                .border(1.dp, sportPink, RoundedCornerShape(999.dp))
        )
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = sportPink,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}


/**
 * The preview builds a BaseViewModel directly and relies on the default text parameters, with
 * showAgentEntry false.
 */
@Preview(showBackground = true)
@Composable
private fun ReservationSuccScreenPreview() {
    ReservationSuccScreen(BaseViewModel())
}
