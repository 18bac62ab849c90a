/*
 * Groups a color, error message, type and value, all as required non-null strings.
 */
package com.daltalix.im.bean

data class EfwBean(
    val color: String,
    val errorMsg: String,
    val type: String,
    val value: String
)
