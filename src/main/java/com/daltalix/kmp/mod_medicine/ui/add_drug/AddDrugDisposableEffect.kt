package com.daltalix.kmp.mod_medicine.ui.add_drug

import androidx.compose.runtime.DisposableEffectResult

internal class AddDrugDisposableEffect : DisposableEffectResult {
    // Drops any pending callback once the screen leaves composition
    override fun dispose() {
        // Clearing after a dispatch is harmless, because dispatch has already nulled the callback.
        AddDrugResultHolder.clear()
    }
}
