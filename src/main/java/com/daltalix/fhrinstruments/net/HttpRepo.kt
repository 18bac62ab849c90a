/*
 * Gives one place to reach the app's Retrofit service interfaces. Each property has a custom
 * getter, so RetrofitClient.getService runs on every read and nothing is stored in this object.
 * Whether the same service instance comes back each time depends on RetrofitClient. Callers read a
 * property and call the interface's methods on the result.
 */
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

object HttpRepo {

    /**
     * This is a getter, not an initializer, so the lookup happens again on every access.
     */
    val homeHealthService: HomehealthService
        get() = RetrofitClient.getService(HomehealthService::class.java)

    val fetalHeartService: FetalHeartService
        get() = RetrofitClient.getService(FetalHeartService::class.java)

    val vipPregnancyService: VipPregnancyService
        get() = RetrofitClient.getService(VipPregnancyService::class.java)

    val fhrHomeService: FhrHomeService
        get() = RetrofitClient.getService(FhrHomeService::class.java)

    val productiveHealthService: ProductiveHealthService
        get() = RetrofitClient.getService(ProductiveHealthService::class.java)

    val contentCommunityService: ContentCommunityService
        get() = RetrofitClient.getService(ContentCommunityService::class.java)

    val integralService: IntegralService
        get() = RetrofitClient.getService(IntegralService::class.java)

    val globalSearchService: GlobalSearchService
        get() = RetrofitClient.getService(GlobalSearchService::class.java)

    /**
     * Exposes the shared BaseService from the common http module, rather than a feature-specific
     * service.
     */
    val commonService: BaseService
        get() = RetrofitClient.getService(BaseService::class.java)


}
