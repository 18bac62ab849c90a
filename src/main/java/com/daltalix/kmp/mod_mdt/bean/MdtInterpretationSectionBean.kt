/*
 * Serializable section state of an optional active flag, status label and three date strings, each
 * defaulting to null when the field is absent.
 */
package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

@Serializable
data class MdtInterpretationSectionBean(
    val active: Boolean? = null,
    val statusLabel: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val integrationDate: String? = null
)
