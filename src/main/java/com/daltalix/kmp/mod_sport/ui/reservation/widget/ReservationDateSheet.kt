/*
 * Shows a bottom sheet listing ReservationDateOption values; tapping any row reports that option
 * through onConfirm at once, and no pending selection is held inside. The 完成 header action calls
 * onConfirm with the selectedDate the caller passed in, so it confirms the current choice
 * unchanged. The selected row is found by comparing dates. Closing the sheet is left to the
 * caller, through onDismiss and through how it reacts to onConfirm.
 */
package com.daltalix.kmp.mod_sport.ui.reservation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_sport.ui.reservation.ReservationDateOption
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/** 日期选择器拖拽把手 */
val reservationDateSheetHandle: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .width(40.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFE3E3E3)),
    )
}

/** 日期选择底部 Sheet */
@Composable
fun ReservationDateSheet(
    items: List<ReservationDateOption>,
    selectedDate: ReservationDateOption,
    onDismiss: () -> Unit,
    onConfirm: (ReservationDateOption) -> Unit,
) {
    // skipPartiallyExpanded opens the sheet fully, the empty dragHandle replaces the default
    // handle, and zero content insets leave inset handling to the navigationBarsPadding below.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // The content takes 75% of the available height whatever the number of dates; longer lists
        // scroll inside the LazyColumn.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .fillMaxHeight(0.75f) // ✅ 固定75%高度
                    .navigationBarsPadding() // ✅ 避开底部导航栏
                    .padding(top = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Re-sends the caller's current selection, so 完成 never changes the chosen date by
            // itself.
            SheetHeader(title = "选择预约日期", onConfirm = { onConfirm(selectedDate) })

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Rows are keyed by position only; two options with the same date would both show
                // as selected, because the match is on date and not on the whole option.
                items(
                    items = items,
                ) { item ->
                    ReservationDateRow(
                        option = item,
                        selected = item.date == selectedDate.date,
                        onClick = { onConfirm(item) },
                    )
                }
            }
        }
    }
}

/**
 * One tappable date row followed by its divider; the divider is emitted for every row, the last
 * included.
 */
@Composable
private fun ReservationDateRow(
    option: ReservationDateOption,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clickNoEffects(click = onClick)
                .padding(horizontal = 16.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take all the width left of the check mark; selected rows
        // switch to the pink, semi-bold style.
        Text(
            text = option.label,
            modifier = Modifier.weight(1f),
            color = if (selected) Color(0xFFFF6B95) else Color(0xFF111111),
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
        // 选中标记
        Text(
            text = if (selected) "✓" else "",
            color = Color(0xFFFF6B95),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    // Emitted as a sibling of the Row, so within each LazyColumn item it sits directly below the
    // row, inset 16dp on both sides.
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(1.dp)
                .background(Color(0xFFF1F1F1)),
    )
}

@Composable
private fun SheetHeader(title: String, onConfirm: () -> Unit) {
    // The title is centred over the full width and the action is pinned to the end; each is placed
    // on its own.
    Box(
        modifier =
            Modifier.fillMaxWidth() .padding(top = 6.dp, bottom = 12.dp)
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF2F2F2F),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )

        // Padding comes before the click handler, so the 16dp end gap is not part of the tappable
        // area.
        Text(
            text = "完成",
            modifier =
                Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).clickNoEffects(click = onConfirm),
            color = Color(0xFFFF6B95),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
