/*
 * Captures a single service package result so that invoking the object inside a composition
 * renders that result through GoodsItemView.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData

private class ServicePackageItemContent62(
    private val itemData: GlobalSearchResultServicePackageData
) {
    @Composable
    operator fun invoke() {
        GoodsItemView(itemData)
    }
}
