/*
 * Draws one row of the knowledge section in a lazy list: a title, middle or bottom frame chosen by
 * position, then a divider under every row but the last. Positions are checked against data2,
 * while the row's item is read from items.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

@Composable
public fun LazyItemScope.KnowledgeViewItemContent(items: List<Any?>, data2: List<GlobalSearchResultUserKnowledgeData>, index: Int) {
    // Throws if the entry at index is null or of another type.
    val itemData = items[index] as GlobalSearchResultUserKnowledgeData
    when (index) {
        // Checked before lastIndex, so a single item (lastIndex 0) gets the title frame with
        // hasOnlyOneItem true.
        0 -> ItemCommonTitleView(title = "\u77e5\u8bc6", subTitle = "\u5065\u5eb7\u79d1\u666e", hasOnlyOneItem = data2.size == 1, itemContent = { KnowledgeViewTitleItem(itemData) })
        data2.lastIndex -> ItemCommonBottomView(itemContent = { KnowledgeViewBottomItem(itemData) })
        else -> ItemCommonCenterView(itemContent = { KnowledgeViewCenterItem(itemData) })
    }
    // With 3 items, dividers follow rows 0 and 1 only.
    if (index < data2.lastIndex) {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFEEEEEE)))
    }
}
