/*
 * Retrofit suspend calls that POST to two endpoints with no parameters or body; both results come
 * wrapped in BaseResponse, one carrying fetal monitoring order info and the other an id string.
 */
package com.daltalix.fhrinstruments.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fhr.bean.MonitorFetalOrderInfo
import retrofit2.http.POST

interface FhrHomeService {

    /**
     *获取胎心胎动订单检测信息
     */
    @POST("/mobile/v1/monitor/getMonitorFetalOrderInfo")
    suspend fun getMonitorFetalOrderInfo(): BaseResponse<MonitorFetalOrderInfo>

    /**
     * 获取西贝医院ID
     */
    @POST("/mobile/v1/order/getXibeiHospitalId")
    suspend fun getXibeiHospitalId(): BaseResponse<String>
}
