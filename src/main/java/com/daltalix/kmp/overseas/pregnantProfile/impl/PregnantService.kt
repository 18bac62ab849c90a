package com.daltalix.kmp.overseas.pregnantProfile.impl

import com.daltalix.kmp.overseas.bean.NewbornModel
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.pregnantProfile.bean.ArchivesModel

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST

/**
 * 孕妈相关的 API 服务（Ktorfit）
 */
interface PregnantService {

    /**
     * 保存或更新个人档案
     * HTTP POST /mobile/v1/userProfile/addOrUpdate
     */
     @POST("mobile/v1/userProfile/addOrUpdate")
    suspend fun addOrUpdate(
        @Body request: PregnantInfoModel
    ): BaseResponse<String>


    /**
     * 保存或更新档案
     * HTTP POST /mobile/v1/pregnant/saveOrUpdatePregnant
     */
    @POST("/mobile/v1/pregnant/saveOrUpdatePregnant")
    suspend fun modifyArchives(
        @Body entity: ArchivesModel
    ): BaseResponse<PregnantInfoModel>

    /**
     * 获取用户的pregnant详情
     * HTTP GET /mobile/v1/userProfile/getUserProfile
     */
    @GET("mobile/v1/userProfile/getUserProfile")
    suspend fun getUserProfile(): BaseResponse<PregnantInfoModel>

    /**
     * 获取用户下属 newborn 列表
     * HTTP GET /mobile/v1/newborn/getUserCurrentProfileNewbornList
     */
    @GET("mobile/v1/newborn/getUserCurrentProfileNewbornList")
    suspend fun getUserCurrentProfileNewbornList(): BaseResponse<List<NewbornModel>>
}
