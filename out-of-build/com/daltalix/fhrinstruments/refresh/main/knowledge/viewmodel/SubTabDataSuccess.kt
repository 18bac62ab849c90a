/*
 * Passes the fetched sub-tab category list, possibly null, unchanged to the optional callback.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.ListExistColumnCategoryBean

internal fun subTabDataSuccess(list: List<ListExistColumnCategoryBean>?, callback: ((List<ListExistColumnCategoryBean>?) -> Unit)?) {
    callback?.invoke(list)
}
