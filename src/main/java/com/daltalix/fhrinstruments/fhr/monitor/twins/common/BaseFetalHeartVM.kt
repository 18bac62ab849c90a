/*
 * Base view model that points at the shared BleManager and asks it to set up connection state each
 * time an instance is created. It reads that state to answer whether the device is connected or
 * disconnected.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.common

import com.daltalix.common.base.BaseViewModel
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.BleManager
import com.juul.kable.State

open class BaseFetalHeartVM : BaseViewModel() {
    var localDate = FetalHeartLoacalData()
    var manager: BleManager = BleManager

    init {
        manager.initConnectState()
    }


    /**
     * Both checks read the current value, so a state that is neither Connected nor Disconnected,
     * such as Connecting, makes both checks return false.
     */
    fun isConnected(): Boolean {
        return manager.connectionState.value is State.Connected
    }

    fun isDisConnected(): Boolean {
        return manager.connectionState.value is State.Disconnected
    }
}
