/*
 * Builds the Compose pieces of an MDT check detail screen: a visit tab strip, a stage progress
 * bar, a hero card, expandable flow cards and pink action buttons. Each composable reads plain
 * values from MdtUiState, MdtEvaluationDetail or MdtStatus and sends user actions back through
 * callbacks. It keeps no selection or expansion state of its own; only the tab strip remembers a
 * scroll position. A flow card is expanded exactly when uiState.expandedCard equals its type, so
 * the caller must change that state in response to onToggle. The tab strip likewise depends on the
 * caller passing back the index reported by onSelectTab.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_mdt.resources.Res
import com.dorvavo.mod_mdt.resources.mdt_badge_current
import com.dorvavo.mod_mdt.resources.mdt_badge_done
import com.dorvavo.mod_mdt.resources.mdt_badge_pending
import com.dorvavo.mod_mdt.resources.mdt_card_arrow_expand
import com.dorvavo.mod_mdt.resources.mdt_card_arrow_right
import com.dorvavo.mod_mdt.resources.mdt_hero_icon
import com.dorvavo.mod_mdt.resources.mdt_step_current
import com.dorvavo.mod_mdt.resources.mdt_step_done
import org.jetbrains.compose.resources.painterResource

/**
 * Draws the visit tabs as one rounded white pill with the selected tab filled by a gradient. The
 * layout depends on the tab count: up to three tabs share the width equally, and four or more get
 * fixed 96dp cells inside a horizontally scrolling row. Tapping a tab only reports its index; the
 * highlight moves when the caller recomposes with a new selectedIndex.
 */
@Composable
fun MdtVisitTabs(
    tabs: List<MdtPlanTabUi>,
    selectedIndex: Int,
    onSelectTab: (Int) -> Unit
) {
    // Switches layout mode. With 1 to 3 tabs each cell uses weight(1f), so no scrolling is needed.
    // With 4 or more tabs each cell is a fixed 96dp wide and the row scrolls.
    val scrollable = tabs.size > 3
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // Keyed on selectedIndex and tabs.size, so the effect restarts and cancels any running
    // animation whenever either changes. It does nothing in the weighted layout, where every tab
    // is already visible.
    LaunchedEffect(selectedIndex, tabs.size) {
        // Bring the selected tab into view when the tab row scrolls.
        if (scrollable && tabs.isNotEmpty()) {
            // Uses the same 96dp cell width as the fixed-width branch below, converted to pixels.
            // Example: at density 2, one cell is 192px, so selectedIndex 3 gives a target of
            // 576px. That puts the selected cell's left edge at the start of the viewport,
            // ignoring the row's 3dp padding. ScrollState keeps the value within its range, so
            // targets near the end stop at the maximum scroll.
            val itemWidthPx = with(density) { 96.dp.toPx() }
            // coerceAtLeast(0) keeps a negative selectedIndex, such as -1 for no selection, from
            // producing a negative scroll target.
            val target = (selectedIndex * itemWidthPx).toInt().coerceAtLeast(0)
            scrollState.animateScrollTo(target)
        }
    }

    // Order matters here: the shadow, clip, background, border and padding wrap the outside of the
    // pill, and horizontalScroll comes last. That makes only the tab cells inside the 3dp padding
    // scroll, while the rounded frame stays fixed.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(2.dp, RoundedCornerShape(21.dp))
            .clip(RoundedCornerShape(21.dp))
            .background(Color.White)
            .border(1.dp, MdtTheme.Line, RoundedCornerShape(21.dp))
            .padding(3.dp)
            .then(if (scrollable) Modifier.horizontalScroll(scrollState) else Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == selectedIndex
            Box(
                modifier = Modifier
                    .then(
                        if (scrollable) {
                            Modifier.width(96.dp)
                        } else {
                            // weight(1f) gives each tab an equal share of the row's width. It is
                            // only used when there are at most three tabs, because the scrolling
                            // branch needs fixed widths instead.
                            Modifier.weight(1f)
                        }
                    )
                    .height(37.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .then(
                        if (selected) {
                            // Only the selected cell gets a background. Unselected cells are
                            // transparent, so the white row background shows through them.
                            Modifier.background(MdtTheme.TabSelectedBrush)
                        } else {
                            Modifier
                        }
                    )
                    .clickNoEffects { onSelectTab(index) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = tab.label,
                    color = MdtTheme.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Shows one node and one label per MdtStatus entry, in declaration order. Stages before
 * currentStatus are drawn as done, the current stage is highlighted, and later stages are pending.
 * A pink line runs from the first node's centre to the current node's centre.
 */
@Composable
fun MdtStatusProgress(currentStatus: MdtStatus) {
    val stages = MdtStatus.entries
    // indexOf returns -1 only when the status is not in the list. The coercion turns that case
    // into stage 0.
    val currentIndex = stages.indexOf(currentStatus).coerceAtLeast(0)
    // The ratio of the first-to-last track that is filled. Example: with 5 stages and the current
    // index 2, it is 2 / 4 = 0.5. An enum with a single entry yields 0 instead of dividing by
    // zero.
    val progressRatio = if (stages.size <= 1) 0f else currentIndex.toFloat() / (stages.size - 1)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp)
        ) {
            // Each of the N weighted columns below is maxWidth/N wide, and its centre sits
            // maxWidth/(2N) in from its left edge. cellWidth is that half-column offset. Example:
            // 300dp wide with 5 stages gives cellWidth 30dp and lineWidth 240dp. At ratio 0.5 the
            // pink line is 120dp and ends at 30 + 120 = 150dp, which is the centre of column 2.
            val cellWidth = maxWidth / (stages.size * 2)
            val lineWidth = maxWidth - cellWidth * 2

            // The grey track is padded in by cellWidth on both sides, so it spans exactly from the
            // first node's centre to the last node's centre.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = cellWidth)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MdtTheme.StepLine)
            )
            // The pink overlay starts at the first node's centre. coerceIn keeps its width within
            // the grey track's length.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = cellWidth)
                    .width(lineWidth * progressRatio.coerceIn(0f, 1f))
                    .height(1.dp)
                    .background(MdtTheme.PinkStrong)
            )

            // Declared after the two lines so the nodes draw on top of them. Its weighted columns
            // use the same per-column width that cellWidth assumes.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                stages.forEachIndexed { index, _ ->
                    val nodeState = when {
                        index < currentIndex -> StepVisual.DONE
                        index == currentIndex -> StepVisual.CURRENT
                        else -> StepVisual.PENDING
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        StepNode(state = nodeState)
                    }
                }
            }
        }
        // Uses the same weight(1f) per stage as the node row, so each label is centred under its
        // node. Up to two lines are allowed before the text is clipped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Recomputes the same done, current or pending split as the node row. The result,
            // named label, selects the text colour and weight, not the text itself.
            stages.forEachIndexed { index, stage ->
                val label = when {
                    index < currentIndex -> StepVisual.DONE
                    index == currentIndex -> StepVisual.CURRENT
                    else -> StepVisual.PENDING
                }
                Text(
                    text = stage.label,
                    modifier = Modifier.weight(1f),
                    color = when (label) {
                        StepVisual.DONE -> MdtTheme.TextTitle
                        StepVisual.CURRENT -> MdtTheme.PinkStrong
                        StepVisual.PENDING -> MdtTheme.TextMuted
                    },
                    fontSize = 12.sp,
                    fontWeight = if (label == StepVisual.CURRENT) FontWeight.SemiBold else FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.sp,
                    overflow = TextOverflow.Clip,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * Draws one progress node. The current node is 14dp, the full height of the progress row, while
 * done and pending nodes are 8dp. Pending nodes are plain grey circles rather than images.
 */
@Composable
private fun StepNode(state: StepVisual) {
    when (state) {
        StepVisual.DONE -> Image(
            painter = painterResource(Res.drawable.mdt_step_done),
            contentDescription = null,
            modifier = Modifier.size(8.dp)
        )
        StepVisual.CURRENT -> Image(
            painter = painterResource(Res.drawable.mdt_step_current),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        StepVisual.PENDING -> Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(MdtTheme.StepInactive)
        )
    }
}

/**
 * Shows the summary header card. The text column is padded 68dp at the end to leave room for the
 * 61dp icon, which is pinned to the top end and overlaps that reserved space.
 */
@Composable
fun MdtHeroCard(detail: MdtEvaluationDetail) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MdtTheme.HeroCardBackgroundBrush)
            .border(2.dp, Color.White, RoundedCornerShape(20.dp))
            .padding(
                start = 20.dp,
                top = 18.dp,
                end = 16.dp,
                bottom = 18.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 68.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(width = 3.dp, height = 13.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(MdtTheme.IndicatorBarBrush)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Angel Doctor MDT",
                    color = MdtTheme.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier.padding(start = 11.dp, top = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "多学科评估",
                    color = MdtTheme.TextTitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Uses the server-provided statusLabel when it has visible text. If it is empty or
                // whitespace only, it falls back to the label defined on the MdtStatus value.
                Text(
                    text = detail.statusLabel.ifBlank { detail.status.label },
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .border(1.dp, MdtTheme.PinkBorder, RoundedCornerShape(12.dp))
                        .padding(horizontal = 10.dp, vertical = 3.dp),
                    color = MdtTheme.PinkText,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
            // Same fallback rule as the status chip: a blank heroDesc is replaced by the status's
            // own description.
            Text(
                text = detail.heroDesc.ifBlank { detail.status.heroDesc },
                modifier = Modifier.padding(start = 11.dp, top = 8.dp),
                color = MdtTheme.TextMuted,
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
        }
        // Declared after the column, so the icon draws above the text if they overlap.
        Image(
            painter = painterResource(Res.drawable.mdt_hero_icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp)
                .size(61.dp)
        )
    }
}

/**
 * Renders one step card of the flow. The header, with title, badge, optional subtitle and arrow,
 * is always shown, and the body for cardType is added only while the card is expanded. A tap
 * anywhere on the card calls onToggle with this card's type. The confirm and report buttons inside
 * the body call their own callbacks.
 */
@Composable
fun MdtFlowCard(
    cardType: MdtCardType,
    uiState: MdtUiState,
    onToggle: (MdtCardType) -> Unit,
    onConfirm: () -> Unit,
    onViewHospitalReport: () -> Unit,
    onViewHealthReport: () -> Unit
) {
    // The badge image, colour and text all come from this visual state, which MdtUiState derives
    // for the card type.
    val visualState = uiState.cardVisualState(cardType)
    val expanded = uiState.expandedCard == cardType
    val detail = uiState.detail

    // A non-null value means a subtitle line is shown under the title. For APPOINTMENT it only
    // decides whether the line appears; the text itself is rebuilt below.
    val collapsedSubtitle: String? = cardCollapsedSubtitle(cardType, detail, expanded)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects { onToggle(cardType) },
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes this background to the card's content without taking part in
        // measuring it. Being declared first, it draws behind the content as a slightly
        // translucent white panel.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White.copy(alpha = 0.92f))
                .border(1.5.dp, Color.White, RoundedCornerShape(20.dp))
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 12.dp,
                        bottom = if (expanded) 12.dp else 16.dp
                    ),
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f).padding(end = 10.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(width = 3.dp, height = 13.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(MdtTheme.IndicatorBarBrush)
                        )
                        // weight(1f, fill = false) lets a long title shrink and ellipsize so the
                        // badge stays visible. A short title keeps its natural width, so the badge
                        // sits right after it rather than at the far edge.
                        Text(
                            text = cardType.title,
                            modifier = Modifier.padding(start = 10.dp).weight(1f, fill = false),
                            color = MdtTheme.TextTitle,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        MdtBadge(
                            text = uiState.cardBadgeText(cardType, visualState),
                            visualState = visualState
                        )
                    }
                    if (collapsedSubtitle != null) {
                        // The appointment subtitle is shown as time and hospital name in two
                        // styles, with the hospital name in semibold. It is built from
                        // appointmentTime and hospitalName, not from the appointmentMeta value
                        // that gated it.
                        if (cardType == MdtCardType.APPOINTMENT) {
                            val meta = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = MdtTheme.TextMuted,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                ) {
                                    append(detail.appointmentTime)
                                    // The separator is added only when both parts are present.
                                    // Example: a blank time with hospital "X" renders just "X",
                                    // with no leading separator.
                                    if (detail.appointmentTime.isNotBlank() && detail.hospitalName.isNotBlank()) {
                                        append("｜")
                                    }
                                }
                                withStyle(
                                    SpanStyle(
                                        color = MdtTheme.TextMuted,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(detail.hospitalName)
                                }
                            }
                            Text(
                                text = meta,
                                modifier = Modifier.padding(start = 13.dp, top = 4.dp),
                                lineHeight = 17.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        } else {
                            Text(
                                text = collapsedSubtitle,
                                modifier = Modifier.padding(start = 13.dp, top = 4.dp),
                                color = MdtTheme.TextMuted,
                                fontSize = 12.sp,
                                lineHeight = 17.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                }

                // The arrow image swaps between the expanded and collapsed drawables. It is padded
                // 7dp down to line up with the title row.
                Image(
                    painter = painterResource(
                        if (expanded) {
                            Res.drawable.mdt_card_arrow_expand
                        } else {
                            Res.drawable.mdt_card_arrow_right
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 7.dp)
                        .size(width = 22.dp, height = 21.dp)
                )
            }

            // The 29dp start inset equals the header's 16dp padding plus the 13dp subtitle indent,
            // so the body lines up with the subtitle text.
            if (expanded) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 29.dp, end = 16.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    when (cardType) {
                        MdtCardType.APPOINTMENT -> {
                            DetailRow(label = "评估类型", value = detail.evaluationType)
                            DetailRow(label = "评估时间", value = detail.appointmentTime)
                            DetailRow(label = "评估项目", value = detail.evaluationItems)
                            AlertText(detail.appointmentTips)
                            // The confirm button appears only when the detail data asks for it,
                            // and it calls onConfirm.
                            if (detail.showConfirmButton) {
                                Spacer(modifier = Modifier.height(12.dp))
                                PinkActionButton(text = "确认", onClick = onConfirm)
                            }
                        }
                        MdtCardType.ARRIVAL -> {
                            DetailRow(label = "到院建议", value = detail.arrivalSuggestion, muted = true)
                        }
                        MdtCardType.HOSPITAL_REPORT -> {
                            // The status text is derived from hospitalReportUploaded alone. A
                            // missing upload time is shown as "--".
                            DetailRow(
                                label = "报告状态",
                                value = if (detail.hospitalReportUploaded) "已上传" else "待上传",
                                muted = !detail.hospitalReportUploaded
                            )
                            DetailRow(
                                label = "上传时间",
                                value = detail.hospitalReportTime ?: "--",
                                muted = detail.hospitalReportTime == null
                            )
                            // The button to view the hospital report appears only once the report
                            // is marked uploaded.
                            if (detail.hospitalReportUploaded) {
                                Spacer(modifier = Modifier.height(12.dp))
                                PinkActionButton(
                                    text = "查看医院报告",
                                    onClick = onViewHospitalReport
                                )
                            }
                        }
                        MdtCardType.HEALTH_REPORT -> {
                            DetailRow(
                                label = "报告状态",
                                value = if (detail.healthReportPublished) "已上传" else {
                                    if (detail.status == MdtStatus.AUDITING) "待发布" else "待发布"
                                },
                                muted = !detail.healthReportPublished
                            )
                            DetailRow(
                                label = "发布时间",
                                value = detail.healthReportPublishTime ?: "--",
                                muted = detail.healthReportPublishTime == null
                            )
                            // The button is shown either when the report is published or when
                            // showViewHealthReport is set, so it can appear while the publish time
                            // still reads "--".
                            if (detail.healthReportPublished || detail.showViewHealthReport) {
                                Spacer(modifier = Modifier.height(12.dp))
                                PinkActionButton(
                                    text = "查看健康报告",
                                    onClick = onViewHealthReport
                                )
                            }
                        }
                        MdtCardType.INTERPRETATION -> {
                            DetailRow(label = "解读时间", value = detail.interpretationTimeRange)
                            DetailRow(label = "解读方式", value = detail.interpretationMethod, muted = true)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Chooses the subtitle text for a card header. APPOINTMENT and ARRIVAL return their detail text
 * only when it is not blank, INTERPRETATION always returns its fixed text, and both report cards
 * return null, meaning no subtitle line.
 */
private fun cardCollapsedSubtitle(
    cardType: MdtCardType,
    detail: MdtEvaluationDetail,
    expanded: Boolean
): String? {
    if (expanded) {
        return when (cardType) {
            MdtCardType.APPOINTMENT -> detail.appointmentMeta.takeIf { it.isNotBlank() }
            MdtCardType.ARRIVAL -> detail.arrivalNote.takeIf { it.isNotBlank() }
            MdtCardType.INTERPRETATION -> "检查后48小时内完成解读"
            else -> null
        }
    }
    return when (cardType) {
        MdtCardType.APPOINTMENT -> detail.appointmentMeta.takeIf { it.isNotBlank() }
        MdtCardType.ARRIVAL -> detail.arrivalNote.takeIf { it.isNotBlank() }
        MdtCardType.HOSPITAL_REPORT -> null
        MdtCardType.HEALTH_REPORT -> null
        MdtCardType.INTERPRETATION -> "检查后48小时内完成解读"
    }
}

/**
 * Lays out one "label：value" line. The label keeps its natural width, and the value takes the
 * remaining width and wraps within it, so long values stay aligned to the right of the label.
 */
@Composable
private fun DetailRow(
    label: String,
    value: String,
    muted: Boolean = false
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "$label：",
            color = MdtTheme.TextMuted,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = MdtTheme.TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp
        )
    }
}

/**
 * Draws a tip with a red leading asterisk. A blank text draws nothing. One leading "*" is stripped
 * before a red one is added, so "*abc" and "abc" both render as a red "*" followed by "abc". An
 * input of "**abc" keeps its second star inside the muted body.
 */
@Composable
private fun AlertText(text: String) {
    if (text.isBlank()) return
    val body = text.removePrefix("*")
    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(color = MdtTheme.AlertRed, fontSize = 11.sp)) {
            append("*")
        }
        withStyle(SpanStyle(color = MdtTheme.TextMuted, fontSize = 11.sp)) {
            append(body)
        }
    }
    Text(
        text = annotated,
        modifier = Modifier.padding(top = 8.dp),
        lineHeight = 16.sp
    )
}

/**
 * Draws a status badge as a drawable stretched with FillBounds to a fixed box, with centred
 * single-line text on top. The CURRENT badge is 59dp wide and the others are about 68.7dp; all are
 * about 22.7dp tall.
 */
@Composable
private fun MdtBadge(
    text: String,
    visualState: MdtCardVisualState
) {
    val badgeRes = when (visualState) {
        MdtCardVisualState.DONE -> Res.drawable.mdt_badge_done
        MdtCardVisualState.CURRENT -> Res.drawable.mdt_badge_current
        MdtCardVisualState.PENDING -> Res.drawable.mdt_badge_pending
    }
    val textColor = when (visualState) {
        MdtCardVisualState.DONE -> Color(0xFFFF406F)
        MdtCardVisualState.CURRENT -> Color(0xFFE74BE5)
        MdtCardVisualState.PENDING -> Color(0xFF666666)
    }
    val badgeWidth = if (visualState == MdtCardVisualState.CURRENT) 59f else 68.666664f
    val badgeHeight = 22.666666f
    Box(
        modifier = Modifier.size(badgeWidth.dp, badgeHeight.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(badgeRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = text,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}

/**
 * A full-width pill button inset 28dp on each side and 36dp tall. It is used inside expanded flow
 * cards for the confirm and view-report actions.
 */
@Composable
fun PinkActionButton(
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp)
            .height(36.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(MdtTheme.ButtonBrush)
            .border(1.dp, MdtTheme.ButtonBorder, RoundedCornerShape(22.dp))
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * A larger variant of PinkActionButton, 48dp tall, with 18dp side insets and 24dp of bottom
 * padding. It has a fixed label matching the health-report button in the card body and only
 * forwards taps to onClick.
 */
@Composable
fun MdtFloatingReportButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 18.dp, end = 18.dp, bottom = 24.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(MdtTheme.ButtonBrush)
            .border(1.dp, MdtTheme.ButtonBorder, RoundedCornerShape(22.dp))
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "查看健康报告",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
