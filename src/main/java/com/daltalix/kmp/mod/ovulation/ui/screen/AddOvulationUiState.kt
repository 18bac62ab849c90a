/*
 * Immutable state for adding a strip; it starts at the CAMERA step with no image, analysis result
 * or error, and any change needs a new instance.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import com.daltalix.kmp.lib.camera.crop.NormalizedRect
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationAnalysisResult

data class AddOvulationUiState(
    val currentStep: AddStripStep = AddStripStep.CAMERA,
    val rawImageBytes: ByteArray? = null,
    val isFromGallery: Boolean = false,
    val isTorchOn: Boolean = false,
    val targetCropRect: NormalizedRect = NormalizedRect(
        left = 0.08f,
        top = 0.22f,
        right = 0.92f,
        bottom = 0.32f,
    ),
    val croppedImageBytes: ByteArray? = null,
    val analysisResult: OvulationAnalysisResult? = null,
    val testTimeMs: Long = 0L,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)
