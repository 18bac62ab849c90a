package com.daltalix.fhrinstruments.net

import com.daltalix.common.http.BaseService
import com.daltalix.common.net.RetrofitClient
import com.daltalix.fhrinstruments.contentcommunity.client.ContentCommunityService
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartService
import com.daltalix.fhrinstruments.http.FhrHomeService
import com.daltalix.fhrinstruments.http.GlobalSearchService
import com.daltalix.fhrinstruments.http.HomehealthService
import com.daltalix.fhrinstruments.http.ProductiveHealthService
import com.daltalix.fhrinstruments.integral.client.IntegralService
import com.daltalix.fhrinstruments.pregnancy.client.VipPregnancyService

/**
 * This is the single entry point for the app's Retrofit service interfaces. Each getter hands its
 * interface class to RetrofitClient.getService on every call. Nothing is held in this object, so
 * any caching depends on RetrofitClient.
 */
object HttpRepo {

    fun getHomeHealthService(): HomehealthService {
        return RetrofitClient.getService(HomehealthService::class.java)
    }

    fun getFetalHeartService(): FetalHeartService {
        return RetrofitClient.getService(FetalHeartService::class.java)
    }

    fun getVipPregnancyService(): VipPregnancyService {
        return RetrofitClient.getService(VipPregnancyService::class.java)
    }

    fun getFhrHomeService(): FhrHomeService {
        return RetrofitClient.getService(FhrHomeService::class.java)
    }

    fun getProductiveHealthService(): ProductiveHealthService {
        return RetrofitClient.getService(ProductiveHealthService::class.java)
    }

    fun getContentCommunityService(): ContentCommunityService {
        return RetrofitClient.getService(ContentCommunityService::class.java)
    }

    fun getIntegralService(): IntegralService {
        return RetrofitClient.getService(IntegralService::class.java)
    }

    fun getGlobalSearchService(): GlobalSearchService {
        return RetrofitClient.getService(GlobalSearchService::class.java)
    }

    /**
     * BaseService is the shared service interface from the common package, not one specific to
     * this app.
     */
    fun getCommonService(): BaseService {
        return RetrofitClient.getService(BaseService::class.java)
    }


}
