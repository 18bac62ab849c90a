/*
 * Declares the HTTP contract for the growth module. One POST sends the request object as the JSON
 * body, and one GET passes the content id as a query parameter. Both calls suspend and return the
 * server's response wrapper.
 */
package com.daltalix.kmp.mod_baby_growth.repository

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_baby_growth.bean.GrowthListRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface BabyGrowthService {

    @POST("mobile/v1/growth/getGrowthList")
    suspend fun getGrowthList(@Body request: GrowthListRequest): BaseResponse<List<GrowthHintModel>>

    @GET("mobile/v1/media/recordTheNumberOfPlays")
    suspend fun recordTheNumberOfPlays(@Query("contentId") contentId: Long): BaseResponse<Unit>
}
