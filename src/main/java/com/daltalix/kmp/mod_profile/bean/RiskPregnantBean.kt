/*
 * Serializable holder for one mutable, nullable riskId string that defaults to null when absent.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

@Serializable
data class RiskPregnantBean(
    var riskId:String ?= null
)
