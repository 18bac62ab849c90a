/*
 * Draws one fixed-height, tappable cell of a lazy grid for the (id, label) pair at a given index,
 * and passes the pair's id to the callback when the cell is tapped. The cell holds no selection of
 * its own. It compares the selected id it is given with the pair's first element to pick its
 * colours. The caller must therefore build the item again with the new selection for the highlight
 * to move.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Grid cell for one diet type; highlighted when it is the selected type.
 */
internal class DietTypeItem(
    private val items: List<Pair<Int, String>>,
    private val selectDietType: Int?,
    private val onSelectDietType: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // A null selection highlights no cell; with selectDietType 2, only the pair whose first
        // element is 2 counts as selected.
        val isSelected = selectDietType != null && selectDietType == item.first
        val shape = RoundedCornerShape(10.dp)
        // Fixed colours; the selected state swaps the border, background and text colours
        // together.
        val unselectedBorder = Color(0xFFE8E8E8)
        val unselectedBg = Color(0xFFF8F8F8)
        val selectedBg = Color(0xFFFFF8FA)
        val selectedBorder = Color(0xFFFFC4E1)
        val selectedText = Color(0xFFFF3398)
        val defaultText = Color(0xFF333333)
        // The border draws after its inner content, so it stays over the background. Clickable has
        // no indication, so a tap shows no press feedback. The remembered interaction source is
        // kept across recompositions of this cell.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .border(1.dp, if (isSelected) selectedBorder else unselectedBorder, shape)
                .background(if (isSelected) selectedBg else unselectedBg, shape)
                .clip(shape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onSelectDietType(item.first) },
            contentAlignment = Alignment.Center,
        ) {
            // The label is the pair's second element, coloured by selection.
            Text(
                text = item.second,
                color = if (isSelected) selectedText else defaultText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
