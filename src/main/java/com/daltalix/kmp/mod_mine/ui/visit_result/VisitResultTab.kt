/*
 * Pairs a tab title with its ordered list of field items.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

data class VisitResultTab(
    val title: String,
    val items: List<VisitFieldItem>
)
