/*
 * Renders the science-popularization search result at one index of items as a video row with 12 dp
 * of space below it. The item is cast to its data type and drawn by VideoItemView, which is given
 * a remembered click action built from the view model, context and data.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.GlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultPopularizationOfScienceData

class AllResultViewPopularizationItem(
    private val items: List<Any>,
    private val viewModel: GlobalSearchViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        // Throws ClassCastException unless the item at this index is popularization data.
        val popularizationData = data as GlobalSearchResultPopularizationOfScienceData
        // The action is rebuilt only when the view model, context or data change between
        // recompositions.
        val action = remember(viewModel, context, popularizationData) {
            AllResultViewPopularizationAction(viewModel, context, popularizationData)
        }
        // The name fills both text slots, a null image URL becomes an empty string, and null
        // highlights throw.
        VideoItemView("名医科普"
            , popularizationData.name, popularizationData.name, popularizationData.imageUrl.orEmpty(), popularizationData.highlights!!, action)
        Spacer(modifier = Modifier.height(12.dp))
    }
}
