/*
 * Holds the text placed before and after an optional number.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

data class PreparingHighlightText(
    val prefix: String,
    val number: Int?,
    val suffix: String,
)
