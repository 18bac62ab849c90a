/*
 * Links a url key to an optional child page, forming a chain.
 */
package com.daltalix.fhrinstruments.main.bean

data class PageUrlBean(
    val urlkey: String? = null,
    val childPage: PageUrlBean? = null
)
