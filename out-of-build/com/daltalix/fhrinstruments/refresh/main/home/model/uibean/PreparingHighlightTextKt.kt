/*
 * Splits a template at %s into the text around a given number.
 */
@file:JvmName("PreparingHighlightTextKt")

package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

fun buildPreparingHighlightText(template: String, number: Int?): PreparingHighlightText {
    // Only the first two pieces are kept. For example, "a%sb%sc" gives prefix "a" and suffix "b".
    // A template without %s becomes the whole prefix with an empty suffix.
    val parts = template.split("%s")
    val prefix = parts.getOrElse(0) { "" }
    val suffix = parts.getOrElse(1) { "" }
    return PreparingHighlightText(
        prefix = prefix,
        number = number,
        suffix = suffix,
    )
}
