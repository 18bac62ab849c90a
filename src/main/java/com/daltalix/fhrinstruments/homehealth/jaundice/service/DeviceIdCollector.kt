/*
 * For each non-blank device id emitted, reads the license through the view model and hands its
 * start and end times to mCallback.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice.service

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdCollector(private val service: BLEBluetoothService) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (!value.isNullOrBlank()) service.bleViewModel.readLicense { st, ed ->
            service.mCallback?.onGetLicense(st, ed)
        }
    }
}
