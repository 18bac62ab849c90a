/*
 * Opens the blood sugar record screen by placing a JournalFragment, with a businessId argument of
 * 5, into the layout's container. The title bar and a light status bar are set up in initViewVB
 * before the fragment is added in initDataVB.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodPressureJournalBinding
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class BloodSugarJournalActivity :
    BaseNewVMActivity<ActivityBloodPressureJournalBinding, HomeHealthViewModel>(
        ActivityBloodPressureJournalBinding::inflate
    ) {

    lateinit var journalFragment: JournalFragment
    override fun ActivityBloodPressureJournalBinding.initViewVB() {
        setTopLine(8)
        setTopTitle("血糖记录")
        setToptitleBack(resources.getColor(R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this@BloodSugarJournalActivity)
    }

    override fun ActivityBloodPressureJournalBinding.initDataVB() {
        // The fragment is built in a local and stored in the lateinit property only after the
        // commit. Reading journalFragment before initDataVB runs throws
        // UninitializedPropertyAccessException.
        val journalFragment = JournalFragment()
        val bundle = Bundle()
        bundle.putInt("businessId", 5)
        journalFragment.arguments = bundle
        supportFragmentManager
            .beginTransaction()
            .replace(container.id, journalFragment)
            .commitAllowingStateLoss()
        this@BloodSugarJournalActivity.journalFragment = journalFragment
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, BloodSugarJournalActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
