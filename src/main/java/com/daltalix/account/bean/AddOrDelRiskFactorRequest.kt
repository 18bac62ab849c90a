/*
 * Holds the three ids sent to add or remove one risk factor for a pregnancy.
 */
package com.daltalix.account.bean

data class AddOrDelRiskFactorRequest(
        val pregnantId: String,
        val riskId: String,
        val userId: String,
)
