/*
 * Opens a shopping mall screen that hosts a ShoppingMallFragment. It reads user and hospital IDs
 * either from a deep-link URI's query parameters or from the intent extras that start() puts in.
 * The view-binding init hook calls initData22, which sets up the translucent status bar and back
 * button, resolves these values with fallbacks to AccountHelper, and passes them to the fragment
 * as arguments.
 */
package com.daltalix.fhrinstruments.main.hospital

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityShoppingMallBinding
import com.daltalix.fhrinstruments.main.doctor.MyDoctorViewModel
import com.daltalix.fhrinstruments.main.fragment.ShoppingMallFragment

class ShoppingMallActivity :
    BaseNewVMPregnancyActivity<ActivityShoppingMallBinding, MyDoctorViewModel>(ActivityShoppingMallBinding::inflate) {

    var id: String = ""
    var hospitalId: String? = null
    var itemName: String? = null
    var categoryServiceId: String? = null
    fun initData22() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.topConlayout.leftImgs.setOnClickListener { finish() }
        binding.topConlayout.leftImgs.setImageResource(R.mipmap.back_white)
        // A URI takes precedence over extras, and only this branch reads categoryServiceId, so
        // launches through extras pass null for it.
        if (intent.data != null) {
            id = intent.data?.getQueryParameter("userId") ?: AccountHelper.userId
            // Falls back first to the selected hospital, then to the pregnancy profile's hospital,
            // then to an empty string.
            hospitalId = intent.data?.getQueryParameter("hospitalId") ?: AccountHelper.selectHospitalId
                    ?: AccountHelper.pregnancyInfo?.hospitalId ?:""
            itemName = intent.data?.getQueryParameter("itemName") ?: ""
            categoryServiceId = intent.data?.getQueryParameter("categoryServiceId")
        } else {
            id = intent.getStringExtra("userId") ?: ""
            hospitalId = intent.getStringExtra("hospitalId") ?: ""
            itemName = intent.getStringExtra("itemName") ?: ""
        }

        // Covers an empty hospitalId given in the URI or extras; if the profile has no hospital,
        // the value stays "".
        if (hospitalId.isNullOrEmpty()){
            hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?:""
        }

        val fragment = ShoppingMallFragment()
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("hospitalId", hospitalId)
        bundle.putString("itemName", itemName)
        bundle.putString("categoryServiceId", categoryServiceId)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentLayout, fragment).commitAllowingStateLoss()
    }

    override fun ActivityShoppingMallBinding.initDataVB() {

    }

    override fun observe() {
        super.observe()
        // After the "perfect_user_data" event only this field is refreshed; the fragment keeps the
        // hospitalId from its original arguments.
        LiveEventBus.get<Any>("perfect_user_data").observe(this) {
            hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?:""
        }
    }

    override fun ActivityShoppingMallBinding.initViewVB() {
        initData22()
    }

    override fun viewModelClass(): Class<MyDoctorViewModel> {
        return MyDoctorViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, userId: String? = null, hospitalId: String? = null, itemName: String = "") {
            context?.startActivity(Intent(context, ShoppingMallActivity::class.java)
                .apply {
                    putExtra("userId", userId)
                    putExtra("hospitalId", hospitalId)
                    putExtra("itemName", itemName)
                })
        }
    }
}
