/*
 * Holds the drug unit options for adding a drug; the list is empty by default.
 */
package com.daltalix.kmp.mod_medicine.ui.add_drug

import com.daltalix.kmp.mod_medicine.bean.DrugUnitOption

data class AddDrugUiState(
    val units: List<DrugUnitOption> = emptyList()
)
