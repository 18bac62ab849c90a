/*
 * Maps view-model bleState codes onto the status strings of the direct GATT path: 4 and 5 set
 * isConnect and report "0" or "-1" to mCallback, only while one is set; 2 invokes onScanFailure;
 * other codes are ignored.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice.service

import kotlinx.coroutines.flow.FlowCollector

internal class BleStateCollector(private val service: BLEBluetoothService) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (value) {
            // 已连接
            4->{
                service.mCallback?.let{
                    service.isConnect = true
                    service.mCallback!!.dispServiceStatus("0")
                }
            }
            // 未连接
            5->{
                service.mCallback?.let {
                    service.isConnect = false
                    service.mCallback!!.dispServiceStatus("-1")
                }
            }
            // 扫描失败
            2->{
                service.onScanFailure?.invoke()
            }
        }
    }
}
