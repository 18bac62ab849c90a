/*
 * Holds health-history text values and pregnancy and delivery counts, each null unless supplied by
 * the caller.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_info

data class HealthInfoState (
    val pastHistoryValue: String? = null,
    val historyOfInfectionValue: String? = null,
    val familyGeneticHistoryValue: String? = null,
    val pregnancyNumberValue: Int? = null,
    val deliveriesNumberValue: Int? = null,
)
