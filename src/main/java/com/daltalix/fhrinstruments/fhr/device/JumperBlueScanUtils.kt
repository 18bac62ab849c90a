/*
 * Wraps the shared FastBle BleManager singleton to start a timed scan that reports to a given
 * callback and to cancel it; because both act on the same singleton, stopScan ends a scan that
 * initScanRuleSan started.
 */
package com.daltalix.fhrinstruments.fhr.device

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.scan.BleScanRuleConfig
import com.daltalix.common.base.BaseApplication

class JumperBlueScanUtils {
    companion object {

        /**
         * The rule config is applied, the manager is bound to the application context and the scan
         * starts, in that order; the timeout is 1000 * 120 = 120000 ms, which is two minutes.
         */
        fun initScanRuleSan(callback: BleScanCallback) {
            val config = BleScanRuleConfig.Builder()
                .setScanTimeOut(1000 * 120)
                .build()
            BleManager.getInstance().initScanRule(config)
            BleManager.getInstance().init(BaseApplication.instance)
            BleManager.getInstance().scan(callback)
        }

        fun stopScan() {
            BleManager.getInstance().cancelScan()
        }
    }
}
