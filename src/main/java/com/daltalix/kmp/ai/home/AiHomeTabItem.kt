/*
 * Draws one title in a tab row built from a lazy list. An instance holds the full list of titles,
 * the selected position and a selection callback, and is then invoked once per item index. Each
 * call looks up its title and compares the index with the selected position. A selected title is
 * drawn in pink over a rounded gradient bar, and any other title is drawn in plain grey. Tapping a
 * title passes its index to the callback.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

class AiHomeTabItem(
    private val items: List<String>,
    private val selectIndex: Int,
    private val tabSelect: (position: Int) -> Unit,
) {

    /**
     * The index must lie in 0 until items.size or the lookup throws; for example, with three
     * titles and selectIndex 1, only index 1 gets the 16sp pink style and the bar.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val name = items[index]
        val isSelect = index == selectIndex
        // The width follows the content's intrinsic max width, so the bar spans the title. Keying
        // remember on tabSelect and index keeps one click lambda across recompositions until
        // either value changes.
        Box(
            Modifier
                .width(IntrinsicSize.Max)
                .fillMaxHeight()
                .clickNoEffects(
                    click = remember(tabSelect, index) { { tabSelect(index) } }
                )
        ) {
            if (isSelect) {
                // Gradient underline shown behind the selected tab title
                Box(
                    Modifier
                        .padding(start = 7.dp, top = 14.dp, end = 7.dp)
                        .fillMaxWidth()
                        .height(7.dp)
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    Color(0xFFFFEEF4),
                                    Color(0xFFFDB3C5)
                                )
                            ),
                            CircleShape
                        )
                        .align(Alignment.Center)
                )
            }
            // The text comes after the bar, so it is drawn on top of it.
            Text(
                name,
                Modifier.align(Alignment.Center),
                if (isSelect) Color(0xFFFF406F) else Color(0xFF999999),
                fontSize = if (isSelect) 16.sp else 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
