/*
 * Declares a Ktorfit HTTP interface. The POST path resolves against the Ktorfit base URL, and the
 * payload stays untyped JSON inside BaseResponse.
 */
package com.daltalix.kmp.overseas.config

import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.POST
import kotlinx.serialization.json.JsonElement

interface MainService {
    @POST("v1/dictionary/getDictionaryByParentId")
    suspend fun getPasswordLogin(): BaseResponse<JsonElement>
}
