package com.daltalix.fhrinstruments.refresh.healthdata.authorized.huawei

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.kmp.healthdata.HealthDataManager
import com.daltalix.kmp.healthdata.api.HuaweiHealthApi
import com.daltalix.kmp.healthdata.constants.HuaweiConstant
import com.daltalix.kmp.healthdata.model.huawei.OnGetHuaweiTokenBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.UUID

/**
 * Huawei Health Kit authorization for the data-source screen (OAuth 2.0 code flow):
 * [startAuthorization] opens Huawei's consent page in the app's web view; its redirect to
 * [HuaweiConstant.REDIRECT_URI] is turned by the web view into [HuaweiConstant.DEEPLINK_URL], which
 * brings the code and state back to the activity; [onReceiverAuthorizedResult] trades the code for
 * tokens through the KMP [HuaweiHealthApi] when the state is the one sent; [cancelAuthorized]
 * revokes the access token.
 * The scopes asked for are the data the sync reads (steps, heart rate, sleep, body temperature,
 * heart health); inferred from the data types the KMP Huawei source fetches.
 */
class HuaweiAuthController(private val activity: ComponentActivity) {

    /** Anti-forgery value sent with the request; a fresh one per screen. */
    private var state: String = ""

    private val api: HuaweiHealthApi by lazy { HealthDataManager.getKoin().get<HuaweiHealthApi>() }

    fun init() {
        state = UUID.randomUUID().toString()
    }

    fun startAuthorization() {
        if (state.isEmpty()) init()
        val url = Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("access_type", "offline")
            .appendQueryParameter("client_id", HuaweiConstant.APP_ID)
            .appendQueryParameter("redirect_uri", HuaweiConstant.REDIRECT_URI)
            .appendQueryParameter("scope", SCOPES.joinToString(" "))
            .appendQueryParameter("state", state)
            .build().toString()
        WebViewActivity.start(activity, NavigateBean(url))
    }

    /**
     * [code]/[error]/[returnedState] are the redirect's query parameters. A missing code, an [error]
     * or a [returnedState] other than the state sent reports failure with no token, and the code is
     * not exchanged; a failed exchange reports failure too. The callback runs on the main thread.
     */
    fun onReceiverAuthorizedResult(
        code: String?,
        error: String?,
        returnedState: String?,
        callback: (isSuccess: Boolean, token: OnGetHuaweiTokenBean?) -> Unit
    ) {
        if (code.isNullOrEmpty() || !error.isNullOrEmpty() || returnedState != state) {
            callback(false, null)
            return
        }
        activity.lifecycleScope.launch {
            val token = runCatching {
                api.getAccessToken(code, HuaweiConstant.APP_ID, HuaweiConstant.APP_SECRET, HuaweiConstant.REDIRECT_URI)
            }.getOrNull()
            callback(token != null && token.accessToken.isNotEmpty(), token)
        }
    }

    /** Revokes [token] at Huawei's OAuth server; the callback gets the outcome and a message. */
    fun cancelAuthorized(token: String, callback: (success: Boolean, msg: String) -> Unit) {
        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    OkHttpClient().newCall(
                        Request.Builder().url(REVOKE_URL)
                            .post(FormBody.Builder().add("token", token).build())
                            .build()
                    ).execute().use { it.isSuccessful }
                }
            }
            val ok = result.getOrDefault(false)
            callback(ok, if (ok) "" else (result.exceptionOrNull()?.message ?: "取消授权失败"))
        }
    }

    companion object {
        private const val AUTHORIZE_URL = "https://oauth-login.cloud.huawei.com/oauth2/v3/authorize"
        private const val REVOKE_URL = "https://oauth-login.cloud.huawei.com/oauth2/v3/revoke"
        private val SCOPES = listOf(
            "openid",
            "https://www.huawei.com/healthkit/step.read",
            "https://www.huawei.com/healthkit/heartrate.read",
            "https://www.huawei.com/healthkit/sleep.read",
            "https://www.huawei.com/healthkit/bodytemperature.read",
            "https://www.huawei.com/healthkit/hearthealth.read",
        )
    }
}
