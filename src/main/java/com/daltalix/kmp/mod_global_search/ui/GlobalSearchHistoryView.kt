/*
 * Shows the search history as pink chips in a flow layout that stays at two lines until the user
 * expands it, with a delete mode and a confirmation dialog for clearing everything. All data and
 * flags except expansion come from viewModel.uiState, and every action goes back through viewModel
 * setters, so the view holds no copy of the list. Overflow is detected by counting how many chips
 * get placed while collapsed and comparing that count with the list size. The expand arrow, the
 * reserved end padding and the overflow flag all depend on that comparison.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.overseas.dialog.JumperTipsDialog
import com.daltalix.kmp.overseas.dialog.JumperTipsDialogOption
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.ic_search_delete
import com.dorvavo.mod_global_search.resources.ic_tag_close
import com.dorvavo.mod_global_search.resources.icon_global_search_history_expand

import org.jetbrains.compose.resources.painterResource

@Composable
fun GlobalSearchHistoryView(viewModel: GlobalSearchViewModel, modifier: Modifier = Modifier) {
    // Collection follows the lifecycle, so the state is only gathered while the owner is at least
    // started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val historyList = uiState.historyList
    val deleteHistoryMode = uiState.isDeleteHistoryMode
    val showDeleteConfirmDialog = uiState.showDeleteConfirmDialog
    // Returning here also drops the remembered states below when the list empties, so a later
    // non-empty list starts collapsed with a fresh position map.
    if (historyList.isEmpty()) return
    // Only the expand arrow sets this, and only to true; nothing in this view collapses the list
    // again while it stays composed.
    var isExpand by remember { mutableStateOf(false) }
    // Keyed on historyList and the delete mode so that a new list or chip width starts with an empty
    // position map and a reset overflow flag, rather than counting placements from the previous layout.
    val itemPlacedPositions = remember(historyList, deleteHistoryMode) { mutableStateMapOf<Int, Float>() }
    var hasOverflow by remember(historyList, deleteHistoryMode) { mutableStateOf(false) }
    // Items beyond the visible lines are never placed, so fewer placed items than entries means overflow
    LaunchedEffect(itemPlacedPositions.size, isExpand, historyList.size) {
        // Worked case: with 12 entries where two lines hold 7 chips, only indices 0 to 6 get
        // placed, so 12 > 7 sets the flag. An expanded view, or one where nothing is placed yet,
        // reports no overflow.
        hasOverflow = if (!isExpand && itemPlacedPositions.isNotEmpty()) {
            historyList.size > itemPlacedPositions.size
        } else {
            false
        }
    }
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Worked case for maxWidth 360dp: 360 − 88 = 272dp available, then (272 − 20) / 3 = 84dp
        // per chip text in delete mode. Outside delete mode the text gets 84 − 19 = 65dp. The
        // width is recomputed whenever the box constraints change.
        val itemWidth = maxWidth.let { width ->
            val contentPadding = 68.dp + 20.dp
            val availableWidth = width - contentPadding
            if (deleteHistoryMode) {
                val unifiedWidthWithDelete = (availableWidth - 20.dp) / 3
                unifiedWidthWithDelete
            } else {
                val unifiedWidthWithDelete = (availableWidth - 20.dp) / 3
                unifiedWidthWithDelete - 19.dp
            }
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp, top = 14.dp, end = 20.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = "搜索历史",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF333333)
                )
                // Delete mode replaces the trash icon with the delete-all and done actions.
                if (deleteHistoryMode) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            modifier = Modifier.clickNoEffects("history_delete_all") {
                                // Only opens the confirmation dialog; the history is cleared by
                                // the dialog's confirm button.
                                viewModel.setShowDeleteConfirmDialog(true)
                            },
                            text = "全部删除",
                            fontSize = 12.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .width(1.dp)
                                .height(10.dp)
                                .background(Color(0xFFDBD7D7))
                        )
                        Text(
                            modifier = Modifier.clickNoEffects("history_delete_done") {
                                // Leaving delete mode also re-keys the position map and overflow
                                // flag, because both are remembered on the delete mode.
                                viewModel.setDeleteHistoryMode(false)
                            },
                            text = "完成",
                            fontSize = 12.sp,
                            color = Color(0xFF999999)
                        )
                    }
                } else {
                    Image(
                        modifier = Modifier
                            .size(24.dp)
                            .padding(3.dp)
                            .clickNoEffects("history_enter_delete_mode") {
                                // Entering delete mode adds a close icon to each chip and changes
                                // itemWidth.
                                viewModel.setDeleteHistoryMode(true)
                            },
                        painter = painterResource(Res.drawable.ic_search_delete),
                        contentDescription = null
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // While collapsed with overflow, the end padding grows from 15dp to 68dp to leave
                // space for the expand arrow. The narrower width reflows the chips inside the same
                // two-line limit.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 15.dp,
                            end = if (!isExpand && hasOverflow) 68.dp else 15.dp,
                        ),
                    maxLines = if (isExpand) Int.MAX_VALUE else 2
                ) {
                    // The index goes into the click keys and the position map keys, so chips with
                    // equal text stay distinct.
                    historyList.forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier
                                .padding(start = 5.dp, top = 15.dp, end = 5.dp)
                                .height(30.dp)
                                .background(Color(0xFFFFEFF4), RoundedCornerShape(15.dp))
                                .padding(horizontal = 14.dp)
                                .clickNoEffects("history_item_${item}_$index") {
                                    // In delete mode tapping the chip body does nothing, and only
                                    // the close icon acts.
                                    if (!deleteHistoryMode) {
                                        viewModel.onProblemItemClick(item, null)
                                    }
                                }
                                .onPlaced { coordinates ->
                                    if (!isExpand) {
                                        // Only the map's size is read elsewhere, and the stored y
                                        // value is unused here. Placement is not recorded while
                                        // expanded, so the count reflects the collapsed layout
                                        // only.
                                        itemPlacedPositions[index] = coordinates.positionInParent().y
                                    }
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The text is capped at itemWidth and cut with an ellipsis on one
                            // line, which keeps chip widths bounded so roughly three fit per line.
                            Text(
                                modifier = Modifier.sizeIn(maxWidth = itemWidth),
                                text = item,
                                fontSize = 14.sp,
                                color = Color(0xFFFF2F64),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The close icon appears only in delete mode. Its 19dp width adds to
                            // the chip width on top of the capped text.
                            if (deleteHistoryMode) {
                                Image(
                                    modifier = Modifier
                                        .width(19.dp)
                                        .height(22.dp)
                                        .padding(start = 3.dp, top = 3.dp, bottom = 3.dp)
                                        .clickNoEffects("history_item_delete_${item}_$index") {
                                            // Deletion is requested by the item's text, not its
                                            // index.
                                            viewModel.deleteHistoryItem(item)
                                        },
                                    painter = painterResource(Res.drawable.ic_tag_close),
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside
                                )
                            }
                        }
                    }
                }
                // The arrow sits at the box's bottom end, inside the 68dp strip the FlowRow leaves
                // free while it overflows.
                if (!isExpand && hasOverflow) {
                    Image(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 38.dp, bottom = 2.5.dp)
                            .size(25.dp)
                            .padding(3.dp)
                            .clickNoEffects("history_expand") {
                                // Expanding lifts the line limit, and the effect above then clears
                                // hasOverflow, which removes the arrow and the reserved padding.
                                isExpand = true
                            },
                        painter = painterResource(Res.drawable.icon_global_search_history_expand),
                        contentDescription = null
                    )
                }
            }
        }
    }
    // The dialog is composed on every pass, with its visibility driven by showDeleteConfirmDialog.
    // Because of the early return, it is absent when the history is empty. Confirming hides it
    // first, then asks the view model to delete all history.
    JumperTipsDialog(
        onDismissRequest = { viewModel.setShowDeleteConfirmDialog(false) },
        option = JumperTipsDialogOption(
            show = showDeleteConfirmDialog,
            title = "",
            msg = "确认删除全部历史记录？",
            leftBtnText = "取消",
            leftBtnClick = { viewModel.setShowDeleteConfirmDialog(false) },
            rightBtnText = "删除",
            rightBtnClick = {
                viewModel.setShowDeleteConfirmDialog(false)
                viewModel.deleteAllHistory()
            }
        )
    )
}
