/*
 * The positive button saves or updates the activity's monitor data, with its remarks and service
 * config, through the view model; the negative button does nothing.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.common.utils.DialogUtils
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

internal class FetalRecordDetailActivitySaveRecordListener(
  private val activity: FetalRecordDetailActivity,
  private val model: HomeHealthViewModel,
) : DialogUtils.AlertDialogBtnClickListener {
  override fun clickPositive() {
    // Without monitor data nothing is saved.
    val data = activity.monitorData ?: return
    model.saveOrUpdateMonitorDataRecordList(data, activity.remarksString,
        activity.mkServiceConfigVO)
  }

  override fun clickNegative() {
  }
}
