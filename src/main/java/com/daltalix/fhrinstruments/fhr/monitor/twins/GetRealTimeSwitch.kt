/*
 * Fetches the real-time switch value from the home-health service as a wrapped string.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun getRealTimeSwitch(): BaseResponse<String> = HttpRepo.homeHealthService.getRealTimeSwitch()
