/*
 * Renders the detail page for one blood sugar record and forwards user actions to a view model as
 * intents. The screen collects the view model's UI state and sends a Load intent keyed on the
 * record identifiers. When asked to, it opens a native host route, and for its whole time in
 * composition it routes the view model's side effects to a collector that holds the nav controller
 * and host closer. The content composable stacks background images under a scrolling column, which
 * draws one card per entry in the state's section list, in list order. A delete confirmation
 * dialog is drawn over everything while the state flag for it is set.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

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
import com.daltalix.kmp.mod_blood_sugar.ui.widget.BloodSugarAnalysisScaleCard
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.dorvavo.mod_blood_sugar.resources.IM_icon_red_stick
import com.dorvavo.mod_blood_sugar.resources.Res
import com.dorvavo.mod_blood_sugar.resources.monitor_bg_chat
import com.dorvavo.mod_blood_sugar.resources.monitor_bg_pink_circle
import com.dorvavo.mod_blood_sugar.resources.monitor_bg_pink_gradient
import com.dorvavo.mod_blood_sugar.resources.monitor_bg_pink_halfCircle
import com.dorvavo.mod_blood_sugar.resources.monitor_button_pink
import com.dorvavo.mod_blood_sugar.resources.monitor_icon_AI
import com.dorvavo.mod_blood_sugar.resources.monitor_icon_chat
import com.dorvavo.mod_blood_sugar.resources.wait_gray
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

@Composable
fun BloodSugarDetailScreen(
    viewModel: BloodSugarDetailViewModel,
    monitorId: String,
    sugarId: String,
    shouldHideChatCell: Boolean,
    requestSyncData: Boolean = true
) {
    // State is collected only while the lifecycle is at least STARTED, so updates pause in the
    // background and resume with the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val closeHost = rememberHostCloser()

    // Because the effect is keyed on all three arguments, a Load intent is sent on first
    // composition and again whenever any of them changes, cancelling the previous launch.
    LaunchedEffect(monitorId, sugarId, shouldHideChatCell) {
        viewModel.onIntent(BloodSugarDetailIntent.Load(monitorId, sugarId, shouldHideChatCell))
    }
    // Keyed on the flag alone, this runs once on entry and again only when the flag changes, and
    // the route opens only for true, so passing false never opens it.
    LaunchedEffect(requestSyncData) {
        if (requestSyncData) {
            NativeHostNavigator.open(NativeHostRoute("request_sync_data"))
        }
    }

    // The Unit key keeps a single collection alive for the screen's whole time in composition, and
    // leaving composition cancels it.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(BloodSugarDetailScreenCollector(navController, closeHost))
    }

    BloodSugarDetailContent(
        uiState = state,
        onIntent = viewModel::onIntent
    )
}

@Composable
private fun BloodSugarDetailContent(
    uiState: BloodSugarDetailUiState,
    onIntent: (BloodSugarDetailIntent) -> Unit
) {
    val data = uiState.data

    // A missing or malformed colour gives black, which then tints both the status pill and the
    // large value text.
    val statusColor = parseHexColor(data?.color)
    // This joins the formatted time and the remark with one space only when both exist. For
    // example, no timestamp and a remark of "A" gives "A" with no leading space, while a blank
    // remark is dropped entirely.
    val recordTimeText = buildString {
        data?.recordTimeMillis?.let { append(DateUtils.formatMillisToYMDHM(it)) }
        data?.typeRemark?.takeIf { it.isNotBlank() }?.let {
            if (isNotEmpty()) append(' ')
            append(it)
        }
    }

    // Children are drawn in declaration order, so the three decorative images sit behind the
    // scrolling column.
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
            modifier = Modifier
                .padding(start = 64.dp , top = 36.dp)
                .size(54.dp)
        )

        Image(
            painter = painterResource(Res.drawable.monitor_bg_pink_halfCircle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(144.dp),
            contentScale = ContentScale.FillWidth,
        )

        // Scrolling is applied after the padding, so the padding stays fixed and the cards scroll
        // inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Cards follow the order of the sections list, and a section that appears twice is
            // drawn twice.
            uiState.sections.forEach { section ->
                when (section) {
                    // With no data the card still shows, using "--" as the value, "mmol/L" as the
                    // unit and an empty status, which hides the pill.
                    BloodSugarDetailSection.Summary -> BloodSugarSummaryCard(
                        recordTimeText = recordTimeText,
                        valueText = data?.value ?: "--",
                        unitText = data?.unit ?: "mmol/L",
                        statusText = data?.monitorResults ?: "",
                        statusColor = statusColor
                    )

                    BloodSugarDetailSection.Analysis -> {
                            BloodSugarAnalysisScaleCard(
                                statusId = uiState.statusId,
                                statusIdList = uiState.statusIdList,
                                boundaries = uiState.boundaries
                            )
                    }

                    BloodSugarDetailSection.Guide -> {
                        BloodSugarGuideCard(
                            title = "血糖指导",
                            content = uiState.guideContent
                        )
                    }

                    // Both sections share one card and send the same ClickAiOrChat intent. Only
                    // the artwork and texts differ, so the view model must tell the two apart on
                    // its own.
                    BloodSugarDetailSection.Ai, BloodSugarDetailSection.Chat -> {
                        BloodSugarAiOrChatCard(
                            isChat = section == BloodSugarDetailSection.Chat,
                            onClick = { onIntent(BloodSugarDetailIntent.ClickAiOrChat) }
                        )
                    }
                }
            }

            // This gives the end of the scrolled content some clearance below the last card.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // The dialog stays up while the flag is true, and its buttons only send intents. It closes
    // only when the view model clears the flag in a new state.
    if (uiState.showDeleteConfirmDialog) {
        CommonConfirmDialog(
            title = "提示",
            message = "确定要删除记录数据?",
            onDismiss = { onIntent(BloodSugarDetailIntent.DismissDeleteConfirm) },
            onConfirm = { onIntent(BloodSugarDetailIntent.ConfirmDelete) }
        )
    }
}

@Composable
private fun BloodSugarSummaryCard(
    recordTimeText: String,
    valueText: String,
    unitText: String,
    statusText: String,
    statusColor: Color
) {
    // Shadow comes before background so the shadow follows the same 16dp rounded shape drawn under
    // the white fill.
    Column(
        modifier = Modifier.fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(16.dp),
                ambientColor = Color.Black.copy(alpha = 0.06f),
            )
            .background(color = Color.White, shape = RoundedCornerShape(16.dp))
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 18.dp, end = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Image(
                painter = painterResource(Res.drawable.wait_gray),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The weight takes all width left after the icon and the pill, so a long time string
            // wraps rather than pushing the pill off the row.
            Text(
                text = recordTimeText,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                color = Color.Black,
                fontWeight = FontWeight.SemiBold,
                )

            // A blank status draws no pill at all rather than an empty coloured capsule.
            if (statusText.isNotBlank()) {
                Text(
                    text = statusText,
                    // 给它一个明确的内填充 (Padding) 和背景 (Background)，作为“药丸”效果
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp)) // 圆角背景
                        .background(statusColor)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    fontSize = 12.sp,
                    // 确保文字颜色是白色
                    color = Color.White,
                )
            }
        }

        // Bottom alignment keeps the small unit text on the baseline side of the large value
        // instead of centred against it.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
            ) {
            Text(
                text = valueText,
                fontSize = 40.sp,
                color = statusColor,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = unitText,
                modifier = Modifier.padding(start = 2.dp,bottom = 6.dp),
                fontSize = 15.sp,
                color = statusColor,
            )
        }
    }
}


@Composable
private fun BloodSugarGuideCard(
    title: String,
    content: String
) {

    // Blank guidance returns before anything is emitted, so the section adds no layout node and
    // the column's 12dp spacing leaves no empty gap.
    if (content.isBlank()) return

    Column(modifier = Modifier.fillMaxWidth()
        .shadow(
            elevation = 10.dp,
            shape = RoundedCornerShape(14.dp),
            ambientColor = Color.Black.copy(alpha = 0.06f),
        )
        .background(color = Color.White, shape = RoundedCornerShape(14.dp))
        .padding(bottom = 23.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .padding(start = 20.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // FillBounds stretches the marker image to exactly 4 by 14 dp, whatever its own aspect
            // ratio.
            Image(
                painter = painterResource(Res.drawable.IM_icon_red_stick),
                contentDescription = null,
                modifier = Modifier.width(4.dp).height(14.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = title,
                fontSize = 16.sp,
                color = Color(0xFF352E30),
                fontWeight = FontWeight.SemiBold
            )
        }

        Text(
            text = content,
            modifier = Modifier.padding(start = 22.dp, end = 22.dp , top = 12.dp),
            fontSize = 14.sp,
            color = Color(0xFF666666)
        )
    }
}

@Composable
private fun BloodSugarAiOrChatCard(
    isChat: Boolean,
    onClick: () -> Unit
) {
    // Clip comes before clickable so the press feedback is confined to the 14dp rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes the background to whatever the row measures, so the card height is
        // set by the row content and not by the image.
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
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(if (isChat) Res.drawable.monitor_icon_chat else Res.drawable.monitor_icon_AI),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )

            Spacer(modifier = Modifier.width(12.dp))

            // The weighted column takes the space between the icon and the button, keeping the
            // button at the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = if (isChat) "健康服务" else "AI深度解读",
                    fontSize = 16.sp,
                    color = Color(0xFF352E30),
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = if (isChat) "问问我的专属健康团队" else "查看完整分析与建议",
                    fontSize = 14.sp,
                    color = Color(0xFF999999)
                )
            }

            // Only the height is fixed here. The width comes from the label plus its 18dp side
            // padding, and the button image stretches to fit.
            Box(
                modifier = Modifier
                    .height(27.dp),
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
                    fontSize = 12.sp,
                    color = Color(0xFFFF406F),
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(horizontal = 18.dp)
                )
            }
        }
    }
}



// Parses "#RRGGBB" or "#AARRGGBB"; anything else falls back to black.
private fun parseHexColor(hex: String?): Color {
    // Null, empty and whitespace-only inputs all stop here with black before any parsing.
    if (hex.isNullOrBlank()) return Color.Black
    val clean = hex.removePrefix("#")
    // Any character outside the hex digits makes parsing fail and gives black.
    val value = clean.toLongOrNull(16) ?: return Color.Black
    // Only the digit count chooses the layout, so three-digit shorthand or any other length gives
    // black even when it parses.
    return when (clean.length) {
        6 -> {
            // For "#FF8800", value is 0xFF8800. Shifting by 16 and masking gives 0xFF, so red is
            // 1.0, green is 0x88 (136/255, about 0.53) and blue is 0. Alpha is left at the Color
            // default.
            val r = ((value shr 16) and 0xFF) / 255f
            val g = ((value shr 8) and 0xFF) / 255f
            val b = (value and 0xFF) / 255f
            Color(red = r, green = g, blue = b)
        }
        8 -> {
            // Alpha is read from the top byte. For "#80FF0000", alpha is 0x80 (128/255, about
            // 0.50), red is 1.0, and green and blue are 0. Eight hex digits fit in a Long with
            // room to spare.
            val a = ((value shr 24) and 0xFF) / 255f
            val r = ((value shr 16) and 0xFF) / 255f
            val g = ((value shr 8) and 0xFF) / 255f
            val b = (value and 0xFF) / 255f
            Color(red = r, green = g, blue = b, alpha = a)
        }
        else -> Color.Black
    }
}
