/*
 * Declares the profile module's HTTP API as suspend functions for pregnancy archives, users,
 * newborns and hospital search. Each path is relative to the Ktorfit base URL, and every call
 * returns a BaseResponse wrapping a typed payload, or a JsonElement where the payload is left
 * undecoded. Reads and the delete pass values as query parameters, while saves post a bean as the
 * request body. _ProfileServiceImpl implements every function, and the repository extensions reach
 * it through service.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.HospitalIntegrationBean
import com.daltalix.kmp.mod_profile.bean.HospitalItemBean
import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileNewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileUserBean
import com.daltalix.kmp.mod_profile.bean.ProfileUserDetailBean
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

import kotlinx.serialization.json.JsonElement

interface ProfileService {
    @GET("mobile/v1/pregnant/getOPregnantByUserId")
    suspend fun getPregnantByUserId(
        @Query("userId") userId: String
    ): BaseResponse<ProfileInfoBean>

    @GET("mobile/v1/pregnant/getPregnantWithNewborn")
    suspend fun getPregnantWithNewborn(
        @Query("userId") userId: String
    ): BaseResponse<List<ProfileNewbornBean>>

    /**
     * A null pregnantId leaves the query parameter out rather than sending an empty value.
     */
    @GET("mobile/v1/pregnant/getHospitalPregnantDataSyncBo")
    suspend fun getHospitalPregnantDataSyncBo(
        @Query("pregnantId") pregnantId: String?
    ): BaseResponse<HospitalIntegrationBean>

    /**
     * Results are paged; pageSize falls back to 20 when omitted, and a null cityName or name is
     * not sent.
     */
    @GET("mobile/v1/hospital/getHospitalByCityName")
    suspend fun getHospitalList(
        @Query("cityName") cityName: String?,
        @Query("name") name: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<BaseListEntity<HospitalItemBean>>

    @GET("mobile/v1/users/getUserByParam")
    suspend fun getUserDetail(
        @Query("id") id: String
    ): BaseResponse<ProfileUserDetailBean>

    /**
     * The reply is kept as JsonElement, so callers receive the payload without a typed model.
     */
    @POST("mobile/v1/users/saveUser")
    suspend fun saveUser(
        @Body info: ProfileUserBean
    ): BaseResponse<JsonElement>

    /**
     * Either filter may be null and is then dropped from the query.
     */
    @GET("mobile/v1/newborn/listByParams")
    suspend fun getNewbornList(
        @Query("pregnantId") pregnantId: String?,
        @Query("userId") userId: String?
    ): BaseResponse<List<NewbornBean>>

    @GET("mobile/v1/newborn/getById")
    suspend fun getNewbornById(
        @Query("id") id: String
    ): BaseResponse<NewbornBean>

    /**
     * Creates or updates the archive and returns the resulting ProfileInfoBean, which saveArchives
     * stores locally and syncs.
     */
    @POST("mobile/v1/pregnant/saveOrUpdatePregnant")
    suspend fun modifyArchives(
        @Body entity: ProfileArchivesModel
    ): BaseResponse<ProfileInfoBean>

    @POST("mobile/v1/newborn/saveOrUpdateNewborn")
    suspend fun saveOrUpdateNewborn(
        @Body entity: NewbornBean
    ): BaseResponse<JsonElement>

    @DELETE("mobile/v1/newborn/deleteById")
    suspend fun deleteNewborn(
        @Query("id") id: String
    ): BaseResponse<JsonElement>
}
