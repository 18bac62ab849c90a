/*
 * Holds one notice's identifier and the text content shown for it.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

data class PregnancyNoticeUi(
    val id: String,
    val content: String,
)
