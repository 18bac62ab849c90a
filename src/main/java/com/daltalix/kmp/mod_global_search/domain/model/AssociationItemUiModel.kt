/*
 * Holds one suggestion entry. When no annotated text is given, problemAnnotated is the plain
 * problem with no styling.
 */
package com.daltalix.kmp.mod_global_search.domain.model

import androidx.compose.ui.text.AnnotatedString

data class AssociationItemUiModel(
    val id: String? = null,
    val problem: String = "",
    val problemAnnotated: AnnotatedString = AnnotatedString(problem)
)
