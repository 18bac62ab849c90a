package com.daltalix.postpartum

import com.daltalix.postpartum.home.bean.DataType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Suspends until every launched collector finishes; an exception in one cancels the others and
 * propagates to the caller.
 */
internal suspend fun AssessmentActivity.initCollector() = coroutineScope {
    // Part 1. Angle data
    launch { collectAngleChange() }

    // Part 2. EMG data + wave
    launch { collectEmgData() }

    // Part 3. EMG data, only when the device supports it
    if (pfDevice!!.emgIsSupported) {
        launch { collectEmgCalorie() }
    }

    // Part 4. Pressure data, only for pressure items on devices that support it
    if (currentItem?.dataType == DataType.PRESSURE && pfDevice!!.pressureIsSupported) {
        launch { collectPressureData() }
        launch { collectPressureWave() }
    }
}
