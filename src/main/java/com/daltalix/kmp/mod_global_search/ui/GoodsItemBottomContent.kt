/*
 * Holds one service package for the bottom frame of the goods section; GoodsItemView draws the
 * package itself.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.runtime.Composable

import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel

internal class GoodsItemBottomContent(
    private val itemData: ServicePackageUiModel,
) {
    @Composable
    operator fun invoke() = GoodsItemView(itemData)
}
