package com.daltalix.kmp.mod_global_search.ui

import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel

/**
 * Goods list content type: null for every index, after bounds checking.
 */
class GoodsViewContentType(
    private val items: List<ServicePackageUiModel>,
) : Function1<Int, Any?> {
    // No content type; the item is still looked up so the index is checked.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
