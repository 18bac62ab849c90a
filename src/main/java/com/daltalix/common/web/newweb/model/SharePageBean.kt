/*
 * Immutable share data; type defaults to 0, the other fields to null.
 */
package com.daltalix.common.web.newweb.model

data class SharePageBean(
    val type: Int = 0,
    val icon: String? = null, //分享icon
    val title: String? = null,
    val desc: String? = null
)
