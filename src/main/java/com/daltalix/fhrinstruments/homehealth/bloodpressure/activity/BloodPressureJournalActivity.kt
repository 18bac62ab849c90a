/*
 * Journal-only blood pressure screen that replaces the deprecated three-tab history activity.
 * initViewVB styles the title bar and status bar. initDataVB creates a JournalFragment with
 * businessId 2, swaps it into the binding's container view and keeps it in journalFragment.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodPressureJournalBinding
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class BloodPressureJournalActivity : BaseNewVMActivity<ActivityBloodPressureJournalBinding, HomeHealthViewModel>(ActivityBloodPressureJournalBinding::inflate) {

    /**
     * Assigned only after the fragment transaction in initDataVB, so reading it earlier throws.
     */
    lateinit var journalFragment: JournalFragment

    companion object {
        @JvmStatic fun start(context: Context?) {
            val intent = Intent(context, BloodPressureJournalActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * This runs with the binding as receiver, so the status-bar call must name the activity as
     * this@BloodPressureJournalActivity.
     */
    override fun ActivityBloodPressureJournalBinding.initViewVB() {
        setTopLine(8)
        setTopTitle(R.string.bloodpressure_record)
        setToptitleBack(resources.getColor(R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this@BloodPressureJournalActivity)
    }

    override fun ActivityBloodPressureJournalBinding.initDataVB() {
        val fragment = JournalFragment().apply {
            arguments = Bundle().apply {
                putInt("businessId", 2)
            }
        }
        // replace drops any fragment already in the container. commitAllowingStateLoss still
        // commits after state is saved, but the change can be lost if the activity is recreated
        // from that state.
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitAllowingStateLoss()
        journalFragment = fragment
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }
}
