/*
 * Shows a modal bottom sheet for picking a reservation date, and supplies the header and row
 * composables that the time sheet also uses. Tapping a row calls onConfirm with that option at
 * once, and the header's done text confirms the selectedDate that was passed in. The sheet keeps
 * no selection state of its own. Nothing here hides the sheet after a confirm, so the caller
 * decides when to stop showing it and when to pass a new selectedDate.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation.widget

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
import com.daltalix.kmp.mod_psychology.ui.reservation.ReservationDateOption

/**
 * The drag handle is a 40 by 5 dp pill; the 999 dp corner radius is far more than half the height,
 * so both ends come out fully round.
 */
private val counselingDateSheetHandle: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .width(40.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFE3E3E3))
    )
}

/** 预约日期选择底部 Sheet：点选某一行即确认，"完成"确认当前日期 */
@Composable
fun CounselingDateSheet(
    dates: List<ReservationDateOption>,
    selectedDate: ReservationDateOption,
    onDismissRequest: () -> Unit,
    onConfirm: (ReservationDateOption) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full expansion instead of stopping at
    // a half height; onDismissRequest is the only way the sheet reports being swiped or tapped
    // away.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = counselingDateSheetHandle,
    ) {
        // Capping the content at 75% of the available height lets a long date list scroll inside
        // the LazyColumn; navigationBarsPadding keeps the last row above the system navigation
        // bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.75f)
                .navigationBarsPadding()
                .padding(top = 14.dp),
        ) {
            // Done re-confirms the date passed in, so opening the sheet and pressing done without
            // tapping a row hands back the current value unchanged.
            CounselingSheetHeader(title = "选择预约日期", onConfirm = { onConfirm(selectedDate) })
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Rows are matched on the date field only, so an option whose label differs but
                // whose date equals selectedDate.date is still marked, and two options with the
                // same date would both show a check.
                items(items = dates) { item ->
                    CounselingSheetRow(
                        text = item.label,
                        selected = item.date == selectedDate.date,
                        onClick = { onConfirm(item) },
                    )
                }
            }
        }
    }
}

/** Sheet 标题行：居中标题，右侧"完成" */
@Composable
internal fun CounselingSheetHeader(title: String, onConfirm: () -> Unit) {
    // Placing both texts in one Box keeps the title centered on the full width no matter how wide
    // the done text is.
    Box(modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 12.dp)) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF2F2F2F),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The click modifier comes after the 16 dp end padding, so only the text itself responds
        // to taps, not the gap to the edge.
        Text(
            text = "完成",
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).clickNoEffects(click = onConfirm),
            color = Color(0xFFFF406F),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/** Sheet 选项行：选中项高亮并带勾，行下有分割线 */
@Composable
internal fun CounselingSheetRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // Here the click modifier comes before the padding, so the whole row, including its 16 dp side
    // and 18 dp vertical margins, responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onClick)
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width left over after the check mark, pushing the mark to
        // the right edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (selected) Color(0xFFFF406F) else Color(0xFF111111),
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
        // Unselected rows get an empty Text, so apart from the label's color and weight the check
        // mark is the only difference between states.
        Text(
            text = if (selected) "✓" else "",
            color = Color(0xFFFF406F),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
    // The 1 dp divider, inset 16 dp on each side, is a sibling of the Row and so lies outside its
    // clickable area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(1.dp)
            .background(Color(0xFFF1F1F1)),
    )
}
