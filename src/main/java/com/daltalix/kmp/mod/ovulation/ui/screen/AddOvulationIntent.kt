/*
 * Lists every action the add-ovulation screen can send, grouped into camera, crop, result,
 * loading, save and navigation cases. Object cases carry no data. Class cases carry the bytes,
 * rectangle, grade, timestamp or fractions that the handler needs.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import com.daltalix.kmp.lib.camera.crop.NormalizedRect
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationGrade

sealed interface AddOvulationIntent {
    // 相机模式
    data object ToggleTorch : AddOvulationIntent
    data object OnCaptureClick : AddOvulationIntent
    /**
     * A data class compares ByteArray properties by array reference, not by content, so two
     * captures holding identical bytes are not equal; the same applies to OnGalleryImageSelected.
     */
    data class OnPhotoCaptured(val rawBytes: ByteArray) : AddOvulationIntent

    // 裁剪模式
    data class UpdateCropRect(val rect: NormalizedRect) : AddOvulationIntent
    data class ConfirmCrop(val cropRect: NormalizedRect) : AddOvulationIntent
    data object CancelCrop : AddOvulationIntent

    // 结果展示
    data object Retake : AddOvulationIntent
    data class UpdateResultGrade(val grade: OvulationGrade) : AddOvulationIntent
    data class UpdateTestTime(val timestamp: Long) : AddOvulationIntent
    data class AdjustLinePositions(val tFraction: Float, val cFraction: Float) : AddOvulationIntent
    /** 从相册选取的图片 */
    data class OnGalleryImageSelected(val imageBytes: ByteArray) : AddOvulationIntent

    /** 加载状态变化 */
    data class SetLoading(val loading: Boolean) : AddOvulationIntent

    /** 确认保存结果 */
    data object ConfirmSave : AddOvulationIntent

    // 导航
    data object NavigateBack : AddOvulationIntent
}
