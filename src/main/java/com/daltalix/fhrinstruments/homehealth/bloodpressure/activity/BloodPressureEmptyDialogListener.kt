/*
 * Implements the dialog button listener with positive and negative click handlers that both do
 * nothing, for callers that need a no-op listener.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import com.daltalix.common.utils.DialogUtils

// BloodPressureEmptyDialogListener 对话框按钮的空实现类
class BloodPressureEmptyDialogListener : DialogUtils.AlertDialogBtnClickListener {
    override fun clickPositive() {
    }
    override fun clickNegative() {
    }
}
