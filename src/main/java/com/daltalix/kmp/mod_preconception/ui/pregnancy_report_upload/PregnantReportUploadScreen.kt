/*
 * Renders a form for uploading a checkup report: image thumbnails with an add tile, selectors for
 * report type and check date, three length-limited text areas and a cancel/save bar. The screen
 * keeps no form data of its own. It reads everything from uiState and sends each user action as a
 * PregnantReportUploadIntent through onIntent. Back, add-image and opening the date picker go
 * through their own callbacks instead. The report-type sheet, the date sheet and the image preview
 * dialog appear only while the matching uiState flag or previewIndex is set, so each one stays on
 * screen until the state changes. One keyboard dismiss state is shared by the outer Box and every
 * text area.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.KeyboardDismissState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.ui.page.widget.registerAsInputArea
import com.daltalix.kmp.overseas.ui.page.widget.rememberKeyboardDismissState
import com.daltalix.kmp.overseas.widget.CancelRoundButton
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_preconception.resources.Res
import com.dorvavo.mod_preconception.resources.icon_upload_check_report_add

import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.core.format.CjkSuffixConfig
import dev.darkokoa.datetimewheelpicker.core.format.dateFormatter
import dev.darkokoa.datetimewheelpicker.core.format.MonthDisplayStyle

import kotlin.time.Clock

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.painterResource

/**
 * 检查报告上传页
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PregnantReportUploadScreen(
    uiState: PregnantReportUploadUiState,
    onIntent: (PregnantReportUploadIntent) -> Unit,
    onBackClick: () -> Unit = {},
    onAddImageClick: () -> Unit = {},
    onShowDatePicker: () -> Unit = {},
) {
    // Local aliases of the two parameters; the report-type sheet further down reads uiState
    // directly, which is the same object.
    val pregnantReportUploadIntent = onIntent
    val pregnantReportUploadUiState = uiState
    // One remembered instance is handed to the root Box's dismissKeyboardOnTapOutside and to every
    // CustomTextArea's registerAsInputArea, so both sides work on the same state object.
    val keyboardDismissState = rememberKeyboardDismissState()

    // A Box is used as the root so the bottom sheets and the preview dialog declared after the
    // Column are composed as siblings over the form.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .dismissKeyboardOnTapOutside(keyboardDismissState),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Back from the title bar goes through interceptBack to onBackClick, the same callback
            // the Cancel button uses.
            CommonTitleView(
                title = "报告详情",
                bgColor = Color.White,
                interceptBack = { onBackClick() }
            )

            // weight(1f) gives the scrolling form only the height left after the title bar and the
            // bottom buttons. The buttons therefore stay pinned below it instead of scrolling away
            // with the content.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // spacedBy only adds space between children, so this spacer supplies the gap above
                // the first card.
                Spacer(Modifier.height(10.dp))

                // 图片上传区域
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                ) {
                    // FlowRow wraps the 72dp tiles onto further lines once a row fills the card
                    // width.
                    FlowRow(
                        modifier = Modifier.padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Preview is requested by position and removal by the image object itself.
                        // The index only stays meaningful if the preview dialog receives this same
                        // selectedImages list, which it does below.
                        pregnantReportUploadUiState.selectedImages.forEachIndexed { index, image ->
                            ImageItem(
                                image = image,
                                onClick = {
                                    pregnantReportUploadIntent(
                                        PregnantReportUploadIntent.OpenImagePreview(index)
                                    )
                                },
                                onDelete = {
                                    pregnantReportUploadIntent(
                                        PregnantReportUploadIntent.RemoveImage(image)
                                    )
                                },
                            )
                        }

                        // The add tile is placed after the thumbnails, so it is always last. It is
                        // hidden entirely when canAddImage is false, but during an upload it stays
                        // visible and only ignores taps.
                        if (pregnantReportUploadUiState.canAddImage) {
                            AddImageButton(
                                enabled = !pregnantReportUploadUiState.isUploading,
                                onClick = { onAddImageClick() },
                            )
                        }
                    }
                }

                // 基础信息区域
                Card(
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        SectionTitle("基础信息")
                        Spacer(Modifier.height(12.dp))

                        // An empty reportType shows the placeholder text in the lighter
                        // placeholder colour. A tap sends a toggle intent rather than opening the
                        // sheet locally, so the sheet appears only once showReportTypeSheet
                        // becomes true.
                        SelectorRow(
                            label = "报告类型",
                            value = pregnantReportUploadUiState.reportType.ifEmpty { "请选择报告类型" },
                            isPlaceholder = pregnantReportUploadUiState.reportType.isEmpty(),
                            onClick = {
                                pregnantReportUploadIntent(
                                    PregnantReportUploadIntent.ToggleReportTypeSheet
                                )
                            },
                        )
                        Spacer(Modifier.height(10.dp))
                        // Unlike the report type row, this row bypasses onIntent and calls
                        // onShowDatePicker. The date sheet itself is driven by
                        // uiState.showDatePicker further down.
                        SelectorRow(
                            label = "检查时间",
                            value = pregnantReportUploadUiState.checkDateStr.ifEmpty { "请选择检查时间" },
                            isPlaceholder = pregnantReportUploadUiState.checkDateStr.isEmpty(),
                            onClick = { onShowDatePicker() },
                        )

                        Spacer(Modifier.height(23.dp))
                        SectionTitle("检查项目")
                        Spacer(Modifier.height(15.dp))
                        // The field always shows uiState.checkItemsText, so typed text appears
                        // only after the handler stores it. CustomTextArea drops any edit longer
                        // than 50 characters before the intent is sent.
                        CustomTextArea(
                            value = pregnantReportUploadUiState.checkItemsText,
                            onValueChange = {
                                pregnantReportUploadIntent(
                                    PregnantReportUploadIntent.UpdateCheckItems(it)
                                )
                            },
                            placeholder = "请输入检查项目...",
                            maxLength = 50,
                            fieldId = "check_items",
                            keyboardDismissState = keyboardDismissState,
                        )

                        Spacer(Modifier.height(19.dp))
                        SectionTitle("诊断结果")
                        Spacer(Modifier.height(15.dp))
                        // Same pattern as the check-items field, with a 100-character limit. The
                        // fieldId must differ from the other areas so each one is registered under
                        // its own key.
                        CustomTextArea(
                            value = pregnantReportUploadUiState.diagnosisText,
                            onValueChange = {
                                pregnantReportUploadIntent(
                                    PregnantReportUploadIntent.UpdateDiagnosis(it)
                                )
                            },
                            placeholder = "请输入诊断结果...",
                            maxLength = 100,
                            fieldId = "diagnosis",
                            keyboardDismissState = keyboardDismissState,
                        )

                        Spacer(Modifier.height(19.dp))
                        SectionTitle("医生建议")
                        Spacer(Modifier.height(15.dp))
                        // Third text area, again capped at 100 characters and registered under its
                        // own fieldId.
                        CustomTextArea(
                            value = pregnantReportUploadUiState.doctorAdviceText,
                            onValueChange = {
                                pregnantReportUploadIntent(
                                    PregnantReportUploadIntent.UpdateDoctorAdvice(it)
                                )
                            },
                            placeholder = "请输入医生建议...",
                            maxLength = 100,
                            fieldId = "doctor_advice",
                            keyboardDismissState = keyboardDismissState,
                        )
                        Spacer(Modifier.height(36.dp))
                    }
                }
            }

            // Cancel reuses onBackClick. Save sends a single Save intent, and this screen does no
            // validation of its own before sending it.
            BottomActionButtons(
                onCancel = { onBackClick() },
                onSave = {
                    pregnantReportUploadIntent(PregnantReportUploadIntent.Save)
                },
            )
        }

        // The sheet exists only while the flag is true. A swipe down or an outside tap calls
        // onDismissRequest, which sends DismissReportTypeSheet, and the sheet leaves once the flag
        // is cleared.
        if (pregnantReportUploadUiState.showReportTypeSheet) {
            ModalBottomSheet(
                onDismissRequest = {
                    pregnantReportUploadIntent(PregnantReportUploadIntent.DismissReportTypeSheet)
                },
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                containerColor = Color.White,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                ) {
                    Text(
                        text = "选择报告类型",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )

                    // Each name becomes a full-width button. A click sends only SelectReportType,
                    // with no dismiss intent, so whether the sheet closes after a choice depends
                    // on how the state handler treats that intent.
                    uiState.reportTypeNames.forEach { name ->
                        TextButton(
                            onClick = {
                                pregnantReportUploadIntent(
                                    PregnantReportUploadIntent.SelectReportType(name)
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                        ) {
                            Text(
                                text = name,
                                modifier = Modifier.fillMaxWidth(),
                                color = if (name == uiState.reportType) {
                                    Color(0xFFB76BE9)
                                } else {
                                    Color(0xFF333333)
                                },
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }

        if (pregnantReportUploadUiState.showDatePicker) {
            // initialDate is passed as the raw stored string, and the sheet parses it. On confirm,
            // UpdateCheckDate is sent before DismissDatePicker, so the chosen date is recorded
            // before the close is requested. The close icon and swipe-to-dismiss send only
            // DismissDatePicker, which leaves the stored date unchanged.
            CheckTimeSelectionSheet(
                initialDate = pregnantReportUploadUiState.checkDateStr,
                onDismiss = {
                    pregnantReportUploadIntent(PregnantReportUploadIntent.DismissDatePicker)
                },
                onConfirm = { dateStr ->
                    pregnantReportUploadIntent(
                        PregnantReportUploadIntent.UpdateCheckDate(dateStr)
                    )
                    pregnantReportUploadIntent(PregnantReportUploadIntent.DismissDatePicker)
                },
            )
        }

        // A non-null previewIndex opens the dialog at that position, and null means no preview is
        // shown. The whole list is passed in so the user can swipe to the other images.
        pregnantReportUploadUiState.previewIndex?.let { index ->
            LocalImagePreviewDialog(
                images = pregnantReportUploadUiState.selectedImages,
                initialIndex = index,
                onDismiss = {
                    pregnantReportUploadIntent(PregnantReportUploadIntent.CloseImagePreview)
                },
            )
        }
    }
}

/**
 * Renders a labelled dropdown-style row. Only the grey pill on the right responds to taps; the
 * label does not.
 */
@Composable
private fun SelectorRow(
    label: String,
    value: String,
    isPlaceholder: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = buildAnnotatedString {
                // The label is prefixed with an asterisk, and the style range 0..1 colours only
                // that first character red. For example, "报告类型" becomes "*报告类型: " with just the
                // "*" in red, which relies on the asterisk staying at index 0.
                append("*$label: ")
                addStyle(SpanStyle(color = androidx.compose.ui.graphics.Color.Red), 0, 1)
            },
            color = Color(0xFF666666),
            fontSize = 14.sp,
        )
        Row(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .weight(1f)
                .height(26.dp)
                .background(Color(0xFFF3F3F3), RoundedCornerShape(8.dp))
                .clickNoEffects("pregnancy_report_upload_$label", click = { onClick() }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text take the space beside the chevron. Long values are cut to
            // one line with an ellipsis.
            Text(
                text = value,
                modifier = Modifier.weight(1f),
                color = if (isPlaceholder) Color(0xFF666666) else Color(0xFF333333),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Icon(
                imageVector = Icons.Default.ExpandMore,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp).size(20.dp),
                tint = Color(0xFF999999),
            )
        }
    }
}

/**
 * Draws a 72dp thumbnail tile. The image is inset 2dp and rounded, and a small dark close badge
 * overlaps its top-right corner.
 */
@Composable
private fun ImageItem(
    image: LocalReportImage,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    Box(modifier = Modifier.size(72.dp)) {
        // Crop scales the bitmap to cover the square and trims whatever overflows, so every
        // thumbnail is the same size whatever its aspect ratio.
        Image(
            bitmap = image.bitmap,
            contentDescription = null,
            modifier = Modifier
                .padding(2.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .clickNoEffects("pregnancy_report_upload_preview", click = { onClick() }),
            contentScale = ContentScale.Crop,
        )

        // Declared after the Image, so it draws above it and takes taps in that corner. A tap
        // there sends the delete callback instead of opening the preview.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(17.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xAA000000))
                .clickNoEffects("pregnancy_report_upload_delete", click = { onDelete() }),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "删除图片",
                modifier = Modifier.size(10.dp),
                tint = Color.White,
            )
        }
    }
}

/**
 * Shows a full-screen black pager over the picked images. Tapping any image, pressing back or
 * tapping outside all call onDismiss.
 */
@Composable
private fun LocalImagePreviewDialog(
    images: List<LocalReportImage>,
    initialIndex: Int,
    onDismiss: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the dialog content fill the screen width instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The starting page is clamped into the valid range. For an empty list, lastIndex is -1,
        // and coerceAtLeast(0) turns the range into 0..0 so coerceIn does not throw. With 3 images
        // and an index of 5, the pager starts on page 2. pageCount is a lambda, so the pager
        // follows changes to images.size.
        val pagerState = rememberPagerState(
            initialPage = initialIndex.coerceIn(0, images.lastIndex.coerceAtLeast(0)),
            pageCount = { images.size },
        )

        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Each page fills the screen with ContentScale.Fit, so the whole image is visible. The
            // clickable on it closes the dialog.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                Image(
                    bitmap = images[page].bitmap,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onDismiss),
                    contentScale = ContentScale.Fit,
                )
            }

            // The counter is shown only for two or more images. currentPage is 0-based, so the
            // second of three images reads "2/3".
            if (images.size > 1) {
                Text(
                    text = "${pagerState.currentPage + 1}/${images.size}",
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 48.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Renders the add tile at the same 72dp size and 2dp inset as a thumbnail, so it lines up in the
 * FlowRow. When enabled is false, clickable ignores taps.
 */
@Composable
private fun AddImageButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(72.dp)
            .clickable(enabled = enabled, onClick = onClick),
    ) {
        Image(
            painter = painterResource(Res.drawable.icon_upload_check_report_add),
            contentDescription = "添加图片",
            modifier = Modifier
                .padding(2.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .align(Alignment.Center),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Renders a section heading: the shared gradient bar, a 10dp gap, then bold 16sp text.
 */
@Composable
private fun SectionTitle(title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        GradientIndicatorBar()
        Spacer(Modifier.width(10.dp))
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Renders a fixed-height multi-line input. A placeholder shows while it is empty and a live length
 * counter sits in the bottom-right corner. The value is fully controlled by the caller.
 */
@Composable
private fun CustomTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    fieldId: Any,
    keyboardDismissState: KeyboardDismissState,
) {
    // The whole box is registered with the shared keyboard state under fieldId, before its fixed
    // height and background are applied.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .registerAsInputArea(keyboardDismissState, fieldId)
            .height(118.dp)
            .background(Color(0xFFF3F3F3), RoundedCornerShape(13.dp))
            .padding(horizontal = 22.dp, vertical = 12.dp),
    ) {
        // The placeholder is drawn only for an empty value. Because it is declared before the
        // BasicTextField, it sits underneath the field and shows through it.
        if (value.isEmpty()) {
            Text(placeholder, color = Color.Gray, fontSize = 14.sp)
        }

        // An edit that would exceed maxLength is dropped entirely, not truncated. Pasting text
        // that would reach 51 characters with a limit of 50 keeps the old value. Length counts
        // UTF-16 chars, so some emoji count as two.
        BasicTextField(
            value = value,
            onValueChange = { if (it.length <= maxLength) onValueChange(it) },
            modifier = Modifier.fillMaxSize(),
            textStyle = LocalTextStyle.current.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            ),
        )

        // The counter is computed from value, so it shows the stored length, for example "12/50".
        Text(
            text = "${value.length}/$maxLength",
            modifier = Modifier.align(Alignment.BottomEnd),
            color = Color(0xFF999999),
            fontSize = 12.sp,
        )
    }
}

/**
 * Renders the Cancel and Save buttons side by side with equal widths. Extra bottom padding is
 * added under gesture navigation and when the keyboard is open.
 */
@Composable
private fun BottomActionButtons(
    onCancel: () -> Unit,
    onSave: () -> Unit,
) {
    val isGesture = isGestureNavigation()
    val bottomPadding = calculateBottomPadding
    // Gesture navigation adds calculateBottomPadding to the bottom padding; otherwise nothing is
    // added. For example, with gesture navigation and a 20dp padding, the bottom padding becomes
    // 12dp + 20dp = 32dp. The remember is keyed on both inputs, so it recomputes if either
    // changes.
    val bottomInset =
        remember(isGesture, bottomPadding) {
            if (!isGesture) 0.dp else bottomPadding
        }
    // imePadding comes after the fixed padding, so the keyboard inset is added on top of it and
    // the buttons move up above the keyboard.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp + bottomInset)
                .imePadding(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        CancelRoundButton(
            text = "取消",
            onClick = onCancel,
            modifier = Modifier.weight(1f),
        )
        PinkRoundButton(
            text = "保存",
            onClick = onSave,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Renders a full-height bottom sheet with a date wheel limited to the last five years up to today.
 * A save button reports the chosen date as a string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CheckTimeSelectionSheet(
    initialDate: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to its full height instead of stopping
    // half-way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // today is captured once, when the sheet enters composition. Because the remember has no keys,
    // it stays fixed while the sheet is open, even past midnight.
    val today = remember {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    }
    val minDate = remember(today) { today.minus(DatePeriod(years = 5)) }
    // The starting date is the parsed initialDate clamped into minDate..today. A stored date older
    // than five years is raised to minDate, and a blank or unparseable string falls back to today.
    // The state is keyed on initialDate, so a new value from the caller resets the wheel.
    val dateState = remember(initialDate, minDate, today) {
        mutableStateOf(parseCheckDate(initialDate)?.coerceIn(minDate, today) ?: today)
    }

    // The drag handle is removed and the window insets are zeroed. The Column's
    // navigationBarsPadding then supplies the bottom inset itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().navigationBarsPadding().background(
                Color(0xFFF9F9F9)
            ).padding(horizontal = 16.dp),
        ) {
            // 顶部标题行
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
            ) {
                Text(
                    text = "选择时间",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The close icon only calls onDismiss, which discards the wheel selection just
                // like a swipe down.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭",
                        tint = Color(0xFF7B7B7B),
                        modifier = Modifier.size(20.dp),
                    )
                }
            }

            // The wheel is bounded by minDate and today. Every scroll writes dateState, which is
            // the value the save button reads. The month formatter follows the device locale.
            WheelDatePicker(
                modifier = Modifier.fillMaxWidth(),
                startDate = dateState.value,
                minDate = minDate,
                maxDate = today,
                // 年份范围：minDate.year..today.year
                yearRange = minDate.year..today.year,
                // 月份显示完整名称
                formatter = dateFormatter(
                    locale = Locale.current,
                    monthDisplayStyle = MonthDisplayStyle.FULL,
                    cjkSuffixConfig = CjkSuffixConfig.showAll,
                ),
                size = DpSize(300.dp, 180.dp),
                rowCount = 5,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                textColor = Color(0xFF111111),
                onDateChanged = { dateState.value = it },
            )

            Spacer(Modifier.height(12.dp))

            // LocalDate.toString() yields the ISO year-month-day form with dashes, which
            // parseCheckDate reads back when the sheet is opened again.
            PinkRoundButton(
                text = "保存",
                onClick = { onConfirm(dateState.value.toString()) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}

/**
 * Returns null for null or blank input. Slashes are swapped for dashes so slash-separated
 * ISO-ordered strings also parse. Any parse failure, such as a non-padded month, is caught by
 * runCatching and becomes null, and the caller then falls back to today.
 */
private fun parseCheckDate(raw: String?): LocalDate? {
    if (raw.isNullOrBlank()) return null
    return runCatching {
        LocalDate.parse(raw.replace("/", "-"))
    }.getOrNull()
}
