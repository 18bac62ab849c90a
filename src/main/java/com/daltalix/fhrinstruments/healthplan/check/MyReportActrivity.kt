/*
 * Shows a paged list of the user's reports. The view model fetches each page, and its observers
 * drive the adapter and the refresh and load-more widgets. Pull-to-refresh asks for the list
 * again. Scrolling to the end asks for more. A state value then settles both the refresh spinner
 * and the load-more footer.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.Observer

import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.init
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.AcrivityMyReportBinding
import com.daltalix.fhrinstruments.healthplan.check.adapter.MyReportAdapter

/**
 * 我的报告页面
 */
class MyReportActrivity :
    BaseNewVMActivity<AcrivityMyReportBinding, CheckViewModel>(
        AcrivityMyReportBinding::inflate
    ) {

    /**
     * Created lazily so that view setup, the observers and the load-more listener all share one
     * adapter.
     */
    private val mAdapter: MyReportAdapter by lazy {
        MyReportAdapter()
    }

    override fun viewModelClass(): Class<CheckViewModel> {
        return CheckViewModel::class.java
    }

    override fun AcrivityMyReportBinding.initViewVB() {
        setTopTitle("我的报告单")
        setToptitleBack(-1)

        setAdapterEmpty(mAdapter)
        // The custom empty image and text are applied only when the empty view binding is an
        // EmptyLayoutBinding.
        if (emptyBinding is EmptyLayoutBinding) {
            val emptyLayout = emptyBinding as EmptyLayoutBinding
            emptyLayout.emptyViewLoading.setBackgroundResource(R.mipmap.empty_data_movent_history)
            emptyLayout.emptyViewTitle.text = "当前无报告单数据"
            emptyLayout.emptyViewTitle.setTextColor(
                Color.parseColor("#999999")
            )
        }
        RvUtils.with(this@MyReportActrivity)
            .adapter(mAdapter)
            .into(recyclerView)
    }

    override fun AcrivityMyReportBinding.initDataVB() {

        srlRefresh.init {
            mViewModel.getPageVipReportInfoVO()
        }

        mViewModel.myReporyBeanData.observe(this@MyReportActrivity, Observer {
            // Each emission replaces the whole adapter contents with a mutable copy of the list.
            mAdapter?.setNewInstance(it!!.toMutableList())
        })
        // The refresh spinner stops on every state. The footer is updated only when load-more is
        // enabled.
        mViewModel.loadmonitorMoreLiveData.observe(this@MyReportActrivity, Observer { state ->
            srlRefresh.StopRefresh()
            val modules = mAdapter?.loadMoreModule
            if (modules?.isEnableLoadMore != true) {
                return@Observer
            }
            // States 1 and 3 finish the current load, and 2 marks the end of the data. Any other
            // value leaves the footer unchanged.
            when (state) {
                1 -> modules.loadMoreComplete()
                2 -> modules.loadMoreEnd(false)
                3 -> modules.loadMoreComplete()
            }
        })

        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // The true argument asks the view model for the next page, unlike the refresh call.
            mViewModel.getPageVipReportInfoVO(true)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            Intent(context, MyReportActrivity::class.java).run {
                context.startActivity(this)
            }
        }
    }


}
