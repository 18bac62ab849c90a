/*
 * Holds immutable values for a health history screen: strings, nullable counts and codes, pairs of
 * burden options and the dialog shown, each defaulting to empty, null or NONE.
 */
package com.daltalix.kmp.mod_profile.ui.health_history

/**
 * As a data class it gets copy, equals and hashCode from these fields, so changing any value
 * yields a new instance that compares unequal to the old one.
 */
data class HealthHistoryUiState(
    val integrationCode: String? = null,
    val integrationLabel: String = "",
    val integrationHint: String = "",
    val integrationValue: String = "",
    val pregnancyNumber: Int? = null,
    val deliveriesNumber: Int? = null,
    val familyGeneticHistory: String = "",
    val pastHistory: String = "",
    val physicalBurden: String? = null,
    val physicalBurdenNames: String = "",
    val pregnancyMedication: String = "",
    val ogtt: String = "",
    val burdenOptions: List<Pair<String, String>> = emptyList(),
    val dialog: HealthHistoryDialog = HealthHistoryDialog.NONE,
)
