/*
 * Holds one tip record as an immutable data class: id, title and content must be given, type
 * defaults to 1 and the rest to null.
 */
package com.daltalix.kmp.mod_home.bean

data class HomeTipItem(
    val id: String,
    val title: String,
    val content: String,
    val type: Int = 1,
    val imageUrl: String? = null,
    val duration: String? = null,
    val clickCount: Long? = null
)
