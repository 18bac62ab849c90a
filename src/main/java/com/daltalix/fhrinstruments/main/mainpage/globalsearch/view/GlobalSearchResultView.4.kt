package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultGrowTutorialData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultPopularizationOfScienceData

@Composable
private fun VideoView(
    videoScienceList: List<GlobalSearchResultPopularizationOfScienceData>,
    videoGrowTutorialList: List<GlobalSearchResultGrowTutorialData>
) {
    // Context and view model are read here, in composable scope, because the click lambdas run
    // outside composition, where CompositionLocal values cannot be read.
    val context = LocalContext.current
    val globalSearchViewModel = LocalGlobalSearchViewModel.current
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
    ) {
        //科普知识
        if (!videoScienceList.isNullOrEmpty()) {
            // Items have no keys, so they are identified by position. Science items always come
            // first, and both sections share one scroll.
            itemsIndexed(videoScienceList) { _, item ->
                VideoScienceItem(
                    element = item,
                    onItemClick = { element ->
                        globalSearchViewModel.startPopularizationOfScienceDetailsActivity(
                            context = context,
                            resourceId = element.id
                        )
                    }
                )
            }
        }
        //成长教导
        if (!videoGrowTutorialList.isNullOrEmpty()) {
            // Grow tutorial items start only after the last science item. Each click passes just
            // the item id to the view model.
            itemsIndexed(videoGrowTutorialList) { _, item ->
                VideoGrowTutorialItem(
                    element = item,
                    onItemClick = { element ->
                        globalSearchViewModel.startGrowTutorialDetailsActivity(
                            context = context,
                            resourceId = element.id
                        )
                    }
                )
            }
        }
    }
}
