/*
 * Declares a composable that shows risk factors for given selections and risk level.
 */
package com.daltalix.kmp.overseas.pregnantProfile.api

import androidx.compose.runtime.Composable

interface RiskFactorsLayoutProvider {
    @Composable
    fun RiskFactorsLayout(
        selectIds: List<String>?,
        riskLevel: Int?,
        riskLevelName: String?,
        buttonTitle: String = "",
        onClick: (selectIds: List<String>, riskLevel: Int?, buttonTitle: String) -> Unit
    )
}
