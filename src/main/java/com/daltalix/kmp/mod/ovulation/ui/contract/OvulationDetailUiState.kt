/*
 * Holds the whole detail screen state as one immutable value, covering the chosen level, the test
 * time, the image source and the analysis status.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

import com.daltalix.kmp.mod.ovulation.analyzer.OvulationAnalysisResult
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationGrade

/**
 * Every field has a default, so an empty state with no id, image or result can be built with no
 * arguments.
 */
data class OvulationDetailUiState(
    val id: String? = null,
    val isSavedMode: Boolean = false,
    val selectedLevelIndex: Int = 0,
    val testTimeLabel: String = "",
    val imageUrl: String? = null,
    val croppedBytes: ByteArray? = null,
    val isAnalyzing: Boolean = false,
    val analysisResult: OvulationAnalysisResult? = null,
    val showDeleteConfirm: Boolean = false,
    /** 识别结果是否默认为不可识别 */
    val isUnrecognizedDefault: Boolean = false,
) {
    /**
     * This is computed from selectedLevelIndex on every read, so it stays in step when a copy
     * changes the index.
     */
    val currentLevel: OvulationGrade
        get() = OvulationGrade.fromGradeIndex(selectedLevelIndex)
}
