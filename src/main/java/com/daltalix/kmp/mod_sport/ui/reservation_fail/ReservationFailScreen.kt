/*
 * Shows the failure page for a booking attempt: a scrollable white column with a centred failure
 * icon, a title, an apology line and a grey hint card, followed by a row with two buttons.
 * ReservationFailScreen handles layout and navigation, and FailureContent supplies the fixed
 * message block. Both buttons act only through the passed BaseViewModel. The retry button calls
 * navFinish and then navigates to a Reservation route built from showAgentEntry. The back button
 * calls only pageFinsh. No state is held here apart from the scroll position.
 */
package com.daltalix.kmp.mod_sport.ui.reservation_fail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_sport.ui.theme.sportPink
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.CancelRoundButton
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_pink_border
import com.dorvavo.mod_sport.resources.icon_reservation_result_fail
import com.dorvavo.mod_sport.resources.icon_reservation_result_warm
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import route.Reservation

/**
 * showAgentEntry is never read for display on this page. It is only forwarded into the Reservation
 * route, so the reopened booking page gets the same flag this page received, and it defaults to
 * false.
 */
@Composable
fun ReservationFailScreen(
    viewModel: BaseViewModel,
    showAgentEntry: Boolean = false
) {
    // Modifier order matters here. verticalScroll comes before padding, so the 16dp side padding
    // and the status-bar inset sit inside the scrolled content and scroll along with it, rather
    // than staying fixed around the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        FailureContent()
        Spacer(modifier = Modifier.height(32.dp))
        // Both buttons take weight(1f), so they split the width left after padding and the 16dp
        // spacer equally. On a 360dp-wide screen, the row is 360 - 32 = 328dp, the inner width is
        // 328 - 32 = 296dp, and removing the spacer leaves 280dp, so each button is 140dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two calls run in this order, navFinish first and navigate second, both inside
            // one click. Swapping them would change which page navFinish acts on.
            PinkRoundButton(
                text = "重新选择",
                onClick = {
                    viewModel.navFinish()
                    viewModel.navigate(Reservation(showAgentEntry))
                },
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Unlike the retry button, this button opens no route and only calls pageFinsh on the
            // view model.
            CancelRoundButton(
                text = "返回",
                onClick = {
                    viewModel.pageFinsh()
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun FailureContent() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillBounds stretches the drawable to exactly 61 by 61dp, so an artwork with a different
        // aspect ratio would be distorted rather than letterboxed.
        Image(
            painter = painterResource(Res.drawable.icon_reservation_result_fail),
            contentDescription = null,
            modifier = Modifier.size(61.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "预约未成功",
            color = Color(0xFFFF406F),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = "很抱歉，本次预约未能完成",
            color = Color(0xFF666666),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        // fillMaxWidth makes this grey card as wide as the screen's content area. That also widens
        // the otherwise wrap-content FailureContent column, so the centred icon and texts above
        // are laid out against the same width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8), RoundedCornerShape(8.dp))
                .padding(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Alignment.Top plus the 2dp top padding keeps the 15dp icon level with the first line
            // of the hint, even when the hint wraps onto several lines.
            Image(
                painter = painterResource(Res.drawable.icon_reservation_result_warm),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(15.dp),
                contentScale = ContentScale.FillBounds
            )
            // weight(1f) gives the text only the width left after the icon and the 6dp gap, so
            // long text wraps inside the card instead of pushing the icon out.
            Text(
                text = "您可以尝试选择其他康复师或时间段",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .weight(1f)
            )
        }
    }
}

@Composable
private fun BorderButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(52.dp)
            .clickNoEffects(click = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(Res.drawable.button_pink_border),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .matchParentSize()
                .padding(bottom = 2.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = sportPink,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun ReservationFailScreenPreview() {
    // The preview builds a fresh BaseViewModel and relies on the default showAgentEntry of false,
    // so button clicks in the preview reach only that throwaway instance.
    ReservationFailScreen(
        viewModel = BaseViewModel()
    )
}
