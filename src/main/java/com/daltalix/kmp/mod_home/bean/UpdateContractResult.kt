/*
 * Holds one contract record for kotlinx.serialization; every field is nullable and defaults to
 * null, so missing keys still decode.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * The generated serializer matches keys to these exact property names.
 */
@Serializable
data class UpdateContractResult(
    val id: String? = null,
    val name: String? = null,
    val status: Int? = null,
    val contractNo: String? = null,
    val contractUrl: String? = null,
    val signUrl: String? = null,
    val signUserName: String? = null,
    val orderId: String? = null,
    val initiateTime: String? = null,
    val companyName: String? = null,
)
