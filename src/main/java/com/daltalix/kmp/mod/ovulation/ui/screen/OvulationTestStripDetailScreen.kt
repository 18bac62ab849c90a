/*
 * Renders the strip result screen from the detail view model's uiState and sends each user action
 * back as an OvulationDetailIntent. One-off side effects are collected once for the screen's
 * lifetime to show toasts or pop the back stack. The tips dialog option lives in the view model,
 * while time picker visibility is local. The bottom row shows either delete or re-identify
 * depending on isSavedMode.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.SubcomposeAsyncImage
import com.daltalix.kmp.lib.camera.utils.toImageBitmap
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationGrade
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationDetailIntent
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationDetailSideEffect
import com.daltalix.kmp.mod.ovulation.ui.screen.widget.backIcon
import com.daltalix.kmp.mod.ovulation.ui.screen.widget.resultTitleText
import com.daltalix.kmp.mod.ovulation.ui.screen.widget.retryButtonText
import com.daltalix.kmp.mod.ovulation.ui.screen.widget.saveButtonText
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripDetailViewModel
import com.daltalix.kmp.overseas.dialog.JumperTipsDialog
import com.daltalix.kmp.overseas.dialog.JumperTipsDialogOption
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.picker.PickerTime
import com.daltalix.kmp.overseas.ui.page.widget.picker.TimePickerDialog
import com.daltalix.kmp.overseas.utils.toast.toast
import route.LocalNavController

/**
 * 试纸识别结果 / 记录详情页：试纸图、检测时间、识别等级（可手动修改）与保存；
 * 已保存的记录可删除，新识别的记录可回到拍摄页重新识别。
 */
@Composable
fun OvulationTestStripDetailScreen(viewModel: OvulationTestStripDetailViewModel) {
    // Lifecycle-aware collection pauses while the screen is below STARTED, so updates do not
    // recompose in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val tipsDialogOption by viewModel.tipsDialogOption.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Local to this screen; the chosen time reaches the view model only through ConfirmTime.
    var showTimePicker by remember { mutableStateOf(false) }

    // Keyed on Unit so one collector runs for the whole composition and is cancelled when the
    // screen leaves it.
    LaunchedEffect(Unit) {
        // navController is nullable; without one, the navigation side effects do nothing and only
        // toasts have an effect.
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is OvulationDetailSideEffect.ShowToast -> toast(effect.message)
                // The capture page stays under this one, so going back returns to the camera.
                OvulationDetailSideEffect.NavigateBack,
                OvulationDetailSideEffect.NavigateToCamera -> navController?.popBackStack()
            }
        }
    }

    // A fixed 44dp title bar, a scrolling body that takes all remaining height through weight, and
    // a button row pinned at the bottom.
    Column(modifier = Modifier.fillMaxSize().background(Color.White).statusBarsPadding()) {
        Box(modifier = Modifier.fillMaxWidth().height(44.dp), contentAlignment = Alignment.Center) {
            // The back button pops the back stack directly rather than sending an intent to the
            // view model.
            IconButton(
                onClick = { navController?.popBackStack() },
                modifier = Modifier.align(Alignment.CenterStart),
                content = backIcon,
            )
            resultTitleText()
        }
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            StripImage(croppedBytes = uiState.croppedBytes, imageUrl = uiState.imageUrl)
            // Tapping anywhere on the row opens the time picker.
            Row(
                modifier = Modifier.fillMaxWidth().clickNoEffects("detail_test_time") { showTimePicker = true },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("检测时间", color = OvulationPalette.TextSecondary, fontSize = 14.sp, modifier = Modifier.weight(1f))
                Text(uiState.testTimeLabel, color = OvulationPalette.TextPrimary, fontSize = 14.sp)
            }
            // While analysis runs, a spinner replaces the level selector and advice, and Save
            // below is disabled.
            if (uiState.isAnalyzing) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = OvulationPalette.Pink)
                    Spacer(Modifier.size(8.dp))
                    Text("识别中…", color = OvulationPalette.TextSecondary, fontSize = 14.sp)
                }
            } else {
                // The unrecognized default passes null, so no chip is highlighted even though
                // selectedLevelIndex holds a value.
                LevelSelector(
                    selectedIndex = if (uiState.isUnrecognizedDefault) null else uiState.selectedLevelIndex,
                    onSelect = { viewModel.onIntent(OvulationDetailIntent.ChangeLevel(it)) },
                )
                // Uses the same rule as the selector: INVALID advice for the unrecognized default,
                // otherwise the current level's advice.
                Text(
                    text = if (uiState.isUnrecognizedDefault) OvulationGrade.INVALID.advice else uiState.currentLevel.advice,
                    color = OvulationPalette.TextSecondary,
                    fontSize = 13.sp,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Saved records offer deletion behind a confirmation; new recognitions offer
            // re-identify instead.
            if (uiState.isSavedMode) {
                // This only opens the dialog; the left button hides it, and the right button hides
                // it first and then sends ConfirmDelete.
                OutlinedButton(
                    onClick = {
                        viewModel.onIntent(
                            OvulationDetailIntent.ShowOrHideTipsDialog(
                                JumperTipsDialogOption(
                                    show = true,
                                    msg = "确定删除这条试纸记录吗？",
                                    leftBtnClick = { viewModel.onIntent(OvulationDetailIntent.ShowOrHideTipsDialog(null)) },
                                    rightBtnText = "删除",
                                    rightBtnClick = {
                                        viewModel.onIntent(OvulationDetailIntent.ShowOrHideTipsDialog(null))
                                        viewModel.onIntent(OvulationDetailIntent.ConfirmDelete)
                                    },
                                )
                            )
                        )
                    },
                    modifier = Modifier.weight(1f),
                ) { Text("删除", color = OvulationPalette.Pink) }
            } else {
                OutlinedButton(
                    onClick = { viewModel.onIntent(OvulationDetailIntent.ReIdentify) },
                    modifier = Modifier.weight(1f),
                    content = retryButtonText,
                )
            }
            // Save is shown in both modes and is disabled only while isAnalyzing.
            Button(
                onClick = { viewModel.onIntent(OvulationDetailIntent.SaveResult) },
                modifier = Modifier.weight(1f),
                enabled = !uiState.isAnalyzing,
                colors = ButtonDefaults.buttonColors(containerColor = OvulationPalette.Pink),
                content = saveButtonText,
            )
        }
    }

    // The dialog exists only while the view model holds an option; dismissing sends null to hide
    // it.
    tipsDialogOption?.let { option ->
        JumperTipsDialog(
            onDismissRequest = { viewModel.onIntent(OvulationDetailIntent.ShowOrHideTipsDialog(null)) },
            option = option,
        )
    }

    // The picker always opens at the current time, and it hides itself before ConfirmTime carries
    // the choice formatted as yyyy年M月d日 HH:mm.
    TimePickerDialog(
        visible = showTimePicker,
        title = "选择检测时间",
        initialTime = PickerTime.now(),
        showSecond = false,
        onDismissRequest = { showTimePicker = false },
        onConfirm = { time ->
            showTimePicker = false
            viewModel.onIntent(OvulationDetailIntent.ConfirmTime(time.toTimeString("yyyy年M月d日 HH:mm")))
        },
    )
}

/**
 * Draws the strip at full width and 120dp high with rounded corners, fitted without cropping.
 */
@Composable
private fun StripImage(croppedBytes: ByteArray?, imageUrl: String?) {
    val modifier = Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(8.dp))
    // A new recognition shows the local crop; a saved record loads its uploaded image.
    val bitmap = remember(croppedBytes) { croppedBytes?.toImageBitmap() }
    if (bitmap != null) {
        Image(bitmap = bitmap, contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
    } else {
        // Coil loads the URL asynchronously and shows the loading or error placeholder meanwhile
        // or on failure.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
            loading = detailLoadingPlaceholder,
            error = detailErrorPlaceholder,
        )
    }
}

/**
 * 等级 0–7 逐个列出，选中项以等级颜色填充；selectedIndex 为 null 时（不可识别）不选中任何项。
 */
@Composable
private fun LevelSelector(selectedIndex: Int?, onSelect: (Int) -> Unit) {
    // FlowRow wraps the chips onto new rows when the width runs out.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // INVALID is left out of the choices; selection compares gradeIndex rather than list
        // position.
        OvulationGrade.entries.filter { it != OvulationGrade.INVALID }.forEach { grade ->
            val selected = grade.gradeIndex == selectedIndex
            Text(
                text = grade.label,
                color = if (selected) Color.White else OvulationPalette.TextPrimary,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .background(if (selected) grade.color() else Color.White)
                    .border(1.dp, if (selected) grade.color() else OvulationPalette.Divider, RoundedCornerShape(15.dp))
                    .clickNoEffects("detail_level_${grade.gradeIndex}") { onSelect(grade.gradeIndex) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
    }
}
