/*
 * Activity that inflates FragmentMyBinding as its layout but leaves data and view setup empty; its
 * only working path is saveCouponTake, which passes a coupon to RequestUtils and reports the
 * outcome to the user with a toast.
 */
package com.daltalix.fhrinstruments.main

import com.hjq.toast.ToastUtils
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.http.MyObserver
import com.daltalix.fhrinstruments.databinding.FragmentMyBinding
import com.daltalix.fhrinstruments.main.utils.RequestUtils
import com.daltalix.fhrinstruments.shoppingmall.bean.CouponTake
import kotlin.DeprecationLevel

@Deprecated(message = "废弃,recycleview有问题",level = DeprecationLevel.WARNING)

class JumpActivity: BaseBindActivity<FragmentMyBinding>(FragmentMyBinding::inflate) {

    /**
     * Left empty, so opening this activity loads nothing, and saveCouponTake runs only when
     * something else calls it.
     */
    override fun initData() {

    }

    override fun initView() {
    }

    private fun refreshLoginStatus() {
    }


    fun saveCouponTake(couponTake: CouponTake){
        // The observer takes this activity as its context; failure toasts the error message from
        // the request, success toasts a fixed confirmation, and no other state changes.
        RequestUtils.saveCouponTake(this,couponTake,object : MyObserver<Any>(this,true){
            override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                ToastUtils.show(errorMsg)
            }
            override fun onSuccess(result: Any) {
                ToastUtils.show("领取成功")
            }

        })
    }
}
