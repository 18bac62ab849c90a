/*
 * Sends a popup status update for a PopDataDTO to the home health service.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.fhrinstruments.main.bean.PopDataDTO
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun updatePopupStatusCall(
    dto: PopDataDTO,
    type: String?
) =
    HttpRepo.homeHealthService.updatePopupStatus(
        dto, type ?: "1"
    )
