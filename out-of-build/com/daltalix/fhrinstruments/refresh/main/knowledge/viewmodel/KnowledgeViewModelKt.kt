/*
 * Composition local exposing a KnowledgeViewModel, falling back to a default-constructed instance
 * when no provider supplies one.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalKnowledgeViewModel: ProvidableCompositionLocal<KnowledgeViewModel> = compositionLocalOf { KnowledgeViewModel() }
