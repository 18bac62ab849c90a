/*
 * Shows the fixed three-option dialog for row 11 and stores the pick. The label goes to the row's
 * value, and the matching code goes to valueId and, as an integer, to archive.pregnancyTimes.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogState
import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogType

/**
 * 字典字段的对应策略。弹窗数据完全静态且只服务单个字段，因此直接在此硬编码：
 *  - `11` 怀孕胎数：单胎 / 双胎 / 多胎。
 */
internal class DictionaryFieldStrategy : ProfileFieldStrategy {

    override fun supports(fieldId: Int) = fieldId == 11

    override fun onOpen(host: ProfileFieldEditHost, fieldId: Int) {
        // When the row or its valueId is missing, the first code, "1", is preselected.
        host.showDialog(
            ProfileDialogState(
                type = ProfileDialogType.DICTIONARY,
                fieldId = fieldId,
                title = "怀孕胎数",
                initialValue = host.itemOf(fieldId)?.valueId ?: VALUES.first(),
                options = OPTIONS,
            ),
        )
    }

    override fun onConfirm(host: ProfileFieldEditHost, fieldId: Int, input: ProfileFieldInput) {
        val dictionaryValue = input.dictionaryOrNull() ?: return
        val (value, valueId) = dictionaryValue
        // Choosing the second option gives valueId "2", stored as 2; a non-numeric code would
        // store null.
        host.archive.pregnancyTimes = valueId.toIntOrNull()

        host.updateItem(fieldId) { it.copy(value = value, valueId = valueId) }
        host.dismissDialog()
    }

    companion object {
        /**
         * OPTIONS and VALUES pair by index, so they must keep the same length and order.
         */
        private val OPTIONS = listOf("单胎", "双胎", "多胎")
        private val VALUES = listOf("1", "2", "3")
    }
}
