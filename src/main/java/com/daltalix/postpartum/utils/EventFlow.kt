/*
 * Creates a non-replaying shared flow whose one-slot buffer drops the oldest event, so emits never
 * suspend.
 */
package com.daltalix.postpartum.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

fun <T> EventFlow() = MutableSharedFlow<T>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)
