/*
 * Renders a form for uploading a pregnancy check report: a grid of report images, a report-type
 * and a date selector, three free-text areas, and fixed cancel and save buttons. The screen keeps
 * no state of its own. Everything it draws is read from PregnantCheckReportUploadState. Edits
 * leave in one of two ways: as PregnantCheckReportUploadEvent values through onEvent (removing an
 * image, picking a type, typing), or through the plain callbacks (preview, add image, date picker,
 * back, cancel, save). The caller must therefore feed back an updated state after each event
 * before anything on screen changes. The helper composables below are the pieces the main screen
 * lays out, and the image tile and the add tile share one size formula.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import coil3.compose.AsyncImage

import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.common.widget.getScreenWidthDp
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckReportUploadState
import com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel.PregnantCheckReportUploadEvent
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView

/**
 * Lays out the whole form from state; reportTypeOptions is the exact list offered in the type
 * dialog, and the event sent for a pick is taken from that same list.
 */
@Composable
fun PregnantCheckReportUploadScreen(
    state: PregnantCheckReportUploadState,
    reportTypeOptions:List<String>,
    onEvent: (PregnantCheckReportUploadEvent) -> Unit,
    onBackClick: () -> Unit = {},
    /**
     * 取消/保存/日期选择的点击事件
     * 注意：默认值为空代码。如果不传，就什么都不做。
     * 请务必在调用处传入实际逻辑，否则底部按钮将无效。
     */
    onCancelClick: () -> Unit = {},
    onPreviewImageClick: (Int,String) -> Unit = { _, _ -> },
    onAddImageClick: () -> Unit = {},
    onShowDatePickerClick:() -> Unit = {},
    onSaveClick:() -> Unit = {}
) {

    // Read only inside the report-type click to reach a FragmentActivity; under any other host the
    // cast yields null and tapping the selector does nothing.
    val context = LocalContext.current
    // The innerPadding passed to the body keeps the list clear of the title bar and the bottom
    // button row, which stay fixed while the list scrolls.
    Scaffold(
        topBar = {
            CommonComposeTitleView(
                title = "报告详情",
                bgColor = Color(0xFFFFFFFF),
                backClick = { onBackClick.invoke() }
            )
        },
        bottomBar = {
            BottomActionButtons(
                onCancel = { onCancelClick.invoke() },
                onSave = { onSaveClick.invoke() }
            )
        },
        containerColor = Color(0xFFF7F7F7)
    ) { innerPadding ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            // Empty leading item (adds top spacing through the arrangement)
            item { }

            // 2. Image Upload Card (GridView)
            item {
                // The image card spans the full width so that the tile size computed in ImageItem
                // matches the space the FlowRow actually has.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {

                    // FlowRow wraps tiles onto new lines; its 12dp padding and 8dp gaps are the
                    // values subtracted in the tile size formula, so changing one means changing
                    // the other.
                    FlowRow(
                        modifier = Modifier
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The index passed to the preview callback is the position in
                        // selectedImages, while the removal event carries the path rather than the
                        // index.
                        state.selectedImages.forEachIndexed { index, imagePath ->
                            ImageItem(
                                imageUrl = imagePath,
                                onDelete = {
                                    onEvent(PregnantCheckReportUploadEvent.RemoveImage(imagePath))
                                },
                                onClick = {
                                    onPreviewImageClick.invoke(index,imagePath)
                                }
                            )
                        }

                        // The add tile is drawn only while fewer than 10 images are selected. With
                        // 9 images the grid shows 10 tiles, and with 10 images the add tile
                        // disappears, so no further image can be added from this screen.
                        if (state.selectedImages.size < 10) {
                            AddImageButton(onClick = {
                                onAddImageClick.invoke()
                            })
                        }
                    }
                }
            }

            // 3. Form Content (Basic Info & Details)
            item {
                Card(
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // Section 1: Basic Info
                        SectionTitle("基础信息")
                        Spacer(modifier = Modifier.height(12.dp))

                        // Report type is picked from a list dialog
                        Box {
                            // An empty reportType is shown as a placeholder containing "请选择",
                            // which RequiredSelectorRow detects to draw it in the lighter grey.
                            RequiredSelectorRow(
                                label = "报告类型",
                                value = state.reportType.ifEmpty { "请选择报告类型" },
                                onClick = {
                                    val list = reportTypeOptions
                                    val fragmentActivity = (context as? FragmentActivity)?.supportFragmentManager
                                    fragmentActivity?.let {
                                        // The clicked position is mapped back through
                                        // list.getOrNull, so an out-of-range position sends
                                        // SelectReportType with an empty string instead of
                                        // throwing.
                                        ListDialog()
                                            .setList(list)
                                            .setOnClickItemListener { adapter, view, position ->
                                                onEvent(PregnantCheckReportUploadEvent.SelectReportType(list.getOrNull(position) ?: ""))
                                            }
                                            .show(it, "ListDialog")
                                    }

                                }
                            )
                        }




                        // Vertical gaps between rows are fixed Spacers, because this Column has no
                        // arrangement spacing.
                        Spacer(modifier = Modifier.height(10.dp))

                        // checkDateStr is displayed as given; RequiredSelectorRow greys it only
                        // when it is exactly "yyyy/mm/dd", so that text is how the state marks "no
                        // date yet".
                        RequiredSelectorRow(
                            label = "检查时间",
                            value = state.checkDateStr,
                            onClick = onShowDatePickerClick
                        )

                        // A larger gap here separates the basic-info block from the text sections.
                        Spacer(modifier = Modifier.height(23.dp))

                        // Section 2: Check Items
                        SectionTitle("检查项目")
                        Spacer(modifier = Modifier.height(15.dp))
                        // maxLength is used only by the counter inside CustomTextArea, so here it
                        // shows as the denominator, for example 12/50.
                        CustomTextArea(
                            value = state.checkItemsText,
                            onValueChange = { onEvent(PregnantCheckReportUploadEvent.UpdateCheckItems(it)) },
                            placeholder = "请输入检查项目...",
                            maxLength = 50
                        )

                        Spacer(modifier = Modifier.height(19.dp))

                        // Section 3: Diagnosis
                        SectionTitle("诊断结果")
                        Spacer(modifier = Modifier.height(15.dp))
                        // Same pattern as the check-items area: the text flows only through the
                        // UpdateDiagnosis event and back in through state.diagnosisText.
                        CustomTextArea(
                            value = state.diagnosisText,
                            onValueChange = { onEvent(PregnantCheckReportUploadEvent.UpdateDiagnosis(it)) },
                            placeholder = "请输入诊断结果...",
                            maxLength = 100
                        )

                        Spacer(modifier = Modifier.height(19.dp))

                        // Section 4: Doctor Advice
                        SectionTitle("医生建议")
                        Spacer(modifier = Modifier.height(15.dp))
                        // Doctor advice follows the same event round trip, with a counter out of
                        // 100.
                        CustomTextArea(
                            value = state.doctorAdviceText,
                            onValueChange = { onEvent(PregnantCheckReportUploadEvent.UpdateDoctorAdvice(it)) },
                            placeholder = "请输入医生建议...",
                            maxLength = 100
                        )
                        // Extra bottom space inside the card so the last text area does not touch
                        // the card edge.
                        Spacer(modifier = Modifier.height(36.dp))
                    }
                }
            }

        }
    }
}

/**
 * One square image tile with a delete badge in its top-right corner; the tile taps and the badge
 * taps go to separate callbacks.
 */
@Composable
fun ImageItem(
    imageUrl: String,
    onDelete: () -> Unit,
    onClick: () -> Unit
) {
    // The screen width is read on every composition, so the tile size follows the current screen
    // width.
    val screenWidthDp = getScreenWidthDp()

    // The side is (width − 72) / 4 dp. The 72 is 24 of list padding, 24 of FlowRow padding, and
    // three 8dp gaps, so exactly four tiles fit per row. On a 360dp screen each tile is 72dp.
    Box(
        modifier = Modifier
            .size(((screenWidthDp - 24f - 24f - 24f ) / 4).dp)
            .clickable(onClick = onClick)
    ) {
        // Load image with Coil; the default icon is shown on error
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(2.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .align(Alignment.Center),
            error = painterResource(R.mipmap.ic_webp_default_icon),
            contentScale = ContentScale.Crop
        )

        // Delete Icon: Mipmap icon_upload_check_report_delete
        Image(
            painter = painterResource(R.mipmap.icon_upload_check_report_delete),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(17.dp)
                .clickNoEffects (onDelete),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Uses the same size formula as ImageItem so the add tile lines up in the grid; both formulas must
 * change together.
 */
@Composable
fun AddImageButton(onClick: () -> Unit) {
    // The add tile is a single image filling the box; the whole square is the tap target.
    val screenWidthDp = getScreenWidthDp()
    Box(
        modifier = Modifier
            .size(((screenWidthDp - 24f - 24f - 24f) / 4).dp)
            .clickable(onClick = onClick)
    ) {
        // Mipmap: icon_upload_check_report_add
        Image(
            painter = painterResource(R.mipmap.icon_upload_check_report_add),
            contentDescription = null,
            modifier = Modifier
                .padding(2.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .align(Alignment.Center),
            contentScale = ContentScale.FillBounds
        )
    }
}

// --- Helper Components ---

@Composable
fun SectionTitle(title: String) {
    // A 3×13dp indicator bar followed by the title, vertically centred in one row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Mipmap: icon_item_check_plan_indicator
        Image(
            painter = painterResource(R.mipmap.icon_item_check_plan_indicator),
            contentDescription = null,
            modifier = Modifier
                .width(3.dp)
                .height(13.dp),
            contentScale = ContentScale.FillBounds
        )
        // A fixed 10dp gap between the indicator bar and the title.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Draws a required-field label with a red asterisk next to a grey, rounded selector box. Tapping
 * the box calls onClick; the row itself opens nothing.
 */
@Composable
fun RequiredSelectorRow(
    label: String,
    value: String,
    onClick: () -> Unit
) {
    // Label with a red required mark, followed by a clickable selector
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Red Star
        val annotatedLabel = buildAnnotatedString {
            // Only the asterisk is red; the rest takes the Text colour, so "报告类型" is drawn as
            // "*报告类型: ".
            withStyle(style = SpanStyle(color = Color.Red)) { append("*") }
            append("$label: ")
        }

        // The label keeps its natural width, and the selector after it takes the remaining space
        // through weight(1f).
        Text(
            text = annotatedLabel,
            color = Color(0xFF666666),
            fontSize = 14.sp
        )

        // Selector Container
        Row(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .weight(1f)
                .height(26.dp)
                .background(Color(0xFFF3F3F3), RoundedCornerShape(8.dp))
                .clickNoEffects(onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Value Text
            // Placeholder values use a lighter color
            Text(
                text = value,
                color = if (value.contains("请选择") || value == "yyyy/mm/dd") Color(0xFF666666) else Color(0xFF333333),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )


            // Arrow
            // Mipmap: icon_upload_check_report_down_arrow
            Image(
                painter = painterResource(R.mipmap.icon_upload_check_report_down_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp,end = 32.dp)
                    .size(20.dp),
                contentScale = ContentScale.FillBounds
            )
        }

    }
}

/**
 * A fixed-height text area in which the placeholder, the input field, and a length counter are
 * stacked in one Box.
 */
@Composable
fun CustomTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int
) {
    // The 118dp height is fixed, so longer text scrolls inside the field instead of growing the
    // card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(118.dp)
            .background(Color(0xFFF3F3F3), RoundedCornerShape(13.dp))
            .padding(horizontal = 22.dp, vertical = 12.dp)
    ) {
        // The placeholder is drawn under the field and only while value is empty; it vanishes once
        // the first character arrives through state.
        if (value.isEmpty()) {
            Text(
                text = placeholder,
                color = Color.Gray,
                fontSize = 14.sp
            )
        }
        // The field is fully controlled. If onValueChange does not lead to a new value in state,
        // what is typed never appears.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxSize(),
            textStyle = LocalTextStyle.current.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        )
        // The counter uses String.length, which counts UTF-16 code units, so some characters such
        // as emoji count as two.
        Text(
            text = "${value.length}/$maxLength",
            color = Color(0xFF999999),
            fontSize = 12.sp,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
    }
}

/**
 * Two buttons of equal width in a row, with the cancel button outlined and the save button on a
 * background image.
 */
@Composable
private fun BottomActionButtons(
    onCancel: () -> Unit,
    onSave: () -> Unit
) {
    // navigationBarsPadding adds the system navigation-bar inset on top of the 25dp vertical
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 25.dp)
            // 1. 适配底部导航栏（防止内容被遮挡）
            .navigationBarsPadding(),
        // 2. 两个按钮之间间隔 16dp
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // --- 3. 取消按钮 (Cancel) ---
        Box(
            modifier = Modifier
                .weight(1f) // 4. 使用 weight(1f) 均分宽度
                .height(44.dp)
                .border(
                    // 5. 使用 1dp 宽度和 #ACA6A8 颜色
                    width = 1.dp,
                    color = Color(0xFFACA6A8),
                    shape = RoundedCornerShape(22.dp)
                )
                .background(Color.White, RoundedCornerShape(22.dp))
                .clip(RoundedCornerShape(22.dp))
                .clickNoEffects(onCancel), // 6. 绑定取消事件
            contentAlignment = Alignment.Center
        ) {
            // The label is centred in the 44dp pill by the Box's contentAlignment.
            Text(
                text = "取消",
                color = Color(0xFF333333),
                fontSize = 16.sp
            )
        }

        // --- 保存按钮 (Save) ---
        Box(
            modifier = Modifier
                .weight(1f) // 8. 同样使用 weight(1f) 均分宽度
                .height(44.dp)
                .paint(
                    // 背景图
                    painterResource(R.mipmap.bg_upload_check_report_save_btn),
                    contentScale = ContentScale.FillBounds
                )
                .clip(RoundedCornerShape(22.dp))
                .clickNoEffects(onSave), // 12. 绑定保存事件
            contentAlignment = Alignment.Center
        ) {
            // White text is placed over the painted background image.
            Text(
                text = "保存",
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
}
