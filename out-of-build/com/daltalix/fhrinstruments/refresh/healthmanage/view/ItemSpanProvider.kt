/*
 * Sets how many grid columns each item spans. The item matching isFixedFirstItem spans two
 * columns, and every other item spans one.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean

private class ItemSpanProvider(
    private val isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)?
) :
    (LazyGridItemSpanScope, HealthManageEditItemBean) -> GridItemSpan {
    override fun invoke(
        items: LazyGridItemSpanScope,
        item: HealthManageEditItemBean
    ): GridItemSpan {
        // When the predicate is null, or returns false, the item falls through to a span of one.
        return if (isFixedFirstItem?.invoke(item) == true) {
            GridItemSpan(2)
        } else {
            GridItemSpan(1)
        }
    }

}
