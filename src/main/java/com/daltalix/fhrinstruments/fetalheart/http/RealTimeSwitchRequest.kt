/*
 * Holds one reusable suspend lambda; each invocation makes a fresh getRealTimeSwitch call on
 * homeHealthService.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

val realTimeSwitchRequest: suspend () -> BaseResponse<String> = {
    HttpRepo.homeHealthService.getRealTimeSwitch()
}
