/*
 * Declares the HTTP endpoints for ovulation test strip data. It covers saving or updating a
 * result, listing results grouped by date within a cycle date range, listing menstrual cycle
 * periods and strip periods, saving a strip period, fetching the today card, and deleting a record
 * by id. Every call is a suspend function whose payload arrives wrapped in BaseResponse, and the
 * paths are relative to the Ktorfit base URL.
 */
package com.daltalix.kmp.mod.ovulation.api

import com.daltalix.kmp.mod.ovulation.model.OvulationAiTrendBean
import com.daltalix.kmp.mod.ovulation.model.OvulationTestStripRecordsBean
import com.daltalix.kmp.mod.ovulation.model.SaveUserStripPeriodRequestBean
import com.daltalix.kmp.mod.ovulation.model.UserMenstrualCyclePeriodBean
import com.daltalix.kmp.mod.ovulation.model.UserStripPeriodBean
import com.daltalix.kmp.mod.ovulation.model.UserStripRecordBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface OvulationTestStripApiService {

    /**
     * 保存或者更新检测结果
     */
    @POST("mobile/v1/ovulationTestStripRecord/saveOrUpdate")
    suspend fun saveOrUpdateTestStripRecord(@Body request: UserStripRecordBean): BaseResponse<Boolean>

    /**
     * 获取检测结果
     */
    @GET("mobile/v1/ovulationTestStripRecord/listRecordGroupByDate")
    suspend fun listRecordGroupByDate(
        @Query("cycleEndDate") cycleEndDate: String,
        @Query("cycleStartDate") cycleStartDate: String
    ): BaseResponse<List<OvulationTestStripRecordsBean>>

    /**
     * 查询月经周期
     */
    @GET("mobile/v1/ovulationTestStripRecord/listUserMenstrualCyclePeriod")
    suspend fun listUserMenstrualCyclePeriod(): BaseResponse<List<UserMenstrualCyclePeriodBean>>

    /**
     * 查询排卵试纸记录时间
     */
    @GET("mobile/v1/ovulationTestStripRecord/queryUserStripPeriod")
    suspend fun queryUserStripPeriod(): BaseResponse<List<UserStripPeriodBean>>

    /**
     * 保存或更新排卵试纸记录时间
     */
    @POST("mobile/v1/ovulationTestStripRecord/saveOrUpdatePeriod")
    suspend fun saveOrUpdatePeriod(@Body request: SaveUserStripPeriodRequestBean): BaseResponse<Boolean>

    /**
     * 获取今日概览当前周期排卵趋势卡片/排卵行动指南/本期测试结论
     */
    @GET("mobile/v1/ovulationTestStripRecord/getTodayCard")
    suspend fun getTodayCard(): BaseResponse<OvulationAiTrendBean>

    /**
     * 删除排卵试纸记录
     */
    @DELETE("mobile/v1/ovulationTestStripRecord/delete")
    suspend fun deleteTestStripRecord(@Query("id") id: String): BaseResponse<Boolean>

}
