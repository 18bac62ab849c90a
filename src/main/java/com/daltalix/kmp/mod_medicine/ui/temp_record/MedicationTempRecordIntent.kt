/*
 * Defines the actions the medication record screen can dispatch: opening and closing the date-time
 * picker and bottom sheets, choosing a drug, editing note and dose text, picking a prescription
 * file with its upload method, and saving.
 */
package com.daltalix.kmp.mod_medicine.ui.temp_record

import com.daltalix.kmp.mod_medicine.bean.Drug
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.datetime.LocalDateTime

/**
 * Being sealed, an exhaustive when over these intents must cover every case. Dose and note arrive
 * as raw strings, and a prescription selection may carry a null file alongside its method string.
 */
sealed interface MedicationTempRecordIntent {
    /**
     * 打开时间选择框
     */
    data object OpenDateTimePicker : MedicationTempRecordIntent

    /**
     * 关闭时间选择框
     */
    data object DismissDateTimePicker : MedicationTempRecordIntent

    /**
     * 确认时间
     */
    data class ConfirmDateTime(
        val value: LocalDateTime
    ) : MedicationTempRecordIntent

    /**
     * 打开药品列表窗口
     */
    data object OpenDrugPicker : MedicationTempRecordIntent

    /**
     * 关闭底弹框
     */
    data object DismissSheet : MedicationTempRecordIntent

    /**
     * 选择药品
     */
    data class SelectDrug(
        val drug: Drug
    ) : MedicationTempRecordIntent

    /**
     * 更新备注
     */
    data class UpdateNote(
        val value: String
    ) : MedicationTempRecordIntent

    /**
     * 保存用药信息
     */
    data object Save : MedicationTempRecordIntent

    /**
     * 更新剂量
     */
    data class UpdateDoseQuantity(
        val value: String
    ) : MedicationTempRecordIntent

    /**
     * 打开上传窗口
     */
    data object OpenUploadMethodSheet : MedicationTempRecordIntent

    /**
     * 选择处方上传方式
     */
    data class PrescriptionFileSelected(
        val platformFile: PlatformFile?,
        // 上传方式
        val method: String
    ) : MedicationTempRecordIntent
}
