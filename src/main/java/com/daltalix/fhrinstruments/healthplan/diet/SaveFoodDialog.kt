/*
 * Confirms a saved meal. The confirm button opens DietExerciseActivity and cancel does nothing
 * more; both close the dialog.
 */
package com.daltalix.fhrinstruments.healthplan.diet

import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.databinding.DialogSaveFoodLayoutBinding
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietExerciseActivity

class SaveFoodDialog :
    BaseBindDialog<DialogSaveFoodLayoutBinding>(DialogSaveFoodLayoutBinding::inflate) {
    override fun initView() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            DietExerciseActivity.start(context)
            dismiss()
        }

    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.run {
            // Width is 68.54% of the screen width, so a 1080 px screen gives 740 px after
            // truncation.
            width =
                (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 68.54).toInt()
        }
    }
}
