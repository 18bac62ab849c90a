package com.daltalix.postpartum

// Launched alongside the other collectors; does nothing.
private suspend fun kotlinx.coroutines.CoroutineScope.initCollectorBlank() {
        }
