/*
 * Uses each item's title as its stable lazy-grid key, so titles must be unique among the items
 * shown.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean

private object ItemTitleKey : (HealthManageEditItemBean) -> Any {
    override fun invoke(it: HealthManageEditItemBean): Any {
        return it.title
    }

}
