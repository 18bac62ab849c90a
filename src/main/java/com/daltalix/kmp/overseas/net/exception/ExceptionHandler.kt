/*
 * Turns any exception from a network call into a ToasterException with a code and a localized
 * message read from string resources. An exception that is already a ToasterException passes
 * through unchanged. Ktor HTTP response errors keep their HTTP status as the code, while
 * serialization, timeout, state and other failures get fixed negative codes (-1, -3, -4, -99). The
 * function is suspend because the resource lookup with getString is suspend.
 */
package com.daltalix.kmp.overseas.net.exception

import com.dorvavo.network.resources.*
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import org.jetbrains.compose.resources.getString

object ExceptionHandler {

    const val BUSINESS_SUCCESS_CODE = 200

    @Suppress("MagicNumber")
    suspend fun handleToasterException(e: Exception): ToasterException {
        e.printStackTrace()
        // Exceptions that were already converted are returned as is, so handling the same error
        // twice keeps its code and message.
        if (e is ToasterException) {
            return e
        }

        when (e) {
            is ClientRequestException -> e.response.status.value.let {
                // Client errors are mapped per status code. For example, a 401 response gives code
                // 401 with the unauthorized-access text. An unlisted code such as 418 gives the
                // generic client-error text followed by ": 418".
                return when (it) {
                    400 -> ToasterException(it, getString(Res.string.core_wrong_request))
                    401 -> ToasterException(it, getString(Res.string.core_unauthorized_access))
                    403 -> ToasterException(it, getString(Res.string.core_no_access))
                    404 -> ToasterException(it, getString(Res.string.core_no_resources_found))
                    429 -> ToasterException(it, getString(Res.string.core_requests_are_too_frequent))
                    500 -> ToasterException(it, getString(Res.string.core_server_internal_error))
                    502 -> ToasterException(it, getString(Res.string.core_wrong_gateway))
                    503 -> ToasterException(it, getString(Res.string.core_service_is_not_available))
                    else -> ToasterException(it, "${getString(Res.string.core_client_request_error)}: $it")
                }
            }

            is ServerResponseException -> e.response.status.value.let {
                // All server errors share one message but keep their own status as the code.
                return ToasterException(it, getString(Res.string.core_server_responds_with_error))
            }

            is RedirectResponseException -> e.response.status.value.let {
                return ToasterException(it, getString(Res.string.core_request_redirected))
            }

            is SerializationException -> return ToasterException(-1, getString(Res.string.core_data_parsing_failed))
            is SocketTimeoutException -> return ToasterException(-3, getString(Res.string.core_request_timeout))
            is IllegalStateException -> return ToasterException(-4, getString(Res.string.core_apply_internal_state_error))
            is HttpRequestTimeoutException -> return ToasterException(-3, getString(Res.string.core_request_timeout))
            else -> return ToasterException(-99, getString(Res.string.core_request_api_error))
        }
    }
}
