/*
 * Base class for treatment screens: it takes the active treatment core from an activity-scoped
 * view model, keeps that core's worker, and shows the worker's paused state as a progress control
 * dialog. onCreate captures the core and worker and routes notification taps to pause or start.
 * onViewCreated collects worker.isPaused to show or close the dialog. The dialog listener and
 * onBackPressed feed back into start, pause and core.stopTreatment. The dialog reference is shared
 * state: showProgressControlDialog closes the previous dialog before it tracks a new one, and
 * onDestroy closes it.
 */
package com.daltalix.postpartum.treatment.fragmentitem

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.daltalix.care.domain.treatment.worker.BaseTreatmentWorker
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.devicelib.base.BaseBleNewVmFragment
import com.daltalix.postpartum.R
import com.daltalix.postpartum.home.PostPartumNotificationOnClickListener
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.TreatmentManager
import com.daltalix.postpartum.treatment.TreatmentViewModule
import com.daltalix.postpartum.widget.CountdownDialog
import com.daltalix.postpartum.widget.ProgressControlDialog
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses pass in their binding's inflate function, which goes to the BLE base fragment
 * together with TreatmentViewModule as the view model type.
 */
abstract class BaseTreatmentFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBleNewVmFragment<VB, TreatmentViewModule>(inflate) {

    /**
     * Stays null until onCreate finds a non-null current treatment; every later use goes through
     * ?. so those calls are skipped while it is null.
     */
    protected var core: TreatmentCore? = null

    override fun viewModelClass() = TreatmentViewModule::class.java

    /**
     * Scoped to the activity, so every fragment of the hosting activity reads the same
     * treatmentManager.
     */
    private val sharedViewModel by activityViewModels<TreatmentViewModule>()

    /**
     * Assigned only in onCreate from the core's currentWorker; reading it earlier throws
     * UninitializedPropertyAccessException, so start, pause and the dialogs depend on onCreate
     * having found a core.
     */
    lateinit var worker: BaseTreatmentWorker
        protected set

    /**
     * Set only when the shared view model already holds a manager; otherwise it stays
     * uninitialized.
     */
    lateinit var treatmentManager: TreatmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (sharedViewModel.treatmentManager != null) {
            treatmentManager = sharedViewModel.treatmentManager!!
            treatmentManager?.let { it ->
                if (it.currentTreatment == null || it.currentTreatment.value == null) {
                    toast("core 为空")
                } else {
                    val localCore = it.currentTreatment.value
                    if (localCore == null) {
                        Log.e(TAG, "onViewCreated: Treatment Core is null!")
                        val errorMessage =
                            getString(R.string.fragment_base_treatment_error_treatment_core_is_null)
                        displayError(errorMessage) { findNavController().popBackStack() }
                        return
                    }
                    core = localCore
                    worker = localCore.currentWorker

                    // A notification tap decides by worker.isRunning when the tap happens. A
                    // running worker is paused and the dialog is shown; otherwise the treatment is
                    // started and the dialog is closed.
                    localCore.deviceService.setNotificationOnClickListener(
                        object : PostPartumNotificationOnClickListener {
                            override fun clickResumeOrPause() {
                                Log.d(
                                    TAG,
                                    "clickResumeOrPause，currentWorker.isRunning: ${worker.isRunning}"
                                )
                                if (worker.isRunning) {
                                    core?.pauseTreatment()
                                    showProgressControlDialog()
                                } else {
                                    core?.startTreatment()
                                    closeProgressControlDialog()
                                }
                            }
                        }
                    )
                }

            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // core is null, and worker unset, when there was no current treatment at onCreate. The
        // subclasses check core the same way before they use worker.
        if (sharedViewModel.treatmentManager != null && core != null) {
            core?.updatePageIndex()
            // Each emitted pause state shows or closes the dialog, so the dialog follows pauses
            // made from a notification, the dialog or a back press alike.
            launchCollect {
                worker.isPaused.collect { isPaused ->
                    LogCommon.d(">>>>>ps","----开始采集------isPaused"+isPaused+"---")

                    if (isPaused) {
                        showProgressControlDialog()
                    } else {
                        closeProgressControlDialog()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        closeProgressControlDialog()
        super.onDestroy()
    }

    /**
     * ensureRequirements can throw before anything is shown. A dialog passed in from the progress
     * control listener runs its own countdown dismissal; with no dialog, a new CountdownDialog is
     * shown. Any throwable, including one from resume, leads to pause and a toast that joins the
     * start-failed text with the throwable's message.
     */
    protected suspend fun start(countdownDialog: CountdownDialog? = null) {
        Log.d(TAG, "start: enter")
        try {
            worker.ensureRequirements()
            if (countdownDialog != null) {
                LogCommon.d(">>>>>ps","----开始采集-----CountdownDialog-dissmiss---")
                countdownDialog.startCountdownDismiss()
            } else {
                LogCommon.d(">>>>>ps","----开始采集-----CountdownDialog-show---")
                CountdownDialog.show(parentFragmentManager)
            }
            Log.d(TAG, "start: Resume worker.")
            LogCommon.d(">>>>>ps","----开始采集-----CountdownDialog-worker.resume()---")
            worker.resume()
        } catch (throwable: Throwable) {
            Log.e(TAG, "start: Failed to start.", throwable)
            pause()
            toast("${getString(R.string.fragment_base_treatment_toast_start_failed)}${throwable.message}")
        }
    }

    suspend fun pause() {
        Log.d(TAG, "pause: enter")
        worker.pause()
    }

    /**
     * The single dialog this fragment tracks; null when none is shown or after it is closed.
     */
    private var progressControlDialog: ProgressControlDialog? = null

    /**
     * onPause updates the dialog before it pauses the worker in a coroutine. onResume hands the
     * dialog to start so its countdown is reused. onStop goes through the back-press confirmation
     * rather than stopping the treatment directly.
     */
    private val progressControlListener = object : ProgressControlDialog.ProgressControlListener {
        override fun onPause(dialog: ProgressControlDialog) {
            dialog.pause()
            launchCatch { worker.pause() }
        }

        override fun onResume(dialog: ProgressControlDialog) {
            launchCatch { start(dialog) }
        }

        override fun onStop(dialog: ProgressControlDialog) {
            onBackPressed()
        }
    }

    fun closeProgressControlDialog() {
        // Allowing state loss lets this run from onDestroy or a notification tap after the state
        // has been saved.
        progressControlDialog?.dismissAllowingStateLoss()
        progressControlDialog = null
    }

    fun showProgressControlDialog() {
        Log.d(TAG, "showProgressControlDialog: enter")
        closeProgressControlDialog()
        val bleHintDialog = (activity as? TreatmentActivity)?.errorHolder?.bleTipsDialog
        // True only when the activity's BLE tips dialog exists and is not yet dismissed.
        val delayTime = bleHintDialog != null && bleHintDialog.isDismiss == false
        // When the fragment is being removed or is not added, nothing is shown and the reference
        // stays null after the close above.
        if (!isRemoving && isAdded) {
            // Built from the worker's current paused and running state, so it opens in the
            // matching mode.
            val new = ProgressControlDialog(
                isPaused = worker.isPaused.value,
                isRunning = worker.isRunning,
                listener = progressControlListener
            )
            parentFragmentManager.beginTransaction()
                .apply {
                    setReorderingAllowed(true)
                    add(new, "progress_control")
                }
                .commitAllowingStateLoss()
            progressControlDialog = new
            if (activity != null) {
                if (delayTime) {
                    // The tips dialog is dismissed about 150 ms after the commit and shown again
                    // about 150 ms after that. Exceptions from either call are only printed.
                    lifecycleScope.launch {
                        try {
                            // Show the BLE tips dialog again so it is added after the progress control dialog.
                            delay(150)
                            bleHintDialog?.dismiss()
                            delay(150)
                            bleHintDialog?.show(parentFragmentManager,"BleTipsDialog")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }


        }
    }

    /**
     * A missing core counts as 0 seconds elapsed. An elapsed time equal to SAVE_THRESHOLD already
     * counts as saving, and that flag goes to stopTreatment on confirm. The worker is paused and,
     * after a 30 ms delay, the confirmation is shown. Returns true in every case, so the back
     * press is always consumed here.
     */
    override fun onBackPressed(): Boolean {
        val timeCounting = core?.currentTreatmentElapsed ?: 0.toDuration(DurationUnit.SECONDS)
        val saving = timeCounting >= TreatmentCore.SAVE_THRESHOLD
        val textMsg = if (saving) {
            "训练还未完成，是否提前结束？"
        } else {
            "低于3分钟的训练数据将不做保存，是否结束治疗？"
        }
        launchCatch {
            pause()
            delay(30)
                displayDialog(
                    message = textMsg,
                    title = getString(R.string.common_dialog_tip_title),
                    positiveButtonText = getString(R.string.common_dialog_tip_positive_button),
                    positiveAction = { core?.stopTreatment(saving) },
                    negativeButtonText = getString(R.string.common_dialog_tip_negative_button),
                    negativeAction = {
                        launchCatch {
                            LogCommon.d(">>>>>ps","----开始采集------worker.resume()---")
                        }
                    }
                )
            }

        return true
    }

    /**
     * Throws if the fragment is not attached, or if its activity is not a TreatmentActivity.
     */
    val mainActivity: TreatmentActivity
        get() = requireActivity() as TreatmentActivity

    /**
     * Shows a 1-based step index. For example, currentStepIndex 2 with 5 steps gives "(3/5)", and
     * a null core gives "(1/0)".
     */
    fun getCurrentStepTotal(): String {
        val stepIndex = (core?.currentStepIndex?:0)+1
        val stepTotal = core?.steps?.size ?:0
        return "($stepIndex/$stepTotal)"
    }

    companion object {
        private const val TAG = "BaseTreatmentFragment"
    }
}
