/*
 * Serializable data holding a required business id, with monitor and newborn ids that default to
 * null.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceHomePageRequest(
    val businessId:Int,
    val monitorId:String? = null,
    val newbornId:String? = null,
)
