/*
 * Gives Compose a local whose default value is a freshly constructed HealthDataViewModel.
 */
@file:JvmName("HealthDataViewModelKt")

package com.daltalix.fhrinstruments.refresh.healthdata.viewmodel

import androidx.compose.runtime.compositionLocalOf

val LocalHealthDataViewModel =
    compositionLocalOf<HealthDataViewModel> { HealthDataViewModel() }
