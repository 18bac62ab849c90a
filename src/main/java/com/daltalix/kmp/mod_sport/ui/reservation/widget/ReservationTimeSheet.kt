/*
 * Shows a bottom sheet of time strings; tapping a row reports that time through onConfirm
 * immediately, and the 完成 header action reports the selectedTime passed in. Highlighting compares
 * each string with selectedTime, so a row appears selected only when the caller's value matches a
 * list entry exactly. The sheet keeps no state of its own: the caller supplies both the list and
 * the current time and decides when the sheet closes.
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
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/** 时间选择器拖拽把手 */
val reservationTimeSheetHandle: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .width(40.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFE3E3E3)),
    )
}

/** 时间选择底部 Sheet：与日期 Sheet 相同，点选一行即确认 */
@Composable
fun ReservationTimeSheet(
    items: List<String>,
    selectedTime: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Full expansion, no drag handle and zero content insets match the date sheet; the bottom
    // inset is handled by navigationBarsPadding on the content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // Fixed at 75% of the available height; an empty list leaves only the header in that
        // space.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .fillMaxHeight(0.75f)
                    .navigationBarsPadding()
                    .padding(top = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 12.dp)) {
                Text(
                    text = "选择预约时间",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF2F2F2F),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Re-sends the current selectedTime, so this action confirms without changing the
                // choice; padding comes before the click, so the 16dp end gap is not tappable.
                Text(
                    text = "完成",
                    modifier =
                        Modifier.align(Alignment.CenterEnd).padding(end = 16.dp)
                            .clickNoEffects(click = { onConfirm(selectedTime) }),
                    color = Color(0xFFFF6B95),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Items are keyed by position; duplicate time strings would each show the check
                // mark, since matching is by string equality.
                items(items = items) { time ->
                    val selected = time == selectedTime
                    // The whole padded row is the tap target because the click handler is attached
                    // before the padding.
                    Row(
                        modifier =
                            Modifier.fillMaxWidth()
                                .clickNoEffects(click = { onConfirm(time) })
                                .padding(horizontal = 16.dp, vertical = 18.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) leaves the end of the row for the check mark text.
                        Text(
                            text = time,
                            modifier = Modifier.weight(1f),
                            color = if (selected) Color(0xFFFF6B95) else Color(0xFF111111),
                            fontSize = 16.sp,
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        )
                        Text(
                            text = if (selected) "✓" else "",
                            color = Color(0xFFFF6B95),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    // A divider follows every row, the last included, inset 16dp on each side.
                    Box(
                        modifier =
                            Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .height(1.dp)
                                .background(Color(0xFFF1F1F1)),
                    )
                }
            }
        }
    }
}
