/*
 * Draws one main tab label inside a ConstraintLayout scope: a text centred in the parent and, only
 * when this tab is selected, a pink rounded underline pinned below it. The selected state comes
 * from comparing the caller's current index with this tab's index, and it switches colour, size
 * and weight. The scope's helpersHashCode is checked before and after the constraints are built,
 * and the caller is told when it moved.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeMainTabUiBean

@Composable
@Suppress("MagicNumber")
internal fun ConstraintLayoutScope.KnowledgeMainTabContent(
    onHelpersChanged: () -> Unit,
    curSelectTabIndex: Int,
    index: Int,
    mainTab: KnowledgeMainTabUiBean,
) {
    // The value is taken before reset, so that the check at the end compares against the state
    // from before this composition.
    val helpersSnapshot = helpersHashCode
    // Clears the refs and constraints left from the previous composition, so that createRefs and
    // constrainAs start fresh.
    reset()

    val selected = curSelectTabIndex == index
    val (tvRef, indicatorRef) = createRefs()

    Text(
        text = mainTab.name.ifBlank { mainTab.enum.enumName },
        modifier = Modifier.constrainAs(tvRef) {
            centerTo(parent)
        },
        color = if (selected) Color(0xFFFF406F) else Color(0xFF666666),
        fontSize = if (selected) 15.sp else 14.sp,
        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
    )
    if (selected) {
        Box(
            modifier = Modifier
                .height(4.dp)
                .background(Color(0xFFFF406F), RoundedCornerShape(2.dp))
                .constrainAs(indicatorRef) {
                    top.linkTo(tvRef.bottom, margin = 2.dp)
                    start.linkTo(tvRef.start, margin = 8.dp)
                    end.linkTo(tvRef.end, margin = 8.dp)
                    // The width stretches between the linked start and end, less 8dp on each side,
                    // so a 60dp label gets a 44dp indicator.
                    width = Dimension.fillToConstraints
                },
        )
    }

    // A change means the constraint helpers differ from before, so the caller is notified.
    if (helpersHashCode != helpersSnapshot) {
        onHelpersChanged()
    }
}
