package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider, reads fall back to a newly created view model.
 */
val LocalImprovePregnancyInfoViewModel: ProvidableCompositionLocal<ImprovePregnancyInfoViewModel> = compositionLocalOf { ImprovePregnancyInfoViewModel() }
