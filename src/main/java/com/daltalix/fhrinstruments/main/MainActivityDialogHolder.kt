/*
 * Shows a full-screen dialog that cannot be cancelled, for popup type "2" from MainActivity's
 * popup observer: the cancel text only dismisses it, and the go button opens the fixed mothers-day
 * question page through JumpUtils before dismissing. Back and outside taps are disabled, so these
 * two views are the only way to close it. Each call builds a fresh dialog and binding, so two
 * calls stack two dialogs.
 */
package com.daltalix.fhrinstruments.main

import android.content.Context
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.DialogHomeMotherDayActivityBinding
import com.daltalix.fhrinstruments.main.bean.PopDataDTO
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class MainActivityDialogHolder {
    fun motherActivity(context: Context, bean: PopDataDTO?) {
        val dialog: QMUIDialog? =
            QMUIDialog(context, R.style.FullScreenDialog)
        val dialogHomeMotherDayActivityBinding =
            DialogHomeMotherDayActivityBinding.inflate(dialog?.layoutInflater!!)
        dialogHomeMotherDayActivityBinding.tvCancel.setOnClickListener {
            dialog?.dismiss()
        }
        dialogHomeMotherDayActivityBinding.btnGO.setOnClickListener {
            JumpUtils.jump(
                context,
                Constant.getFullPath("#/mothersDay/question?activitiesId=1&hideNavigation=1")
            )
            dialog?.dismiss()
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(dialogHomeMotherDayActivityBinding.root)
        dialog?.show()
    }
}
