/*
 * Turns fetched knowledge categories into UI beans and always reports success to the optional
 * callback, even for null input.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContent
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgePopularizationUiBean

internal fun handleContentListSuccess(
    list: List<KnowledgeContent>?,
    callback: ((Boolean, List<KnowledgePopularizationUiBean>?) -> Unit)?,
) {
    // Categories with a null or empty content list are dropped, so null input or only empty
    // categories yields an empty list, never null.
    val uiList = list?.filter { !it.contentList.isNullOrEmpty() }?.map { item ->
        KnowledgePopularizationUiBean(
            item.categoryId.orEmpty(),
            item.categoryName.orEmpty(),
            item.contentList?.map {
                // Missing text fields become empty strings and a missing newFlag becomes false.
                KnowledgePopularizationUiBean.ItemBean(
                    it.id.orEmpty(),
                    it.name.orEmpty(),
                    it.imageUrl.orEmpty(),
                    it.labelName.orEmpty(),
                    it.createTimeStr.orEmpty(),
                    it.newFlag ?: false
                )
            } ?: emptyList()
        )
    } ?: emptyList()
    callback?.invoke(true, uiList)
}
