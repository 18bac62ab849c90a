/*
 * Declares Retrofit suspend endpoints for equipment bound to the user: a paged list by type,
 * delete by id, query by request body, and bind. All four wrap their payload in BaseResponse.
 */
package com.daltalix.devicelib.vm

import com.daltalix.bean.DeviceInfoBody
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.DeviceBody
import com.daltalix.common.bean.ListEntity

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DevicesService {

    /**
     * With the defaults, callers that pass only type get page 1 with up to 999 records.
     */
    @GET("/mobile/v1/equipmentUser/getEquipmentUserByParam")
    suspend fun getEquipmentUserByParam(
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 999,
    ): BaseResponse<ListEntity<EquipmenByAppList>>

    /**
     * The id is sent as a query parameter, not in a body.
     */
    @DELETE("/mobile/v1/equipmentUser/deleteEquipmentUserById")
    suspend fun deleteEquipmentUserById(
        @Query("equipmentUserId") equipmentUserId: String,
    ): BaseResponse<Any>

    @POST("/mobile/v1/equipment/getEquipmenByApp")
    suspend fun getEquipmenByApp(
        @Body deviceBody: DeviceBody
    ): BaseResponse<ListEntity<EquipmenByAppList>>

    /**
     * The method is named save-or-update, but it posts to the bindEquipment path.
     */
    @POST("/mobile/v1/equipmentUser/bindEquipment")
    suspend fun saveOrUpdateEquipmentUser(
        @Body deviceInfoBody: DeviceInfoBody
    ): BaseResponse<Any>
}
