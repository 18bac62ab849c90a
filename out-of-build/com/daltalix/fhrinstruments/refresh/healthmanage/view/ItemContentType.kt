/*
 * Gives every grid item the same content type, so the lazy grid can reuse compositions between any
 * two items.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean

private object ItemContentType : (HealthManageEditItemBean) -> Any {
    override fun invoke(it: HealthManageEditItemBean): Any {
        return "CardItem"
    }
}
