/*
 * Appends a batch of fetal heart chart data to FetalHeartFileStorage when invoked with a
 * CoroutineScope receiver.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartChartData
import kotlinx.coroutines.CoroutineScope

/**
 * The list is held by reference, so the items it holds when invoke runs are the ones appended.
 */
class SaveToFileAsyncBlock(val fileStorage:FetalHeartFileStorage,val list: MutableList<FetalHeartChartData>) {
    suspend operator fun CoroutineScope.invoke() {
        fileStorage.appendDataList(list)
    }
}
