/*
 * Handles the bind dialog's buttons by setting a status on the monitor data and passing that data
 * to the activity's upload.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class FetalRecordDetailActivityFetalHeartBindListener(
  private val monitorData: MonitorData?,
  private val activity: FetalRecordDetailActivity,
) : FetalHeartBindDialog.FetalHeartBind {
  override fun onSubmit() {
    // A null record gets no status but is still passed to uploadData.
    monitorData?.status = 2
    activity.uploadData(monitorData)
  }

  override fun onCancel() {
    monitorData?.status = 1
    activity.uploadData(monitorData)
  }
}
