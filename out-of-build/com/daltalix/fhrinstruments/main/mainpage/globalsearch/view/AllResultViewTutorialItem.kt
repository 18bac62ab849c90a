/*
 * Renders the growth-tutorial search result at one index of items as a video row with 12 dp of
 * space below it. The item is cast to tutorial data and drawn by VideoItemView, which is given a
 * remembered click action.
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
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultGrowTutorialData

class AllResultViewTutorialItem(
    private val items: List<Any>,
    private val viewModel: GlobalSearchViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        // Throws ClassCastException unless the item at this index is tutorial data.
        val tutorialData = data as GlobalSearchResultGrowTutorialData
        // The action is kept across recompositions until the view model, context or data change.
        val action = remember(viewModel, context, tutorialData) {
            AllResultViewGrowTutorialAction(viewModel, context, tutorialData)
        }
        // The name is passed twice, a null image URL becomes empty, and null highlights throw.
        VideoItemView("成长教程"
            , tutorialData.name, tutorialData.name, tutorialData.imgUrl.orEmpty(), tutorialData.highlights!!, action)
        Spacer(modifier = Modifier.height(12.dp))
    }
}
