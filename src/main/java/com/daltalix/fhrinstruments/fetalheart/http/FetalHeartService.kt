/*
 * Declares the Retrofit suspend calls that look up firmware, fetch one equipment record, and
 * upload monitor data; each returns the server's BaseResponse wrapper.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths start with a slash, so they resolve against the base URL's host root, and a null battery
 * leaves that query parameter out.
 */
interface FetalHeartService {

    //更新固件
    @GET("/mobile/v1/firmware/getFirmwareUrlByParam")
    suspend fun getFirmwareUrlByParam(
        @Query("battery") battery: Int?,
        @Query("devmodelSn") devmodelSn: String,
        @Query("model") model: String,
        @Query("name") name: String,
        @Query("versionCode") versionCode: String
    ): BaseResponse<FirmwareUpdateBean>

    /**
     * Only the type parameter is sent.
     */
    @GET("/mobile/v1/equipmentUser/getEquipmentByOne")
    suspend fun getEquipmentByOne(
        @Query("type") type: Int,
    ): BaseResponse<EquipmentByOne>

    @POST("/mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(
        @Body monitorData: MonitorData,
    ): BaseResponse<MonitorData?>

    /**
     * Same body and response types as saveOrUpdateMonitorData, but on a separate early fetal path.
     */
    @POST("/mobile/v1/monitor/saveOrUpdateEarlyFetalData")
    suspend fun saveOrUpdateEarlyFetalData(
        @Body monitorData: MonitorData,
    ): BaseResponse<MonitorData?>

}
