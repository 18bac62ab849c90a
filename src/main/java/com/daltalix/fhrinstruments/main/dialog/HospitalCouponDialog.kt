/*
 * Shows the coupon list in a bottom-anchored, cancelable dialog at full screen width and 60
 * percent of screen height. Set coupons and couponTakeClick before initData runs, because
 * initAdapter copies both into a new adapter only once.
 */
package com.daltalix.fhrinstruments.main.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.MyCouponTake

class HospitalCouponDialog : BaseDialog(R.layout.dialog_hospital_coupon) {

    var recyclerView: RecyclerView? = null
    var commonAdapter: HospitalCouponAdapter? = null
    var coupons: List<MyCouponTake>? = null
    var couponTakeClick: HospitalCouponAdapter.CouponTakeClick? = null


    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setCancelable(true)
        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView?
        initAdapter()
        val tvConfirm = view.findViewById<View>(R.id.close)
        tvConfirm.setOnClickListener { dismiss() }
    }

    private fun initAdapter() {
        commonAdapter = HospitalCouponAdapter()
        // A null coupons list gives the adapter null. Otherwise the list is copied, so later
        // changes to coupons do not reach the adapter.
        commonAdapter?.setNewInstance(coupons?.toMutableList())
        RvUtils.with(context)
                .adapter(commonAdapter)
                .dividerHeight(24)
                .into(recyclerView)

        commonAdapter?.couponTakeClick = couponTakeClick

    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // For example, a screen height of 2000 gives 2000 / 100.0 * 60 = 1200.
        lp?.height = (DensityUtil.getScreenHeight(BaseApplication.getInstance()) / 100.0 * 60).toInt()
        lp?.width = DensityUtil.getScreenWidth(BaseApplication.getInstance())
    }

}
