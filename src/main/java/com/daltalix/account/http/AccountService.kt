/*
 * Declares the account module's Retrofit API for login and token refresh, SMS verification, user
 * details, pregnancy archives, risk factors, newborn records, hospital search, and password and
 * phone changes. Every method is a suspend function, so it must be called from a coroutine, and it
 * returns the server's BaseResponse wrapping a typed payload. Defaults such as the current user id
 * from AccountHelper and the channel from AppUtil are filled in by Kotlin on each call, not fixed
 * once. Callers get an implementation through HttpRepo.accountService.
 */
package com.daltalix.account.http

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.AddOrDelRiskFactorRequest
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.ModifyPregnantInfoRequest
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.SelectorRiskResult
import com.daltalix.account.bean.UserAllDataEntity
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.utils.AppUtil
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AccountService {
    /**
     * Pages through hospitals in cityName. When searchKey is null, the name parameter is dropped,
     * so the request filters by city alone. pageNum has no default, so the caller must track which
     * page to ask for next. pageSize is 20 unless the caller overrides it. The ListEntity wrapper
     * carries the page of HospitalInfo items.
     */
    @GET("/mobile/v1/hospital/getHospitalByCityName")
    suspend fun getHospitalList(
        @Query(value = "cityName") cityName: String,
        @Query(value = "name") searchKey: String? = null,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<ListEntity<HospitalInfo>>

    /**
     * Five methods here share POST /auth/oauth/token: this one, getOneClickLogin, refreshToken,
     * getPasswordLogin and getCodeLogin. All of them send client_id, client_secret and grant_type
     * as query parameters, and the server tells them apart only by the grant_type string and which
     * other parameters are present. The query keys, not the Kotlin parameter names, are what the
     * server sees. For example, getOneClickLogin sends refresh_token as accessCode and username as
     * phone. Here openId and phone default to null, so a call with only code sends neither of
     * them. getPasswordLogin also merges its QueryMap entries into the same query string.
     */
    @POST("/auth/oauth/token")
    suspend fun getWetChatLogin(
        @Query(value = "client_id") client_id: String,
        @Query(value = "client_secret") client_secret: String,
        @Query(value = "grant_type") grant_type: String,
        @Query("code") code: String?,
        @Query(value = "openId") openId:String?=null,
        @Query(value = "phone") phone:String?=null,
        @Query(value = "registerSource") registerSource: String = AppUtil.getChannel()
    ): BaseResponse<LoginInfo>

    /**
     *一键登录
     */
    @POST("/auth/oauth/token")
    suspend fun getOneClickLogin(
        @Query(value = "client_id") client_id: String,
        @Query(value = "client_secret") client_secret: String,
        @Query(value = "grant_type") grant_type: String,
        @Query(value = "accessCode") refresh_token: String?,
        @Query(value = "phone") username: String?,
        @Query(value = "registerSource") registerSource: String = AppUtil.getChannel()
    ): BaseResponse<LoginInfo>

    //获取手机号
    @POST("/auth/oauth/getMobile")
    suspend fun getMobile(
        @Query("token") token: String
    ): BaseResponse<String>

    /**
     *刷新token
     */
    @POST("/auth/oauth/token")
    suspend fun refreshToken(
        @Query(value = "client_id") client_id: String,
        @Query(value = "client_secret") client_secret: String,
        @Query(value = "grant_type") grant_type: String,
        @Query(value = "refresh_token") code: String,
        @Query(value = "registerSource  ") registerSource: String = AppUtil.getChannel()
    ): BaseResponse<LoginInfo>

    //密码登录
    @POST("/auth/oauth/token")
    suspend fun getPasswordLogin(
        @Query("client_id") client_id: String,
        @Query(value = "client_secret") client_secret: String,
        @Query(value = "grant_type") grant_type: String,
        @Query("password") password: String?,
        @Query("username") username: String?,
        @QueryMap map: Map<String, String>,
        @Query(value = "registerSource") registerSource: String = AppUtil.getChannel()
    ): BaseResponse<LoginInfo>


    //验证码登录
    @POST("/auth/oauth/token")
    suspend fun getCodeLogin(
        @Query(value = "client_id") client_id: String,
        @Query(value = "client_secret") client_secret: String,
        @Query(value = "grant_type") grant_type: String,
        @Query("code") code: String?,
        @Query(value = "phone") phone: String? = null,
        @Query("registerSource") registerSource: String = AppUtil.getChannel()
    ): BaseResponse<LoginInfo>

    /**
     *校验短信验证码
     */
    @GET("/mobile/v1/mobileVerification/checkedSmsCode")
    suspend fun checkedSmsCode(
        @Query("checkCode") checkCode: String,
        @Query("mobile") mobile: String,
        @Query("type") type: Int
    ): BaseResponse<Any>

    /**
     *发送短信验证码
     */
    @GET("/console/v1/mobileVerification/sendVerificationCode")
    suspend fun getSendVerificationCode(
        @Query(value = "clientId") clientId: String,
        @Query("mobile") mobile: String?,
        @Query("type") type: Int,
        @QueryMap map: Map<String, String>
    ): BaseResponse<Any>


    /**
     *查询孕妇档案
     */
    @GET("/mobile/v1/pregnant/getOPregnantByUserId")
    suspend fun getUserRecordInfo(@Query("userId") userId: String): BaseResponse<PregnancyInfo>

    /**
     *查询所有风险因素
     **/
    @GET("/mobile/v1/pregnant/queryPageRiskFactor")
    suspend fun getRiskList(
        @Query("pregnantId") pregnantId: String? = null
    ): BaseResponse<List<RiskInfo>>

    /**
     *保存孕妇档案
     * @param info 孕妇档案Entity
     */
    @POST("/mobile/v1/pregnant/saveOrUpdatePregnantInfo")
    suspend fun modifyRecordData(
        @Body info: PregnancyInfo
    ): BaseResponse<PregnancyInfo>

    //新增或更新孕妇档案
    @POST("/mobile/v1/pregnant/saveOrUpdatePregnant")
    suspend fun modifyArchives(@Body entity: ArchivesEntity): BaseResponse<PregnancyInfo>

    /**
     *获取用户信息
     */
    @GET("/mobile/v1/users/getUserByParam")
    suspend fun getUserDetail(
        @Query("id") id: String = AccountHelper.getUserId()
    ): BaseResponse<UserInfo>

    /**
     *保存用户信息
     */
    @POST("/mobile/v1/users/saveUser")
    suspend fun modifyUserData(
        @Body info: UserInfo
    ): BaseResponse<Any>

    /**
     *修改孕妇信息
     */
    @POST("/mobile/v1/pregnant/modifyPregnantInfo")
    suspend fun modifyPregnantInfo(
        @Body info: ModifyPregnantInfoRequest
    ): BaseResponse<Any>

    /**
     *获取用户孕妇档案信息
     */
    @GET("/mobile/v1/pregnant/listPregnantByParams")
    suspend fun getUserPregnantList(
        @Query("userId") userId: String = AccountHelper.getUserId(),
        @Query("hideStatus") hideStatus: String = "3"
    ): BaseResponse<List<PregnancyInfo>>

    /**
     * 获取用户的妈妈档案和宝宝档案
     */
    @GET("/mobile/v1/pregnant/getPregnantWithNewborn")
    suspend fun getPregnantWithNewborn(@Query("userId") userId: String = AccountHelper.getUserId()): BaseResponse<List<PregnancyInfo>>

    //用户所有档案信息
    @GET("/mobile/v1/userInfo/getOUserAndPregnantAndHospital")
    suspend fun getUserAllData(@Query("userId") userId: String = AccountHelper.getUserId()): BaseResponse<UserAllDataEntity>

    /**
     *保存宝宝信息
     */
    @POST("/mobile/v1/newborn/saveONewbornBatch")
    suspend fun saveBabyData(
        @Body list: List<BabyInfo>
    ): BaseResponse<Any>

    /**
     *新增或修改宝宝信息
     * @param entity 宝宝信息
     */
    @POST("/mobile/v1/newborn/saveOrUpdateNewborn")
    suspend fun saveOrUpdateNewborn(
        @Body entity: BabyInfo
    ): BaseResponse<Any>

    //删除宝宝信息
    @DELETE("/mobile/v1/newborn/deleteById")
    suspend fun delBabyInfo(
        @Query("id") id: String
    ): BaseResponse<Any>

    //查询宝宝列表
    @GET("/mobile/v1/newborn/listByParams")
    suspend fun getBabyList(
        @Query("pregnantId") pregnantId: String,
        @Query("userId") userId: String = AccountHelper.getUserId()
    ): BaseResponse<List<BabyInfo>>


    //宝宝详情页面
    @GET("/mobile/v1/newborn/getById")
    suspend fun getById(@Query("id") id: String): BaseResponse<BabyInfo>

    //新增/取消风险因子
    @POST("/mobile/v1/pregnant/addOrDelRiskFactor")
    suspend fun addOrDelRiskFactor(@Body info: AddOrDelRiskFactorRequest): BaseResponse<Any>

    //选择风险因素
    @POST("/mobile/v1/pregnant/addOrDelRiskFactor")
    suspend fun selectedRisk(@Body map: @JvmSuppressWildcards Map<String, String?>): BaseResponse<SelectorRiskResult>


    //修改密码
    @POST("/mobile/v1/users/changePassword")
    suspend fun changePassword(
        @Query("id") userId: String,
        @Query("newPwd") newPwd: String,
        @Query("mobile") mobile: String?,
        @Query("checkCode") checkCode: String?
    ): BaseResponse<Any>


    //查询孕妇信息
    @GET("/mobile/v1/pregnant/getPregnantInfo")
    suspend fun getPregnantInfo(@Query(value = "orderId") orderId: String): BaseResponse<ModifyPregnantInfoRequest>

    /**
     * 获取第三方医院对接的用户档案信息
     */
    @GET("/mobile/v1/pregnant/getHospitalPregnantDataSyncBo")
    suspend fun getHospitalPregnantDataSyncBo(@Query("pregnantId") pregnantId: String): BaseResponse<HospitalIntegrationInfo>

    /**
     * 更换手机号
     */
    @POST("/mobile/v1/users/changeMobile")
    suspend fun changeMobile(
        @Query("checkCode") checkCode: String,
        @Query("newMobile") newMobile: String?,
        @Query("oldMobile") oldMobile: String?
    ): BaseResponse<Any>
}
