/*
 * Supplies a step worker that collects no data; it keeps all timing, start, pause and stop
 * behaviour from BaseTreatmentWorker.
 */
package com.daltalix.care.domain.treatment.worker

import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import kotlin.coroutines.CoroutineContext

/**
 * 空步骤控制器
 */
class BlankWorker(
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext,
) : BaseTreatmentWorker(core, treatmentStep, parentScope) {
    override fun savePoints(): List<List<DataPoint>> {
        // Yields three empty inner lists rather than an empty outer list, so reading indices 0 to
        // 2 still succeeds.
        return listOf(emptyList(), emptyList(), emptyList())
    }

    override fun saveKeyIndicators(): Map<String, Float> {
        return emptyMap()
    }
}
