/*
 * Renders each tool search result as a ToolsItemView followed by a 12dp gap, without the title,
 * bottom or divider framing the other result lists use.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultToolData

class ToolItemContent(private val items:List<Any>): @Composable  LazyItemScope.(Int,) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        item?.let {
            // Throws ClassCastException when the element is not GlobalSearchResultToolData.
            val itemData = it as GlobalSearchResultToolData
            ToolsItemView(data = itemData)
            // The gap separates consecutive tool cards, and it also follows the last one.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
