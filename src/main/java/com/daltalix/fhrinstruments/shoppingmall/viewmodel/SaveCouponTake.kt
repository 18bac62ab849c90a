/*
 * Claims a coupon by passing the HospitalCouponTake bean to the shared service and returning its
 * untyped wrapped response.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.HospitalCouponTake
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 领取优惠券
 */
internal suspend fun saveCouponTake(take: HospitalCouponTake): BaseResponse<Any> {
    return HttpRepo.homeHealthService.saveCouponTake(take)
}
