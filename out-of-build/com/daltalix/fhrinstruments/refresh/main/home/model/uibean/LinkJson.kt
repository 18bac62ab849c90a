/*
 * Pairs a url string with a name string as one value.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

data class LinkJson(
    val url: String,
    val name: String,
)
