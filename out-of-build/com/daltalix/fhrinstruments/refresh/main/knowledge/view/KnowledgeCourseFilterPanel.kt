/*
 * Draws a filter panel of titled label groups whose items toggle when tapped, with a reset box and
 * a commit button below. The panel keeps no selection state of its own. Each tap builds a new list
 * with updateLabelSelection or resetLabels and hands it to onLabelsChange, so a change shows only
 * once the caller passes that list back in as labels. Both helpers return null for a null list and
 * rebuild groups and items through copy instead of changing them in place.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton

// Selecting an item in a single-select group clears the group's other items.
fun updateLabelSelection(
    labels: List<LabelsBean>?,
    labelIndex: Int,
    itemIndex: Int,
    selected: Boolean
) = labels?.mapIndexed { currentLabelIndex, label ->
    if (currentLabelIndex != labelIndex) {
        // Groups other than the tapped one are returned as the same instances, unchanged.
        label
    } else {
        label.copy(
            items = label.items?.mapIndexed { currentItemIndex, item ->
                when {
                    // Example: a single-select group holds A (selected), B and C, and B is tapped
                    // with selected true. B turns on here, and the next branch turns A and C off.
                    // An itemIndex outside the group matches no item, so the group comes back with
                    // the same selections.
                    currentItemIndex == itemIndex -> item.copy(selected = selected)
                    // This applies only when selecting. Deselecting B leaves its siblings as they
                    // were, and in a multi-select group only the tapped item ever changes. If a
                    // group's items are null, they stay null.
                    selected && !label.canMultiSelect -> item.copy(selected = false)
                    else -> item
                }
            }
        )
    }
}

/**
 * Clears every item in every group while keeping the groups and their titles. A null list or null
 * item list stays null.
 */
fun resetLabels(labels: List<LabelsBean>?) = labels?.map { label ->
    label.copy(items = label.items?.map { it.copy(selected = false) })
}

@Composable
fun KnowledgeCourseFilterPanel(
    labels: List<LabelsBean>?,
    onLabelsChange: (List<LabelsBean>?) -> Unit,
    onReset: () -> Unit,
    onCommit: (List<LabelsBean>?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is rounded only at the bottom corners.
    Column(
        modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
            )
    ) {
        // This is a 1dp divider line inset from both sides.
        Box(
            Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF3F3F3))
        )
        // weight with fill false lets this scrollable list shrink when space runs short, so the
        // unweighted button row stays visible. The list does not stretch beyond its content.
        Column(
            Modifier
                .weight(1f, fill = false)
                .padding(top = 12.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // labelIndex and itemIndex are positions in this same labels list, which
            // updateLabelSelection relies on to find the tapped item.
            labels?.forEachIndexed { labelIndex, label ->
                Text(label.title, color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                FlowRow(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    label.items?.forEachIndexed { itemIndex, item ->
                        Box(
                            Modifier
                                .background(
                                    if (item.selected) Color(0xFFFEEFF4) else Color(0xFFF4F4F4),
                                    RoundedCornerShape(6.dp)
                                )
                                .clickNoEffects {
                                    // Passes the negation of the item's current state, so each tap
                                    // toggles it. The result is built from the labels this
                                    // composition received.
                                    onLabelsChange(updateLabelSelection(labels, labelIndex, itemIndex, !item.selected))
                                }
                                .padding(vertical = 7.dp, horizontal = 15.dp)
                        ) {
                            Text(
                                item.name,
                                color = if (item.selected) Color(0xFFFF406F) else Color(0xFF333333),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }

        Row(
            Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                Modifier
                    .weight(1f)
                    .height(43.dp)
                    .border(1.dp, shape = CircleShape, color = Color(0xFFDADADA))
                    .background(Color(0xFFF8F8F8), CircleShape)
                    .clickNoEffects {
                        // The cleared list goes to onLabelsChange before onReset runs, so the
                        // caller's reset handler runs after the cleared list has been handed off.
                        onLabelsChange(resetLabels(labels))
                        onReset()
                    }
                    .padding(vertical = 10.dp, horizontal = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("重置", color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(Modifier.width(12.dp))
            // Commit passes the labels as shown in this composition to onCommit, not a freshly
            // built list.
            CommonCommitButton(
                "确定",
                fontSize = 16.sp,
                modifier = Modifier
                    .weight(1f)
                    .height(43.dp),
                buttonClick = { onCommit(labels) }
            )
        }

        // Bottom spacing below the button row.
        Spacer(Modifier.height(35.dp))
    }
}
