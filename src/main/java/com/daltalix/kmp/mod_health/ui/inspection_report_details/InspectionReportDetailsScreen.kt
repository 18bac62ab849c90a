/*
 * Draws the inspection report details page from the view model's `uiState` and turns each user
 * action into an `InspectionReportDetailsIntent` sent through `viewModel.onIntent`. The screen
 * asks for a refresh through the resume hook and hands one-off side effects to a collector built
 * with the current nav controller. A fixed title bar sits on top, with an optional delete action.
 * Below it, a weighted scrolling body shows the header, the dates, the text sections and the image
 * grids, and an action bar sits under the body outside the scroll. A confirm dialog appears above
 * the page whenever the state's flag is set. The private composables hold no state and only draw
 * values passed down from the screen.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report_details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import lifecycle.onLifecycleResumed
import route.LocalNavController

@Composable
fun InspectionReportDetailsScreen(viewModel: InspectionReportDetailsViewModel) {
    // `collectAsStateWithLifecycle` collects the flow only while the lifecycle is at least
    // STARTED, and each new state value recomposes the readers of `uiState` below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // `RefreshData` is tied to the `onLifecycleResumed` hook instead of a one-time effect, so the
    // data request follows that hook rather than first composition alone.
    onLifecycleResumed {
        viewModel.onIntent(InspectionReportDetailsIntent.RefreshData)
    }

    // Keyed on `Unit`, this coroutine starts once when the screen enters composition and is
    // cancelled when it leaves. The collector keeps the `navController` it captured at launch,
    // because a key that never changes means it is never rebuilt.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(InspectionReportDetailsEffectCollector(navController))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        CommonTitleView(
            title = "报告详情",
            rightContent = {
                if (uiState.isUserUpload && !uiState.isReproductionReport) {
                    // While `isDeleting` is true, the label turns grey and the click is disabled,
                    // so no further `DeleteReport` intents can be sent until the flag clears.
                    Text(
                        text = "删除",
                        color = Color(if (uiState.isDeleting) 0xFFCCCCCC else 0xFF333333),
                        fontSize = TextUnit(15f, TextUnitType.Sp),
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = !uiState.isDeleting
                            ) {
                                // This sends only the first intent of the delete flow. The
                                // confirmation in this file comes from the dialog at the bottom,
                                // which sends `ConfirmDeleteReport` or
                                // `DismissDeleteConfirmDialog`.
                                viewModel.onIntent(InspectionReportDetailsIntent.DeleteReport)
                            }
                    )
                }
            }
        )

        // `weight(1f)` gives this column all the height left after the title bar and action bar,
        // so only the report content scrolls while the action bar stays at the bottom of the
        // screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            Column(modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp)) {
                InspectionReportDetailsHeader(uiState)
                Spacer(modifier = Modifier.height(14.dp))

                // Multi-type reports skip the check-time line, but the upload-time line below is
                // shown for every report type.
                if (!uiState.isMultiType) {
                    InspectionInfoLine(
                        label = "检查时间：",
                        value = formatInspectionDetailDate(uiState.report.checkTime ?: uiState.report.detectionTime)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                }

                InspectionInfoLine(
                    label = "上传时间：",
                    value = formatInspectionDetailDateTime(uiState.report.reportCompletionTime)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(9.dp)
                    .background(Color(0xFFF2F2F2))
            )
            Spacer(modifier = Modifier.height(14.dp))

            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                if (!uiState.isMultiType) {
                    // The `takeIf`/`let` chain drops null, empty and whitespace-only values. For
                    // example, a `doctorAdvice` of "  " draws no section at all, title included.
                    uiState.report.inspectionItems?.takeIf { it.isNotBlank() }?.let { value ->
                        InspectionTextSection(title = "检查项目", content = value)
                    }
                    uiState.report.diagnosticResults?.takeIf { it.isNotBlank() }?.let { value ->
                        InspectionTextSection(title = "诊断结果", content = value)
                    }
                    uiState.report.doctorAdvice?.takeIf { it.isNotBlank() }?.let { value ->
                        InspectionTextSection(title = "医生建议", content = value)
                    }
                }

                if (uiState.checkReportImages.isNotEmpty()) {
                    // The preview intent carries the full image list and the tapped index. The URL
                    // argument of the callback is ignored because the list and index already
                    // identify the image.
                    InspectionImageSection(title = "检查报告单", images = uiState.checkReportImages) { index, _ ->
                        viewModel.onIntent(
                            InspectionReportDetailsIntent.OpenImagePreview(
                                imageUrls = uiState.checkReportImages,
                                index = index
                            )
                        )
                    }
                }

                // Each separate report gets its own grid titled by `imageProjectName`, using an
                // empty string when that is null. A report with no images is skipped entirely,
                // title included.
                uiState.separateReports.forEach { additionalReport ->
                    val title = additionalReport.imageProjectName.orEmpty()
                    val images = additionalReport.imageUrls.orEmpty()
                    if (images.isNotEmpty()) {
                        // The preview uses this report's own list, so the index is local to the
                        // section. For example, tapping the second thumbnail here sends index 1
                        // with only this report's URLs.
                        InspectionImageSection(title = title, images = images) { index, _ ->
                            viewModel.onIntent(
                                InspectionReportDetailsIntent.OpenImagePreview(
                                    imageUrls = images,
                                    index = index
                                )
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // The action bar is placed after the weighted column, so it is measured last and takes its
        // natural height below the scrolling area.
        InspectionReportActionBar(
            showEdit = uiState.isUserUpload,
            showAskExpert = uiState.hasSession,
            showAiInterpretation = uiState.canShowAiInterpretation,
            onEdit = { viewModel.onIntent(InspectionReportDetailsIntent.EditReport) },
            onAskExpert = { viewModel.onIntent(InspectionReportDetailsIntent.AskExpert) },
            onAiInterpretation = { viewModel.onIntent(InspectionReportDetailsIntent.UseAiInterpretation) }
        )
    }

    // The dialog sits outside the main `Column` and is driven only by `showDeleteConfirmDialog`.
    // Cancel and outside dismissal send the same intent, so both close it the same way.
    if (uiState.showDeleteConfirmDialog) {
        CommonConfirmDialog(
            btnCancelText = "取消",
            btnConfirmText = "确定",
            message = "是否确认删除？",
            title = "温馨提示",
            onConfirm = {
                viewModel.onIntent(InspectionReportDetailsIntent.ConfirmDeleteReport)
            },
            onCancel = {
                viewModel.onIntent(InspectionReportDetailsIntent.DismissDeleteConfirmDialog)
            },
            onDismiss = {
                viewModel.onIntent(InspectionReportDetailsIntent.DismissDeleteConfirmDialog)
            }
        )
    }
}

/**
 * Draws the type tag, then an optional gestational-week text and an optional pregnancy-count text
 * in one row. Either text can be missing on its own.
 */
@Composable
private fun InspectionReportDetailsHeader(uiState: InspectionReportDetailsUiState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        InspectionDetailsTypeTag(text = uiState.reportTypeName)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The gestational week appears only for `reportType` 1 or multi-type reports, and only
            // when the value is not null or blank.
            if ((uiState.report.reportType == 1 || uiState.isMultiType) && !uiState.report.gestationalWeek.isNullOrBlank()) {
                Text(
                    text = uiState.report.gestationalWeek.orEmpty(),
                    color = Color(0xFF333333),
                    fontSize = TextUnit(16f, TextUnitType.Sp),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 1.dp)
                )
            }
            // The count text joins `pregnancyCount` and `reportCountLabel` into one string. It is
            // guarded by `hasPregnancyCount`, not by checking the count itself.
            if (uiState.hasPregnancyCount) {
                Text(
                    text = "第(${uiState.pregnancyCount})次${uiState.reportCountLabel}",
                    color = Color(0xFF333333),
                    fontSize = TextUnit(16f, TextUnitType.Sp),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 1.dp)
                )
            }
        }
    }
}

/**
 * Draws a bold label followed by a value. The value's `weight(1f)` lets it wrap inside the width
 * left after the label instead of pushing the label off the row.
 */
@Composable
private fun InspectionInfoLine(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            color = Color.Black,
            fontSize = TextUnit(14f, TextUnitType.Sp),
            fontWeight = FontWeight.Bold
        )
        Text(
            text = value,
            color = Color.Black,
            fontSize = TextUnit(14f, TextUnitType.Sp),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun InspectionTextSection(title: String, content: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        InspectionDetailsSectionTitle(title = title)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = content,
            color = Color(0xFF333333),
            fontSize = TextUnit(14f, TextUnitType.Sp),
            lineHeight = TextUnit(22f, TextUnitType.Sp)
        )
    }
}

/**
 * Draws a titled grid of 73dp square thumbnails that `FlowRow` wraps onto new lines with 9dp gaps.
 * Each tap reports its index within this `images` list and its URL to `onPreview`.
 */
@Composable
private fun InspectionImageSection(
    title: String,
    images: List<String>,
    onPreview: (Int, String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
    ) {
        // The title is limited to one line so a long project name is cut with an ellipsis instead
        // of wrapping above the grid.
        InspectionDetailsSectionTitle(title = title, maxLines = 1)
        Spacer(modifier = Modifier.height(8.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            // The `remember` for the interaction source runs inside the loop, so each thumbnail
            // keeps its own source, tracked by its position in the loop.
            images.forEachIndexed { index, url ->
                AsyncImage(
                    model = url,
                    contentDescription = title,
                    modifier = Modifier
                        .size(73.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(Color.White)
                        .border(
                            width = 0.8.dp,
                            color = Color(0xFFE5E5E5),
                            shape = RoundedCornerShape(9.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onPreview(index, url)
                        },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
private fun InspectionReportActionBar(
    showEdit: Boolean,
    showAskExpert: Boolean,
    showAiInterpretation: Boolean,
    onEdit: () -> Unit,
    onAskExpert: () -> Unit,
    onAiInterpretation: () -> Unit
) {
    // When both flags are true, the expert action wins over the AI one because it is checked
    // first, and only one primary button is ever shown.
    val primaryActionText = when {
        showAskExpert -> "问专家"
        showAiInterpretation -> "AI解读"
        else -> null
    }
    // With no edit action and no primary action, the bar returns early and draws nothing, so the
    // scrolling body keeps the whole lower area.
    if (!showEdit && primaryActionText == null) {
        return
    }

    val isGestureNav = isGestureNavigation()
    // The total bottom padding is 10dp plus `bottomHeight`. For example, with gesture navigation
    // and a base of 20dp, the padding is 30dp; without gesture navigation it stays 10dp.
    val bottomPaddingBase = calculateBottomPadding
    // Extra bottom inset is only applied under gesture navigation
    val bottomHeight = remember(isGestureNav, bottomPaddingBase) {
        if (isGestureNav) bottomPaddingBase else 0.dp
    }

    // `imePadding` is applied after the fixed padding, so when the keyboard is open its inset is
    // added on top of that padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 10.dp,
                bottom = 10.dp + bottomHeight
            )
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // When both edit and a primary action are available, they share the row as two
        // equal-weight buttons. Otherwise the one available button is centred at a fixed 255dp
        // width.
        if (showEdit && primaryActionText != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                InspectionSecondaryActionButton(
                    text = "修改",
                    modifier = Modifier.weight(1f),
                    onClick = onEdit
                )
                // The click checks `showAskExpert` again in the same order as the `when` above, so
                // the button's label and the callback it fires always match.
                PinkRoundButton(
                    modifier = Modifier.weight(1f),
                    text = primaryActionText,
                    onClick = { if (showAskExpert) onAskExpert() else onAiInterpretation() }
                )
            }
        } else {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // In this branch at most one action is available. The early return above means at
                // least one of the two conditions here is true.
                if (showEdit) {
                    InspectionSecondaryActionButton(
                        text = "修改",
                        modifier = Modifier.width(255.dp),
                        onClick = onEdit
                    )
                } else if (primaryActionText != null) {
                    PinkRoundButton(
                        modifier = Modifier.width(255.dp),
                        text = primaryActionText,
                        onClick = { if (showAskExpert) onAskExpert() else onAiInterpretation() }
                    )
                }
            }
        }
    }
}

/**
 * A grey, outlined pill button 44dp tall. The caller's modifier comes first, so the width or
 * weight it passes is applied before the fixed height and shape.
 */
@Composable
private fun InspectionSecondaryActionButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(21.dp))
            .background(Color(0xFFF8F8F8))
            .border(
                width = 0.8.dp,
                color = Color(0xFFACA6A8),
                shape = RoundedCornerShape(21.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = TextUnit(16f, TextUnitType.Sp),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * A fixed 85dp by 28dp pill with a pink gradient and border that shows the report type name in the
 * header row.
 */
@Composable
private fun InspectionDetailsTypeTag(text: String) {
    Box(
        modifier = Modifier
            .width(85.dp)
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFFF8FA),
                        Color(0xFFFFEDF3),
                        Color(0xFFFFE3EC)
                    )
                )
            )
            .border(
                width = 0.8.dp,
                color = Color(0xFFFFD6E2),
                shape = RoundedCornerShape(14.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0xFFFF406F),
            fontSize = TextUnit(14f, TextUnitType.Sp),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Draws a section title with a small gradient bar on its left. The default `maxLines` of
 * `Int.MAX_VALUE` leaves text sections free to wrap, and image sections pass 1.
 */
@Composable
private fun InspectionDetailsSectionTitle(title: String, maxLines: Int = Int.MAX_VALUE) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The 999dp corner radius is far more than half of the 3dp width, so the bar always has
        // fully rounded ends at any size.
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(13.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFF8DB0),
                            Color(0xFFFF6995)
                        )
                    )
                )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = TextUnit(14f, TextUnitType.Sp),
            fontWeight = FontWeight.SemiBold,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
