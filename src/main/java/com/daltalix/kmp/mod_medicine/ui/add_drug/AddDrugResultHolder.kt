/*
 * Holds at most one pending Drug callback: register replaces any earlier one, and dispatch invokes
 * it once, then clears it, so repeat dispatches do nothing.
 */
package com.daltalix.kmp.mod_medicine.ui.add_drug

import com.daltalix.kmp.mod_medicine.bean.Drug

internal object AddDrugResultHolder {
    private var onAdded: ((Drug) -> Unit)? = null

    fun register(onDrugAdded: (Drug) -> Unit) {
        onAdded = onDrugAdded
    }

    fun dispatch(drug: Drug) {
        onAdded?.invoke(drug)
        clear()
    }

    fun clear() {
        onAdded = null
    }
}
