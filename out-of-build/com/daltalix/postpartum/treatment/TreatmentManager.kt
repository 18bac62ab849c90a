/*
 * Runs one treatment session at a time and lets the rest of the app observe it. A caller hands
 * startTreatment a plan page, level, step list, context and view module. The manager adds its
 * injected PostPartumService, builds a TreatmentCore, starts it and publishes it through a
 * StateFlow, while clear publishes null. Observers only collect currentTreatment and never write
 * it. The companion's fixed plan and step lists are ordinary List<TreatmentStep> values, so any of
 * them can be passed as the steps argument of startTreatment.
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
 * One instance per injection graph, so every injector shares the same currentTreatment.
 */
@Singleton
class TreatmentManager @Inject constructor(
    private val deviceService: PostPartumService
) {
    /**
     * Fixed sample data, built once when the companion is first initialised and reachable as
     * TreatmentManager.TEST_… with no injected instance. Every step has interval 60 and sub-plan
     * duration 60, so three steps add up to 180 of sub-plan duration. The three biofeedback curves
     * use the same eight DataPoint pairs. y sits at 2, peaks at 50 at x 5.5, returns to 2, then
     * holds 35 from x 10.5 to 15.5 before dropping back. toByteArray encodes each copy once, at
     * initialisation. The lists come from listOf, so they are read-only and every caller gets the
     * same instances.
     */
    companion object {
        /**
         * Compile-time constant, private to the class and its companion, naming the class for log
         * output.
         */
        private const val TAG = "TreatmentManager"

        /**
         * The arguments are positional, so their order must match the TreatmentPlan constructor
         * exactly.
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
        /**
         * A single Multimedia step, which gives a run with no stim or biofeedback at all.
         */
        val TEST_TREATMENT_STEPS_3 = listOf(

            TreatmentStep(
                orderNumber = 1,
                interval = 60,
                name = "Test3",
                subTreatment = TreatmentSubPlan(
                    name = "接水果",
                    duration = 60,
                    description = "用于测试的接水果小游戏",
                    type = SubPlanType.Multimedia,
                    TreatmentMultimediaPlan("CatchFruit")
                )
            ) ,


        )

        /**
         * The list order is not orderNumber order: it runs 3, 1, 2, 3. The number 3 is used twice,
         * once by a Multimedia step and once by a Biofeedback step.
         */
        val TEST_TREATMENT_STEPS = listOf(



            TreatmentStep(
                orderNumber = 3,
                interval = 60,
                name = "Test3",
                subTreatment = TreatmentSubPlan(
                    name = "接水果",
                    duration = 60,
                    description = "用于测试的接水果小游戏",
                    type = SubPlanType.Multimedia,
                    TreatmentMultimediaPlan("CatchFruit")
                )
            ),
            TreatmentStep(
                orderNumber = 1,
                interval = 60,
                name = "Test1",
                subTreatment = TreatmentSubPlan(
                    name = "电刺激1",
                    duration = 60,
                    description = "用来测试的电刺激方案",
                    type = SubPlanType.Stim,
                    TreatmentStimPlan(
                        mode = 0,
                        frequency = 0,
                        pulseWidth = 0,
                        positiveEdgeRatio = 0,
                        isBalancedWave = true,
                        cycle = 50,
                        pulse = 100,
                        duration = 10,
                        interval = 500,
                        transition = 50,
                        positiveElectricTime = 100,
                        positiveHoldTime = 1.5f,
                        negativeHoldTime = 1.5f,
                        negativeTensionTime = 10,
                        negativeRelaxationTime = 5,
                        outputI = 0,
                        outputII = 0,
                    )
                ),
            ),
            TreatmentStep(
                orderNumber = 2,
                interval = 60,
                name = "Test2",
                subTreatment = TreatmentSubPlan(
                    name = "肌电触发电刺激1",
                    duration = 60,
                    description = "用来测试的肌电触发电刺激方案",
                    type = SubPlanType.EmgTriggerStim,
                    TreatmentEtsPlan(
                        mode = 0,
                        frequency = 0,
                        pulseWidth = 0,
                        triggerThreshold = 100,
                        maxAmplitude = 500,
                        positiveHoldTime = 2f,
                        negativeHoldTime = 2f,
                        negativeTensionTime = 15,
                        negativeRelaxationTime = 5,
                        stimulationTrigMode = EtsTriggerMode.ABOVE_THRESHOLD,
                        controlMode = EtsControlMode.AUTOMATIC_THRESHOLD,
                        delayTime = 20,
                        earWarningVolume = 2
                    )
                )
            ),

            TreatmentStep(
                orderNumber = 3,
                interval = 60,
                name = "Test3",
                subTreatment = TreatmentSubPlan(
                    name = "生物反馈训练1",
                    duration = 60,
                    description = "用来测试的生物反馈训练方案",
                    type = SubPlanType.Biofeedback,
                    TreatmentBiofeedbackPlan(
                        curveData = (listOf(
                            DataPoint(0f, 2f), DataPoint(5f, 2f),
                            DataPoint(5.5f, 50f), DataPoint(6f, 2f),
                            DataPoint(10f, 2f), DataPoint(10.5f, 35f),
                            DataPoint(15.5f, 35f), DataPoint(16f, 2f),
                        )).toByteArray()
                    )
                )
            ),

        )
        /**
         * Both steps are identical except for stimulationTrigMode, which is ABOVE_THRESHOLD in the
         * first and BELOW_THRESHOLD in the second. Both use triggerThreshold 10 and maxAmplitude
         * 100, so a run exercises only the change in trigger direction.
         */
        val TEST_ETS_TREATMENT_STEPS = listOf(
            TreatmentStep(
                orderNumber = 1,
                interval = 60,
                name = "Test1",
                subTreatment = TreatmentSubPlan(
                    name = "肌电触发电刺激1",
                    duration = 60,
                    description = "用来测试的肌电触发电刺激方案",
                    type = SubPlanType.EmgTriggerStim,
                    TreatmentEtsPlan(
                        mode = 0,
                        frequency = 0,
                        pulseWidth = 0,
                        triggerThreshold = 10,
                        maxAmplitude = 100,
                        positiveHoldTime = 1f,
                        negativeHoldTime = 1f,
                        negativeTensionTime = 8,
                        negativeRelaxationTime = 5,
                        stimulationTrigMode = EtsTriggerMode.ABOVE_THRESHOLD,
                        controlMode = EtsControlMode.AUTOMATIC_THRESHOLD,
                        delayTime = 20,
                        earWarningVolume = 2
                    )
                )
            ),
            TreatmentStep(
                orderNumber = 2,
                interval = 60,
                name = "Test2",
                subTreatment = TreatmentSubPlan(
                    name = "肌电触发电刺激2 低于阈值触发",
                    duration = 60,
                    description = "用来测试的肌电触发电刺激方案",
                    type = SubPlanType.EmgTriggerStim,
                    TreatmentEtsPlan(
                        mode = 0,
                        frequency = 0,
                        pulseWidth = 0,
                        triggerThreshold = 10,
                        maxAmplitude = 100,
                        positiveHoldTime = 1f,
                        negativeHoldTime = 1f,
                        negativeTensionTime = 8,
                        negativeRelaxationTime = 5,
                        stimulationTrigMode = EtsTriggerMode.BELOW_THRESHOLD,
                        controlMode = EtsControlMode.AUTOMATIC_THRESHOLD,
                        delayTime = 20,
                        earWarningVolume = 2
                    )
                )
            )
        )

        /**
         * A Stim step followed by a Biofeedback step. The stim parameters and the curve are the
         * same values used in TEST_TREATMENT_STEPS.
         */
        val TEST_KEGEL_TREATMENT_STEPS = listOf(
            TreatmentStep(
                orderNumber = 1,
                interval = 60,
                name = "Test1",
                subTreatment = TreatmentSubPlan(
                    name = "电刺激1",
                    duration = 60,
                    description = "用来测试的电刺激方案",
                    type = SubPlanType.Stim,
                    TreatmentStimPlan(
                        mode = 0,
                        frequency = 0,
                        pulseWidth = 0,
                        positiveEdgeRatio = 0,
                        isBalancedWave = true,
                        cycle = 50,
                        pulse = 100,
                        duration = 10,
                        interval = 500,
                        transition = 50,
                        positiveElectricTime = 100,
                        positiveHoldTime = 1.5f,
                        negativeHoldTime = 1.5f,
                        negativeTensionTime = 10,
                        negativeRelaxationTime = 5,
                        outputI = 0,
                        outputII = 0,
                    )
                ),
            ),
            TreatmentStep(
                orderNumber = 2,
                interval = 60,
                name = "Test2",
                subTreatment = TreatmentSubPlan(
                    name = "生物反馈训练2",
                    duration = 60,
                    description = "用来测试的生物反馈训练方案",
                    type = SubPlanType.Biofeedback,
                    TreatmentBiofeedbackPlan(
                        curveData = (listOf(
                            DataPoint(0f, 2f), DataPoint(5f, 2f),
                            DataPoint(5.5f, 50f), DataPoint(6f, 2f),
                            DataPoint(10f, 2f), DataPoint(10.5f, 35f),
                            DataPoint(15.5f, 35f), DataPoint(16f, 2f),
                        )).toByteArray()
                    )
                )
            ),

            )

        /**
         * One Biofeedback step followed by two Multimedia steps. Each Multimedia step is selected
         * by the string passed to TreatmentMultimediaPlan, here "HungryShark" and then
         * "CatchFruit".
         */
        val TEST_GAME_TREATMENT_STEPS = listOf(
            TreatmentStep(
                orderNumber = 1,
                interval = 60,
                name = "Test1",
                subTreatment = TreatmentSubPlan(
                    name = "c",
                    duration = 60,
                    description = "用来测试的生物反馈训练方案",
                    type = SubPlanType.Biofeedback,
                    TreatmentBiofeedbackPlan(
                        curveData = (listOf(
                            DataPoint(0f, 2f), DataPoint(5f, 2f),
                            DataPoint(5.5f, 50f), DataPoint(6f, 2f),
                            DataPoint(10f, 2f), DataPoint(10.5f, 35f),
                            DataPoint(15.5f, 35f), DataPoint(16f, 2f),
                        )).toByteArray()
                    )
                )
            ),
            TreatmentStep(
                orderNumber = 2,
                interval = 60,
                name = "Test2",
                subTreatment = TreatmentSubPlan(
                    name = "饥饿鲨鱼",
                    duration = 60,
                    description = "用于测试的饥饿鲨鱼小游戏",
                    type = SubPlanType.Multimedia,
                    TreatmentMultimediaPlan("HungryShark")
                )
            ),
            TreatmentStep(
                orderNumber = 3,
                interval = 60,
                name = "Test3",
                subTreatment = TreatmentSubPlan(
                    name = "接水果",
                    duration = 60,
                    description = "用于测试的接水果小游戏",
                    type = SubPlanType.Multimedia,
                    TreatmentMultimediaPlan("CatchFruit")
                )
            ) ,
        )
    }
    /**
     * Holds at most one treatment at a time, and null means none. Only this class writes it;
     * everyone else reads the read-only view below.
     */
    private val _currentTreatment = MutableStateFlow<TreatmentCore?>(null)
    /**
     * Public read-only view of the same flow, so a collector gets the present value, null or a
     * started core, as soon as it subscribes. StateFlow keeps only the latest value. If
     * startTreatment and then clear both run before a slow collector resumes, that collector may
     * see only null and never the core. Collectors reach the session's own state and methods
     * through the TreatmentCore they receive, while replacing or clearing the session stays with
     * startTreatment and clear.
     */
    val currentTreatment: StateFlow<TreatmentCore?> = _currentTreatment.asStateFlow()



    /**
     * Creates a new TreatmentCore from the plan page, level and steps, starts it, and makes it the
     * single current treatment. The caller's context and view module are handed to the core as
     * they are.
     */
    fun startTreatment(
        treatmentPlan: PlanDetailPage,
        level: Int,
        steps: List<TreatmentStep>,
        context: Context,
        mViewModule: TreatmentViewModule
    ) {
        // The core's own startTreatment() runs inside apply, before the assignment completes.
        // Collectors of currentTreatment therefore first see this core only after it has already
        // been started. Any previous value is overwritten without the manager calling anything on
        // it.
        _currentTreatment.value = TreatmentCore(
            treatmentPlan, level, steps, deviceService,mViewModule,context
        ).apply {
            // Inside apply the receiver is the new TreatmentCore, so this resolves to the core's
            // no-argument startTreatment(). It is not a recursive call to the five-argument method
            // of this manager.
            startTreatment()
        }
    }

    /**
     * Publishes null to collectors. StateFlow skips equal values, so calling this again while
     * already null emits nothing new.
     */
    fun clear() { _currentTreatment.value = null }
}
