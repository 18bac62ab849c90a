/*
 * Holds the form state for two disease sections and derives whether saving may proceed. Each
 * section has an on flag, selected option labels and free text, and isConfirmEnabled checks the
 * selections only for sections that are switched on.
 */
package com.daltalix.kmp.mod_health.ui.history_past

data class PastHistoryUiState(
    // Pre-pregnancy Disease (孕前疾病)
    val hasPrePregnancyDisease: Boolean = false,
    val prePregnancySelectedOptions: List<String> = emptyList(),
    val prePregnancyOtherContent: String = "",
    
    // Infectious Disease (传染病史)
    val hasInfectiousDisease: Boolean = false,
    val infectiousSelectedOptions: List<String> = emptyList(),
    val infectiousOtherContent: String = "",
    
    val isLoading: Boolean = false
) {
    /**
     * Example: pre-pregnancy on with only 其他 selected and blank text yields false; the same
     * selection with the section off yields true, since selections in a switched-off section are
     * ignored.
     */
    val isConfirmEnabled: Boolean
        get() {
            // Pre-pregnancy validation
            if (isLoading) return false
            if (hasPrePregnancyDisease) {
                if (prePregnancySelectedOptions.isEmpty()) return false
                // If "Other" is selected, content must not be blank
                if (prePregnancySelectedOptions.contains("其他") && prePregnancyOtherContent.isBlank()) {
                    return false
                }
            }
            
            // Infectious validation
            if (hasInfectiousDisease) {
                if (infectiousSelectedOptions.isEmpty()) return false
                if (infectiousSelectedOptions.contains("其他") && infectiousOtherContent.isBlank()) {
                    return false
                }
            }
            
            return true
        }
}
