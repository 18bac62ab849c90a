/*
 * Keeps one service package result and renders it with GoodsItemView each time the composable
 * invoke operator runs; nothing else is stored.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData

private class ServicePackageItemContent63(
    private val itemData: GlobalSearchResultServicePackageData
) {
    @Composable
    operator fun invoke() {
        GoodsItemView(itemData)
    }
}
