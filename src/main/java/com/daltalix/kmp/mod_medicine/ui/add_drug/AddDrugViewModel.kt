/*
 * Keeps the add-drug screen state in a read-only StateFlow, and on construction starts collecting
 * drug units from the repository in viewModelScope, handing each result to DrugUnitsCollector.
 */
package com.daltalix.kmp.mod_medicine.ui.add_drug

import androidx.lifecycle.viewModelScope

import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.net.BaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AddDrugViewModel(
    private val repository: MedicineRepository
) : BaseViewModel() {
    /**
     * It is internal rather than private so that DrugUnitsCollector can write the loaded units
     * into it.
     */
    internal val _uiState = MutableStateFlow(AddDrugUiState())
    val uiState: StateFlow<AddDrugUiState> = _uiState.asStateFlow()

    init {
        loadDrugUnits()
    }

    private fun loadDrugUnits() {
        viewModelScope.launch {
            repository.getDrugUnits().collect(DrugUnitsCollector(this@AddDrugViewModel))
        }
    }
}
