package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

// ── Submit reservation ──────────────────────────────────────────────────────
internal suspend fun FlowCollector<ApiResult<Unit>>.submitReservationCollect() {
    // Completes without emitting anything.
}
