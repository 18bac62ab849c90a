/*
 * Declares the Retrofit endpoints for VIP pregnancy packages: package and rights details, the
 * hospital services of a package, saving VIP info, shopping-cart deduction records and commodity
 * images. Each method is a suspend function that returns its payload wrapped in BaseResponse, so
 * it must be called from a coroutine. Retrofit leaves any query parameter passed as null out of
 * the request URL.
 */
package com.daltalix.fhrinstruments.pregnancy.client

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.pregnancy.bean.MCommodityImgBean
import com.daltalix.fhrinstruments.pregnancy.bean.PackageHospitalData
import com.daltalix.fhrinstruments.pregnancy.bean.RightsPackageDetail
import com.daltalix.fhrinstruments.pregnancy.bean.SaveVipInfoBean
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyDetail
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyQueryBean
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyRecordBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Three methods share the getRightsPackageDetail path and differ only in the query parameters they
 * send and in how the response is parsed: as a VipPregnancyDetail object or as a bare list of
 * RightsPackageDetail. In getPackageHospitalAll, useFlag, categoryServiceType and orderType
 * default to 1 when the caller omits them, while an explicit null drops that parameter.
 */
interface VipPregnancyService {

    /**
     * 获取老版的VIP详情信息
     */
    @GET("/mobile/v1/packageDetail/getRightsPackageDetail")
    suspend fun getRightsPackageDetail(@Query("packageId")packageId: String?,@Query("orderId")orderId:String?): BaseResponse<VipPregnancyDetail>
    /**
     * 获取新版的VIP详情信息
     */
    @GET("/mobile/v1/packageDetail/getRightsPackageDetail")
    suspend fun getNewRightsPackageDetail(@Query("packageId")packageId: String?,@Query("orderId")orderId:String?,@Query("hospitalId")hospitalId:String?): BaseResponse<List<RightsPackageDetail>>

    /**
     * Overload with only packageId; Kotlin tells it apart from the two-argument version by its
     * parameter count, and its request carries no orderId at all.
     */
    @GET("/mobile/v1/packageDetail/getRightsPackageDetail")
    suspend fun getRightsPackageDetail(@Query("packageId")packageId: String?): BaseResponse<VipPregnancyDetail>
    /**
     * 获取全部套餐医院服务
     */
    @GET("/mobile/v1/hospitalPackage/getPackageHospitalAll")
    suspend fun getPackageHospitalAll(@Query("orderId")orderId: String?,
                              @Query("hospitalId")hospitalId:String?,
                                      @Query("useFlag")useFlag:Int? = 1,
                                      @Query("categoryServiceType")categoryServiceType:Int? = 1,
                                      @Query("orderType")orderType:Int? = 1): BaseResponse<PackageHospitalData>
    /**
     * 保存VIP信息
     */
    @POST("/mobile/v1/vipInfo/saveVipInfo")
    suspend fun saveVipInfo(@Body saveVipInfoBean: SaveVipInfoBean):BaseResponse<Any>


    /**
     * 查询购物车抵扣记录
     */
    @POST("/mobile/v1/shoppingCart/getShoppingCartDeductLogList")
    suspend fun getShoppingCartDeductLogList(@Body vipPregnancyQueryBean: VipPregnancyQueryBean?):BaseResponse<List<VipPregnancyRecordBean>>

    /**
     * Fetches the image records of one commodity; commodityId and type are both sent as strings,
     * and a null one is left out of the query.
     */
    @GET("/mobile/v1/commodityImg/getCommodityImgList")
    suspend fun getCommodityImgList(@Query("commodityId")commodityId:String?,
                            @Query("type")type:String?): BaseResponse<List<MCommodityImgBean>>

}
