/*
 * Shows a growth tutorial screen that hosts one GrowthTutorialNewFragment under a custom white top
 * bar. The static start helpers launch it, with or without a "currentType" extra. initData copies
 * that extra into the fragment's arguments and then swaps the fragment into R.id.fragmentLayout.
 */
package com.daltalix.fhrinstruments.main.tutorial.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityGrowthTutorialBinding
import com.daltalix.fhrinstruments.main.tutorial.fragment.GrowthTutorialNewFragment

class GrowthTutorialHomeActivity :
    BaseVMActivity<ActivityGrowthTutorialBinding, BaseViewModel>(ActivityGrowthTutorialBinding::inflate) {

    override fun initData() {

        setTopBar()

        setTopTitle("成长教程")

        var bodyFragment = GrowthTutorialNewFragment()

        val bundle = Bundle()

        // When the activity was opened through the one-argument start, getStringExtra returns
        // null, so the fragment gets a null "currentType".
        bundle.putString("currentType", intent.getStringExtra("currentType"))

        bodyFragment.arguments = bundle

        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // the change can then be lost if the activity is restored.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentLayout, bodyFragment)
            .commitAllowingStateLoss()


    }

    /**
     * Hides the base class's top view and styles the binding's own bar instead, so the left image
     * button closes this activity.
     */
    private fun setTopBar() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.topConlayout.topConlayouts.setBackgroundColor(resources.getColor(R.color.white))
        binding.topConlayout.topTitles.text = "成长教程"
        binding.topConlayout.llLeftImgs.setOnClickListener {
            this.finish()
        }
    }

    /**
     * The screen does not use a dedicated view model, so it hands back the plain BaseViewModel
     * class.
     */
    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, GrowthTutorialHomeActivity::class.java)
            // The safe call means a null context starts nothing and throws nothing.
            context?.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, currentType: String) {
            val intent = Intent(context, GrowthTutorialHomeActivity::class.java)
                .putExtra("currentType", currentType)
            context?.startActivity(intent)
        }

    }


}
