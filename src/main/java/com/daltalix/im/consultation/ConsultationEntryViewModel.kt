/*
 * Backs a consultation entry screen with two server calls: cancelling a consultation by its id,
 * and choosing which entry state to show from the user's consultation right. Cancellation reports
 * its outcome through an optional callback. The state load is a suspend call that returns a state
 * even when the request fails.
 */
package com.daltalix.im.consultation

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.bean.WanFaConsultationCardRequest
import kotlinx.coroutines.withTimeoutOrNull

class ConsultationEntryViewModel : BaseViewModel() {

    fun cancelConsultation(
        consultationId: String,
        callback: ((Boolean, String?) -> Unit)? = null,
    ) {
        // A blank id fails at once through the callback, and no request is sent.
        if (consultationId.isBlank()) {
            callback?.invoke(false, "问诊记录标识为空")
            return
        }
        // On success the callback gets true and a fixed message; on error it gets false and the
        // message passed to the error handler.
        launchClient(
            request = {
                HttpRepo.iMService.cancelWanFaConsultation(
                    WanFaConsultationCardRequest.byConsultationId(consultationId),
                )
            },
            success = { _, _, _ -> callback?.invoke(true, "已取消问诊") },
            error = { msg, _, _ -> callback?.invoke(false, msg) },
            showLoading = true,
        )
    }

    suspend fun loadEntryState(): ConsultationEntryUiState {
        return try {
            // A slow or failed right check yields null and falls back to the default state
            val body = withTimeoutOrNull(CHECK_TIMEOUT_MS) {
                val response = HttpRepo.iMService.getConsultationRight()
                // A code other than "200" counts the same as a timeout, so fromRightFlag gets a
                // null flag and a null id.
                if (response.code == SUCCESS_CODE) {
                    response.data
                } else {
                    null
                }
            }
            ConsultationEntryUiState.fromRightFlag(
                rightFlag = body?.rightFlag,
                consultationId = body?.id,
            )
        } catch (e: Exception) {
            // Exceptions from the request are logged and mapped to None instead of being rethrown
            // to the caller.
            TimLog.e("check consultation right e: ${e.message}")
            ConsultationEntryUiState.None
        }
    }

    companion object {
        private const val CHECK_TIMEOUT_MS = 3000L
        private const val SUCCESS_CODE = "200"
    }
}
