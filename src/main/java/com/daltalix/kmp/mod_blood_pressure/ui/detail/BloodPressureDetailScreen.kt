/*
 * Renders a blood-pressure record detail page whose cards are picked by the view model and drawn
 * in the order it gives. The public screen sends a load intent, can ask the native host to sync
 * data, and sends one-off side effects to a collector that holds the navigation controller and
 * host closer. The private content composable reads only the UI state and returns user actions as
 * intents, so taps on the AI or chat cards and the delete dialog go back through the view model. A
 * small parser turns the record's colour string into the status badge colour.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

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
import com.daltalix.kmp.mod_blood_pressure.ui.widget.BloodPressureAnalysisScaleCard
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.dorvavo.mod_blood_pressure.resources.Res
import com.dorvavo.mod_blood_pressure.resources.IM_icon_red_stick
import com.dorvavo.mod_blood_pressure.resources.monitor_bg_chat
import com.dorvavo.mod_blood_pressure.resources.monitor_bg_pink_circle
import com.dorvavo.mod_blood_pressure.resources.monitor_bg_pink_gradient
import com.dorvavo.mod_blood_pressure.resources.monitor_bg_pink_halfCircle
import com.dorvavo.mod_blood_pressure.resources.monitor_button_pink
import com.dorvavo.mod_blood_pressure.resources.monitor_icon_AI
import com.dorvavo.mod_blood_pressure.resources.monitor_icon_chat
import com.dorvavo.mod_blood_pressure.resources.wait_gray
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

@Composable
fun BloodPressureDetailScreen(
    viewModel: BloodPressureDetailViewModel,
    monitorId: String,
    shouldHideChatCell: Boolean,
    requestSyncData: Boolean = true,
) {
    // Lifecycle-aware collection stops reading the state flow while the screen is below the
    // started state, so no recompositions happen in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val closeHost = rememberHostCloser()

    // Keyed on both arguments, so the load intent is sent again whenever the record id or the
    // chat-hiding flag changes, and not on plain recompositions.
    LaunchedEffect(monitorId, shouldHideChatCell) {
        viewModel.onIntent(BloodPressureDetailIntent.Load(monitorId, shouldHideChatCell))
    }
    // Runs on first composition and again whenever the flag changes, and only a true value opens
    // the native sync route. Flipping false to true later triggers another request.
    LaunchedEffect(requestSyncData) {
        if (requestSyncData) {
            NativeHostNavigator.open(NativeHostRoute("request_sync_data"))
        }
    }
    // The Unit key starts this collector once for the composable's lifetime. The collector keeps
    // the navController and closeHost taken from that first composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(BloodPressureDetailEffectCollector(navController, closeHost))
    }

    BloodPressureDetailContent(state = state, onIntent = viewModel::onIntent)
}

@Composable
private fun BloodPressureDetailContent(
    state: BloodPressureDetailUiState,
    onIntent: (BloodPressureDetailIntent) -> Unit,
) {
    val data = state.data
    // Parsed on every recomposition of this composable. A missing or malformed colour gives black,
    // so the badge still has a background.
    val statusColor = parseHexColor(data?.color)

    // Children of the Box are drawn in order: the gradient, circle and half-circle images come
    // first, and the scrolling column is drawn over them.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_gradient),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_circle),
            contentDescription = null,
            modifier = Modifier.padding(start = 64.dp, top = 36.dp).size(54.dp),
        )
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_halfCircle),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).width(144.dp),
            contentScale = ContentScale.FillWidth,
        )
        // Padding is applied before verticalScroll, so the 12dp insets stay fixed around the
        // scrolling viewport instead of scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The section list alone decides which cards appear and in what order. An empty list
            // leaves only the backgrounds and the bottom spacer, and a repeated entry renders that
            // card twice.
            state.sections.forEach { section ->
                when (section) {
                    // With no data yet, the summary shows an empty time, no status badge, and "--"
                    // in each of the three metric columns.
                    BloodPressureDetailSection.Summary -> BloodPressureSummaryCard(
                        recordTimeText = data?.recordTimeMillis?.let { DateUtils.formatMillisToYMDHM(it) }.orEmpty(),
                        statusText = data?.monitorResults.orEmpty(),
                        statusColor = statusColor,
                        high = data?.highBloodPressure ?: "--",
                        low = data?.lowBloodPressure ?: "--",
                        heart = data?.heartRate ?: "--",
                    )

                    BloodPressureDetailSection.Analysis -> BloodPressureAnalysisScaleCard(
                        statusId = state.statusId,
                        statusIdList = state.statusIdList,
                        boundaries = state.boundaries,
                    )

                    BloodPressureDetailSection.Guide -> BloodPressureGuideCard(
                        title = "血压指导",
                        content = state.guideContent,
                    )

                    // The AI and chat cards send the same intent. Which destination opens is left
                    // to whoever handles ClickAiOrChat, because the card type is not passed along.
                    BloodPressureDetailSection.Ai -> BloodPressureAiOrChatCard(
                        isChat = false,
                        onClick = { onIntent(BloodPressureDetailIntent.ClickAiOrChat) },
                    )

                    BloodPressureDetailSection.Chat -> BloodPressureAiOrChatCard(
                        isChat = true,
                        onClick = { onIntent(BloodPressureDetailIntent.ClickAiOrChat) },
                    )
                }
            }
            // Adds room at the end of the scrolled content so the last card does not sit flush
            // against the bottom edge.
            Spacer(Modifier.height(24.dp))
        }
    }

    // The dialog is placed outside the Box and stays visible while the state flag is true. Dismiss
    // and confirm only send intents, so closing it depends on a new state arriving.
    if (state.showDeleteConfirmDialog) {
        CommonConfirmDialog(
            title = "提示",
            message = "确定要删除记录数据?",
            onDismiss = { onIntent(BloodPressureDetailIntent.DismissDeleteConfirm) },
            onConfirm = { onIntent(BloodPressureDetailIntent.ConfirmDelete) },
        )
    }
}

@Composable
private fun BloodPressureSummaryCard(
    recordTimeText: String,
    statusText: String,
    statusColor: Color,
    high: String,
    low: String,
    heart: String,
) {
    // Shadow is applied before background so the shadow follows the same 16dp rounded shape and is
    // drawn behind the white card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(10.dp, RoundedCornerShape(16.dp), ambientColor = Color.Black.copy(alpha = 0.06f))
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(bottom = 20.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 18.dp, end = 17.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.wait_gray),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(4.dp))
            // The weight lets the time text take all leftover width, which pushes the optional
            // status badge to the row's end.
            Text(
                text = recordTimeText,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A blank status string omits the badge entirely rather than drawing an empty coloured
            // pill.
            if (statusText.isNotBlank()) {
                // Clip comes before background so the colour fills the rounded shape. Padding
                // comes after it, so the padded area is coloured too.
                Text(
                    text = statusText,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(statusColor)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )
            }
        }
        // SpaceEvenly puts equal gaps around the three metric columns regardless of the width of
        // their values.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            MetricColumn(high, "收缩压", "mmHg")
            MetricColumn(low, "舒张压", "mmHg")
            MetricColumn(heart, "脉搏", "次/分")
        }
    }
}

@Composable
private fun MetricColumn(value: String, label: String, unit: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value, color = Color.Black, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(text = label, color = Color(0xFF666666), fontSize = 12.sp)
        Text(text = unit, color = Color(0xFF999999), fontSize = 11.sp)
    }
}

@Composable
private fun BloodPressureGuideCard(title: String, content: String) {
    // Returning before emitting anything adds no child to the parent column, so no empty card and
    // no extra 12dp gap appear when there is no guidance text.
    if (content.isBlank()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(10.dp, RoundedCornerShape(14.dp), ambientColor = Color.Black.copy(alpha = 0.06f))
            .background(Color.White, RoundedCornerShape(14.dp))
            .padding(bottom = 23.dp),
    ) {
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.IM_icon_red_stick),
                contentDescription = null,
                modifier = Modifier.width(4.dp).height(14.dp),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(Modifier.width(6.dp))
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFF352E30))
        }
        Text(
            text = content,
            modifier = Modifier.padding(start = 22.dp, end = 22.dp, top = 12.dp),
            color = Color(0xFF666666),
            fontSize = 14.sp,
        )
    }
}

@Composable
private fun BloodPressureAiOrChatCard(isChat: Boolean, onClick: () -> Unit) {
    // Clipping before clickable keeps the touch ripple inside the rounded 14dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onClick),
    ) {
        // matchParentSize sizes the background to the Box after the Row is measured, so the image
        // follows the content's size and never sets it.
        Image(
            painter = painterResource(Res.drawable.monitor_bg_chat),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The isChat flag switches the icon, the title, the subtitle and the button label
            // together, so one composable serves both card types.
            Image(
                painter = painterResource(if (isChat) Res.drawable.monitor_icon_chat else Res.drawable.monitor_icon_AI),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
            )
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = if (isChat) "健康服务" else "AI深度解读",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF352E30),
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = if (isChat) "问问我的专属健康团队" else "查看完整分析与建议",
                    fontSize = 14.sp,
                    color = Color(0xFF999999),
                )
            }
            // The fixed 27dp height sets the pill's height, while its width comes from the label
            // plus 18dp horizontal padding. The pink image is then stretched to fill that box.
            Box(contentAlignment = Alignment.Center, modifier = Modifier.height(27.dp)) {
                Image(
                    painter = painterResource(Res.drawable.monitor_button_pink),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                )
                Text(
                    text = if (isChat) "聊一聊" else "查看分析",
                    modifier = Modifier.padding(horizontal = 18.dp),
                    color = Color(0xFFFF406F),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

// Accepts RRGGBB or AARRGGBB (optionally prefixed with '#'); anything else falls back to black.
private fun parseHexColor(hex: String?): Color {
    // Null, empty or whitespace-only input returns black before any parsing happens.
    if (hex.isNullOrBlank()) return Color.Black
    val clean = hex.removePrefix("#")
    return try {
        // Non-hex characters, or an empty string after removing "#", make toLong throw. The catch
        // below turns that into black. Eight hex digits fit in a Long without overflow.
        val value = clean.toLong(16)
        when (clean.length) {
            // Six digits are read as RRGGBB with full opacity. For example, "#FF8800" gives red
            // 255/255 = 1.0, green 136/255 ≈ 0.533 and blue 0.
            6 -> Color(
                red = ((value shr 16) and 0xFF) / 255f,
                green = ((value shr 8) and 0xFF) / 255f,
                blue = (value and 0xFF) / 255f,
            )

            // Eight digits are read as AARRGGBB. For example, "80FF0000" gives alpha 128/255 ≈
            // 0.502 with red at 1.0.
            8 -> Color(
                alpha = ((value shr 24) and 0xFF) / 255f,
                red = ((value shr 16) and 0xFF) / 255f,
                green = ((value shr 8) and 0xFF) / 255f,
                blue = (value and 0xFF) / 255f,
            )

            else -> Color.Black
        }
    } catch (_: Throwable) {
        // Catching Throwable means any parse failure gives black instead of crashing the
        // composition.
        Color.Black
    }
}
