/*
 * Presents a bottom sheet for picking one TherapistItem and keeps the tapped row as a pending
 * selection that reaches the caller only through the 确认选择 button. ReservationTherapistSheet holds
 * the pending id and resolves it to an item by doctorId. TherapistCard draws each row from
 * TherapistAvatar, the subtitle built by buildTherapistSubtitle, optional tags and a
 * SelectionIndicator. The 取消 action and an outside dismissal both call onDismiss, so an
 * unconfirmed pick is dropped. An empty list shows EmptyStateView instead of rows, and the confirm
 * button stays disabled until the pending id matches an item.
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
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_sport.ui.reservation.TherapistItem
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.widget.PinkRoundButton

/** 康复师选择器拖拽把手 */
val reservationTherapistSheetHandle: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .width(40.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFE3E3E3)),
    )
}

/**
 * onConfirm only ever receives an item taken from items; a selectedTherapistId that matches no
 * item leaves the button disabled until a row is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReservationTherapistSheet(
    items: List<TherapistItem>,
    selectedTherapistId: String,
    onDismiss: () -> Unit,
    onConfirm: (TherapistItem) -> Unit,
) {
    // Selection is kept locally until the user confirms it
    var tempSelectedId by rememberSaveable(selectedTherapistId) {
        // Keyed by selectedTherapistId: a new id from the caller resets the pending pick to it,
        // and otherwise the value survives recomposition and saved-state restore.
        mutableStateOf(selectedTherapistId)
    }
    // Recomputed on each recomposition; with duplicate doctorIds the first match wins, while every
    // card sharing that id shows as selected.
    val selectedItem = items.firstOrNull { it.doctorId == tempSelectedId }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // The 24dp horizontal padding frames both the list and the button; the button's own 32dp
        // padding narrows it further.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.72f)
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(top = 14.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SheetActionHeader(
                title = "选择康复师",
                actionText = "取消",
                onActionClick = onDismiss,
            )

            // The empty state's refresh does nothing here, and with no items the confirm button is
            // disabled, so the sheet can only be left by 取消 or by dismissal.
            if (items.isEmpty()) {
                EmptyStateView(
                    onRefreshClick = {},
                )
            } else {
                // weight(1f) gives the list the height left after the header, the 18dp gap and the
                // button, which keeps the button at the bottom of the 72% sheet.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 10.dp),
                    contentPadding = PaddingValues(bottom = 8.dp),
                ) {
                    // Tapping a card only moves the pending selection; nothing is reported until
                    // confirmation.
                    itemsIndexed(items) { index, item ->
                        TherapistCard(
                            item = item,
                            selected = item.doctorId == tempSelectedId,
                            onClick = { tempSelectedId = item.doctorId },
                        )
                        // No divider follows the last card; dividers are indented 72dp from the
                        // start.
                        if (index != items.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 72.dp),
                                thickness = 1.dp,
                                color = Color(0xFFF4F4F4),
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(18.dp))

            PinkRoundButton(
                text = "确认选择",
                onClick = { selectedItem?.let(onConfirm) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .height(43.dp),
                enabled = selectedItem != null,
            )
        }
    }
}

/**
 * One therapist row: avatar, text column, then the selection circle at the end, with the whole row
 * as the tap target.
 */
@Composable
private fun TherapistCard(
    item: TherapistItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val subtitle = buildTherapistSubtitle(item)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onClick)
            .padding(vertical = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TherapistAvatar(item = item)

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) lets the name, subtitle and tags take the width between the 50dp avatar plus
        // its 10dp gap and the 14dp gap plus the 24dp indicator.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = item.name,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // A blank subtitle, for example when both job and workYear are blank, adds no Text and
            // therefore no extra 8dp gap.
            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                )
            }
            // Null and empty tag lists are treated alike and show no FlowRow; tags that exceed the
            // width wrap onto new lines with 8dp gaps.
            if (!item.tagList.isNullOrEmpty()) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    item.tagList.forEach { tag ->
                        TherapistTag(text = tag)
                    }
                }
            }
        }

        Spacer(modifier = Modifier.width(14.dp))

        SelectionIndicator(selected = selected)
    }
}

@Composable
private fun TherapistAvatar(item: TherapistItem) {
    // The tinted circle shows through whenever AsyncImage has nothing drawn, such as before the
    // image loads.
    Box(
        modifier = Modifier
            .size(50.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFFFF1F5)),
        contentAlignment = Alignment.Center,
    ) {
        // Crop fills the 50dp circle without distortion and trims whichever dimension overflows.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = item.name,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(999.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun SelectionIndicator(selected: Boolean) {
    // The pink ring is drawn over the fill, so it stays visible whether the circle is filled or
    // transparent.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(RoundedCornerShape(999.dp))
            .border(1.5.dp, Color(0xFFFF6B95), RoundedCornerShape(999.dp))
            .background(if (selected) Color(0xFFFF6B95) else Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = Color.White,
            )
        }
    }
}

/**
 * The title is centred over the whole width and the action text is aligned to the end, each placed
 * on its own.
 */
@Composable
private fun SheetActionHeader(
    title: String,
    actionText: String,
    onActionClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp, bottom = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF2F2F2F),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = actionText,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickNoEffects(click = onActionClick),
            color = Color(0xFFFF6B95),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Composable
private fun TherapistTag(text: String) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .border(width = 1.dp, color = Color(0xFFFFAAC2), shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color(0xFFFF5687),
            fontSize = 12.sp,
        )
    }
}

/**
 * Joins job and workYear and drops whichever is blank (empty or whitespace only): job "A" with
 * workYear "" gives "A", both set gives "A · B", and both blank gives "", which TherapistCard then
 * hides.
 */
private fun buildTherapistSubtitle(item: TherapistItem): String {
    return when {
        item.job.isBlank() && item.workYear.isBlank() -> ""
        item.job.isBlank() -> item.workYear
        item.workYear.isBlank() -> item.job
        else -> "${item.job} · ${item.workYear}"
    }
}
