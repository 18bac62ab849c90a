/*
 * Holds a single nullable risk identifier that defaults to null.
 */
package com.daltalix.account.bean

data class RiskPregnant(var riskId: String? = null)
