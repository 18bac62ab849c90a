/*
 * Holds four nullable, mutable fields, all null by default, so instances can be filled in
 * piecemeal.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class SaveUserLike(
    var objectId: String? = null,
    var objectType: Int? = null,
    var type: Int? = null,
    var userId: String? = null
)
