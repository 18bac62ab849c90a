package com.daltalix.postpartum.treatment

import kotlinx.coroutines.CoroutineScope

// The launched coroutine body does no work.
private suspend fun CoroutineScope.collectDeviceStatusAction() {
}
