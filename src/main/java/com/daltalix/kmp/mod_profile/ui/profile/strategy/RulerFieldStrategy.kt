/*
 * Opens a ruler-style dialog for height or weight and, on confirmation, checks the number and
 * writes it to both the archive and the displayed row. Height and weight share one dialog type and
 * differ only in bounds, units, defaults, step and the weight-only tip.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogState
import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogType

/** 身高（fieldId 10）/体重（fieldId 9）：标尺弹窗编辑，确认后写入档案前端值。 */
class RulerFieldStrategy : ProfileFieldStrategy {
    override fun supports(fieldId: Int) = fieldId == 10 || fieldId == 9

    override fun onOpen(host: ProfileFieldEditHost, fieldId: Int) {
        val item = host.itemOf(fieldId)
        val isHeight = fieldId == 10
        // Falls back when the row is missing or not numeric, so an empty height row opens at
        // "160.0" and an empty weight row at "45.0".
        host.showDialog(
            ProfileDialogState(
                type = ProfileDialogType.HEIGHT_WEIGHT,
                fieldId = fieldId,
                title = if (isHeight) "身高" else "体重",
                initialValue = (item?.value?.toFloatOrNull() ?: if (isHeight) 160f else 45f).toString(),
                unit = if (isHeight) "cm" else "kg",
                tip = if (!isHeight) item?.subTitle else null,
                minValue = if (isHeight) 50f else 30f,
                maxValue = if (isHeight) 230f else 200f,
                spanValue = if (isHeight) 10 else 5,
            ),
        )
    }

    override fun onConfirm(host: ProfileFieldEditHost, fieldId: Int, input: ProfileFieldInput) {
        // Input that is not a Number returns without dismissing, so the dialog stays open.
        val value = input.numberOrNull()?.trim() ?: return
        when (fieldId) {
            9 -> {
                // Text such as " 62.5 " is trimmed to "62.5"; "abc" fails toFloatOrNull, shows a
                // toast and returns before dismissDialog, so the user can correct it.
                if (value.isBlank() || value.toFloatOrNull() == null) {
                    host.toast("请输入正确的体重")
                    return
                }
                host.archive.frontWeight = value
                host.updateItem(fieldId) { it.copy(value = value) }
            }
            10 -> {
                if (value.isBlank() || value.toFloatOrNull() == null) {
                    host.toast("请输入正确的身高")
                    return
                }
                host.archive.frontHeight = value
                host.updateItem(fieldId) { it.copy(value = value) }
            }
        }
        host.dismissDialog()
    }
}
