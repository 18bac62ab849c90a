/*
 * Holds one global search result ready for display: its plain and styled title, styled
 * description, optional thumbnail, category and content URL, and the raw result it came from.
 */
package com.daltalix.kmp.mod_global_search.domain.model

import androidx.compose.ui.text.AnnotatedString
import com.daltalix.kmp.mod_global_search.bean.BaseGlobalSearchResultData

data class VideoUiModel(
    val id: String,
    val typeName: String,
    val title: String,
    val titleAnnotated: AnnotatedString,
    val descAnnotated: AnnotatedString,
    val thumbImageUrl: String?,
    val categoryId: Int? = null,
    val contentUrl: String? = null,
    val rawData: BaseGlobalSearchResultData,
)
