/*
 * Composable content holder that draws GoodsItemView for the service package data it holds.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData

internal class GoodsViewItemContent3(
    private val itemData: GlobalSearchResultServicePackageData
) {
    @Composable
    operator fun invoke() {
        com.daltalix.fhrinstruments.main.mainpage.globalsearch.view.GoodsItemView(
            itemData
        )
    }
}
