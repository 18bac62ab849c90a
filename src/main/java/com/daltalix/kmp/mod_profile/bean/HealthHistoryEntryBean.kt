/*
 * Pairs an optional pregnancyId with a form that defaults to an empty HealthHistoryBean, never
 * null.
 */
package com.daltalix.kmp.mod_profile.bean

data class HealthHistoryEntryBean(
    val pregnancyId: String? = null,
    val form: HealthHistoryBean = HealthHistoryBean()
)
