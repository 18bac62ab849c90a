/*
 * The positive button sends the activity's monitor data to the view model's uploadFile2; the
 * negative button does nothing.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.common.utils.DialogUtils
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

internal class FetalRecordDetailActivityUploadFileListener(
  private val activity: FetalRecordDetailActivity,
  private val model: HomeHealthViewModel,
) : DialogUtils.AlertDialogBtnClickListener {
  override fun clickPositive() {
    // No upload is attempted when the monitor data is null.
    val data = activity.monitorData ?: return
    model.uploadFile2(data)
  }

  override fun clickNegative() {
  }
}
