/*
 * Lets the user set a starting intensity for both output channels of each stimulation step in the
 * current treatment before the treatment starts. The steps come from the shared TreatmentCore, and
 * each change is sent straight to the device so the user feels the level while choosing it.
 * Navigation turns off output before moving to another step. The device's status flow updates a
 * flag that blocks a second start while one is still pending. After the last step, the chosen
 * values are copied into the core and the treatment is started.
 */
package com.daltalix.care.feature.postpartum.treatment.preset

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toTimeString
import com.daltalix.device.therapy.models.EsArgs
import com.daltalix.device.therapy.models.EsArgsType
import com.daltalix.device.therapy.models.EsRunState
import com.daltalix.device.therapy.models.EsStatus
import com.daltalix.devicelib.base.BaseBleNewVmFragment
import com.daltalix.postpartum.R
import com.daltalix.postpartum.databinding.FragmentPresetStimIntensityBinding
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.TreatmentManager
import com.daltalix.postpartum.treatment.TreatmentViewModule
import com.daltalix.postpartum.treatment.bean.StimulationArgs
import com.daltalix.postpartum.treatment.bean.SubPlanType
import com.daltalix.postpartum.treatment.bean.TreatmentEtsPlan
import com.daltalix.postpartum.treatment.bean.TreatmentStimPlan
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.asEsArgs
import com.daltalix.postpartum.utils.setOnClickSingle
import java.util.Locale
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch

class PresetStimIntensityFragment :
    BaseBleNewVmFragment<FragmentPresetStimIntensityBinding, TreatmentViewModule>
        (FragmentPresetStimIntensityBinding::inflate) {

    /**
     * One stimulation step in preset order; stepIndex is its position in core.steps, so presets
     * can be written back there. presetArgs is replaced on every intensity change, while the other
     * fields stay fixed.
     */
    private data class EsPreset(
        val stepIndex: Int,
        val name: String,
        val duration: Duration,
        val esArgs: EsArgs,
        var presetArgs: StimulationArgs
    )

    /**
     * Replaced in onViewCreated by the manager held in the shared activity view model whenever
     * that one is present.
     */
    @Inject
    lateinit var treatmentManager: TreatmentManager

    private val sharedViewModel: TreatmentViewModule by activityViewModels()

    private lateinit var core: TreatmentCore
    private lateinit var presetStepArgs: List<EsPreset>
    /**
     * Position in presetStepArgs, not in core.steps, and it is moved only by the prev/next
     * handlers.
     */
    private var index = 0
    private val currentPreset: EsPreset
        get() = presetStepArgs[index]
    var isStarring: Boolean = false

    companion object {
        private const val TAG = "PresetStimIntensityFrag"
    }

    override fun FragmentPresetStimIntensityBinding.initDataVB() {

    }

    override fun viewModelClass(): Class<TreatmentViewModule> {
        return TreatmentViewModule::class.java
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start and Next both advance, and on the last step advancing is what starts the
        // treatment.
        mainActivity.setPreStimIntensityLayout { btnLast, btnStart, btnNext ->
            btnLast.setOnClickListener { this.goToPrevStep() }
            btnStart.setOnClickListener { this.goToNextStep() }
            btnNext.setOnClickListener { this.goToNextStep() }
        }


        // Without a manager in the shared view model, none of the setup below runs; only the voice
        // prompt plays.
        val vmTreatmentManager = sharedViewModel.treatmentManager
        if (vmTreatmentManager != null) {
            treatmentManager = vmTreatmentManager

            val core: TreatmentCore? = treatmentManager.currentTreatment.value
            if (core == null) {
                Log.e(TAG, "onViewCreated: Treatment Core is null!")
                displayError(getString(R.string.fragment_base_treatment_error_treatment_core_is_null)) {
                    findNavController().popBackStack()
                }
                return
            }
            this.core = core
            // Collected for the fragment's lifecycle so that a RUNNING report can clear the
            // pending-start flag.
            core.device?.let { device ->
                lifecycleScope.launch {
                    device.esStatus.collect { this@PresetStimIntensityFragment.onEsStatusChanged(it) }
                }
            }


            initSteps()
            initViews()
        }

        launchCatch {
            SoundPlayer.play(requireContext(), R.raw.voice_start_preset_intensity, R.string.voice_start_preset_intensity)
        }
    }

    /**
     * Only RUNNING clears the flag; STOP or any other state leaves it as it was.
     */
    fun onEsStatusChanged(status: EsStatus) {
        if (status.runState == EsRunState.RUNNING) {
            isStarring = false
        }
    }

    /**
     * Keeps only Stim and EmgTriggerStim steps. For steps [rest, stim, ets], this gives presets
     * with stepIndex 1 and 2 and a progress label of "1/2". Any step without a subPlan makes the
     * !! throw. Both channels start at intensity 1.
     */
    private fun initSteps() {
        presetStepArgs = core.steps.withIndex()
            .filter { it.value.subPlan!!.type == SubPlanType.Stim || it.value.subPlan!!.type == SubPlanType.EmgTriggerStim }
            .map {
                val subPlan = it.value.subPlan!!
                EsPreset(
                    stepIndex = it.index,
                    name = subPlan.name,
                    duration = it.value.duration.seconds,
                    esArgs = when (subPlan.type) {
                        // Stim steps get one-minute ES_TEMP arguments for the trial output, while
                        // EMG-triggered steps use their plan's own arguments.
                        SubPlanType.Stim -> (subPlan.detail as TreatmentStimPlan).asEsArgs(
                            1.minutes,
                            argsType = EsArgsType.ES_TEMP
                        )
                        SubPlanType.EmgTriggerStim -> (subPlan.detail as TreatmentEtsPlan).asEsArgs()
                        else -> throw Exception()
                    },
                    presetArgs = StimulationArgs(
                        initialIntensityA = 1f,
                        initialIntensityB = 1f
                    )
                )
            }
    }

    private fun initViews() {

        // Single-output devices hide channel B, and setIntensityA also forces B to 0 for them.
        if (!core.hasDoubleOutput) {
            binding.presetChannelB.root.visibility = View.GONE
        }

        binding.presetChannelA.tvTitle.text = "A通道"
        binding.presetChannelB.tvTitle.text = "B通道"

        binding.presetChannelA.apply {
            btnDecrease5.visibility = View.VISIBLE
            btnIncrease5.visibility = View.VISIBLE
        }
        binding.presetChannelB.apply {
            btnDecrease5.visibility = View.VISIBLE
            btnIncrease5.visibility = View.VISIBLE
        }

        // Each button uses a 500 ms single-click guard, and the step sizes are ±1 and ±5.
        binding.presetChannelA.btnDecrease1.setOnClickSingle(500L) { changeIntensityA(-1f) }
        binding.presetChannelA.btnIncrease1.setOnClickSingle(500L) { changeIntensityA(1f) }
        binding.presetChannelA.btnDecrease5.setOnClickSingle(500L) { changeIntensityA(-5f) }
        binding.presetChannelA.btnIncrease5.setOnClickSingle(500L) { changeIntensityA(5f) }
        binding.presetChannelB.btnDecrease1.setOnClickSingle(500L) { changeIntensityB(-1f) }
        binding.presetChannelB.btnIncrease1.setOnClickSingle(500L) { changeIntensityB(1f) }
        binding.presetChannelB.btnDecrease5.setOnClickSingle(500L) { changeIntensityB(-5f) }
        binding.presetChannelB.btnIncrease5.setOnClickSingle(500L) { changeIntensityB(5f) }

        updateViews()
    }

    /**
     * Redraws everything from index and the current preset, so it is safe to call after any state
     * change.
     */
    private fun updateViews() {


        binding.tvEndTime.text = core.totalDuration.toTimeString()
        binding.tv1.text = "本次训练中${presetStepArgs.size}个步骤需设置电流，请设置每个步骤的初始电流强度"
        binding.tvTips.text = "${index + 1}/${presetStepArgs.size}"
        LogCommon.d(">>>>>", "size:${presetStepArgs.size} index:${index}")
        mainActivity.setPreStimBtn(index, presetStepArgs.size)


        binding.pbSteps.max = presetStepArgs.size
        binding.pbSteps.progress = index + 1

        binding.tvTitle.text = currentPreset.name
        // Whole minutes are truncated, so a 90-second step shows 1.
        binding.tvDuration.text = "${currentPreset.duration.inWholeMinutes}分钟"

        val intensityA = currentPreset.presetArgs.initialIntensityA
        val intensityB = currentPreset.presetArgs.initialIntensityB

        binding.presetChannelA.apply {
            tvIntensity.text = String.format(Locale.getDefault(), "%.1f", intensityA)
            // Decrease-1 is enabled only above 1, the floor. Decrease-5 is enabled only above 5,
            // so at exactly 5.0 only the -1 button works.
            btnDecrease1.isEnabled = intensityA > 1.0f
            btnIncrease1.isEnabled = intensityA < 100f
            btnDecrease5.isEnabled = intensityA > 5.0f
            btnIncrease5.isEnabled = intensityA < 100f
        }

        binding.presetChannelB.apply {
            tvIntensity.text = String.format(Locale.getDefault(), "%.1f", intensityB)
            btnDecrease1.isEnabled = intensityB > 1.0f
            btnIncrease1.isEnabled = intensityB < 100f
            btnDecrease5.isEnabled = intensityB > 5.0f
            btnIncrease5.isEnabled = intensityB < 100f
        }
    }

    /**
     * Clamps to [1, getSafeMaxLimit()]. For example, 3 + (-5) = -2 becomes 1. The new value is
     * stored on the preset, then applied to the device together with the unchanged B value.
     */
    private fun changeIntensityA(delta: Float) {
        launchCatch {
            val target = (currentPreset.presetArgs.initialIntensityA + delta).coerceIn(
                1f,
                this@PresetStimIntensityFragment.getSafeMaxLimit()
            )
            Log.d(TAG, "changeIntensity: target=$target")
            currentPreset.presetArgs = StimulationArgs(target, currentPreset.presetArgs.initialIntensityB)

            setIntensityA(currentPreset.presetArgs.initialIntensityA, currentPreset.presetArgs.initialIntensityB)
            updateViews()
        }
    }

    /**
     * Mirror of changeIntensityA, keeping A and replacing only B.
     */
    private fun changeIntensityB(delta: Float) {
        launchCatch {
            val target = (currentPreset.presetArgs.initialIntensityB + delta).coerceIn(
                1f,
                this@PresetStimIntensityFragment.getSafeMaxLimit()
            )
            Log.d(TAG, "changeIntensity: target=$target")
            currentPreset.presetArgs = StimulationArgs(currentPreset.presetArgs.initialIntensityA, target)

            setIntensityA(currentPreset.presetArgs.initialIntensityA, currentPreset.presetArgs.initialIntensityB)
            updateViews()
        }
    }

    /**
     * Uses the device's reported maxLimit but never less than 60, so 40 becomes 60 and 80 stays
     * 80. The result is 100 when the device is absent or has no status.
     */
    private fun getSafeMaxLimit(): Float {
        val max = core.device?.esStatus?.value?.let {
            it.maxLimit.coerceAtLeast(60f)
        } ?: 100f
        Log.d(TAG, "changeIntensity: maxLimit=${max}")
        return max
    }

    /**
     * Already at the first step, so it does nothing and does not stop output.
     */
    private fun goToPrevStep() {
        if (index <= 0) return
        stopOutput()
        index--
        animateTransition(false)
    }

    private fun goToNextStep() {
        // Output is stopped on every advance, including the last one before startTreatment.
        stopOutput()
        if (index < presetStepArgs.size - 1) {
            index++
            animateTransition(true)
        } else {
            // Presets are keyed by their original step position, so non-stimulation steps get no
            // entry.
            for (preset in presetStepArgs) {
                core.presetOutputArgs[preset.stepIndex] = preset.presetArgs
            }
            core.startTreatment()
        }
    }

    /**
     * Forward slides the card out to the left, then brings it back in from the right (backward
     * does the opposite), 100 ms each way. updateViews runs while the card is fully transparent,
     * so the new step's values appear only as it slides in.
     */
    private fun animateTransition(forward: Boolean) {
        toggleButtons(false)
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val startTranslationX = if (forward) -screenWidth else screenWidth
        val endTranslationX = if (forward) screenWidth else -screenWidth
        binding.cardEsController.animate()
            .translationX(startTranslationX)
            .alpha(0f)
            .setDuration(100)
            .withEndAction {
                updateViews()
                binding.cardEsController.translationX = endTranslationX
                binding.cardEsController.alpha = 0f
                binding.cardEsController.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(100)
                    .withEndAction { toggleButtons(true) }
                    .start()
            }
            .start()
    }

    private fun toggleButtons(b: Boolean) {

    }

    /**
     * Launched in the activity's scope, so the stop request still runs if this fragment is popped
     * right after a navigation call. A failure is only logged.
     */
    private fun stopOutput() {
        mainActivity.lifecycleScope.launch {
            try {
                setIntensityA(0f, 0f)
            } catch (e: Throwable) {
                Log.w(TAG, "stopOutput: Failed to stop es.", e)
            }
        }
    }

    // Applies both channel intensities; an A intensity of 0 stops the output.
    private suspend fun setIntensityA(intensityA: Float, intensityBTmp: Float) {

        // The B value passed in is kept only when the device has two outputs.
        var intensityB = intensityBTmp
        if (!core.hasDoubleOutput) {
            intensityB = 0f
        }


        // With no device, a stop request returns silently and only a nonzero request shows the
        // not-connected toast.
        val device = core.device ?: run {
            if (intensityA != 0f)
                toast(getString(R.string.fragment_preset_stim_intensity_toast_device_not_connected))
            return
        }
        if (intensityA == 0f) {
            isStarring = false
            // stopEs is skipped when the device already reports STOP.
            if (device.esStatus.value.runState != EsRunState.STOP) {
                Log.d(TAG, "setIntensity: stop es")
                device.stopEs()
            }
        } else {
            // isStarring blocks a second startEs while one is still pending. It is set just before
            // startEs and cleared by onEsStatusChanged once the device reports RUNNING, by a failed
            // startEs, or by a stop request, so taps in between only show a toast.
            if (!isStarring) {
                // While running, only the levels change. Otherwise a new output starts from the
                // current preset's esArgs with both intensities substituted.
                if (device.esStatus.value.runState == EsRunState.RUNNING) {
                    Log.d(
                        TAG,
                        "setIntensity: change intensityA to ${intensityA}  intensityB=${intensityB}  "
                    )
                    device.setIntensity(intensityA, intensityB)
                } else {
                    Log.d(
                        TAG,
                        "setIntensity: restart es, intensityA=${intensityA} intensityB=${intensityB}  "
                    )
                    isStarring = true
                    try {
                        device.startEs(
                            currentPreset.esArgs.copy(
                                intensityA = intensityA,
                                intensityB = intensityB
                            )

                        )
                    } catch (e: Throwable) {
                        isStarring = false
                        throw e
                    }
                }
            } else {
                com.daltalix.common.utils.toast("电刺激启动中，请稍后重试！")
            }

        }
    }

    /**
     * Consumes back and asks for confirmation. Confirming stops output and ends the treatment with
     * stopTreatment(false).
     */
    override fun onBackPressed(): Boolean {
        // A page that could not start has no treatment to end, so back leaves it.
        if (!::core.isInitialized) return false
        displayDialog(
            message = "训练还未完成，是否提前结束？",
            title = getString(R.string.common_dialog_tip_title),
            positiveButtonText = getString(R.string.common_btn_sure),
            positiveAction = {
                stopOutput()
                core.stopTreatment(false)
            },
            negativeButtonText = getString(R.string.common_dialog_tip_negative_button)
        )
        // Returning true means the back press is handled even if the dialog is dismissed.
        return true
    }

    /**
     * Refreshes the texts and button states after a rotation or other configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViews()
    }

    /**
     * False when the fragment has no context, as well as in portrait.
     */
    fun isLandscape() =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Throws if the fragment is detached or hosted by any activity other than TreatmentActivity.
     */
    val mainActivity
        get() = requireActivity() as TreatmentActivity
}
