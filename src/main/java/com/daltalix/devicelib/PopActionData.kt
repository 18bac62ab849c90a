package com.daltalix.devicelib

/**
 * The two entries of a device card's menu: their texts and what each runs. An entry whose action is
 * null is left out of the menu.
 */
data class PopActionData(
    val firstText: String,
    val secondText: String,
    val firstAction: (() -> Unit)?,
    val secondAction: (() -> Unit)?,
)
