/*
 * Ktorfit API for the daily nutrition status, with the relative path resolved against the client's
 * configured base URL.
 */
package com.daltalix.kmp.ai.agent.nutrition

import com.daltalix.kmp.ai.bean.httprequest.OnGetNutritionDailyStatusBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.GET

interface NutritionAgentService {


    @GET("mobile/v1/nutrition/dailyStatus")
    suspend fun getNutritionDailyStatus(): BaseResponse<OnGetNutritionDailyStatusBean>


}
