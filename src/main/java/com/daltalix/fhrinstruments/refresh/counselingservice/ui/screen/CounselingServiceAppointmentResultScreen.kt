/*
 * Shows the outcome of a counseling appointment booking, driven by the result state that the
 * appointment view model exposes. The top-level screen collects that state once and passes it to
 * every part: the title, the body (success or failure content) and the two action buttons. The
 * success body lists the counselor name and appointment time from the state along with fixed
 * reassurance bullets, while the failure body is entirely static text. The screen does not act on
 * taps itself; the two button callbacks and the back callback default to no-ops, so tapping does
 * nothing unless the caller supplies handlers.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel.CounselingServiceAppointmentViewModel

@Composable
fun CounselingServiceReservationResultScreen(
    viewModel: CounselingServiceAppointmentViewModel,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
    backClick:()->Unit={}
) {
    // The lifecycle-aware collector stops collecting while the lifecycle is below STARTED, so the
    // screen shows the latest value when it comes back to the foreground.
    val resultState by viewModel.resultState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            CommonComposeTitleView(
                title = if (resultState is CounselingServiceAppointmentResultState.Success) "预约成功" else "预约失败",
                backClick = backClick
            )
        },
        containerColor = Color.White
    ) {innerPadding->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(40.dp))

            // The subject is bound to a local val so the smart cast to Success works; the
            // delegated property cannot be smart-cast directly.
            when (val state = resultState) {
                is CounselingServiceAppointmentResultState.Success -> SuccessContent(state)
                is CounselingServiceAppointmentResultState.Failure -> FailureContent()
            }

            Spacer(modifier = Modifier.height(40.dp))
            // The buttons come after the state body, so their vertical position depends on how
            // tall the success or failure content is.
            ActionButtons(
                resultState = resultState,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction
            )
        }
    }
}

@Composable
private fun SuccessContent(resultState: CounselingServiceAppointmentResultState.Success) {
    Image(
        modifier = Modifier.size(61.dp),
        painter = painterResource(id = R.mipmap.icon_reservation_result_success),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
    )
    Spacer(modifier = Modifier.height(21.dp))
    Text(
        text = "预约成功",
        color = Color(0xFF333333), fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
    Spacer(modifier = Modifier.height(14.dp))
    Text(
        text = "您的咨询已成功预约",
        color = Color(0xFF666666), fontSize = 14.sp,
    )

    Spacer(modifier = Modifier.height(34.dp))

    // Clip comes before background so the gray fill gets rounded corners, and padding comes last
    // so the details sit 16dp inside the gray area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF8F8F8))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(6.dp))
        DetailRow(
            label = "咨询师",
            value = resultState.counselorName
        )

        Spacer(modifier = Modifier.height(12.dp))

        DetailRow(
            label = "预约时间",
            value = resultState.appointmentTime
        )
        // Padding is applied before the height, so the box is 22dp tall (21 + 1) but only the
        // bottom 1dp is painted with the divider color.
        Box(
            modifier = Modifier
                .padding(top = 21.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(Color(0xFFE7E7E7))
        )
        Row(
            modifier = Modifier.padding(top = 21.dp, start = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // FillBounds stretches the image to exactly 3dp by 13dp, ignoring its own aspect
            // ratio, to form the small title bar mark.
            Image(
                modifier = Modifier
                    .width(3.dp)
                    .height(13.dp),
                painter = painterResource(id = R.mipmap.icon_reservation_title_tab),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Text(
                modifier = Modifier.padding(start = 9.dp),
                text = "请放心，我们会照顾好您：",
                color = Color(0xFF333333), fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // Each bullet is separated by 12dp spacers, and the last spacer adds bottom room inside
        // the gray card on top of its 16dp padding.
        Spacer(Modifier.height(12.dp))
        BulletPointText(
            text = "咨询师会提前 10 分钟与您确认，请保持手机畅通"
        )

        Spacer(modifier = Modifier.height(12.dp))

        BulletPointText(
            text = "咨询将在预约时间准时开始，您只需放松等待即可"
        )

        Spacer(modifier = Modifier.height(12.dp))

        BulletPointText(
            text = "咨询过程中，您可以随时提出暂停或调整节奏，一切以您的舒适为主。"
        )
        Spacer(Modifier.height(12.dp))
    }

    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun FailureContent() {
    Image(
        modifier = Modifier.size(61.dp),
        painter = painterResource(id = R.mipmap.icon_reservation_result_fail),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
    )
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        text = "预约未成功",
        color = Color(0xFFFF406F), fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
    Spacer(modifier = Modifier.height(14.dp))
    Text(
        text = "很抱歉，本次预约未能完成",
        color = Color(0xFF666666), fontSize = 14.sp,
    )

    Spacer(modifier = Modifier.height(32.dp))
    // Unlike the success card, this one passes the shape to background instead of clipping, which
    // rounds only the fill; nothing inside draws outside it.
    Row(
        modifier = Modifier
            .background(Color(0xFFF8F8F8),RoundedCornerShape(8.dp))
            .padding(30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The 2dp top offset moves the 15dp warning icon down so it lines up with the first line
        // of the 16sp text beside it.
        Image(
            modifier = Modifier
                .padding(top = 2.dp)
                .size(15.dp),
            painter = painterResource(id = R.mipmap.icon_reservation_result_warm),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Text(
            modifier = Modifier.padding(start = 6.dp),
            text = "您可以尝试选择其他咨询师或时间段",
            color = Color(0xFF333333), fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Draws a 72dp circle in the given background color with one centered glyph. A non-null icon takes
 * priority over textIcon, and if both are null the circle is empty.
 */
@Composable
private fun ResultIcon(
    icon: ImageVector? = null,
    textIcon: String? = null,
    iconColor: Color,
    backgroundColor: Color
) {
    Box(
        modifier = Modifier
            .size(72.dp)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = iconColor
            )
        } else if (textIcon != null) {
            Text(
                text = textIcon,
                color = iconColor,
                fontSize = 36.sp,
                fontWeight = FontWeight.Light
            )
        }
    }
}

@Composable
private fun DetailRow(
    label: String,
    value: String,
) {
    // SpaceBetween places the label at the left edge and the value at the right edge of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            color = Color(0xFF666666), fontSize = 14.sp,

            )
        Text(
            text = value,
            color = Color(0xFF333333), fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun BulletPointText(
    text: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The 6.5dp top padding centers the 7dp dot on the first 20sp text line: (20 − 7) / 2 =
        // 6.5, assuming the default font scale where 1sp equals 1dp. Top alignment keeps the dot
        // on the first line when the text wraps.
        Image(
            modifier = Modifier
                .padding(top = 6.5f.dp)
                .size(7.dp),
            painter = painterResource(id = R.mipmap.icon_reservation_result_point),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = text,
            color = Color.DarkGray,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}

@Composable
private fun ActionButtons(
    resultState: CounselingServiceAppointmentResultState,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    // Only the labels change with the state. The same two callbacks are passed in either way, so
    // the caller must check the state itself to decide what "primary" and "secondary" mean.
    val isSuccess = resultState is CounselingServiceAppointmentResultState.Success
    val primaryText = if (isSuccess) "查看我的预约" else "重新选择"
    val secondaryText = if (isSuccess) "返回首页" else "返回"

    // Weights 1 and 0.8 split the width left after the 20dp gap. For example, a 375dp screen minus
    // 48dp of horizontal padding leaves 327dp; subtracting the gap gives 307dp, so the primary
    // button gets about 170.6dp (307 / 1.8) and the secondary about 136.4dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(43.dp)
                .clickNoEffects(onPrimaryAction),
            contentAlignment = Alignment.Center,
        ) {
            // matchParentSize sizes the background image to the box without affecting the box's
            // measurement, so the button's size still comes only from its weight and the 43dp
            // height.
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(R.mipmap.bg_btn_reservation_result),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = primaryText,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // A 22dp corner radius on a 43dp-tall box gives fully rounded ends, because the radius is
        // larger than half the height. The border modifier is outermost and draws after its
        // content, so the gray stroke appears on top of the white fill.
        Box(
            modifier = Modifier
                .weight(0.8f)
                .height(43.dp)
                .border(1.dp, Color(0xFFACA6A8), RoundedCornerShape(22.dp))
                .background(Color.White, RoundedCornerShape(22.dp))
                .clickNoEffects(onSecondaryAction),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = secondaryText,
                color = Color(0xFF333333), fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }

}
