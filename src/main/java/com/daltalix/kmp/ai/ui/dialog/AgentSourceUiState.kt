/*
 * Display data for one source; sourceType defaults to DOCUMENT, url is optional.
 */
package com.daltalix.kmp.ai.ui.dialog

data class AgentSourceUiState(
    val title: String = "",
    val content: String = "",
    val url: String? = null,
    val sourceType: String = "DOCUMENT"
)
