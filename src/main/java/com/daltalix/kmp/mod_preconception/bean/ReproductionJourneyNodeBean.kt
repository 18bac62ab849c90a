/*
 * Models one reproduction journey node for kotlinx serialization; every field is nullable and
 * defaults to null.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Keys missing from decoded input leave their field null instead of failing.
 */
@Serializable
data class ReproductionJourneyNodeBean(
    val current: Boolean? = null,
    val jumpParams: Map<String, String>? = null,
    val jumpType: Int? = null,
    val nodeCode: String? = null,
    val nodeId: Long? = null,
    val nodeName: String? = null,
    val path: String? = null,
    val status: Int? = null
)
