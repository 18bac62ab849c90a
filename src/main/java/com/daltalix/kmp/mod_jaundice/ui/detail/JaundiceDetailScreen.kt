/*
 * Shows the detail page for one jaundice record. JaundiceDetailScreen links the page to a
 * JaundiceDetailViewModel: it sends a Load intent for the given ids, asks the native host to sync
 * data, and passes one-off side effects to a collector built from the nav controller and a host
 * closer. JaundiceDetailContent reads a single JaundiceDetailUiState. It draws the cards listed in
 * state.sections, in that order, plus a delete-confirm dialog. User actions go back to the view
 * model only as JaundiceDetailIntent values, so this UI keeps no state of its own apart from
 * scroll position.
 */
package com.daltalix.kmp.mod_jaundice.ui.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_jaundice.ui.widget.JaundiceAnalysisScaleCard
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.dorvavo.mod_jaundice.resources.IM_icon_red_stick
import com.dorvavo.mod_jaundice.resources.Res
import com.dorvavo.mod_jaundice.resources.monitor_bg_chat
import com.dorvavo.mod_jaundice.resources.monitor_bg_pink_circle
import com.dorvavo.mod_jaundice.resources.monitor_bg_pink_gradient
import com.dorvavo.mod_jaundice.resources.monitor_bg_pink_halfCircle
import com.dorvavo.mod_jaundice.resources.monitor_button_pink
import com.dorvavo.mod_jaundice.resources.monitor_icon_AI
import com.dorvavo.mod_jaundice.resources.monitor_icon_chat
import com.dorvavo.mod_jaundice.resources.wait_gray
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

@Composable
fun JaundiceDetailScreen(
    viewModel: JaundiceDetailViewModel,
    monitorId: String,
    newbornId: String,
    shouldHideChatCell: Boolean,
    requestSyncData: Boolean = true,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state only updates while the
    // screen is visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val closeHost = rememberHostCloser()

    // All three values are keys, so changing any of them restarts the effect and sends a fresh
    // Load. requestSyncData is not a key and does not trigger a reload.
    LaunchedEffect(monitorId, newbornId, shouldHideChatCell) {
        viewModel.onIntent(
            JaundiceDetailIntent.Load(
                monitorId = monitorId,
                newbornId = newbornId,
                shouldHideChatCell = shouldHideChatCell,
            )
        )
    }

    // Runs on first composition and again whenever the flag changes. Only a true value opens the
    // sync route, so switching the flag to false does nothing.
    LaunchedEffect(requestSyncData) {
        if (requestSyncData) {
            NativeHostNavigator.open(NativeHostRoute("request_sync_data"))
        }
    }

    // Keyed on Unit, so one collector lives as long as this composition and is not rebuilt on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(JaundiceDetailSideEffectCollector(navController, closeHost))
    }

    JaundiceDetailContent(
        state = state,
        onIntent = viewModel::onIntent,
    )
}

@Composable
private fun JaundiceDetailContent(
    state: JaundiceDetailUiState,
    onIntent: (JaundiceDetailIntent) -> Unit,
) {
    val data = state.data
    // Parsed once per composition and shared by the status chip background and the large value
    // text, so both always match.
    val statusColor = parseHexColor(data?.color)

    // Later children of a Box draw on top. The gradient fills the page, the two decorations sit
    // over it, and the scrolling Column draws above all three.
    Box(modifier = Modifier.fillMaxSize().background(Color.Companion.White)) {
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_gradient),
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxSize(),
            contentScale = ContentScale.Companion.Crop,
        )
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_circle),
            contentDescription = null,
            modifier = Modifier.Companion
                .padding(start = 64.dp, top = 36.dp)
                .size(54.dp),
        )
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_halfCircle),
            contentDescription = null,
            modifier = Modifier.Companion
                .align(Alignment.Companion.TopEnd)
                .width(144.dp),
            contentScale = ContentScale.Companion.FillWidth,
        )

        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The view model decides which cards appear and in what order. This loop only maps
            // each section to its composable.
            state.sections.forEach { section ->
                when (section) {
                    // Missing data falls back to display values: no timestamp gives an empty time,
                    // and a null or blank jaundice value shows "--". For example, a record with no
                    // monitorDateMillis and position "Forehead" shows only "Forehead" in the
                    // header.
                    JaundiceDetailSection.Summary -> JaundiceSummaryCard(
                        recordTimeText = data?.monitorDateMillis?.let { DateUtils.formatMillisToYMDHM(it) }
                            .orEmpty(),
                        position = data?.position.orEmpty(),
                        valueText = data?.jaundice?.takeIf { it.isNotBlank() } ?: "--",
                        unit = data?.unit.orEmpty(),
                        statusText = data?.monitorResults.orEmpty(),
                        statusColor = statusColor,
                    )

                    JaundiceDetailSection.Analysis -> JaundiceAnalysisScaleCard(
                        statusId = state.statusId,
                        statusIdList = state.statusIdList,
                        boundaries = state.boundaries,
                    )

                    JaundiceDetailSection.Guide -> JaundiceGuideCard(
                        title = "黄疸指导",
                        content = state.guideContent,
                    )

                    // Ai and Chat share one card and differ only by isChat. Both send the same
                    // ClickAiOrChat intent, so the view model chooses what the click does.
                    JaundiceDetailSection.Ai,
                    JaundiceDetailSection.Chat -> JaundiceAiOrChatCard(
                        isChat = section == JaundiceDetailSection.Chat,
                        onClick = { onIntent(JaundiceDetailIntent.ClickAiOrChat) },
                    )
                }
            }

            // Leaves extra room below the last card inside the scroll area.
            Spacer(modifier = Modifier.Companion.height(24.dp))
        }
    }

    // Placed outside the Box, so the dialog draws over the whole page while the flag is set.
    // Dismiss and confirm both go back to the view model, which is expected to clear the flag.
    if (state.showDeleteConfirmDialog) {
        CommonConfirmDialog(
            title = "提示",
            message = "确定要删除记录数据?",
            onDismiss = { onIntent(JaundiceDetailIntent.DismissDeleteConfirm) },
            onConfirm = { onIntent(JaundiceDetailIntent.ConfirmDelete) },
        )
    }
}

/**
 * Header card showing the record time and position, an optional status chip, and the value with
 * its unit. The value and unit are tinted with statusColor.
 */
@Composable
private fun JaundiceSummaryCard(
    recordTimeText: String,
    position: String,
    valueText: String,
    unit: String,
    statusText: String,
    statusColor: Color,
) {
    // The shadow comes before the background and uses the same 16dp shape, so the shadow follows
    // the rounded white card.
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(16.dp),
                ambientColor = Color.Companion.Black.copy(alpha = 0.06f),
            )
            .background(Color.Companion.White, RoundedCornerShape(16.dp))
            .padding(bottom = 20.dp),
    ) {
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(start = 24.dp, top = 18.dp, end = 17.dp),
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.wait_gray),
                contentDescription = null,
                modifier = Modifier.Companion.size(20.dp),
            )
            Spacer(modifier = Modifier.Companion.width(4.dp))
            // Blank parts are dropped before joining, so a missing time or position leaves no
            // stray space. weight(1f) takes the leftover width and pushes the chip to the end.
            Text(
                text = listOf(recordTimeText, position).filter { it.isNotBlank() }
                    .joinToString(" "),
                modifier = Modifier.Companion.weight(1f),
                color = Color.Companion.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The chip is omitted when there is no result text, and the header row then holds only
            // the icon and time text.
            if (statusText.isNotBlank()) {
                Text(
                    text = statusText,
                    modifier = Modifier.Companion
                        .clip(RoundedCornerShape(10.dp))
                        .background(statusColor)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.Companion.White,
                    fontSize = 12.sp,
                )
            }
        }

        // Bottom alignment lines up the baselines of the big value and the smaller unit. The
        // unit's 6dp bottom padding lifts it slightly.
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Companion.Bottom,
        ) {
            Text(
                text = valueText,
                color = statusColor,
                fontSize = 40.sp,
                fontWeight = FontWeight.Companion.Bold,
            )
            if (unit.isNotBlank()) {
                Text(
                    text = unit,
                    modifier = Modifier.Companion.padding(start = 2.dp, bottom = 6.dp),
                    color = statusColor,
                    fontSize = 15.sp,
                )
            }
        }
    }
}

/**
 * Card with a red marker, a title and optional body text. When the content is blank, only the
 * header row remains.
 */
@Composable
private fun JaundiceGuideCard(
    title: String,
    content: String,
) {
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(14.dp),
                ambientColor = Color.Companion.Black.copy(alpha = 0.06f),
            )
            .background(Color.Companion.White, RoundedCornerShape(14.dp))
            .padding(bottom = 23.dp),
    ) {
        Row(
            modifier = Modifier.Companion.padding(start = 20.dp, top = 16.dp),
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.IM_icon_red_stick),
                contentDescription = null,
                modifier = Modifier.Companion
                    .width(4.dp)
                    .height(14.dp),
                contentScale = ContentScale.Companion.FillBounds,
            )
            Spacer(modifier = Modifier.Companion.width(6.dp))
            Text(
                text = title,
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        if (content.isNotBlank()) {
            Text(
                text = content,
                modifier = Modifier.Companion.padding(start = 22.dp, top = 12.dp, end = 22.dp),
                color = Color(0xFF666666),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Tappable promo card. isChat switches the icon, the title, the subtitle and the button label
 * between the chat and AI versions.
 */
@Composable
private fun JaundiceAiOrChatCard(
    isChat: Boolean,
    onClick: () -> Unit,
) {
    // The clip comes before clickable, so the touch ripple stays inside the rounded corners.
    Box(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onClick),
    ) {
        // matchParentSize makes the background image take the size set by the Row and keeps it
        // from driving the card's size.
        Image(
            painter = painterResource(Res.drawable.monitor_bg_chat),
            contentDescription = null,
            modifier = Modifier.Companion.matchParentSize(),
            contentScale = ContentScale.Companion.FillBounds,
        )
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {
            Image(
                painter = painterResource(
                    if (isChat) Res.drawable.monitor_icon_chat else Res.drawable.monitor_icon_AI
                ),
                contentDescription = null,
                modifier = Modifier.Companion.size(56.dp),
            )
            Spacer(modifier = Modifier.Companion.width(12.dp))
            Column(modifier = Modifier.Companion.weight(1f)) {
                Text(
                    text = if (isChat) "健康服务" else "AI深度解读",
                    color = Color(0xFF352E30),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.Companion.height(6.dp))
                Text(
                    text = if (isChat) "问问我的专属健康团队" else "查看完整分析与建议",
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                )
            }
            // The 27dp height and the label's horizontal padding set the button's size. The pink
            // image then stretches to fill it.
            Box(
                modifier = Modifier.Companion.height(27.dp),
                contentAlignment = Alignment.Companion.Center,
            ) {
                Image(
                    painter = painterResource(Res.drawable.monitor_button_pink),
                    contentDescription = null,
                    modifier = Modifier.Companion.matchParentSize(),
                    contentScale = ContentScale.Companion.FillBounds,
                )
                Text(
                    text = if (isChat) "聊一聊" else "查看分析",
                    modifier = Modifier.Companion.padding(horizontal = 18.dp),
                    color = Color(0xFFFF406F),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

// Accepts "RRGGBB" or "AARRGGBB" (optionally prefixed with '#'); anything else yields black.
private fun parseHexColor(hex: String?): Color {
    // Null or empty input falls back to black, which then tints both the status chip and the value
    // text.
    if (hex.isNullOrBlank()) return Color.Companion.Black
    val raw = hex.removePrefix("#")
    // A non-hex string makes toLong throw, and getOrDefault turns that into black instead of
    // crashing the composable.
    return runCatching {
        val value = raw.toLong(16)
        when (raw.length) {
            // Example: "#FF8800" becomes raw "FF8800", which gives red 255/255 = 1.0, green 0x88 =
            // 136/255 ≈ 0.533 and blue 0, fully opaque.
            6 -> Color(
                red = ((value shr 16) and 0xFF) / 255f,
                green = ((value shr 8) and 0xFF) / 255f,
                blue = (value and 0xFF) / 255f,
            )

            // The top byte is alpha. Example: "80FF0000" gives alpha 0x80 = 128/255 ≈ 0.502 and
            // red 1.0. Any other length, such as 7 valid hex digits, ends in the else branch as
            // black.
            8 -> Color(
                red = ((value shr 16) and 0xFF) / 255f,
                green = ((value shr 8) and 0xFF) / 255f,
                blue = (value and 0xFF) / 255f,
                alpha = ((value shr 24) and 0xFF) / 255f,
            )

            else -> Color.Companion.Black
        }
    }.getOrDefault(Color.Companion.Black)
}
