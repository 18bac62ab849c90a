/*
 * Pairs a date of any type with a Status and a type string; all three are required.
 */
package com.daltalix.im.bean

data class TitleColor(
    val date: Any,
    val status: Status,
    val type: String
)
