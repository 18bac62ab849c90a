/*
 * Holds one service package result and, when invoked from composable code, draws it with
 * GoodsItemView; it keeps no other state.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData

private class ServicePackageItemContent61(
    private val itemData: GlobalSearchResultServicePackageData
) {
    @Composable
    operator fun invoke() {
        GoodsItemView(itemData)
    }
}
