/*
 * Shows the weight journal screen by hosting a JournalFragment in the binding's container.
 * initViewVB styles the top bar and switches the status bar to light mode. initDataVB then builds
 * the fragment with a businessId of 4 in its arguments, swaps it in, and keeps a reference in
 * journalFragment. start launches the screen from a caller's context.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodPressureJournalBinding
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class WeightJournalActivity:BaseNewVMActivity<ActivityBloodPressureJournalBinding, HomeHealthViewModel>(ActivityBloodPressureJournalBinding::inflate) {

    /**
     * Assigned only in initDataVB; reading it before that step throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  journalFragment: JournalFragment

    override fun ActivityBloodPressureJournalBinding.initViewVB() {
        setTopLine(8)
        setTopTitle(R.string.weight_record)
        setToptitleBack(resources.getColor(R.color.white))
        //设置状态栏Icon为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this@WeightJournalActivity)
    }

    override fun ActivityBloodPressureJournalBinding.initDataVB() {
        var  fragment = JournalFragment()
        val bundle = Bundle()
        bundle.putInt("businessId",4)
        fragment.arguments = bundle
        // replace drops any fragment already in the container, and commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved.
        supportFragmentManager.beginTransaction().replace(container.id,fragment).commitAllowingStateLoss()
        journalFragment = fragment
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, WeightJournalActivity::class.java)
            context.run {
                this?.startActivity(intent)
            }
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

}
