package com.daltalix.kmp.overseas.pregnantProfile.bean

import kotlinx.serialization.Serializable

/**
 * One risk factor of the pregnancy archive, by its id.
 */
@Serializable
data class RiskPregnantModel(var riskId: String? = null)
