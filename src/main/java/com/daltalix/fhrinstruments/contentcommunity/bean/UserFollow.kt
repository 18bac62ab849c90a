/*
 * Holds one user's profile and follow fields; every property is nullable, mutable and defaults to
 * null, and isMutual is a String while follow and followStatus are Ints.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class UserFollow(
    var userId: String? = null,
    var userName: String? = null,
    var imgUrl: String? = null,
    var isMutual: String? = null,
    var follow: Int? = null,
    var followStatus: Int? = null,
    var isOfficial: Boolean? = null,
)
