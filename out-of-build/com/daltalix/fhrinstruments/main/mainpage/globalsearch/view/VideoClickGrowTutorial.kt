/*
 * Stores a view model, an Android Context and one grow tutorial result, and when called with no
 * arguments passes the context and that result to the view model's onVideoResultItemClick handler,
 * doing nothing else itself.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import android.content.Context
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.GlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultGrowTutorialData

private class VideoClickGrowTutorial(
    private val viewModel: GlobalSearchViewModel,
    private val context: Context,
    private val itemData: GlobalSearchResultGrowTutorialData
) : () -> Unit {
    override fun invoke() {
        viewModel.onVideoResultItemClick.invoke(context, itemData)
    }
}
