/*
 * Captures one service package model at construction and, when invoked as a composable lambda,
 * renders it via GoodsItemView.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.runtime.Composable
import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel

// 委托类：渲染商品条目
internal class GoodsItemCenterSlot(private val itemData: ServicePackageUiModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() = GoodsItemView(itemData)
}
