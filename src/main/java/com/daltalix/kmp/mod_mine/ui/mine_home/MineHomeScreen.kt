/*
 * Renders the "mine" home screen in Compose: a header with avatar, name, counts and icon buttons,
 * then a health grid, then a list of further entries. MineHomeScreen reads MineHomeUiState from
 * the view model and asks for a Refresh on resume and on global bus events. It also collects the
 * view model's side effects. Every tap anywhere on the screen becomes a MineHomeIntent.OpenEntry
 * carrying a MineEntry, through a single onOpen lambda built in MineHomeContent. The health
 * section has two layouts chosen by isXiBeiHospital; the second paints a bitmap whose middle band
 * is stretched vertically by stretchableBackground.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil3.compose.AsyncImage

import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.platform
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.dorvavo.mod_mine.resources.Res
import com.dorvavo.mod_mine.resources.mine_activity_log
import com.dorvavo.mod_mine.resources.mine_arrow_right
import com.dorvavo.mod_mine.resources.mine_avatar_placeholder
import com.dorvavo.mod_mine.resources.mine_button_dark_golden
import com.dorvavo.mod_mine.resources.mine_complaints_suggestions
import com.dorvavo.mod_mine.resources.mine_contract_management
import com.dorvavo.mod_mine.resources.mine_examine_report
import com.dorvavo.mod_mine.resources.mine_health_assessment
import com.dorvavo.mod_mine.resources.mine_health_evaluation
import com.dorvavo.mod_mine.resources.mine_health_profile
import com.dorvavo.mod_mine.resources.mine_health_report
import com.dorvavo.mod_mine.resources.mine_health_scheme
import com.dorvavo.mod_mine.resources.mine_health_section_bg
import com.dorvavo.mod_mine.resources.mine_icon_shopping
import com.dorvavo.mod_mine.resources.mine_mdt_evaluation
import com.dorvavo.mod_mine.resources.mine_messages
import com.dorvavo.mod_mine.resources.mine_my_device
import com.dorvavo.mod_mine.resources.mine_my_favorite
import com.dorvavo.mod_mine.resources.mine_order_history
import com.dorvavo.mod_mine.resources.mine_scan
import com.dorvavo.mod_mine.resources.mine_settings
import com.dorvavo.mod_mine.resources.mine_visit_records

import lifecycle.onLifecycleResumed

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.painterResource

/**
 * Cells per health grid row; HealthGrid uses it both to chunk the entries and to work out how many
 * filler spacers a short last row needs.
 */
private const val GridColumns = 4

/**
 * Shared pink accent, used for the unread badge background and the benefit and coupon numbers.
 */
private val ThemeColor = Color(0xFFFF406F)
private val GridColumnSpacing = 10.dp
private val GridTitleFontSize = 12.sp
private val EntryTitleFontWeight = FontWeight.SemiBold
/**
 * Every grid cell gets this fixed height, so rows line up whatever the icon's natural size.
 */
private val GridCellHeight = 80.dp
private val GridRowSpacing = 5.dp

/**
 * Extra space at the end of the scroll column. The platform() string is lowercased before the
 * comparison, so any casing of "android" gives 35dp and every other value gives 0dp.
 */
private fun getMineScreenBottomCompensationPadding(): Dp {
    val isAndroid = platform().lowercase() == "android"
    return if (isAndroid) 35.dp else 0.dp
}

@Composable
fun MineHomeScreen(viewModel: MineHomeViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // uiState holds its last value while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Sends a Refresh intent through the onLifecycleResumed hook, so data is reloaded when the
    // screen comes back to the foreground, not only on first composition.
    onLifecycleResumed { viewModel.onIntent(MineHomeIntent.Refresh) }

    // The collector is keyed on Unit, so it lives as long as this screen stays composed. Each
    // RefreshMineDataEvent on the global bus triggers a refresh, which can come alongside the resume
    // refresh.
    LaunchedEffect(Unit) {
        RefreshEventFlow(GlobalEventBus.events).collect(MineHomeRefreshCollector(viewModel))
    }

    // Also keyed on Unit. This effect runs in its own coroutine beside the refresh collector, and
    // both are cancelled when MineHomeScreen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(MineHomeSideEffectCollector)
    }

    // Only a function reference is passed down, so the content composables never hold the view
    // model and can be driven by any state and callback.
    MineHomeContent(uiState = uiState, onIntent = viewModel::onIntent)
}

@Composable
private fun MineHomeContent(
    uiState: MineHomeUiState,
    onIntent: (MineHomeIntent) -> Unit,
) {
    // Children only know MineEntry values; this lambda turns each one into an OpenEntry intent, so
    // navigation decisions stay in the view model.
    val onOpen: (MineEntry) -> Unit = { onIntent(MineHomeIntent.OpenEntry(it)) }
    // The gradient background is applied before statusBarsPadding, so it fills behind the status
    // bar while the content itself is inset below it.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.White,
                            Color(0xFFF1F1F1),
                        ),
                    ),
                ).statusBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // verticalScroll gives the column unbounded height, so sections size to their content and
        // the page scrolls when they are taller than the screen.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
        ) {
            MineHeader(uiState = uiState, onOpen = onOpen)
            Spacer(Modifier.height(10.dp))
            HealthSection(isXiBeiHospital = uiState.isXiBeiHospital, onOpen = onOpen)
            MoreSection(onOpen = onOpen)
            // The last child of the scroll column, so on Android the final list row can scroll
            // 35dp clear of the bottom edge.
            Spacer(Modifier.height(getMineScreenBottomCompensationPadding()))
        }
    }
}

@Composable
private fun MineHeader(uiState: MineHomeUiState, onOpen: (MineEntry) -> Unit) {
    // The header has a fixed 124dp height. The icon row sits at the top end, 8dp down and 24dp
    // tall, so it ends at 32dp. The profile row starts 44dp down, so the two never overlap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp),
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HeaderIcon(Res.drawable.mine_scan) { onOpen(MineEntry.SCAN) }
            HeaderIcon(Res.drawable.mine_settings) { onOpen(MineEntry.SETTINGS) }
            Box {
                HeaderIcon(Res.drawable.mine_messages) { onOpen(MineEntry.MESSAGE) }
                // The badge only appears when showUnread is set. With height 14dp and corner
                // radius 7dp it is a circle at width 14dp; when unreadCount is above 10 the width
                // grows to 24dp and it becomes a pill. For example, a count of 10 gives 14dp and
                // 11 gives 24dp. The offset moves it over the icon's top-right corner without
                // changing the layout size.
                if (uiState.showUnread) {
                    Text(
                        text = uiState.unreadText,
                        modifier = Modifier
                            .offset(x = 15.dp, y = (-5).dp)
                            .height(14.dp)
                            .width(if (uiState.unreadCount > 10) 24.dp else 14.dp)
                            .background(ThemeColor, RoundedCornerShape(7.dp)),
                        color = Color.White,
                        fontSize = 10.sp,
                        lineHeight = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        Row(
            modifier = Modifier.padding(start = 16.dp, top = 44.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same placeholder drawable is shown while loading, on error and as the fallback,
            // which Coil uses for a null model, so a missing avatarUrl looks the same as a failed
            // load.
            AsyncImage(
                model = uiState.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .clickNoEffects { onOpen(MineEntry.PROFILE_INFO) },
                placeholder = painterResource(Res.drawable.mine_avatar_placeholder),
                error = painterResource(Res.drawable.mine_avatar_placeholder),
                fallback = painterResource(Res.drawable.mine_avatar_placeholder),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight with fill = false lets a long name shrink, cut to one line, so the
                    // pregnancy label keeps its room, while a short name takes only its own width.
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = uiState.displayName,
                        color = Color.Black,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                    )
                    // An empty pregnancyLabel hides both the label and its leading 8dp gap.
                    if (uiState.pregnancyLabel.isNotEmpty()) {
                        Spacer(Modifier.width(8.dp))
                        // Modifier order matters here: clip and border come first and padding
                        // last, so the border surrounds the padded text and the whole bordered
                        // pill is the tap target.
                        Text(
                            text = uiState.pregnancyLabel,
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .border(1.dp, Color(0xFFACA6A8), RoundedCornerShape(12.dp))
                                .clickNoEffects { onOpen(MineEntry.PREGNANCY_STATUS) }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            color = Color(0xFF666666),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top) {
                    // The two labels differ only in the gap between title and number: 2dp for the
                    // benefit count and 0dp for the coupon count.
                    CountLabel("权益卡:", uiState.benefitCount, 2.dp) { onOpen(MineEntry.BENEFIT_CARD) }
                    CountLabel("优惠券:", uiState.couponCount, 0.dp) { onOpen(MineEntry.COUPON) }
                }
            }
        }
    }
}

@Composable
private fun HeaderIcon(resource: DrawableResource, onClick: () -> Unit) {
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clickNoEffects(click = onClick),
    )
}

@Composable
private fun CountLabel(title: String, count: Int, valueGap: Dp, onClick: () -> Unit) {
    // The whole row is the tap target. The number has an 18dp minimum width and is centred, so one
    // and two digit counts take the same space.
    Row(
        modifier = Modifier.clickNoEffects(click = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = Color.Black, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.width(valueGap))
        Text(
            text = count.toString(),
            modifier = Modifier.widthIn(min = 18.dp),
            color = ThemeColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
private fun HealthSection(isXiBeiHospital: Boolean, onOpen: (MineEntry) -> Unit) {
    // The hospital variant is a plain white rounded card with no MoreServiceBar. The other variant
    // paints the section bitmap and adds a bar that opens MALL.
    if (isXiBeiHospital) {
        Box(Modifier.fillMaxWidth()) {
            // matchParentSize sizes this background to the Column drawn over it without taking
            // part in measuring the Box. The 10dp top inset leaves a gap above the card.
            Box(
                Modifier
                    .matchParentSize()
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
            )
            Column {
                SectionTitle(title = "健康专区", modifier = Modifier.padding(top = 35.dp))
                // Only 1dp of top padding here, against 10dp in the bitmap variant.
                HealthGrid(onOpen = onOpen, modifier = Modifier.padding(top = 1.dp, bottom = 10.dp))
            }
        }
    } else {
        // imageResource gives an ImageBitmap rather than a painter, because stretchableBackground
        // needs the bitmap's pixel size to cut it into slices.
        val background = imageResource(Res.drawable.mine_health_section_bg)
        Box(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(horizontal = 10.dp)
                    .stretchableBackground(background, 70.dp, 20.dp),
            )
            Column {
                MoreServiceBar(
                    onClick = { onOpen(MineEntry.MALL) },
                    modifier = Modifier.padding(horizontal = 10.dp),
                )
                SectionTitle(title = "健康专区", modifier = Modifier.padding(top = 35.dp))
                HealthGrid(onOpen = onOpen, modifier = Modifier.padding(top = 10.dp, bottom = 10.dp))
            }
        }
    }
}

@Composable
private fun MoreServiceBar(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 38.dp, top = 16.dp, end = 28.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.mine_icon_shopping),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.width(20.dp))
        // weight(1f) takes the leftover width, which pushes the button to the end of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = "更多健康服务",
            color = Color(0xFFFFE8DE),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The width is 24dp × 321 / 138, about 55.8dp, so the button image keeps that
        // width-to-height ratio at 24dp height.
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(24.dp * 321 / 138)
                .clickNoEffects(click = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // FillBounds stretches the image over the whole box. The Text below is declared later,
            // so it is drawn on top, centred.
            Image(
                painter = painterResource(Res.drawable.mine_button_dark_golden),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Text(text = "查看", color = Color.Black, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
private fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    // The height is set before the start padding, so the 30dp includes nothing extra and the
    // indicator starts 35dp in.
    Row(
        modifier = modifier
            .height(30.dp)
            .padding(start = 35.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GradientIndicatorBar(
            height = 12.dp,
        )
        Spacer(Modifier.width(6.dp))
        Text(text = title, color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun HealthGrid(onOpen: (MineEntry) -> Unit, modifier: Modifier = Modifier) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(GridRowSpacing)) {
            // Entries are split into rows of GridColumns in list order, so only the last row can
            // be shorter. For example, 10 entries would give rows of 4, 4 and 2.
            MineEntry.healthEntries.chunked(GridColumns).forEach { rowEntries ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(GridColumnSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    rowEntries.forEach { entry ->
                        HealthGridCell(
                            entry = entry,
                            titleFontSize = GridTitleFontSize,
                            modifier = Modifier.weight(1f),
                            onClick = { onOpen(entry) },
                        )
                    }
                    // Adds one weighted spacer for each missing cell, so cells in a short row keep
                    // the same width as in full rows. With a last row of 2 entries, 2 spacers are
                    // added.
                    repeat(GridColumns - rowEntries.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
private fun HealthGridCell(
    entry: MineEntry,
    titleFontSize: TextUnit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole fixed-height cell is clickable, not just the icon or the title.
    Column(
        modifier = modifier
            .height(GridCellHeight)
            .clickNoEffects(click = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(10.dp))
        // Only the height is fixed at 35dp; with ContentScale.Fit the width follows the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(entry.icon()),
            contentDescription = null,
            modifier = Modifier.height(35.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = entry.title,
            color = Color.Black,
            fontSize = titleFontSize,
            fontWeight = EntryTitleFontWeight,
            maxLines = 1,
        )
    }
}

@Composable
private fun MoreSection(onOpen: (MineEntry) -> Unit) {
    // Padding, background, then padding again: an outer 10dp margin, a white rounded card, and a
    // 10dp inset inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(10.dp),
    ) {
        // One 60dp row per entry, in moreEntries order; the whole row is the tap target, and its
        // 10dp horizontal padding sits inside that target.
        MineEntry.moreEntries.forEach { entry ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clickNoEffects { onOpen(entry) }
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(entry.icon()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.width(10.dp))
                // weight(1f) fills the middle, so the arrow always sits at the row's end edge.
                Text(
                    text = entry.title,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = EntryTitleFontWeight,
                )
                Image(
                    painter = painterResource(Res.drawable.mine_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(width = 8.dp, height = 10.dp),
                )
            }
        }
    }
}

// Draws the image with fixed top and bottom caps and a vertically stretched middle part.
// Source caps are scaled from a 375-wide design to the bitmap's width.
private fun Modifier.stretchableBackground(
    image: ImageBitmap,
    capTop: Dp,
    capBottom: Dp,
): Modifier =
    drawBehind {
        // Sizes are truncated to whole pixels; nothing is drawn when either side is zero, which
        // can happen before the section has been laid out.
        val width = size.width.toInt()
        val height = size.height.toInt()
        if (width <= 0 || height <= 0) return@drawBehind

        val sourceWidth = image.width.toFloat()
        // Caps are given in dp of a 375-wide design and converted to source pixels. For example, a
        // 750px-wide bitmap gives scale 2, so caps of 70 and 20 become 140px and 40px, and a
        // 600px-tall bitmap leaves a 420px middle slice.
        val scale = sourceWidth / 375f
        val sourceTop = (capTop.value * scale).toInt()
        val sourceBottom = (capBottom.value * scale).toInt()
        // coerceAtLeast(1) keeps the middle slice height positive even when the two caps together
        // are at least as tall as the bitmap.
        val sourceMiddle = (image.height - sourceTop - sourceBottom).coerceAtLeast(1)

        // Target caps use the device density and are clamped to fit. At density 3, 70dp is 210px
        // and 20dp is 60px. In a 250px-tall box the top stays 210px, the bottom is clamped to
        // 40px, and the middle becomes 0.
        val targetTop = capTop.toPx().toInt().coerceAtMost(height)
        val targetBottom = capBottom.toPx().toInt().coerceAtMost(height - targetTop)
        val targetMiddle = height - targetTop - targetBottom

        // The top cap slice is stretched across the full target width and given its clamped
        // height.
        drawImage(
            image = image,
            srcOffset = IntOffset(0, 0),
            srcSize = IntSize(image.width, sourceTop),
            dstOffset = IntOffset(0, 0),
            dstSize = IntSize(width, targetTop),
        )
        // The middle band is only drawn when the caps leave room for it; it is stretched
        // vertically to fill the gap.
        if (targetMiddle > 0) {
            drawImage(
                image = image,
                srcOffset = IntOffset(0, sourceTop),
                srcSize = IntSize(image.width, sourceMiddle),
                dstOffset = IntOffset(0, targetTop),
                dstSize = IntSize(width, targetMiddle),
            )
        }
        // The bottom cap is anchored to the bottom edge, at height minus targetBottom, so it stays
        // flush whatever the middle height is.
        drawImage(
            image = image,
            srcOffset = IntOffset(0, image.height - sourceBottom),
            srcSize = IntSize(image.width, sourceBottom),
            dstOffset = IntOffset(0, height - targetBottom),
            dstSize = IntSize(width, targetBottom),
        )
    }

/**
 * Maps each grid and list entry to its icon. Any entry without a branch of its own falls through
 * to the right-arrow drawable.
 */
private fun MineEntry.icon(): DrawableResource =
    when (this) {
        MineEntry.HEALTH_RECORD -> Res.drawable.mine_health_profile
        MineEntry.HEALTH_REPORT -> Res.drawable.mine_health_report
        MineEntry.MDT_EVALUATION -> Res.drawable.mine_mdt_evaluation
        MineEntry.INSPECTION_REPORT -> Res.drawable.mine_examine_report
        MineEntry.HEALTH_PLAN -> Res.drawable.mine_health_scheme
        MineEntry.HEALTH_EVALUATE -> Res.drawable.mine_health_evaluation
        MineEntry.HEALTH_ASSESSMENT -> Res.drawable.mine_health_assessment
        MineEntry.VISIT_RECORD -> Res.drawable.mine_visit_records
        MineEntry.ORDER_RECORD -> Res.drawable.mine_order_history
        MineEntry.MY_DEVICE -> Res.drawable.mine_my_device
        MineEntry.CONTRACT -> Res.drawable.mine_contract_management
        MineEntry.ACTIVITY_RECORD -> Res.drawable.mine_activity_log
        MineEntry.MY_COLLECTION -> Res.drawable.mine_my_favorite
        MineEntry.SUGGESTION -> Res.drawable.mine_complaints_suggestions
        else -> Res.drawable.mine_arrow_right
    }
