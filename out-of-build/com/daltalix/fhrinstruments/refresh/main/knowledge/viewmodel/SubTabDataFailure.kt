/*
 * Shows the failure message as a toast, then passes null to any callback so no sub-tab list is
 * delivered.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.ListExistColumnCategoryBean

internal fun subTabDataFailure(message: String, callback: ((List<ListExistColumnCategoryBean>?) -> Unit)?) {
    toast(message)
    callback?.invoke(null)
}
