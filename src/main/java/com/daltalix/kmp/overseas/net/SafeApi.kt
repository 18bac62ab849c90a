/*
 * Runs a suspending call and maps every failure to null. Cancellation is rethrown, ApiException
 * reports its own code and message, and other exceptions report code -99. onError always fires
 * before any toast.
 */
package com.daltalix.kmp.overseas.net

import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.libcore.resources.Res
import com.dorvavo.libcore.resources.libcore_request_api_error
import java.util.concurrent.CancellationException
import org.jetbrains.compose.resources.getString

suspend fun <T> safeApi(
    showToast: Boolean = true,
    onError: ((code: String, msg: String) -> Unit)? = null,
    block: suspend () -> T
): T? {
    return try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApiException) {
        Logger.e("SafeApi", "safeApi caught ApiException: code=${e.code}, msg=${e.message}")
        onError?.invoke(e.code, e.message)
        if (showToast && !e.message.isBlank()) {
            toast(e.message)
        }
        null
    } catch (e: Exception) {
        Logger.e("SafeApi", "safeApi caught Exception: ${e.message}", e)
        // A null or blank message falls back to a localized string. If that lookup also fails, msg
        // is empty, so no toast shows, but onError still runs.
        val msg = e.message?.takeIf { it.isNotBlank() }
            ?: runCatching { getString(Res.string.libcore_request_api_error) }.getOrDefault("")
        onError?.invoke("-99", msg)
        if (showToast && msg.isNotBlank()) {
            toast(msg)
        }
        null
    }
}
