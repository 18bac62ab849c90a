/*
 * Holds read-only url, title and icon strings, each null unless given at construction.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class ShareContentDTO(
    val url: String? = null,
    val title: String? = null,
    val icon: String? = null
)
