/*
 * Runs the psychology check request with a three-second limit and turns its response code into a
 * PsychologyEntryUiState for the entry button.
 */
package com.daltalix.im.psychology

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.http.HttpRepo
import kotlinx.coroutines.withTimeoutOrNull

class PsychologyEntryViewModel : BaseViewModel() {

    companion object {
        private const val CHECK_TIMEOUT_MS = 3_000L
    }

    /**
     * 调用心理服务检查接口并按响应 code 映射为按钮 UI 状态。超时/异常一律返回 None（按钮隐藏），
     * 仅记录日志。
     */
    suspend fun loadEntryState(): PsychologyEntryUiState {
        return try {
            // withTimeoutOrNull returns null on timeout instead of throwing, and fromCode(null)
            // gives None, so a slow server hides the button just as an error does.
            val code = withTimeoutOrNull(CHECK_TIMEOUT_MS) {
                HttpRepo.iMService.checkUserPsychologyCount().code
            }
            PsychologyEntryUiState.fromCode(code)
        } catch (e: Exception) {
            TimLog.e("check psychology e: ${e.message}")
            PsychologyEntryUiState.None
        }
    }
}
