/*
 * Declares the preconception HTTP endpoints as a Ktorfit interface. Each suspend method names a
 * relative path and returns the server's payload wrapped in BaseResponse. The paths carry no
 * leading slash because they are appended to the base URL configured on the Ktorfit instance.
 */
package com.daltalix.kmp.mod_preconception.repository

import com.daltalix.kmp.mod_preconception.bean.PreconceptionDictionary
import com.daltalix.kmp.mod_preconception.bean.ReproSchemeBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyNodeDetailBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyOverviewBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskCompleteRequest
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskCompleteResponse
import com.daltalix.kmp.mod_preconception.bean.UploadVipReportBean
import com.daltalix.kmp.mod_preconception.bean.UploadVipReportResponse
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface PreconceptionService {
    
    /**
     * Takes no parameters, and the whole scheme list comes back in one response.
     */
    @GET("mobile/v1/reproScheme/list")
    suspend fun getReproSchemeList(): BaseResponse<List<ReproSchemeBean>>

    // 获取孕前配置字典
    @POST("mobile/v1/dictionary/getDictionaryByParentId")
    suspend fun getDictionaryList(@Body request: List<String>): BaseResponse<List<PreconceptionDictionary>>
    
    // 上传孕检报告
    @POST("mobile/v1/vipReportInfo/uploadVipReport")
    suspend fun uploadVipReport(@Body request: UploadVipReportBean): BaseResponse<UploadVipReportResponse>

    @GET("mobile/v1/reproductionJourney/overview")
    suspend fun getReproductionJourneyOverview(): BaseResponse<ReproductionJourneyOverviewBean>

    /**
     * Sends the request object as the POST body and returns the server's completion result.
     */
    @POST("mobile/v1/reproductionJourney/taskComplete")
    suspend fun completeReproductionJourneyTask(
        @Body request: ReproductionJourneyTaskCompleteRequest,
    ): BaseResponse<ReproductionJourneyTaskCompleteResponse>

    /**
     * Callers must supply nodeId, while journeyId and stageId default to null. Any null argument
     * is left out of the query string rather than sent empty.
     */
    @GET("mobile/v1/reproductionJourney/nodeDetail")
    suspend fun getReproductionJourneyNodeDetail(
        @Query("nodeId") nodeId: Long?,
        @Query("journeyId") journeyId: Long? = null,
        @Query("stageId") stageId: Long? = null,
    ): BaseResponse<ReproductionJourneyNodeDetailBean>
}
