/*
 * Handles submit on the hospital integration edit dialog: the entered text and hospital code are
 * written into the account's pregnancy info, which then goes to the view model. The dialog and
 * hint arrive through Ref holders and are read only when a button is pressed.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.dialog.JumperEditDialog
import com.daltalix.common.utils.toast
import kotlin.jvm.internal.Ref

internal class FetalRecordDetailActivityHospitalIntegrationDialog(
  private val dialog: Ref.ObjectRef<JumperEditDialog?>,
  private val hint: Ref.ObjectRef<String?>,
  private val activity: FetalRecordDetailActivity,
  private val hospitalInfo: HospitalIntegrationInfo?,
) : JumperEditDialog.JumperDialogBind {
  override fun onSubmit() {
    val value = dialog.element?.tvEditText?.text?.toString()
    // Empty input shows the hint and leaves the dialog open.
    if (value == null || value.isEmpty()) {
      toast(hint.element)
      return
    }
    dialog.element?.dismiss()
    val info = AccountHelper.pregnancyInfo
    activity.builderHospitalIntegrationData(hospitalInfo?.code, value, info)
    activity.mViewModel.modifyPregnancyInfo(info)
  }

  override fun onCancel() {
  }
}
