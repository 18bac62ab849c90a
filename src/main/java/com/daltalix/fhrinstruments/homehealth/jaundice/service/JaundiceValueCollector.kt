/*
 * Routes each positive JaundiceValue to mCallback, choosing the single or averaged callback by its
 * times count; null, zero or negative readings, and readings with no callback set, are dropped.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice.service

import com.daltalix.device.jaundicemeter.models.JaundiceValue

import kotlinx.coroutines.flow.FlowCollector

internal class JaundiceValueCollector(private val service: BLEBluetoothService) : FlowCollector<JaundiceValue?> {
    override suspend fun emit(value: JaundiceValue?) {
        value?.let {
            if (it.value > 0)
            {
                // For example, times 3 with value 8.5 calls jaundiceAvgValue(8.5), while times 1
                // would call jaundiceValue.
                if (it.times == 1)
                {
                    service.mCallback?.let {
                        it.jaundiceValue(value.value)
                    }
                }
                else
                {
                    service.mCallback?.let {
                        it.jaundiceAvgValue(value.value)
                    }
                }
            }
        }
    }
}
