/*
 * Builds the profile module's modal bottom sheets: a single-choice list, an action list with a
 * trailing cancel row, a multi-select list, a ruler value picker and a two-button confirmation.
 * Every public sheet returns early when not visible and wraps its content in ProfileBottomSheet,
 * which reports a drag or outside tap through onDismiss. The sheets hand indices or values back
 * through their callbacks and leave closing to the caller, which owns visible. Sheets that have a
 * confirm step keep a remembered working copy and report it only when the header's confirm text is
 * tapped.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * 个人模块底部弹出面板：白底圆角，内容自带导航栏留白。
 */
@Composable
private fun ProfileBottomSheet(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // skipPartiallyExpanded opens the sheet fully in one step. The drag handle is removed and the
    // window insets are zeroed here, and the navigation-bar gap is added inside the column
    // instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ProfileColors.white,
        shape = RoundedCornerShape(topStart = ProfileDimens.optionsSheetRadius, topEnd = ProfileDimens.optionsSheetRadius),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // navigationBarsPadding keeps the last row above the navigation bar, since the sheet
        // itself applies no insets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(top = ProfileDimens.optionsSheetPaddingTop, bottom = ProfileDimens.optionsSheetPaddingBottom),
        ) {
            content()
        }
    }
}

/** 面板顶部：左取消、中标题、右确定。 */
@Composable
private fun SheetHeader(title: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Same three-part layout as the dialog card's title row: the weighted title fills the space
    // between the two fixed-width buttons.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(ProfileDimens.dialogButtonRowHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cancel always dismisses; what confirm does is decided by each sheet.
        Text("取消", color = ProfileColors.dialogCancel, fontSize = ProfileDimens.dialogButtonSize, modifier = Modifier.clickNoEffects(click = onDismiss))
        Text(
            text = title,
            color = ProfileColors.dialogTitle,
            fontSize = ProfileDimens.dialogTitleSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f),
        )
        Text("确定", color = ProfileColors.primary, fontSize = ProfileDimens.dialogButtonSize, modifier = Modifier.clickNoEffects(click = onConfirm))
    }
}

/**
 * 单选列表面板；点选即确认，回传选中下标。
 */
@Composable
fun ProfileListSheet(
    visible: Boolean,
    options: List<String>,
    selectedIndex: Int,
    onConfirm: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // A hidden sheet composes nothing, so the modal and its sheet state are created fresh each
    // time it is shown.
    if (!visible) return
    ProfileBottomSheet(onDismiss = onDismiss) {
        // The height is capped so a long option list scrolls inside the sheet instead of growing
        // it.
        LazyColumn(modifier = Modifier.heightIn(max = ProfileDimens.multiListMaxHeight)) {
            // A tap confirms at once with the row index; there is no separate confirm button. The
            // row equal to selectedIndex is coloured primary, and an index outside the list
            // highlights nothing.
            itemsIndexed(options) { index, option ->
                Text(
                    text = option,
                    color = if (index == selectedIndex) ProfileColors.primary else ProfileColors.content,
                    fontSize = ProfileDimens.listItemSize,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickNoEffects(click = { onConfirm(index) })
                        .padding(vertical = ProfileDimens.listItemVertical),
                )
                // Dividers go only between rows: none after the last row, and none at all for a
                // single option.
                if (index < options.lastIndex) HorizontalDivider(color = ProfileColors.listDivider, thickness = ProfileDimens.dividerThickness)
            }
        }
    }
}

/**
 * 操作选项面板，底部带取消；点选回传下标。
 */
@Composable
fun ProfileOptionsSheet(
    visible: Boolean,
    options: List<String>,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    // The cancel row is appended as an extra entry, so its index equals options.size; that index
    // calls onDismiss and every earlier index goes to onSelect. With two options, indices 0 and 1
    // select and index 2 cancels.
    ProfileBottomSheet(onDismiss = onDismiss) {
        (options + "取消").forEachIndexed { index, option ->
            val isCancel = index == options.size
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ProfileDimens.optionsSheetItemHeight)
                    .clickNoEffects(click = { if (isCancel) onDismiss() else onSelect(index) }),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = option,
                    color = if (isCancel) ProfileColors.dialogCancel else ProfileColors.content,
                    fontSize = ProfileDimens.optionsSheetTextSize,
                )
            }
            // Because the cancel entry is included, a divider is drawn under every real option,
            // including the one just above cancel, and none under cancel.
            if (index < options.size) HorizontalDivider(color = ProfileColors.listDivider, thickness = ProfileDimens.dividerThickness)
        }
    }
}

/**
 * 多选面板：选项为 名称 to 值，确定时回传选中的选项（按选项顺序）。
 * canClear 为 false 时一项都未选不能确定。
 */
@Composable
fun ProfileMultiSelectSheet(
    visible: Boolean,
    title: String,
    options: List<Pair<String, String>>,
    selectedValues: Set<String>,
    onConfirm: (List<Pair<String, String>>) -> Unit,
    onDismiss: () -> Unit,
    canClear: Boolean = false,
) {
    if (!visible) return
    // The working selection starts as selectedValues and resets whenever the caller passes a
    // different set. Toggling never alters the caller's set, since set plus and minus build new
    // sets.
    var selected by remember(selectedValues) { mutableStateOf(selectedValues) }
    ProfileBottomSheet(onDismiss = onDismiss) {
        // Confirm is ignored when nothing is selected unless canClear is true. The result follows
        // the order of options, not the order of taps.
        SheetHeader(
            title = title,
            onDismiss = onDismiss,
            onConfirm = {
                if (canClear || selected.isNotEmpty()) onConfirm(options.filter { it.second in selected })
            },
        )
        Spacer(Modifier.height(ProfileDimens.wheelTop))
        LazyColumn(modifier = Modifier.heightIn(max = ProfileDimens.multiListMaxHeight)) {
            // Rows are matched by value, the second element, so options that share a value are
            // checked and unchecked together and are all returned on confirm.
            itemsIndexed(options) { _, option ->
                val checked = option.second in selected
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickNoEffects(click = { selected = if (checked) selected - option.second else selected + option.second })
                        .padding(start = ProfileDimens.multiItemStart, end = 20.dp, top = 14.dp, bottom = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = option.first,
                        color = if (checked) ProfileColors.primary else ProfileColors.content,
                        fontSize = ProfileDimens.multiItemSize,
                        modifier = Modifier.weight(1f),
                    )
                    Text(
                        text = if (checked) "✓" else "",
                        color = ProfileColors.primary,
                        fontSize = ProfileDimens.multiItemSize,
                    )
                }
            }
        }
    }
}

/**
 * 刻度尺面板：标题、当前值与单位、提示，确定时回传当前刻度值。
 */
@Composable
fun ProfileRulerSheet(
    visible: Boolean,
    title: String,
    unit: String,
    tip: String?,
    minValue: Float,
    maxValue: Float,
    spanValue: Int,
    currentValue: Float,
    onConfirm: (Float) -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    // The value is clamped into minValue to maxValue and resets only when currentValue changes;
    // for example, currentValue 250 with a range of 30 to 200 starts at 200.
    var value by remember(currentValue) { mutableFloatStateOf(currentValue.coerceIn(minValue, maxValue)) }
    ProfileBottomSheet(onDismiss = onDismiss) {
        // The header title is left empty because the title is drawn larger on its own line below.
        SheetHeader(title = "", onDismiss = onDismiss, onConfirm = { onConfirm(value) })
        Text(
            text = title,
            color = ProfileColors.dialogTitle,
            fontSize = ProfileDimens.rulerTitleSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        // Bottom alignment lines the smaller unit text up with the base of the large value.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            // When spanValue is a multiple of 10, a whole number is shown, so 62.0 reads "62" (and
            // toInt drops any fraction); otherwise Float.toString is used, giving "62.5".
            val text = if (spanValue % 10 == 0) value.toInt().toString() else value.toString()
            Text(text = text, color = ProfileColors.primary, fontSize = ProfileDimens.rulerValueSize, fontWeight = FontWeight.Medium)
            Text(text = unit, color = ProfileColors.primary, fontSize = ProfileDimens.rulerUnitSize, modifier = Modifier.padding(start = 4.dp, bottom = 4.dp))
        }
        // A null, empty or whitespace-only tip adds no line.
        if (!tip.isNullOrBlank()) {
            Text(
                text = tip,
                color = ProfileColors.secondaryText,
                fontSize = ProfileDimens.captionTextSize,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            )
        }
        // The indicator comes after the ruler in the same Box, so it is drawn on top of the ruler
        // at the top centre.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), contentAlignment = Alignment.TopCenter) {
            // The ruler reports moves through onValueChange, which updates the same state that the
            // value text and confirm read.
            DecimalScaleRuler(
                initialValue = value,
                minValue = minValue,
                maxValue = maxValue,
                spanValue = spanValue,
                onValueChange = { value = it },
                modifier = Modifier.fillMaxWidth().height(ProfileDimens.rulerHeight),
            )
            RulerCenterIndicator(modifier = Modifier.fillMaxWidth().height(ProfileDimens.rulerPointerHeight))
        }
    }
}

/**
 * 底部确认面板：可带标题图标，左右两个按钮。
 */
@Composable
fun ProfileConfirmBottomSheet(
    visible: Boolean,
    title: String,
    desc: String,
    leftText: String,
    rightText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    titleIcon: DrawableResource? = null,
) {
    if (!visible) return
    ProfileBottomSheet(onDismiss = onDismiss) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without an icon only the title is centred; with one, the icon and a 6 dp gap come
            // before it.
            titleIcon?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(ProfileDimens.jumperDialogIconWidth * 2, ProfileDimens.jumperDialogIconHeight * 2),
                )
                Spacer(Modifier.size(6.dp))
            }
            Text(text = title, color = ProfileColors.dialogTitle, fontSize = ProfileDimens.jumperDialogTitleSize, fontWeight = FontWeight.Medium)
        }
        Text(
            text = desc,
            color = ProfileColors.content,
            fontSize = ProfileDimens.jumperDialogContentSize,
            lineHeight = ProfileDimens.jumperDialogContentLineHeight,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = ProfileDimens.jumperDialogContentTop),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ProfileDimens.jumperDialogButtonTop, bottom = ProfileDimens.jumperDialogButtonBottom)
                .height(ProfileDimens.jumperDialogButtonHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left button calls onDismiss rather than a separate callback, so to the caller,
            // declining looks the same as dismissing the sheet.
            Text(
                text = leftText,
                color = ProfileColors.dialogCancel,
                fontSize = ProfileDimens.jumperDialogButtonSize,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f).clickNoEffects(click = onDismiss),
            )
            // A thin vertical divider between the two weighted buttons, which each take half of
            // the row.
            Box(Modifier.size(ProfileDimens.dividerThickness, ProfileDimens.jumperDialogButtonHeight).background(ProfileColors.buttonDivider))
            Text(
                text = rightText,
                color = ProfileColors.primary,
                fontSize = ProfileDimens.jumperDialogButtonSize,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f).clickNoEffects(click = onConfirm),
            )
        }
    }
}
