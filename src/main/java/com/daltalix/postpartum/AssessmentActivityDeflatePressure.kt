/*
 * Deflates the balloon only for pressure-type items, and only when a device is present.
 */
package com.daltalix.postpartum

import com.daltalix.postpartum.home.bean.DataType
import com.daltalix.postpartum.utils.Balloon

private suspend fun AssessmentActivity.deflatePressure() {
    if (currentItem?.dataType == DataType.PRESSURE) pfDevice?.let { Balloon.deflate(it) }
}
