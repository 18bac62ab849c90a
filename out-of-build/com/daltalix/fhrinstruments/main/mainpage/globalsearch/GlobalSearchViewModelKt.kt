/*
 * Exposes a composition local for GlobalSearchViewModel; composables that read it without a
 * provider get a default-constructed instance.
 */
@file:JvmName("GlobalSearchViewModelKt")

package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalGlobalSearchViewModel: ProvidableCompositionLocal<GlobalSearchViewModel> =
    compositionLocalOf { GlobalSearchViewModel() }
