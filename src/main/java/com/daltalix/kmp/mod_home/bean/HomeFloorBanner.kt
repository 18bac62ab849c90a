/*
 * Holds one banner: a required id and name, with image, link, text and type codes null by default.
 */
package com.daltalix.kmp.mod_home.bean

data class HomeFloorBanner(
    val id: String,
    val name: String,
    val imageUrl: String? = null,
    val pageUrl: String? = null,
    val description: String? = null,
    val contentType: Int? = null,
    val skipType: Int? = null,
)
