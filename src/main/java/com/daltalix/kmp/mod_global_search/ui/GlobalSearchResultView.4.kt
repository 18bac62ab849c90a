package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel

// Video result list: lays out two lists in a lazy column and builds their items.
@Composable
private fun VideoView(
    model: GlobalSearchViewModel,
    videoView1ModelList: List<VideoUiModel>?,
    videoView2ModelList: List<VideoUiModel>?,
    listState: LazyListState = rememberLazyListState()
) {
    // The content lambda is remembered against both lists and the model, so it is rebuilt only
    // when one of them changes. Scroll position lives in listState, which a caller can pass in to
    // keep it.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
        content = remember(videoView1ModelList, model, videoView2ModelList) {
            {
            // A null or empty list adds no items. The check also smart-casts the list to non-null.
            if (!videoView1ModelList.isNullOrEmpty()) {
                // Keys carry a per-list prefix so an id present in both lists still gives distinct
                // keys, since a lazy list rejects duplicate keys. Ids must still be unique within
                // each list.
                itemsIndexed(
                    items = videoView1ModelList,
                    key = { _, item: VideoUiModel -> "video1_${item.id}" }
                ) { index, item ->
                    videoView1Item(
                        model = model,
                        dataList = videoView1ModelList,
                        index = index,
                        item = item
                    )
                }
            }

            // These items always follow the first list's items.
            if (!videoView2ModelList.isNullOrEmpty()) {
                itemsIndexed(
                    items = videoView2ModelList,
                    key = { _, item: VideoUiModel -> "video2_${item.id}" }
                ) { index, item ->
                    videoView2Item(
                        model = model,
                        dataList = videoView2ModelList,
                        index = index,
                        item = item
                    )
                }
            }
            }
        },
        state = listState
    )
}

@Composable
private fun videoView1Item(
    model: GlobalSearchViewModel,
    dataList: List<VideoUiModel>,
    index: Int,
    item: VideoUiModel
) {
}

@Composable
private fun videoView2Item(
    model: GlobalSearchViewModel,
    dataList: List<VideoUiModel>,
    index: Int,
    item: VideoUiModel
) {
}
