/*
 * Turns a key function that takes an index and a service package into one that takes only an
 * index; an out-of-range index throws.
 */
package com.daltalix.kmp.mod_global_search.ui

import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel

class GoodsViewKey(
    private val key: (Int, ServicePackageUiModel) -> Any,
    private val items: List<ServicePackageUiModel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
