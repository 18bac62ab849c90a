package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.BaseGlobalSearchResultData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultGrowTutorialData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultPopularizationOfScienceData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSugarControlData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultToolData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

@Composable
private fun AllResultView() {
    val model = LocalGlobalSearchViewModel.current
    val context = LocalContext.current
    val allResultDataList = model.allResultDataList.collectAsStateWithLifecycle()
    val allResultDataList2 = model.allResultDataList2.collectAsStateWithLifecycle()

    // These lists are rebuilt on every recomposition from the current flow values.
    val toolList = ArrayList<BaseGlobalSearchResultData>()
    val popularizationList = ArrayList<BaseGlobalSearchResultData>()
    val growTutorialList = ArrayList<BaseGlobalSearchResultData>()
    val userKnowledgeList = ArrayList<BaseGlobalSearchResultData>()
    val sugarControlList = ArrayList<BaseGlobalSearchResultData>()
    val sugarControlList2 = ArrayList<BaseGlobalSearchResultData>()
    val userKnowledgeList2 = ArrayList<BaseGlobalSearchResultData>()
    val servicePackageList = ArrayList<BaseGlobalSearchResultData>()
    // A null value leaves every list empty. Items of an unmatched type are skipped.
    allResultDataList.value?.run {
        this.forEach { base ->
            when (base) {
                is GlobalSearchResultToolData -> {
                    toolList.add(base)
                }

                is GlobalSearchResultPopularizationOfScienceData -> {
                    popularizationList.add(base)
                }

                is GlobalSearchResultGrowTutorialData -> {
                    growTutorialList.add(base)
                }

                is GlobalSearchResultSugarControlData -> {
                    sugarControlList.add(base)
                }

                is GlobalSearchResultUserKnowledgeData -> {
                    userKnowledgeList.add(base)
                }

                is GlobalSearchResultServicePackageData -> {
                    servicePackageList.add(base)
                }
            }
        }
    }
    // Only sugar-control and user-knowledge items are taken from the second source; any other type
    // in it is dropped.
    allResultDataList2.value?.run {
        this.forEach { base ->
            when (base) {
                is GlobalSearchResultSugarControlData -> {
                    sugarControlList2.add(base)
                }

                is GlobalSearchResultUserKnowledgeData -> {
                    userKnowledgeList2.add(base)
                }
            }
        }
    }

    val listState = rememberLazyListState()

    // True once the last visible item is the second-to-last item of the list
    val canPullUp = remember {
        // derivedStateOf recomposes readers only when the boolean changes, not on every scroll
        // frame.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            val last = layoutInfo.visibleItemsInfo.lastOrNull()
            val first =
                layoutInfo.visibleItemsInfo.firstOrNull()
            // An empty list has no visible items, so no load is requested.
            if (last == null || first == null) {
                false
            } else {
                // With 10 items, this is true only when the last visible index is 8. With a single
                // item the target is -1, so it never matches.
                last.index == (totalItemsNumber - 1) - 1
            }
        }
    }

    // Keyed on the boolean, so loading fires only when it flips from false to true. Staying near
    // the end does not trigger again until the user scrolls away and back.
    LaunchedEffect(canPullUp.value) {
        if (canPullUp.value) {
            model.onPullLoadData.invoke()
        }
    }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
    ) {
        // The arguments are positional, so this order must match buildAllResultView's parameters.
        buildAllResultView(
            toolList,
            popularizationList,
            growTutorialList,
            sugarControlList,
            userKnowledgeList,
            servicePackageList,
            sugarControlList2,
            userKnowledgeList2,
            model, context
        )
    }
}
