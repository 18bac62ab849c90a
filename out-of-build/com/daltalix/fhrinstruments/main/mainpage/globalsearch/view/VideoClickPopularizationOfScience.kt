/*
 * Captures a view model, an Android Context and one popularization-of-science result, so that
 * calling this no-argument function forwards the context and result to the view model's
 * onVideoResultItemClick handler.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import android.content.Context
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.GlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultPopularizationOfScienceData

private class VideoClickPopularizationOfScience(
    private val viewModel: GlobalSearchViewModel,
    private val context: Context,
    private val itemData: GlobalSearchResultPopularizationOfScienceData
) : () -> Unit {
    override fun invoke() {
        viewModel.onVideoResultItemClick.invoke(context, itemData)
    }
}
