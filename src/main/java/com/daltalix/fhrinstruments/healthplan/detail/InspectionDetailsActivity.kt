/*
 * Shows the detail of one check round: start passes two ids as intent extras, initData reads them
 * and asks CheckViewModel for the detail, and the observer from observe loads each published list
 * into the adapter on the recycler view.
 */
package com.daltalix.fhrinstruments.healthplan.detail

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityInspectionDetailsBinding
import com.daltalix.fhrinstruments.healthplan.check.CheckViewModel

/**
 * 检查详情Activity
 */
class InspectionDetailsActivity :
    BaseVMActivity<ActivityInspectionDetailsBinding, CheckViewModel>(ActivityInspectionDetailsBinding::inflate) {

    /**
     * One adapter lives for the whole activity, so every list the view model emits replaces its
     * content instead of creating a new adapter.
     */
    private val mAdapter = InspectionDetailsAdapter()

    override fun observe() {
        super.observe()
        mViewModel.itemData.observe(this, Observer {
            // toMutableList hands the adapter its own new mutable list.
            mAdapter.setNewInstance(it.toMutableList())
        })
    }

    override fun initData() {
        setTopTitle("第二次产检")
        setToptitleBack(resources.getColor(R.color.white))
        setRightText(R.string.allPe,resources.getColor(R.color.textback),{

        })
        // getStringExtra returns null when an extra is absent, and both ids reach getCheckDetail
        // without any check.
        var roundId = intent.getStringExtra("roundId")
        var hospitalRoundId = intent.getStringExtra("hospitalRoundId")
        mViewModel.getCheckDetail(roundId,hospitalRoundId)
        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.recyclerView)

    }

    override fun viewModelClass(): Class<CheckViewModel> = CheckViewModel::class.java

    companion object {

        /**
         * @param id 产检轮次ID
         */
        @JvmStatic
        fun start(context: Context?,id: String?,hospitalRoundId : String?) {
            val intent = Intent(context, InspectionDetailsActivity::class.java)
                .putExtra("roundId", id)
                .putExtra("hospitalRoundId", hospitalRoundId)
            // With a null context the intent is still built, but nothing is started.
            context?.startActivity(intent)
        }

    }

}
