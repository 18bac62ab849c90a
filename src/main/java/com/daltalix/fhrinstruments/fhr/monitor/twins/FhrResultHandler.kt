/*
 * Wraps the view model as a function value that forwards each FetalData to onFhrResult.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalData

internal class FhrResultHandler(private val vm: FetalHeartMonitorScreenVM) : (FetalData) -> Unit  {
    override fun invoke(fetalData: FetalData) { vm.onFhrResult(fetalData) }
}
