/*
 * Holds a health-history form as a data class whose fields are all nullable and mutable.
 */
package com.daltalix.kmp.mod_profile.bean

/**
 * Every field defaults to null, so HealthHistoryBean() builds an empty form to fill in later.
 */
data class HealthHistoryBean(
    var integrationCode: String? = null,
    var integrationValue: String? = null,
    var pregnancyNumber: Int? = null,
    var deliveriesNumber: Int? = null,
    var familyGeneticHistory: String? = null,
    var pastHistory: String? = null,
    var physicalBurden: String? = null,
    var pregnancyMedication: String? = null,
    var ogtt: String? = null
)
