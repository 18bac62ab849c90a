/*
 * Holds display data for a knowledge community: its id, its name as plain and styled text, an
 * optional image URL and its labels.
 */
package com.daltalix.kmp.mod_global_search.domain.model

import androidx.compose.ui.text.AnnotatedString

/**
 * Labels default to an empty list, so callers may omit them.
 */
data class KnowledgeCommunityUiModel(
    val id: String,
    val name: String,
    val nameAnnotated: AnnotatedString,
    val imageUrl: String?,
    val labels: List<String> = emptyList()
)
