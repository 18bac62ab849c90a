package com.daltalix.fhrinstruments.refresh.healthmanage.viewmodel

import androidx.compose.runtime.compositionLocalOf

/**
 * Fallback when nothing provides one. It is built directly, not through a ViewModelStore.
 */
val LocalHealthManageEditViewModel =
    compositionLocalOf { HealthManageEditViewModel() }
