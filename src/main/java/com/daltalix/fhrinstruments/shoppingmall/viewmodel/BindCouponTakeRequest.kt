/*
 * Wraps the coupon-binding call as a parameterless suspend function, so a caller can run the
 * request without knowing its arguments.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.BindCouponTake

/**
 * 绑定优惠券
 */
internal class BindCouponTakeRequest
constructor(
    private val take: BindCouponTake
) : suspend () -> BaseResponse<Any> {
    // Each invocation forwards the same BindCouponTake, stored at construction, to the home health
    // service.
    override suspend operator fun invoke():BaseResponse<Any> {
        return HttpRepo.homeHealthService.bindCouponTake(take)
    }
}
