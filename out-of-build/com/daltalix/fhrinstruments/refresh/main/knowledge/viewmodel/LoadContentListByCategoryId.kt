/*
 * Loads one category's content list through the view model's launchClient with loading shown,
 * sending success to the success handler and failure to the error handler, which both report to
 * callback.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgePopularizationUiBean

internal fun loadContentListByCategoryId(
    model: KnowledgeViewModel,
    categoryId: String,
    callback: ((Boolean, List<KnowledgePopularizationUiBean>?) -> Unit)?,
) = model.launchClient(
    request = {
        // sonFlag is only set for this one category id
        fetchContentListByCategoryId(categoryId, categoryId == "1502118124200189953")
    },
    success = { list, _, _ ->
        handleContentListSuccess(list, callback)
    },
    error = { message, _, _ ->
        handleContentListError(message, callback)
    },
    showLoading = true
)
