/*
 * Reports a failed content list load by toasting the message, then tells the optional callback it
 * failed with no list.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgePopularizationUiBean

internal fun handleContentListError(
    message: String,
    callback: ((Boolean, List<KnowledgePopularizationUiBean>?) -> Unit)?,
) {
    message.toast()
    callback?.invoke(false, null)
}
