/*
 * Serializable name/value pair for one result option; either field may be missing and then decodes
 * as null.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

@Serializable
data class ReproductionJourneyResultOptionBean(
    val resultName: String? = null,
    val resultValue: String? = null
)
