/*
 * Queries the shared check endpoint with the sport reservation type and maps the reply to a
 * SportEntryUiState within three seconds, turning timeouts and thrown exceptions into None.
 */
package com.daltalix.im.sport

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.http.HttpRepo
import kotlinx.coroutines.withTimeoutOrNull

class SportEntryViewModel : BaseViewModel() {

    companion object {
        // 2：运动预约；检查接口与心理共用同一方法，仅入参不同
        private const val SPORT_RESERVATION_TYPE = 2
        private const val CHECK_TIMEOUT_MS = 3_000L
    }

    /**
     * 调用检查接口（类型 2）并按响应 code 映射为按钮 UI 状态。超时/异常一律返回 None
     * （按钮隐藏），仅记录日志。
     */
    suspend fun loadEntryState(): SportEntryUiState {
        return try {
            val code = withTimeoutOrNull(CHECK_TIMEOUT_MS) {
                // This is the same service method the psychology view model calls with no
                // argument; here it is given type 2 to select sport reservations.
                HttpRepo.iMService.checkUserPsychologyCount(SPORT_RESERVATION_TYPE).code
            }
            SportEntryUiState.fromCode(code)
        } catch (e: Exception) {
            TimLog.e("check sport reservation e: ${e.message}")
            SportEntryUiState.None
        }
    }
}
