package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel

// Lays out the goods search results in a lazy column, followed by a bottom spacer item.
@Composable
private fun GoodsView(
    list: List<ServicePackageUiModel>,
    state: LazyListState = rememberLazyListState()
) {
    // An empty list draws nothing at all, not even the bottom spacer.
    if (list.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            state = state
        ) {
            // Keys must be unique within the list, so two items with the same id make Compose
            // throw. An item id of "bottom_spacer" would also clash with the spacer's key.
            itemsIndexed(
                list,
                key = { idx, item ->
                    "goods_${item.id}"
                }) { index, item ->
                GoodsItem(list = list, item = item)
            }
            item(key = "goods_bottom_spacer") {
                // 75dp above and below leaves 150dp of blank space after the last item.
                Spacer(modifier = Modifier.padding(vertical = 75.dp))
            }
        }
    }
}

@Composable
private fun GoodsItem(list: List<ServicePackageUiModel>, item: ServicePackageUiModel) {

}
