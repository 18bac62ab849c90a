/*
 * Shows an appointment-record screen with a title bar, a row of tabs and a horizontal pager
 * holding one page per tab: a list of video visits and a list of service appointments. The
 * selected tab comes from the view model's curTabIndex flow. Tapping a tab and swiping the pager
 * both only report an index through onTabChanged, so the highlight and the pager move only once
 * the caller writes that index back into the view model. Both list pages read the view model's
 * uiState and show cards, or an empty view when their list is null or empty. Appointment cards
 * open a chat activity when tapped, and booked ones carry a cancel button that hands the item and
 * its list position to the caller.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.ComposeEmptyView
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState.AppointmentItemState
import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState.VideoVisitItemState
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen.widget.GradientIndicatorBar
import com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel.AppointmentRecordViewModel
import com.daltalix.im.ui.message.MessageListActivity

/**
 * Builds the screen and keeps the pager and the selected tab in step in both directions. Swipes
 * reach the view model only through onTabChanged, and tab changes reach the pager only through
 * curTabIndex.
 */
@Composable
fun AppointmentRecordScreen(
    viewModel: AppointmentRecordViewModel,
    onTabChanged: (index: Int) -> Unit = { },
    onCancelAppointment: (index: Int, state: AppointmentItemState) -> Unit = { _, _ -> },
    backClick: () -> Unit = {}
) {
    Scaffold(
        topBar = {
            CommonComposeTitleView(
                "预约记录",
                Color.White,
                backClick = backClick
            )
        },
        containerColor = Color(0xFFF9F9F9)
    ) { paddings ->

        Column(
            modifier = Modifier.padding(paddings)
        ) {

            // The tab row gets the same callback as swipes, so a tap and a swipe to the same page
            // look alike to the caller.
            TabView(viewModel, onTabChanged)

            val curIndex by viewModel.curTabIndex.collectAsStateWithLifecycle()
            // The page count is read through a lambda, so it follows changes to viewModel.tabs. An
            // empty tabs list gives a pager with no pages.
            val pagerState = rememberPagerState(pageCount = { viewModel.tabs.size })
            // Restarts whenever curIndex changes. The check skips animating when a swipe has
            // already put the pager on that page, which happens when the caller echoes a swiped
            // index back.
            LaunchedEffect(curIndex) {
                // Follow the selected tab with the pager
                if (pagerState.currentPage != curIndex) {
                    pagerState.animateScrollToPage(curIndex)
                }
            }
            // Keyed on pagerState, so it starts once for the remembered state. snapshotFlow emits
            // the current page on first collection, so onTabChanged fires once at start with page
            // 0. Equal consecutive pages are not re-emitted. A page reached by animateScrollToPage
            // is also reported here.
            LaunchedEffect(pagerState) {
                // Report swiped pages as tab changes
                snapshotFlow { pagerState.currentPage }.collect { onTabChanged(it) }
            }
            // Pages are chosen by the tab's label text, not its position. A label other than the
            // two below renders an empty page, and an index past the end of tabs returns early
            // with nothing drawn.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) { index ->
                val tab = viewModel.tabs.getOrNull(index) ?: return@HorizontalPager
                when (tab) {
                    "视频访视" -> VideoVisitView(viewModel)
                    "服务记录" -> AppointmentView(viewModel, onCancelAppointment)
                }
            }
        }
    }
}

/**
 * Each tab takes an equal share of the row width by weight. The selected one gets the underline
 * image pinned to its bottom and pink text, and the others get grey text.
 */
@Composable
private fun TabView(model: AppointmentRecordViewModel, onTabChanged: (Int) -> Unit) {
    val curTabIndex by model.curTabIndex.collectAsStateWithLifecycle()
    Row(
        modifier = Modifier.background(Color.White)
            .padding(start = 40.dp, end = 40.dp, bottom = 7.dp)
            .fillMaxWidth()
            .height(24.dp)
    ) {
        model.tabs.forEachIndexed { index, s ->
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickNoEffects { onTabChanged(index) },
                contentAlignment = Alignment.TopStart
            ) {
                if (curTabIndex == index) {
                    Image(
                        painter = painterResource(R.mipmap.icon_reservation_record_tab),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .width(37.dp)
                            .height(7.dp),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = null
                    )
                }
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = s,
                    fontWeight = FontWeight.Medium,
                    color = if (curTabIndex == index) Color(0xFFFF406F) else Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Renders the video visit page from uiState.videoVisitList. It shows the empty view for both a
 * null and an empty list.
 */
@Composable
private fun VideoVisitView(model: AppointmentRecordViewModel) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val videoVisitList = state.videoVisitList
    if (!videoVisitList.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxSize()
                .padding(start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            // The trailing spacer sits after spacedBy's 10dp gap, so the last card ends 20dp above
            // the list's bottom edge.
            items(videoVisitList.size) { index ->
                val item = videoVisitList[index]
                VideoVisitItem(item)
            }
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    } else {
        ComposeEmptyView("当前无访视记录")
    }
}

/**
 * Renders the service-record page from uiState.appointmentList. A leading and a trailing 10dp
 * spacer, plus the 10dp spacing between items, leave 20dp above the first card and below the last.
 */
@Composable
private fun AppointmentView(
    model: AppointmentRecordViewModel,
    onCancelAppointment: (index: Int, state: AppointmentItemState) -> Unit
) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val appointmentList = state.appointmentList
    if (!appointmentList.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 14.dp, end = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }
            // The index is the item's position in appointmentList, not its key. It is passed with
            // the item so the caller can locate the entry to update after a cancel.
            itemsIndexed(appointmentList) { index, item ->
                AppointmentItem(item) {
                    onCancelAppointment(index, item)
                }
            }
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    } else {
        ComposeEmptyView("暂无数据")
    }
}

/**
 * Draws one video visit card: up to four label/value rows on the left, the status at the top
 * right, and a conclusion label at the bottom right for completed visits.
 */
@Composable
fun VideoVisitItem(state: VideoVisitItemState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        // The 60dp end padding keeps the rows clear of the status text and the conclusion label
        // drawn at the card's right edge.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(end = 60.dp)) {
            InfoRow("就诊人：", state.name)
            Spacer(modifier = Modifier.height(4.dp))
            InfoRow("预约医生：", state.doctor)
            Spacer(modifier = Modifier.height(4.dp))
            InfoRow("预约时间：", state.time)
            // The service-type row appears only when serviceType is non-null. The null check is
            // what lets serviceType be passed as a String to InfoRow.
            if (state.serviceType!=null) {
                Spacer(modifier = Modifier.height(4.dp))
                InfoRow("服务类型：", state.serviceType)
            }
        }
        Text(
            modifier = Modifier.align(Alignment.TopEnd),
            text = state.statusText,
            color = state.statusColorInt?.let { Color(it) } ?: Color(0xFFE53935),
            fontSize = 12.sp
        )
        // The choice is made by matching the status text, not a status code. The label has no
        // click handler attached here.
        if (state.statusText == "已完成") {
            Text(
                modifier = Modifier.align(Alignment.BottomEnd),
                text = "访视结论",
                color = Color(0xFF1976D2),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * The label keeps its natural width, and the value fills the rest of the row, cut to one line with
 * an ellipsis when too long.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = label,
            fontSize = 12.sp,
            color = Color.DarkGray
        )
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            fontSize = 12.sp,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Draws one service appointment card. Type 2 selects the rehabilitation title and therapist label,
 * and any other type the counseling ones. Status 1 is booked, 4 is cancelled and 5 is finished.
 * Any other status gives an empty text, so no badge is drawn.
 */
@Composable
fun AppointmentItem(state: AppointmentItemState, onCancel: () -> Unit) {
    val context = LocalContext.current
    val title = if (state.type == 2) "运动康复" else "心理服务"
    val label = if (state.type == 2) "康复师" else "咨询师"
    val name = state.doctorName
    val statusText = when (state.status) {
        1 -> "已预约"
        4 -> "已取消"
        5 -> "已结束"
        else -> ""
    }
    val statusBgColor = when {
        state.status == 5 -> Color(0xFFF4F4F4)
        state.status == 4 -> Color(0xFFF4F4F4)
        else -> Color(0xFFFFC6D8)
    }
    // Cancelled and finished cards get a flat grey badge with grey text. All other statuses get
    // the pink gradient with white text.
    val isEnd = state.status == 5 || state.status == 4
    val statusBrush = if (isEnd) {
        null
    } else {
        // An infinite end offset stretches the gradient across the full diagonal of the badge,
        // whatever its size.
        Brush.linearGradient(
            colors = listOf(Color(0xFFFFD6E3), Color(0xFFFF8FB5)),
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        )
    }

    // The click sits before shadow, background and clip in the chain, so the whole card area opens
    // the chat. The clip keeps the badge's square corners inside the card's 14dp rounding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects {
                // Type 2 appointments send the fixed value "group_chat" as the doctor-name extra.
                // Other types send the doctor's name.
                val intent = Intent(context, MessageListActivity::class.java)
                intent.putExtra(
                    "extra_doctor_name",
                    if (state.type == 2) "group_chat" else state.doctorName
                )
                context.startActivity(intent)
            }
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(14.dp),
                ambientColor = Color(0x12000000),
                spotColor = Color(0x12000000)
            )
            .background(Color.White, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
    ) {
        if (statusText.isNotEmpty()) {
            // The top-end radius matches the card's 14dp so the badge fills that corner, and the
            // rounded bottom-start corner gives it a tab shape.
            val roundedShape = RoundedCornerShape(
                topEnd = 14.dp,
                bottomStart = 16.dp
            )
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        statusBrush ?: Brush.linearGradient(listOf(statusBgColor, statusBgColor)),
                        roundedShape
                    )
                    .padding(horizontal = 18.dp, vertical = 7.dp)
            ) {
                Text(
                    text = statusText,
                    color = if (isEnd) Color(0xFF999999) else Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                GradientIndicatorBar()
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(0xFF666666))) {
                        append("$label：")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(name)
                    }
                },
                color = Color(0xFF333333),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(0xFF666666))) {
                        append("预约时间：")
                    }
                    // Turns a time like "Y年M月D日 HH:mm" into "Y-M-D": the markers become dashes,
                    // the day marker is dropped, and everything from the first space on is cut. A
                    // string with no space is kept whole.
                    val timeStr = state.time
                        .replace("年", "-")
                        .replace("月", "-")
                        .replace("日", "")
                        .substringBefore(" ")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(timeStr)
                    }
                },

                color = Color(0xFF333333),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Only type 2 cards show the service type row, using serviceTypeName.
            if (state.type == 2) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFF666666))) {
                            append("服务类型：")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF333333),
                                fontWeight = FontWeight.Medium
                            )
                        ) {
                            append(state.serviceTypeName)
                        }
                    },
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The cancel button appears only for booked appointments (status 1). A 999dp radius rounds
        // its ends fully into a pill.
        if (state.status == 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 10.dp, bottom = 15.dp)
                    .background(Color(0xFFFFF0F4), RoundedCornerShape(999.dp))
                    .border(1.dp, Color(0xFFFF406F), RoundedCornerShape(999.dp))
                    .clickNoEffects { onCancel() }
                    .padding(start = 16.dp, end = 16.dp, top = 7.dp, bottom = 7.dp)
            ) {
                Text(
                    text = "取消预约",
                    color = Color(0xFFFFAAC2),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
