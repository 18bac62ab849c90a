/*
 * Shows a non-cancelable dialog with a stimulation intensity in mA and a progress bar that fills
 * over timeScale seconds. The dialog never changes intensity on its own. The add and subtract
 * buttons only report +step or -step through onUserChangeIntensity, and the label changes only
 * when intensity is assigned. Set timeScale, the limits and step before the view is created,
 * because the timer and the bar's maximum both read timeScale once.
 */
package com.daltalix.care.feature.postpartum.treatment.ets

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.databinding.DialogEsControllerBinding
import com.daltalix.postpartum.utils.setOnClickSingle
import java.util.Locale

class EsControllerDialog : DialogFragment() {
    private lateinit var binding: DialogEsControllerBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.d(TAG, "onCreateView: enter")
        binding = DialogEsControllerBinding.inflate(layoutInflater, container, container != null)
        return binding.root
    }
    var intensity = 0f
        set(value) {
            field = value
            // Assignments made before the view exists only store the value, since binding is not
            // yet initialized; onViewCreated applies them later.
            if (!isAdded) return
            binding.tvChannelValue.text = String.format(Locale.getDefault(), "%.1f(mA)", value)
            LogCommon.d(">>>>", "-------sub: ${ (value - step)} min:${minIntensity} isEnabled: ${(value - step) >= minIntensity}")
            // A button is enabled only if one more step stays in range: with value 99, step 1 and
            // max 100, add stays enabled, and at 100 it turns off.
            binding.btnChannelAdd.isEnabled = (value + step)<= maxIntensity
            binding.btnChannelSub.isEnabled = (value - step)>=minIntensity
        }

    var timeScale = 8//秒
    /**
     * 单位：mA
     */
    var minIntensity = 1f

    var maxIntensity = 100f

    var step: Float = 1f

    var onUserChangeIntensity : ((Float)->Unit) ?=null

    var onUserClose: (() -> Unit)? = null

    val countDownTimer: CountDownTimer by lazy {
        // The lazy timer reads timeScale at first access, so later changes do not alter its
        // length; it ticks every 100 ms.
        object : CountDownTimer((timeScale * 1000L), 100) {
            override fun onTick(millisUntilFinished: Long) {
                LogCommon.d(
                    ">>dialog",
                    "total:${timeScale * 1000L}   millisUntilFinished:${millisUntilFinished}   "
                        + "progress:${timeScale * 1000L - millisUntilFinished}"
                        + "  ${timeScale * 1000L - millisUntilFinished/timeScale*1000L}"
                )
                // Progress is elapsed milliseconds: with timeScale 8 and 3000 ms left, the bar
                // shows 5000 of 8000.
                setProgressOut(timeScale * 1000L - millisUntilFinished)
            }

            override fun onFinish() {
            }

        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            window?.setBackgroundDrawable(ColorDrawable(0))
            it.setCancelable(false)
        }
    }

    fun setProgressOut(progress : Long) {
        binding.progressOut?.progress = progress.toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks once the fragment is destroyed.
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Self-assignment reruns the setter now that binding exists, refreshing the label and
        // buttons for any earlier value.
        intensity=intensity
        binding.progressOut.progress = 0
        binding.progressOut.max = timeScale*1000
        countDownTimer.start()
          LogCommon.d(">>dialog","max:${timeScale*1000}")
        binding.btnClose.setOnClickSingle {
            onUserClose?.invoke()
            dismissAllowingStateLoss()
        }

        binding.btnChannelAdd.setOnClickSingle {
            onUserChangeIntensity?.invoke(step)
        }
        binding.btnChannelSub.setOnClickSingle {
            onUserChangeIntensity?.invoke(-step)
        }
    }

    companion object{
        private const val TAG = "EsControllerDialog"
    }
}
