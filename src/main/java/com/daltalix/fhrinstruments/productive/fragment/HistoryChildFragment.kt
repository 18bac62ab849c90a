/*
 * Shows one category of history entries as a paged list with pull-to-refresh, and opens a detail
 * screen when an entry is tapped. initView reads recoveryType and timeType from the arguments set
 * by newInstance. initData asks the view model for page 1 with a filter built from them, and the
 * load-more listener asks for the following pages with the same filter. Every list the view model
 * posts is appended to the adapter. An "action_training" bus event swaps in a new filter and
 * starts a refresh, which clears the list and reloads from page 1.
 */
package com.daltalix.fhrinstruments.productive.fragment

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.databinding.FragmentProductiveHistoryBinding
import com.daltalix.fhrinstruments.productive.activity.ReportActivity
import com.daltalix.fhrinstruments.productive.activity.TrainingDetailActivity
import com.daltalix.fhrinstruments.productive.adapter.ProductHistoryAdapter
import com.daltalix.fhrinstruments.productive.entity.HistoryItem
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

class HistoryChildFragment() :
    BaseVMFragment<FragmentProductiveHistoryBinding, ProductiveHealthViewModel>(
        FragmentProductiveHistoryBinding::inflate
    ), OnItemClickListener {

    var recoveryType = 0

    /**
     * Created in onCreate. It must exist before initData or the load-more listener runs, or the
     * lateinit access throws.
     */
    lateinit var requestData: HistoryRequestData

    /**
     * 0 means no time filter. requestData.timeType is then left as it was, not cleared.
     */
    var timeType = 0

    /**
     * Page numbers start at 1. Load-more pre-increments, so after the first page the next request
     * is for page 2.
     */
    var pageNum = 1

    var pageSize = 10

    companion object {
        fun newInstance(recoveryType: Int, timeType: Int): HistoryChildFragment {
            val mBundle = Bundle()
            val fragment = HistoryChildFragment()
            mBundle.putInt("recoveryType", recoveryType)
            mBundle.putInt("timeType", timeType)
            fragment.arguments = mBundle
            return fragment
        }
    }

    private val productHistoryAdapter by lazy {
        ProductHistoryAdapter().apply {
            setOnItemClickListener(this@HistoryChildFragment)
            loadMoreModule.setOnLoadMoreListener {
                requestData.recoveryType = recoveryType
                if (timeType != 0) {
                    requestData.timeType = timeType.toString()
                }
                mViewModel.getProductHistory(++pageNum, pageSize, false, requestData)
            }
        }
    }

    override fun viewModelClass(): Class<ProductiveHealthViewModel> =
        ProductiveHealthViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestData =
            HistoryRequestData()
    }

    override fun initData() {
        pageNum = 1
        requestData.recoveryType = recoveryType
        if (timeType != 0) {
            requestData.timeType = timeType.toString()
        }
        mViewModel.getProductHistory(pageNum, pageSize, false, requestData)
    }

    override fun initView() {
        super.initView()
        // The casts fail if the fragment was not created through newInstance, since a missing
        // argument comes back as null.
        timeType = arguments?.get("timeType") as Int
        recoveryType = arguments?.get("recoveryType") as Int
        RvUtils.with(context).adapter(productHistoryAdapter).into(binding.recyclerView)
        setAdapterEmpty(productHistoryAdapter, resources.getColor(R.color.color_F9F8F8))
        initObserve()
        productHistoryAdapter.setOnItemClickListener(this)
        binding?.smartRefreshlayout?.setOnRefreshListener {
            // The spinner closes after a fixed delay of 1000 ms, not when the data arrives.
            binding?.smartRefreshlayout?.finishRefresh(1000)
            pageNum = 1
            // The observer appends with addData, so the old rows must be cleared first or page 1
            // would land after them.
            productHistoryAdapter.setList(null)
            initData()
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as HistoryItem
        // Only recoveryType 3 and 1 open a screen; a tap under any other type does nothing.
        if (recoveryType == 3) {
            ReportActivity.start(activity, item.id)
        }
        if (recoveryType == 1) {
            TrainingDetailActivity.start(activity, item.id)
        }
    }

    fun initObserve() {
        mViewModel.productHistoryList.observe(this){
            // A null post would throw here.
            productHistoryAdapter.addData(it!!)
            productHistoryAdapter.loadMoreModule.loadMoreComplete()
            // With pageSize 10, a page of 7 ends load-more. A full page of exactly 10 keeps it on,
            // so one more request may come back empty.
            if (it.size < pageSize) {
                productHistoryAdapter.loadMoreModule.loadMoreEnd()
            }
        }

        mViewModel.planListLiveData.observe(this){

        }

        LiveEventBus.get("action_training", HistoryRequestData::class.java).observe(this){
            // Replaces the whole filter with this page's own copy. initData then puts recoveryType
            // back, and timeType too when it is non-zero.
            requestData = Gson().fromJson(Gson().toJson(it!!), HistoryRequestData::class.java)
            binding?.smartRefreshlayout?.autoRefresh()

        }


    }

}
