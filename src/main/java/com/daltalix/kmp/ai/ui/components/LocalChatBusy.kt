package com.daltalix.kmp.ai.ui.components

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * 是否正处于请求阶段（静态 CompositionLocal）。
 */
val LocalChatBusy: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
