/*
 * Turns a click into a call to onItemTopEndBtnClick with the bound item. When no callback is
 * given, the click does nothing.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean

private class TopEndButtonClick(
    private val onItemTopEndBtnClick: ((HealthManageEditItemBean) -> Unit)?,
    private val item: HealthManageEditItemBean,
) : () -> Unit {
    override fun invoke() {
        onItemTopEndBtnClick?.invoke(item)
    }

}
