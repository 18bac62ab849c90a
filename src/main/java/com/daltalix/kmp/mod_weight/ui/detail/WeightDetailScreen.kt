/*
 * Renders the detail view of one weight record as a Compose screen, driven by
 * WeightDetailViewModel. WeightDetailScreen collects the view model's uiState, sends a Load intent
 * for the given monitorId, optionally asks the native host for a data sync, and forwards one-off
 * side effects to WeightDetailEffectCollector along with the nav controller and host closer.
 * WeightDetailContent draws everything from the state alone and reports user actions back only as
 * WeightDetailIntent values. The cards it uses are private composables, and parseHexColor turns
 * the state's status colour string into a Color.
 */
package com.daltalix.kmp.mod_weight.ui.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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

import com.daltalix.kmp.mod_weight.ui.widget.WeightAnalysisScaleCard
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.StringUtils
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.dorvavo.mod_weight.resources.Res
import com.dorvavo.mod_weight.resources.IM_icon_red_stick
import com.dorvavo.mod_weight.resources.monitor_bg_chat
import com.dorvavo.mod_weight.resources.monitor_bg_pink_circle
import com.dorvavo.mod_weight.resources.monitor_bg_pink_gradient
import com.dorvavo.mod_weight.resources.monitor_bg_pink_halfCircle
import com.dorvavo.mod_weight.resources.monitor_button_pink
import com.dorvavo.mod_weight.resources.monitor_icon_AI
import com.dorvavo.mod_weight.resources.monitor_icon_chat
import com.dorvavo.mod_weight.resources.wait_gray
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

/**
 * Stateful entry point that links the view model to the stateless content; the three
 * LaunchedEffects below run independently, each restarting only when its own key changes.
 */
@Composable
fun WeightDetailScreen(
    viewModel: WeightDetailViewModel,
    monitorId: String,
    shouldHideChatCell: Boolean,
    requestSyncData: Boolean = true
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // emitted while the screen is stopped is picked up on return rather than drawn in the
    // background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val closeHost = rememberHostCloser()

    // Both values are keys, so a change to either restarts this effect and sends a fresh Load;
    // recompositions with the same values send nothing.
    LaunchedEffect(monitorId, shouldHideChatCell) {
        viewModel.onIntent(
            WeightDetailIntent.Load(
                monitorId = monitorId,
                shouldHideChatCell = shouldHideChatCell
            )
        )
    }

    // Runs on first composition and again whenever the flag changes, but opens the route only when
    // it is true, so a false-to-true change triggers another request.
    LaunchedEffect(requestSyncData) {
        if (requestSyncData) {
            NativeHostNavigator.open(NativeHostRoute("request_sync_data"))
        }
    }

    // Keyed on Unit, so the collector is built once when the screen enters composition and
    // cancelled when it leaves; navController and closeHost are the values captured at that first
    // launch.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(WeightDetailEffectCollector(navController, closeHost))
    }

    // Passing viewModel::onIntent keeps the content free of any view model reference, so it
    // depends only on the state and this callback.
    WeightDetailContent(
        state = uiState,
        onIntent = viewModel::onIntent
    )
}

/**
 * Stateless body that stacks decorative images under a scrolling column of cards, then adds the
 * delete dialog outside the Box when requested.
 */
@Composable
private fun WeightDetailContent(
    state: WeightDetailUiState,
    onIntent: (WeightDetailIntent) -> Unit
) {
    val data = state.data
    // Recomputed on each recomposition; the same colour is used for the status badge background
    // and for the weight digits and unit.
    val mColor = parseHexColor(state.statusColorHex)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws children in declaration order, so these three images always sit behind the
        // Column added last.
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_gradient),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_circle),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 64.dp, top = 36.dp)
                .size(54.dp)
        )
        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_halfCircle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(144.dp),
            contentScale = ContentScale.FillWidth
        )

        // The padding is applied before verticalScroll, so it stays outside the scrolling viewport
        // instead of scrolling away with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Card order follows state.sections exactly: a section listed twice renders twice, and
            // an empty list leaves only the trailing spacer.
            state.sections.forEach { section ->
                when (section) {
                    WeightDetailSection.Summary -> {
                        // A missing record or time yields an empty string, while a missing weight
                        // shows "--"; a weight of 62.36 formatted with %.1f becomes "62.4", with
                        // the format call resolved inside the StringUtils scope.
                        val timeText = data?.recordTimeMillis?.let { DateUtils.formatMillisToYMDHM(it) } ?: ""
                        val weightText = data?.weight?.let { with(StringUtils) { String.format("%.1f", it) } } ?: "--"
                        WeightSummaryCard(
                            recordTimeText = timeText,
                            weightText = weightText,
                            statusText = state.statusText,
                            statusColor = mColor,
                            showStatusBadge = state.showStatusBadge,
                            bmi = data?.bmi,
                            increasedWeight = data?.increasedWeight
                        )
                    }

                    WeightDetailSection.Analysis -> {
                        WeightAnalysisScaleCard(
                            statusId = state.statusId,
                            statusIdList = state.statusIdList,
                            boundaries = state.boundaries,
                            tipText = state.analysisTipText
                        )
                    }

                    WeightDetailSection.Guide -> {
                        // The title is a fixed literal; only the body text comes from
                        // state.guideContent.
                        WeightGuideCard(title = "体重指导", content = state.guideContent)
                    }

                    // Both sections share one card, and isChat only switches its icon and texts.
                    // Either card sends the same ClickAiOrChat intent, so the view model alone
                    // decides where the click leads.
                    WeightDetailSection.Ai,
                    WeightDetailSection.Chat -> {
                        WeightAiOrChatCard(
                            isChat = section == WeightDetailSection.Chat,
                            onClick = { onIntent(WeightDetailIntent.ClickAiOrChat) }
                        )
                    }
                }
            }
            // This adds 24dp of bottom space on top of the 12dp spacedBy gap placed before it.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // The dialog stays up for as long as the state flag is true. Its buttons only send intents, so
    // it closes only after the view model clears showDeleteConfirmDialog.
    if (state.showDeleteConfirmDialog) {
        CommonConfirmDialog(
            message = "确定要删除记录数据?",
            onDismiss = { onIntent(WeightDetailIntent.DismissDeleteConfirm) },
            onConfirm = { onIntent(WeightDetailIntent.ConfirmDelete) },
            title = "提示"
        )
    }
}

/**
 * Top card showing the record time, optional status badge, large weight value and an optional line
 * with BMI and pregnancy weight gain.
 */
@Composable
private fun WeightSummaryCard(
    recordTimeText: String,
    weightText: String,
    statusText: String,
    statusColor: Color,
    showStatusBadge: Boolean,
    bmi: Double?,
    increasedWeight: String?
) {
    // The shadow and background use the same 16dp shape, and the padding comes after the
    // background, so the 20dp bottom gap is painted white inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(10.dp, RoundedCornerShape(16.dp), ambientColor = Color.Black.copy(alpha = 0.06f))
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 18.dp, end = 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.wait_gray),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) lets the time text take all leftover width, which pushes the badge to the
            // end of the row.
            Text(
                text = recordTimeText,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The badge needs both the flag and non-blank text, so a blank status hides it even
            // when showStatusBadge is true.
            if (showStatusBadge && statusText.isNotBlank()) {
                Text(
                    text = statusText,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(statusColor)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The number and the "kg" text are bottom-aligned, and the extra 6dp bottom padding
            // lifts the small unit text closer to the baseline of the 40sp digits.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = weightText,
                    color = statusColor,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "kg",
                    modifier = Modifier.padding(start = 2.dp, bottom = 6.dp),
                    color = statusColor,
                    fontSize = 15.sp
                )
            }

            // The whole row is skipped when both values are null; otherwise each item appears on
            // its own, e.g. BMI alone when increasedWeight is null.
            if (bmi != null || increasedWeight != null) {
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    if (bmi != null) {
                        // BMI is formatted to one decimal, while increasedWeight is already a
                        // String and is shown as given with "kg" appended.
                        Text(
                            text = "BMI ${with(StringUtils) { String.format("%.1f", bmi) }}",
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    if (increasedWeight != null) {
                        Text(
                            text = "孕期增重 ${increasedWeight}kg",
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Generic titled text card; the narrow stretched image before the title acts as a coloured accent
 * bar.
 */
@Composable
private fun WeightGuideCard(
    title: String,
    content: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                10.dp,
                RoundedCornerShape(14.dp),
                ambientColor = Color.Black.copy(alpha = 0.06f)
            )
            .background(Color.White, RoundedCornerShape(14.dp))
            .padding(bottom = 23.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.IM_icon_red_stick),
                contentDescription = null,
                modifier = Modifier
                    .width(4.dp)
                    .height(14.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = title,
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        Text(
            text = content,
            modifier = Modifier.padding(start = 22.dp, top = 12.dp, end = 22.dp),
            color = Color(0xFF666666),
            fontSize = 14.sp
        )
    }
}

/**
 * Tappable banner card; clip comes before clickable, so the touch ripple is bounded by the 14dp
 * rounded shape.
 */
@Composable
private fun WeightAiOrChatCard(
    isChat: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes the background to the Box as measured from the Row, so the image
        // never makes the card larger than its content.
        Image(
            painter = painterResource(Res.drawable.monitor_bg_chat),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(
                    if (isChat) Res.drawable.monitor_icon_chat else Res.drawable.monitor_icon_AI
                ),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = if (isChat) "健康服务" else "AI深度解读",
                    color = Color(0xFF352E30),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = if (isChat) "问问我的专属健康团队" else "查看完整分析与建议",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
            }

            // The button image fills the Box, whose width comes from the label plus 18dp padding
            // on each side, so longer labels stretch the pink background.
            Box(
                modifier = Modifier.height(27.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(Res.drawable.monitor_button_pink),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = if (isChat) "聊一聊" else "查看分析",
                    modifier = Modifier.padding(horizontal = 18.dp),
                    color = Color(0xFFFF406F),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Accepts RRGGBB or AARRGGBB with an optional leading "#", e.g. "#FF406F" gives r=1.0,
 * g=64/255≈0.251, b=111/255≈0.435 at full alpha. A null or blank input, any other length and any
 * non-hex text all give Color.Black.
 */
private fun parseHexColor(hex: String?): Color {
    if (hex.isNullOrBlank()) return Color.Black
    val normalized = hex.removePrefix("#")
    return try {
        // Parsing happens before the length check, so invalid characters in a string of any length
        // throw and land in the catch below rather than reaching the when.
        val value = normalized.toLong(16)
        when (normalized.length) {
            6 -> {
                // Each channel is masked to one byte and divided by 255f, giving floats in 0..1;
                // the three-argument Color leaves alpha at fully opaque.
                val r = ((value shr 16) and 0xFF) / 255f
                val g = ((value shr 8) and 0xFF) / 255f
                val b = (value and 0xFF) / 255f
                Color(r, g, b)
            }

            8 -> {
                // In the eight-digit form alpha is the leading byte, so "80FF406F" gives an alpha
                // of 128/255≈0.502 with the same RGB as the six-digit example.
                val a = ((value shr 24) and 0xFF) / 255f
                val r = ((value shr 16) and 0xFF) / 255f
                val g = ((value shr 8) and 0xFF) / 255f
                val b = (value and 0xFF) / 255f
                Color(r, g, b, a)
            }

            else -> Color.Black
        }
    } catch (_: Throwable) {
        // Any parse failure falls back to black, the same default as a missing colour, so the
        // badge and weight text always get a colour.
        Color.Black
    }
}
