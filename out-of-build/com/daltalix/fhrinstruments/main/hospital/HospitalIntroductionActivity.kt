/*
 * Shows a hospital's name, address and description on a screen with a custom top bar whose back
 * button closes it. The companion start method stores a HospitalInfo under the "hospitalInfo" key,
 * and initData reads it back with that same key, so the two must stay in step.
 */
package com.daltalix.fhrinstruments.main.hospital

import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.HospitalIntroductionBinding

class HospitalIntroductionActivity : BaseVMActivity<HospitalIntroductionBinding, BaseViewModel>(HospitalIntroductionBinding::inflate){

    private var hospitalInfo: HospitalInfo? = null

    override fun initData() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window,true,false,true)
        StatusBarUtils.replaceStatusBar(binding.statusbar)
        binding.topConlayout.topTitles.text = getString(R.string.hospital_introduction)
        binding.topConlayout.leftImgs.setImageResource(R.mipmap.fhr_back)
        binding.topConlayout.llLeftImgs.setOnClickListener { finish() }
        hospitalInfo = intent.getParcelableExtra("hospitalInfo")
        // A null info, address or name leaves whatever text the layout already holds.
        hospitalInfo?.address?.let{
            binding.address.text = it
        }
        hospitalInfo?.name?.let{
            binding.name.text = it
        }
        // The introduction block starts hidden and is shown only when the description is non-null
        // and non-empty; a null info or null description keeps it hidden.
        binding.introduction.visibility = View.INVISIBLE
        hospitalInfo?.let {info ->
            info.description?.let {
                if(it.isEmpty()){
                    binding.introduction.visibility = View.INVISIBLE
                }else{
                    binding.introductionTv.text = it
                    binding.introduction.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object{
       @JvmStatic
        fun start(context: Context?,hospitalInfo: HospitalInfo?){
            val intent = Intent(context, HospitalIntroductionActivity::class.java)
            intent.putExtra("hospitalInfo",hospitalInfo)
            // With a null context the intent is built but nothing is started.
            context?.startActivity(intent)
        }
    }

    /**
     * The screen needs no view model of its own, so it uses the plain BaseViewModel.
     */
    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
