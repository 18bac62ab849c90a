/*
 * Pairs a url with a position; position defaults to 0 rather than null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class SelectPicture(
    var url: String? = null,
    var position: Int? = 0
)
