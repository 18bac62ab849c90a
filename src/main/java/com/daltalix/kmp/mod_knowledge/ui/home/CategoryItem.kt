/*
 * Renders one category tab in a lazy list. The tab is marked selected when its index equals
 * selectedIndex, and a tap reports that index back through onSelect.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory

internal class CategoryItem(
    private val categories: List<KnowledgeCategory>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = categories[index]
        val title = displayTitle(category)
        // 下标与当前选中下标一致即为选中。
        val selected = index == selectedIndex
        // Keyed on onSelect and index, so the same click lambda is reused across recompositions
        // until either one changes.
        val onClick = remember(onSelect, index) {
            { onSelect(index) }
        }
        KnowledgeCategoryTabItem(title = title, selected = selected, onClick = onClick)
    }
}
