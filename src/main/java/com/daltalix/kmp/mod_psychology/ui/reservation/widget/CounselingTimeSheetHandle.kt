/*
 * Shows a modal bottom sheet for picking a reservation time from plain strings, built from the
 * same header and row composables as the date sheet. Tapping a row confirms that string right
 * away, and done confirms the selectedTime passed in. Like the date sheet it holds no state and
 * does not hide itself after a confirm.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState

/**
 * Same 40 by 5 dp pill handle as the date sheet, kept as a private copy in this file.
 */
private val counselingTimeSheetHandle: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .width(40.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFE3E3E3))
    )
}

/** 预约时间选择底部 Sheet：点选某一时间即确认，"完成"确认当前时间 */
@Composable
fun CounselingTimeSheet(
    times: List<String>,
    selectedTime: String,
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = counselingTimeSheetHandle,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.75f)
                .navigationBarsPadding()
                .padding(top = 14.dp),
        ) {
            // Done returns selectedTime as given, even when that string is not among times.
            CounselingSheetHeader(title = "选择预约时间", onConfirm = { onConfirm(selectedTime) })
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Selection is plain string equality, so duplicate time strings would all be
                // highlighted, and a formatting difference such as an extra space leaves no row
                // highlighted.
                items(items = times) { time ->
                    CounselingSheetRow(text = time, selected = time == selectedTime, onClick = { onConfirm(time) })
                }
            }
        }
    }
}
