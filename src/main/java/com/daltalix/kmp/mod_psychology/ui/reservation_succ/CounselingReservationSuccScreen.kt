/*
 * Shows a scrollable confirmation page for a counseling reservation, filling in the counselor name
 * and reservation time the caller passes as plain strings. The public screen places a success
 * block above two action buttons. The success block stacks a gradient check icon, two headings and
 * an info card, and the card builds its content from a label/value row helper and a bullet-text
 * helper. Both strings pass down to the rows unchanged. The screen keeps no state of its own
 * beyond its scroll position.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation_succ

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.daltalix.kmp.overseas.widget.CancelRoundButton
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import route.MineAppointmentRecord
import route.LocalNavController
import route.navigateSafe

/**
 * Entry composable; both arguments are shown as given, with no formatting or validation, so an
 * empty string simply renders an empty value cell.
 */
@Composable
fun CounselingReservationSuccScreen(
    counselorName: String,
    reservationTime: String
) {
    // Holds the callback the second button invokes; what closing does is decided by
    // rememberHostCloser, not here.
    val hostCloser = rememberHostCloser()
    val navController = LocalNavController.current
    // Background comes before verticalScroll so white fills the whole viewport; padding and
    // statusBarsPadding come after it, so they sit inside the scrolled content and scroll with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        SuccessContent(counselorName = counselorName, reservationTime = reservationTime)

        Spacer(modifier = Modifier.height(32.dp))

        // The safe call means a null LocalNavController makes this click a no-op rather than a
        // crash; the route argument is passed through as is.
        PinkRoundButton(
            text = "查看我的预约",
            modifier = Modifier.padding(horizontal = 30.dp),
            onClick = { navController?.navigateSafe(MineAppointmentRecord(1)) }
        )
        Spacer(modifier = Modifier.height(10.dp))
        CancelRoundButton(
            modifier = Modifier.padding(horizontal = 30.dp),
            text = "返回IM群",
            onClick = { hostCloser() }
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Groups icon, title, subtitle and card in one centered column so the outer screen only handles
 * the outer spacing and the buttons.
 */
@Composable
private fun SuccessContent(
    counselorName: String,
    reservationTime: String
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SuccessResultIcon()

        Spacer(modifier = Modifier.height(21.dp))

        Text(
            text = "预约成功",
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF333333),
        )

        Spacer(modifier = Modifier.height(14.dp))

        Text(
            text = "您的咨询已成功预约",
            fontSize = 14.sp,
            color = Color(0xFF666666),
        )

        Spacer(modifier = Modifier.height(34.dp))

        InfoCard(
            counselorName = counselorName,
            reservationTime = reservationTime
        )
    }
}

/**
 * Circular 61dp badge with a white check mark; the icon has a null contentDescription, so
 * accessibility services skip it.
 */
@Composable
private fun SuccessResultIcon() {
    Box(
        modifier = Modifier
            .size(61.dp)
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFFFFC3D4),
                        Color(0xFFFF6995)
                    ),

                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                ),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Color.White
        )
    }
}

/**
 * Light grey rounded card listing the two reservation details, a divider, a heading with an
 * indicator bar, then three fixed reassurance bullets.
 */
@Composable
private fun InfoCard(
    counselorName: String,
    reservationTime: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF8F8F8), RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(6.dp))

        InfoRow(label = "咨询师", value = counselorName)

        Spacer(modifier = Modifier.height(12.dp))

        InfoRow(label = "预约时间", value = reservationTime)

        // Divider: the padding sits before height, so the box takes 22dp in total (21dp gap plus a
        // 1dp line) and only the 1dp line is painted, because background comes after height.
        Box(
            modifier = Modifier
                .padding(
                    top = 21.dp
                )
                .height(1.dp)
                .fillMaxWidth()
                .background(Color(0xFFE7E7E7))
        )

        // The 2dp start inset nudges the indicator bar and heading slightly right of the card's
        // content edge.
        Row(
            modifier = Modifier
                .padding(start = 2.dp, top = 21.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            GradientIndicatorBar()
            Spacer(modifier = Modifier.width(9.dp))
            Text(
                text = "请放心，我们会照顾好您：",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF333333),
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        BulletPointText("咨询师会提前 10 分钟与您确认，请保持手机畅通")
        Spacer(modifier = Modifier.height(12.dp))
        BulletPointText("咨询将在预约时间准时开始，您只需放松等待即可")
        Spacer(modifier = Modifier.height(12.dp))
        BulletPointText("咨询过程中，您可以随时提出暂停或调整节奏，一切以您的舒适为主。")
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * The label keeps its natural width; the value takes all remaining width via weight(1f) and aligns
 * to the end, so values sit flush right and wrap inside that space when long.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            color = Color(0xFF666666),
        )
        Spacer(modifier = Modifier.width(20.dp))
        Text(
            text = value,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF333333),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Row with a pink dot and wrapping text; Alignment.Top keeps the dot beside the first line even
 * when the text spans several lines.
 */
@Composable
private fun BulletPointText(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a 20sp line height at font scale 1, the first line's center is about 10dp down; a
        // 7dp top pad plus a 7dp dot puts the dot's center at 10.5dp, roughly level with it.
        Box(
            modifier = Modifier.padding(top = 7.dp)
                .size(7.dp)
                .background(color = Color(0xFFFFD0DB), shape = CircleShape)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            color = Color(0xFF333333),
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Renders the screen with fixed sample values for the counselor and time.
 */
@Composable
private fun CounselingReservationSuccScreenPreview() {
    CounselingReservationSuccScreen(
        counselorName = "王晓雨",
        reservationTime = "5月29日 周五 09:00"
    )
}
