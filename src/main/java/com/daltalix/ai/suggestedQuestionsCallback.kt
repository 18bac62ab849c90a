/*
 * Hands the suggested question list to the callback unchanged.
 */
package com.daltalix.ai

internal fun suggestedQuestionsCallback(
    callback: (List<String>) -> Unit,
    list: List<String>,
    i: Int,
    flag: Boolean
) {
    callback.invoke(list)
}
