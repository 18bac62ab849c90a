/*
 * Mutable serializable record of seven fields, where only code and pregnantValue may be null.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when the input omits it.
 */
@Serializable
data class HospitalIntegrationBean(
    var code: String? = null,
    var configStatus: Int = 0,
    var hospitalId: String = "",
    var id: String = "",
    var name: String = "",
    var type: Int = 0,
    var pregnantValue: String? = null
)
