package com.daltalix.postpartum.treatment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun TreatmentCore.initDeviceListenerAction(unit: Unit) {
    // If context is TreatmentActivity, launch lifecycleScope coroutine to save record
    if (context is TreatmentActivity) {
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO inside the activity's lifecycleScope, so it is cancelled when
            // the activity is destroyed.
            saveLocalRecord()
        }
    }
}
