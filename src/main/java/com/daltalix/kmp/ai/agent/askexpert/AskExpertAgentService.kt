package com.daltalix.kmp.ai.agent.askexpert

import com.daltalix.kmp.ai.bean.httprequest.BaseAIResponse
import com.daltalix.kmp.ai.bean.httprequest.OnAgentHealthReportStatusBean
import com.daltalix.kmp.ai.bean.httprequest.OnGetHomeFloorListBean
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Header
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.Url

/**
 * AskExpertAgentService - Ask Expert Agent 的 API 服务
 *
 * 提供 Ask Expert 场景特有的 API：
 * 1. getUserHealthReportStatus - 获取用户健康报告状态
 * 2. getHomeFloorListByHosIdAndCode - 获取首页浮层列表（AI 工具列表）
 */
interface AskExpertAgentService {

    /**
     * 获取用户健康报告状态
     */
    @GET
    suspend fun getUserHealthReportStatus(
        @Url url: String = AiAgentService.BASE_AI_HOST_URL + "/api/mobile/ai/getUserHealthReportStatus",
        @Header("satoken") token: String
    ): BaseAIResponse<OnAgentHealthReportStatusBean?>

    /**
     * 获取首页浮层列表（AI 工具列表）
     * 获取 code = "ai_tools" 的配置项
     */
    @GET("mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
    suspend fun getHomeFloorListByHosIdAndCode(
        @Query("orgnationId") id: String,
        @Query("newVersion") newVersion: String = "1",
        @Query("liveStreamingMerge") liveStreamingMerge: String = "1",
        @Query("code") code: String = "ai_tools"
    ): BaseResponse<List<OnGetHomeFloorListBean>>
}
