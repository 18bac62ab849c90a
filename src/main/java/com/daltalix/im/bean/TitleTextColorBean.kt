/*
 * Wraps a list of TitleColor entries in the single property title_color, whose name is kept as it
 * stands.
 */
package com.daltalix.im.bean

data class TitleTextColorBean(
    val title_color: List<TitleColor>
)
