/*
 * Renders the ovulation test strip home page from the view model's state flow and sends every user
 * action back as an OvulationIntent through viewModel.onIntent, so none of the composables here
 * change state themselves. The screen asks for fresh data on each lifecycle resume and, for as
 * long as it stays composed, passes the view model's side effects to a collector bound to the nav
 * controller. With records, the middle area scrolls a list holding the AI trend card and the
 * day-grouped record card; without records, it shows the collapsible comparison example and an
 * empty-state view. The child composables are stateless: they get plain values and report taps
 * through lambdas. The polling hint embeds the animated typing dots as inline text content, keyed
 * by a shared id.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.painterResource

import com.daltalix.kmp.mod.ovulation.Res
import com.daltalix.kmp.mod.ovulation.bg_ovulation_page
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationIntent
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripHomeViewModel
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import lifecycle.onLifecycleResumed
import route.LocalNavController
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_records
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import coil3.compose.SubcomposeAsyncImage
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_ai_trend
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.PI
import kotlin.math.sin
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_example1
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_example2
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_example3
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos

/**
 * Inline-content id that marks where the typing dots sit in the polling text; AiTrendCard looks
 * the indicator up under the same string, so the two must stay equal.
 */
private const val TYPING_DOTS_INLINE_ID = "typing_dots"

internal val TYPING_DOTS_RISE_FROM_LINE_BOTTOM = 3.dp

/**
 * Built once when the file is loaded and shared by every recomposition; appendInlineContent adds a
 * span over the alternate text "…" that the text layout replaces with the placeholder registered
 * under the id.
 */
private val aiTrendPollingText = buildAnnotatedString {
    append("正在结合最新数据，重新生成趋势解读")
    appendInlineContent(TYPING_DOTS_INLINE_ID, "…")
}

/**
 * The root screen: it reads state, wires intents and arranges the title bar, cycle pill, middle
 * content and add button in a full-size column over a cropped background image.
 */
@Composable
fun OvulationTestStripHomeScreen(viewModel: OvulationTestStripHomeViewModel) {
    // Collection follows the lifecycle, so state updates are only observed while the screen is at
    // least started, and each new state recomposes the screen.
    val uiState: OvulationUiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // RefreshData is tied to the resume event rather than to composition, so it is sent again
    // whenever the screen comes back to the foreground, not just on first display.
    onLifecycleResumed { viewModel.onIntent(OvulationIntent.RefreshData) }
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; each side effect goes to a collector that holds navController.
    LaunchedEffect(Unit) { viewModel.sideEffect.collect(OvulationSideEffectCollector<Unit>(navController)) }

    // The image uses matchParentSize, so it takes the Box's size without affecting it, and the
    // Column drawn after it sits on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // 背景图
        Image(
            modifier = Modifier.matchParentSize(),
            painter = painterResource(Res.drawable.bg_ovulation_page),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        // Only the middle block gets weight(1f), so the pill at the top and the add button at the
        // bottom keep their natural heights and the middle takes what is left.
        Column(modifier = Modifier.fillMaxSize()) {
            // The title's right slot holds the reminder entry, whose tap becomes OpenReminder.
            CommonTitleView(
                title = "排卵试纸",
                rightContent = { ReminderEntry { viewModel.onIntent(OvulationIntent.OpenReminder) } }
            )
            // 周期切换 pill
            CyclePill(
                periodLabel = uiState.selectedCycle?.periodLabel ?: "",
                canGoOlder = uiState.canGoOlder,
                canGoNewer = uiState.canGoNewer,
                onGoOlder = { viewModel.onIntent(OvulationIntent.SwitchCycle(delta = -1)) },
                onGoNewer = { viewModel.onIntent(OvulationIntent.SwitchCycle(delta = 1)) }
            )

            // hasRecords alone decides between the record list and the empty layout; the AI trend
            // card is only reachable through the list branch.
            if (uiState.hasRecords) {
                // weight(1f) comes before verticalScroll, so the scroll container is limited to
                // the leftover height and the add button stays visible while the list scrolls.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // CycleList gets the whole state object and reads its own fields. Record taps
                    // carry the tapped record inside OpenRecordDetail.
                    CycleList(
                        state = uiState,
                        onToggleAiDetail = { viewModel.onIntent(OvulationIntent.ToggleAiDetail) },
                        onRecordClick = { viewModel.onIntent(OvulationIntent.OpenRecordDetail(it)) }
                    )
                }
            } else {
                // Empty layout: the comparison card comes first at its natural height, and the
                // empty-state view fills the rest of the weighted space.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // The card has no weight, so it wraps its content. verticalScroll only matters
                    // when the expanded card is taller than the space available.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        ComparisonExampleView(
                            expanded = uiState.isComparisonExpanded,
                            onToggleExpand = { viewModel.onIntent(OvulationIntent.ToggleComparisonExpand) }
                        )
                    }
                    // Its weight applies inside the inner Column, so it takes only the height the
                    // comparison card leaves. The transparent color lets the page background show
                    // through.
                    EmptyStateView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = Color.Transparent
                    )
                }
            }

            // 底部添加按钮
            Box(modifier = Modifier.fillMaxWidth()) {
                // The modifier order matters. The padding comes first, so the pink CircleShape
                // background and the click area both cover only the inset 36dp-high pill, not the
                // 80dp side margins or the 54dp bottom margin.
                Box(
                    modifier = Modifier
                        .padding(start = 80.dp, end = 80.dp, top = 10.dp, bottom = 54.dp)
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(color = Color(0xFFFF3398), shape = CircleShape)
                        .clickableNoEffects("ovulation_home_add_strip") {
                            // The button only sends AddStrip; what happens next is up to the view
                            // model and its side effects.
                            viewModel.onIntent(
                                OvulationIntent.AddStrip
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "添加试纸",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

// Draws the cycle list: the AI trend card, then the record cards grouped by day.
@Composable
private fun CycleList(
    state: OvulationUiState,
    onToggleAiDetail: () -> Unit,
    onRecordClick: (OvulationUiState.OvulationRecord) -> Unit
) {
    // spacedBy(14.dp) puts a gap only between the cards that are present, so a missing AI card
    // leaves no extra space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding( start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The AI card needs both the current cycle and some content. For example, an older cycle
        // with a non-null aiTrend shows no card, and a current cycle with no trend and no polling
        // shows none either.
        if (state.selectedIsCurrent && (state.aiTrend != null || state.aiTrendPolling)) {
            AiTrendCard(
                trend = state.aiTrend,
                polling = state.aiTrendPolling,
                expanded = state.aiDetailExpanded,
                onToggleDetail = onToggleAiDetail
            )
        }

        // curTestStripData may be null. The isNullOrEmpty check below smart-casts groups to
        // non-null, so a null or empty list hides the whole records card.
        val groups = state.curTestStripData?.dayGroups
        if (!groups.isNullOrEmpty()) {
            // The bordered records card has no start padding because each day group brings its own
            // 40dp date column. The end padding of 34dp is the only inner margin on the right.
            Column(
                modifier = Modifier
                    .border(1.dp, Color(0xFFC9CACA), RoundedCornerShape(13.dp))
                    .padding(start = 0.dp, top = 25.dp, end = 34.dp, bottom = 14.dp)
            ) {


                // The header row is indented by 13dp so the icon lines up with the card's rounded
                // border rather than the date column.
                Row(modifier = Modifier.padding(start = 13.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.height(13.dp))
                    // 图标
                    Image(
                        painter = painterResource(Res.drawable.icon_ovulation_home_records),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // 标题
                    Text(
                        text = "记录试纸",
                        fontSize = 15.sp,
                        color = OvulationPalette.TextPrimary,
                        fontWeight = FontWeight.Bold
                    )
                }

                // A divider goes after every group except the last. For example, with three
                // groups, dividers follow indexes 0 and 1 only. Its 40dp start padding matches the
                // date column width, so the line spans only the record area.
                groups.forEachIndexed { index, group ->
                    DayGroupCard(group, onRecordClick)
                    if (index < groups.lastIndex) {
                        Box(
                            modifier = Modifier
                                .padding(start = 40.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(Color(0xFFDCDDDD))
                        )
                    }
                }
            }
        }


    }
}

/**
 * One day: the date and day-number labels in a fixed column on the left, and that day's records
 * stacked on the right.
 */
@Composable
private fun DayGroupCard(
    group: OvulationUiState.OvulationDayGroup,
    onRecordClick: (OvulationUiState.OvulationRecord) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 11.dp, bottom = 13.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The width of 40dp must match the divider inset in CycleList; the 8dp top padding brings
        // the date down toward the middle of the first 43dp record row.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .width(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = group.dateLabel,
                color = OvulationPalette.TextPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = group.dayNumberLabel,
                color = OvulationPalette.TextMuted,
                fontSize = 8.sp
            )
        }

        // weight(1f) gives the records all the width left after the date column, and spacedBy adds
        // 13dp between records of the same day.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(13.dp)
        ) {
            // Records are composed by position without keys, so reordering the list reuses slots
            // by index.
            group.records.forEach { record ->
                RecordRow(
                    record = record,
                    onRecordClick = onRecordClick
                )
            }
        }
    }
}

/**
 * A 43dp-high row: the strip image with the time badge over it on the left, and the fixed-width
 * result card on the right. Any tap on the row reports this record.
 */
@Composable
private fun RecordRow(
    record: OvulationUiState.OvulationRecord,
    onRecordClick: (OvulationUiState.OvulationRecord) -> Unit,
) {
    // The click key is built from timeLabel, so records with the same time label produce the same
    // key string.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(43.dp)
            .clickNoEffects(key = "record_${record.timeLabel}") { onRecordClick(record) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The background is drawn with its own rounded shape, and clip then rounds the thumbnail
        // and badge drawn inside, so all three share the 7dp corners.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(Color(0xFFC9CACA), RoundedCornerShape(7.dp))
                .clip(RoundedCornerShape(7.dp)),
        ) {
            // The 11dp vertical padding leaves a gray band above and below the image. In a 43dp
            // row, the image is 43 − 22 = 21dp tall, cropped to fill the width.
            StripThumbnail(
                imageUrl = record.imageUrl,
                modifier = Modifier
                    .padding(vertical = 11.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .align(Alignment.Center),
            )
            // Declared after the thumbnail, so it draws on top. Box's default TopStart alignment
            // places it at the left edge, and fillMaxHeight makes it span the full row height.
            TimeBadge(record.timeLabel)
        }
        Spacer(Modifier.width(5.dp))
        // Fixed at 86dp wide, so only the thumbnail box shrinks or grows with the screen width.
        ResultCard(record)
    }
}

/**
 * The label sits on a half-transparent dark horizontal gradient, so the white time text stays
 * readable over any strip photo.
 */
@Composable
private fun TimeBadge(timeLabel: String) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFF030000).copy(alpha = 0.5f),
                        Color(0xFF595757).copy(alpha = 0.5f),
                    )
                )
            )
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = timeLabel,
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * A null or blank URL goes straight to the placeholder without starting an image request. While
 * loading and on failure, the async image shows the same placeholder, so all three states look
 * alike until a photo arrives.
 */
@Composable
private fun StripThumbnail(imageUrl: String?, modifier: Modifier = Modifier) {
    if (imageUrl.isNullOrBlank()) {
        StripPlaceholder(modifier = modifier)
    } else {
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "试纸实拍图",
            modifier = modifier.background(OvulationPalette.StripBackground),
            loading = { StripPlaceholder() },
            error = { StripPlaceholder() },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Only a background fill with no children. Its size comes entirely from the modifier passed in or
 * from the incoming minimum constraints.
 */
@Composable
fun StripPlaceholder(modifier: Modifier = Modifier) {
    // Plain background box with no content.
    Box(
        modifier = modifier.background(OvulationPalette.StripBackground),
        contentAlignment = Alignment.Center
    ) {}
}

/**
 * The card color comes from the result's color() mapping. The small label and resultLabel are both
 * white on that color.
 */
@Composable
private fun ResultCard(record: OvulationUiState.OvulationRecord) {
    val color = record.result.color()
    // Clipping before the background makes the color fill the 7dp rounded shape instead of a plain
    // rectangle.
    Box(
        modifier = Modifier.width(86.dp).fillMaxHeight().clip(RoundedCornerShape(7.dp)).background(color),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("结果", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Medium)
            Text(record.resultLabel, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

// AI trend card: a header with an optional detail toggle, followed by either
// the polling hint or the trend conclusion, suggestion and expandable details.
@Composable
private fun AiTrendCard(
    trend: OvulationUiState.OvulationAiTrend?,
    polling: Boolean,
    expanded: Boolean,
    onToggleDetail: () -> Unit,
) {
    // The bordered card uses the same 13dp corners and gray border as the records card, so the two
    // stack as matching panels.
    Column(
        modifier = Modifier.fillMaxWidth()
            .border(1.dp, Color(0xFFC9CACA), RoundedCornerShape(13.dp))
            .padding(horizontal = 14.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(Res.drawable.icon_ovulation_home_ai_trend),
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(Modifier.width(8.dp))
            Text(
                "排卵趋势",
                color = OvulationPalette.TextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // The detail toggle is hidden while polling, because the polling branch below shows no
            // expandable content.
            if (!polling) {
                Spacer(Modifier.width(12.dp))
                Row(
                    modifier = Modifier.clickNoEffects("ai_detail", click = { onToggleDetail() }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "详情",
                        color = OvulationPalette.TextMuted,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The right arrow turned 90° points down when collapsed and turned 270° points
                    // up when expanded.
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).rotate(if (expanded) 270f else 90f),
                        tint = OvulationPalette.TextMuted
                    )
                }
            }
        }
        when {
            // Polling is checked first, so if both polling and a trend are present, only the
            // polling hint shows. If neither is present, nothing appears under the header, and
            // CycleList does not show the card in that case.
            polling -> {
                Spacer(Modifier.height(12.dp))
                // The placeholder is 17sp by 9sp, aligned to the text bottom, and the indicator
                // fills it bottom-aligned. The dots therefore start on the baseline area at the
                // end of the sentence and rise from there.
                Text(
                    aiTrendPollingText,
                    modifier = Modifier.padding(start = 25.dp),
                    color = OvulationPalette.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    inlineContent = mapOf(
                        "typing_dots" to InlineTextContent(
                            Placeholder(
                                width = 17.sp,
                                height = 9.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom
                            )
                        ) { TypingDotsIndicator(color = OvulationPalette.TextPrimary, modifier = Modifier.padding(bottom = 1.dp), dotSize = 4.dp, dotSpacing = 3.dp) }
                    )
                )
            }

            // The trend content is indented by 25dp, which lines it up past the 17dp icon plus the
            // 8dp spacer in the header.
            trend != null -> {
                Spacer(Modifier.height(12.dp))
                Text(
                    trend.conclusion,
                    modifier = Modifier.padding(start = 25.dp),
                    color = OvulationPalette.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    trend.suggestion,
                    modifier = Modifier.padding(start = 25.dp),
                    color = OvulationPalette.TextSecondary,
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
                // Extra sections appear only when expanded is true. The flag comes from state and
                // is flipped through onToggleDetail, which the header shows only when not polling.
                if (expanded) {
                    Spacer(Modifier.height(12.dp))
                    // The 0.5dp divider spans the full card width; only the sections under it keep
                    // the 25dp indent.
                    Box(
                        Modifier.fillMaxWidth().height(0.5.dp).background(OvulationPalette.Divider)
                    )
                    Column(
                        modifier = Modifier.padding(start = 25.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(Modifier.height(12.dp))
                        AiDetailSection("趋势解读", trend.trendInterpretation)
                        Spacer(Modifier.height(10.dp))
                        AiDetailSection("指导建议", trend.guidance)
                        Spacer(Modifier.height(10.dp))
                        // The compliance text is set smaller and in a lighter gray than the
                        // sections above it.
                        Text(
                            trend.compliance,
                            color = Color(0xFF999999),
                            fontSize = 11.sp,
                            lineHeight = 14.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * A week calendar card with fixed content: seven day numbers under Monday-to-Sunday headers, then
 * the libido card. Both lists are remembered, so they are built once rather than on every
 * recomposition.
 */
@Composable
private fun CalendarCard(
    daysSinceLibido: Int,
    onTapTrackText: () -> Unit,
    onToggleLibido: () -> Unit
) {
    val days = remember { listOf(7, 8, 9, 10, 11, 12, 13) }
    val weekDayTexts = remember { listOf("一", "二", "三", "四", "五", "六", "日") }
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(Color.White, RoundedCornerShape(13.dp))
            .border(BorderStroke(1.dp, OvulationPalette.Divider), RoundedCornerShape(13.dp))
            .padding(horizontal = 14.dp)
            .padding(top = 18.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MonthHeader()
        Spacer(Modifier.height(16.dp))
        // Each cell is 40dp, with 5dp spacers between cells. Seven cells and six spacers need
        // 310dp, and SpaceBetween spreads any extra width evenly.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            weekDayTexts.forEachIndexed { index, item ->
                Text(
                    item,
                    modifier = Modifier.width(40.dp),
                    color = OvulationPalette.TextMuted,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                if (index != weekDayTexts.lastIndex) {
                    Spacer(Modifier.width(5.dp))
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row uses the same 40dp cells and 5dp spacers as the weekday row, so each number
            // sits under its weekday label.
            days.forEachIndexed { index, day ->
                Box(
                    Modifier.width(40.dp).height(50.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Index 3 is drawn bold and white, and the rest medium weight in muted color.
                    Text(
                        day.toString(),
                        modifier = Modifier.padding(top = 5.dp),
                        color = if (index == 3) Color.White else OvulationPalette.TextMuted,
                        fontSize = 13.sp,
                        fontWeight = if (index == 3) FontWeight.Bold else FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    // Indexes 4 and 6 each get a 4dp dot placed 37dp from the top of their 50dp
                    // cell, under the number.
                    if (index == 4) {
                        CenterDot(OvulationPalette.Pink, Modifier.padding(top = 37.dp))
                    }
                    if (index == 6) {
                        CenterDot(OvulationPalette.primaryLight, Modifier.padding(top = 37.dp))
                    }
                }
                if (index != days.lastIndex) {
                    Spacer(Modifier.width(5.dp))
                }
            }
        }
        Spacer(Modifier.height(22.dp))
        // Both callbacks are passed through unchanged; this card reacts to no taps itself.
        TodayLibidoCard(daysSinceLibido, onTapTrackText, onToggleLibido)
    }
}

// 日历下方的今日同房卡片：左侧为距上次同房天数（点击文字去记录），右侧按钮切换今日同房。
@Composable
private fun TodayLibidoCard(
    daysSinceLibido: Int,
    onTapTrackText: () -> Unit,
    onToggleLibido: () -> Unit
) {
    // The row uses weight(1f) on the text column, which pushes the pill button to the right edge.
    // The row background is the light primary color at 20% alpha.
    Row(
        Modifier.fillMaxWidth()
            .background(OvulationPalette.primaryLight.copy(alpha = 0.2f), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                "今日同房",
                color = OvulationPalette.TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(4.dp))
            // Only this line of text is clickable for recording, not the title above it.
            Text(
                "距上次同房${daysSinceLibido}天，点击记录",
                modifier = Modifier.clickNoEffects(key = "libido_track_text", click = onTapTrackText),
                color = OvulationPalette.TextMuted,
                fontSize = 12.sp
            )
        }
        // Clip comes before background and click, and padding comes last. So the whole padded
        // circular pill is both drawn and tappable.
        Box(
            Modifier.clip(CircleShape)
                .background(OvulationPalette.Pink)
                .clickNoEffects(key = "libido_toggle", click = onToggleLibido)
                .padding(horizontal = 14.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("同房", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
}

@Composable
private fun MonthHeader() {
    // SpaceBetween pins the two arrow buttons to the edges and leaves the month label centered
    // between them.
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CircleButton(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "月历上一月", 24.dp) {}
        Text(
            "2026年7月",
            color = OvulationPalette.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        CircleButton(Icons.AutoMirrored.Filled.KeyboardArrowRight, "月历下一月", 24.dp) {}
    }
}

/**
 * Appends text through the caller's lambda. With a null color it adds no span. Otherwise it wraps
 * the appended text in a SpanStyle that sets only its color, leaving other styles from enclosing
 * spans in effect.
 */
@Composable
private fun AnnotatedString.Builder.appendColoredSegment(
    prefix: String,
    color: Color? = null,
    appendText: AnnotatedString.Builder.() -> Unit
) {
    if (color == null) {
        appendText()
        return
    }
    withStyle(SpanStyle(color = color)) {
        appendText()
    }
}

/**
 * The caller's modifier is applied before size, so a padding such as top = 37dp moves the 4dp dot
 * inside its parent instead of shrinking it.
 */
@Composable
private fun CenterDot(color: Color, modifier: Modifier = Modifier) {
    Box(modifier.size(4.dp).background(color, CircleShape))
}

/**
 * The touch box is a fixed 28dp, larger than the icon size passed in. The click key is derived
 * from contentDescription, so each button needs a distinct description for distinct keys.
 */
@Composable
private fun CircleButton(
    icon: ImageVector,
    contentDescription: String,
    size: Dp,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.size(28.dp)
            .clickNoEffects(key = "circle_icon_${contentDescription}", click = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            icon,
            contentDescription,
            Modifier.size(size),
            tint = OvulationPalette.TextSecondary
        )
    }
}

// Typing-dots indicator: three dots that rise and fall in a staggered wave,
// driven by one looping animation.
@Composable
internal fun TypingDotsIndicator(
    color: Color,
    modifier: Modifier = Modifier,
    dotSize: Dp = 3.dp,
    dotSpacing: Dp = 3.dp,
    waveHeight: Dp = 3.dp,
    cycleMillis: Int = 900,
) {
    // One infinite transition drives all three dots. progress runs linearly from 0 to 1 every
    // cycleMillis and jumps back to 0, and each dot reads it with its own phase offset.
    val transition = rememberInfiniteTransition(label = "typing_dots")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = cycleMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "typing_dots_progress",
    )

    // fillMaxSize makes the row take the whole space it is given, such as the inline placeholder.
    // Bottom alignment puts the dots at rest on the bottom edge, so they can only rise.
    Row(
        modifier = modifier.fillMaxSize(),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The spacing padding comes before size, so it is added outside each dot's box. With the
        // defaults, the row is 3 × 3 + 2 × 3 = 15dp wide.
        repeat(3) { index ->
            Box(
                modifier = Modifier
                    .padding(start = if (index == 0) 0.dp else dotSpacing)
                    .size(dotSize)
                    .graphicsLayer {
                        // Each dot lags by a third of a cycle. Adding 1 before % 1 keeps the phase
                        // in [0, 1), because progress − index/3 can drop to −2/3. For example,
                        // progress 0.1 and index 2 give 0.1 − 0.667 + 1 = 0.433.
                        val phase = (progress - (index / 3f) + 1f) % 1f
                        // The sine of a full cycle is clamped at zero, so each dot rises and falls
                        // during the first half of its phase and rests flat for the second half.
                        // At phase 0.25 the wave reaches its peak of 1.
                        val wave = sin(2f * PI.toFloat() * phase).coerceAtLeast(0f)
                        // progress is read inside the graphicsLayer block, so frames only update
                        // the layer and do not recompose. At the peak, a dot moves up by the full
                        // waveHeight, 3dp by default.
                        translationY = -wave * waveHeight.toPx()
                        // Opacity follows the same wave, from 0.4 at rest to 0.4 + 0.6 = 1.0 at
                        // the peak.
                        alpha = 0.4f + wave * 0.6f
                    }
                    .background(color, CircleShape),
            )
        }
    }
}

// Collapsible card with a toggle; when expanded it shows the C/T legend and example strips.
@Composable
private fun ComparisonExampleView(
    expanded: Boolean,
    onToggleExpand: () -> Unit,
) {
    // The card matches the AI trend card's border, corners and padding, and reuses its header
    // icon.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFFC9CACA), RoundedCornerShape(13.dp))
            .padding(horizontal = 14.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_ovulation_home_ai_trend),
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = "对照结果",
                color = OvulationPalette.TextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(12.dp))
            // The open/close toggle only reports the tap; the expanded value comes back from state
            // on the next recomposition.
            Row(
                modifier = Modifier.clickNoEffects("ComparisonExampleView_expand") { onToggleExpand() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (expanded) "关闭" else "展开",
                    color = OvulationPalette.TextMuted,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .rotate(if (expanded) 270f else 90f),
                    tint = OvulationPalette.TextMuted,
                )
            }

            // Legend
            if (expanded) {
                Spacer(Modifier.width(12.dp))
                // When expanded, the C/T legend is added to the same header row after the toggle,
                // so the header gets wider instead of taller.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "C:对照线",
                        color = OvulationPalette.TextMuted,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.width(11.dp))
                    Text(
                        text = "T:检测线",
                        color = OvulationPalette.TextMuted,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // The examples row appears only when expanded, below a 12dp gap.
        if (expanded) {
            Spacer(Modifier.height(12.dp))

            // Result items
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Three label and image pairs share the width equally through weight(1f). Their
                // order sets the left-to-right order of the examples.
                listOf(
                    "阳性" to Res.drawable.icon_ovulation_home_example1,
                    "阴性" to Res.drawable.icon_ovulation_home_example2,
                    "无效" to Res.drawable.icon_ovulation_home_example3,
                ).forEach { (label, image) ->
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        // The image keeps a fixed 106dp height and scales its width to fit. The
                        // first example is aligned to the column's start and the others are
                        // centered.
                        Image(
                            painter = painterResource(image),
                            contentDescription = null,
                            modifier = Modifier
                                .height(106.dp)
                                .align(if (label == "阳性") Alignment.Start else Alignment.CenterHorizontally),
                            contentScale = ContentScale.FillHeight,
                        )
                        Spacer(Modifier.height(13.dp))
                        // The border is applied before the padding, so the pink outline hugs the
                        // padded pill around the label. The pill is centered under its image.
                        Box(
                            modifier = Modifier
                                .border(1.dp, Color(0xFFFF3398), CircleShape)
                                .padding(horizontal = 25.dp, vertical = 5.dp)
                                .align(Alignment.CenterHorizontally),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = label,
                                color = Color(0xFFFF3398),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }
    }
}

// Draws a short gradient accent bar beside a bold title, with a secondary-text body below.
@Composable
private fun AiDetailSection(title: String, content: String) {
    // Used for each titled text block in the expanded AI details: an accent bar and bold title on
    // one row, then the body text 6dp below.
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // The 3dp by 13dp bar clipped to CircleShape gets fully rounded ends, with a vertical
        // gradient from light pink to deeper pink.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Gradient accent bar
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(13.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFF1C7F7),
                                Color(0xFFFF76B9)
                            )
                        )
                    )
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = title,
                color = OvulationPalette.TextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = content,
            color = OvulationPalette.TextSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Start,
            lineHeight = 19.sp,
        )
    }
}

// 顶部"月经周期"胶囊 + 前后箭头；箭头仅在可切换时显示，点击走 [clickNoEffects]。
@Composable
private fun CyclePill(
    periodLabel: String,
    canGoOlder: Boolean,
    canGoNewer: Boolean,
    onGoOlder: () -> Unit,
    onGoNewer: () -> Unit,
) {
    // 胶囊：外距 H-56 V-14，高 43.dp，圆角裁切 + 浅色底。
    Box(
        modifier = Modifier
            .padding(horizontal = 56.dp, vertical = 14.dp)
            .fillMaxWidth()
            .height(43.dp)
            .clip(CircleShape)
            .background(Color(0xFFFDDEE7)),
        contentAlignment = Alignment.TopStart,
    ) {
        // 三段 weight（箭头/文字/箭头），每段内容居中。
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One size shared by both arrows, so they stay symmetric.
            val arrowSize = 12.dp
            // 左箭头段
            Box(
                modifier = Modifier.weight(0.18f),
                contentAlignment = Alignment.Center,
            ) {
                // When the older cycle is not reachable, the segment stays but holds nothing. Its
                // 0.18 weight still takes space, so the label does not shift.
                if (canGoOlder) {
                    Box(
                        modifier = Modifier.clickNoEffects(
                            key = "cycle_prev",
                            click = { onGoOlder() },
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                            contentDescription = "上一个周期",
                            modifier = Modifier.size(arrowSize),
                            tint = OvulationPalette.TextPrimary,
                        )
                    }
                }
            }
            // 中段"月经周期"文字
            Box(
                modifier = Modifier.weight(0.64f),
                contentAlignment = Alignment.Center,
            ) {
                // The label is always composed. When periodLabel is empty, the text ends with a
                // trailing space after the fixed prefix.
                Text(
                    text = "月经周期 $periodLabel",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // 右箭头段
            Box(
                modifier = Modifier.weight(0.18f),
                contentAlignment = Alignment.Center,
            ) {
                // Like the left segment, the right arrow appears only when a newer cycle is
                // reachable. The weights 0.18 + 0.64 + 0.18 add up to 1, so on a 300dp pill each
                // arrow segment gets 54dp and the label gets 192dp.
                if (canGoNewer) {
                    Box(
                        modifier = Modifier.clickNoEffects(
                            key = "cycle_next",
                            click = { onGoNewer() },
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = "下一个周期",
                            modifier = Modifier.size(arrowSize),
                            tint = OvulationPalette.TextPrimary,
                        )
                    }
                }
            }
        }
    }
}
