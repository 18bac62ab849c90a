/*
 * Holds recommendation UI state: either None, or Active with lists of advert and knowledge items.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import java.util.UUID

sealed class RecommendUiState {
    data object None : RecommendUiState()
    data class Active(
        val adverts: List<RecommendAdvert>,
        val knowledge: List<RecommendKnowledge>
    ) : RecommendUiState() {
    }

    /**
     * Each construction draws a fresh random UUID as the default id, so two adverts with equal
     * fields differ unless an id is passed.
     */
    data class RecommendAdvert(
        val bgImageUrl: String,
        val jumpUrl: String,
        val id: String = UUID.randomUUID().toString(),
        val isView: Boolean = false
    )

    /**
     * isView and viewPerm default to null, keeping unset apart from false or zero.
     */
    data class RecommendKnowledge(
        val title: String,
        val subTitle: String,
        val tag: String,
        val contentType: Int,
        val visitors: String,
        val imageUrl: String,
        val jumpUrl: String,
        val classTotal: Int,
        val duration: Long,
        val isView: Boolean? = null,
        val viewPerm: Int? = null,
        val id: String = UUID.randomUUID().toString()
    )

    companion object
}
