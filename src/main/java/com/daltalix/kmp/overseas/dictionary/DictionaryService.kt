/*
 * Ktorfit HTTP API that posts a list of parent ids as the request body and receives the matching
 * dictionary results wrapped in a base response.
 */
package com.daltalix.kmp.overseas.dictionary

import com.daltalix.kmp.overseas.bean.DictionaryResult
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.POST

interface DictionaryService {
    @POST("mobile/v1/dictionary/getDictionaryByParentId")
    suspend fun getDictionaryByParentId(@Body parentIds: List<String>): BaseResponse<List<DictionaryResult>>
}
