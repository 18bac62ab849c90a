/*
 * Keeps at most one active treatment session and publishes it through a state flow for observers.
 * startTreatment builds a TreatmentCore from the plan, level, steps, device service, view module
 * and context, starts it, then publishes it; clear publishes null.
 */
package com.daltalix.postpartum.treatment

import android.content.Context
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.home.bean.PlanDetailPage
import com.daltalix.postpartum.treatment.bean.EtsControlMode
import com.daltalix.postpartum.treatment.bean.EtsTriggerMode
import com.daltalix.postpartum.treatment.bean.SubPlanType
import com.daltalix.postpartum.treatment.bean.TreatmentBiofeedbackPlan
import com.daltalix.postpartum.treatment.bean.TreatmentEtsPlan
import com.daltalix.postpartum.treatment.bean.TreatmentPlan
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.treatment.bean.TreatmentStimPlan
import com.daltalix.postpartum.treatment.bean.TreatmentSubPlan
import com.daltalix.postpartum.treatment.game.bean.TreatmentMultimediaPlan
import com.daltalix.postpartum.utils.toByteArray
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton scope gives every injection point the same currentTreatment flow.
 */
@Singleton
class TreatmentManager @Inject constructor(
    private val deviceService: PostPartumService
) {
    companion object {
        private const val TAG = "TreatmentManager"

        /**
         * A fixed TreatmentPlan built from literal values once, when the companion object is
         * initialised.
         */
        val TEST_TREATMENT_PLAN = TreatmentPlan(
            "TestPlan1",
            "测试治疗方案",
            "用来测试的治疗方案",
            "只是用于测试",
            null,
            null,
            null,
            "PelvicFloor",
            
            "Test",
            "测试分类",
            "STIM",
            "EMG",
            
            2,
            1,
            1,
            180,
            2,
        )
    }
    /**
     * Null means no treatment is running.
     */
    private val _currentTreatment = MutableStateFlow<TreatmentCore?>(null)
    /**
     * Read-only view; a new collector first receives the latest value.
     */
    val currentTreatment: StateFlow<TreatmentCore?> = _currentTreatment.asStateFlow()



    fun startTreatment(
        treatmentPlan: PlanDetailPage,
        level: Int,
        steps: List<TreatmentStep>,
        context: Context,
        mViewModule: TreatmentViewModule
    ) {
        // apply runs startTreatment before the assignment, so collectors only see a started core,
        // and if startTreatment throws, the published value stays unchanged.
        _currentTreatment.value = TreatmentCore(
            treatmentPlan, level, steps, deviceService,mViewModule,context
        ).apply {
            startTreatment()
        }
    }

    fun clear() { _currentTreatment.value = null }
}
