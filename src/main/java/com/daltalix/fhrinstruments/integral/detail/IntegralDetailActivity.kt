/*
 * Shows a paged list of detail records: initData reads the "type" extra, picks the title, asks the
 * view model for page one and wires load-more to ask for further pages with the same type. The
 * view model answers through two LiveData streams watched in observe. One stream replaces the
 * adapter's list. The other carries a status code that settles the load-more footer.
 */
package com.daltalix.fhrinstruments.integral.detail

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityIntegralDetailBinding
import com.daltalix.fhrinstruments.integral.detail.adapter.IntegralDetailAdapter
import com.daltalix.fhrinstruments.integral.detail.viewmodel.IntegralDetailViewModel

class IntegralDetailActivity : BaseVMActivity<ActivityIntegralDetailBinding,IntegralDetailViewModel>
    (ActivityIntegralDetailBinding::inflate) {

    var adapter = IntegralDetailAdapter()
    override fun viewModelClass(): Class<IntegralDetailViewModel> {
        return IntegralDetailViewModel::class.java
    }

    override fun observe() {
        super.observe()
        //设置第一页数据
        mViewModel.integralDetailData.observe(this){
            binding.smartRefreshlayout.finishRefresh(true)
            adapter.setNewInstance(it?.toMutableList())
        }
        //加载更多
        mViewModel.integralDetailDataMoreLiveData.observe(this){
            // Codes 1 and 3 both close the footer so the next page can load. Code 2 marks the end,
            // with false keeping the end view shown. Any other code, or a disabled load-more
            // module, leaves the footer as it is.
            adapter.loadMoreModule.run {
                if (isEnableLoadMore){
                    when(it){
                        1->{
                            loadMoreComplete()
                        }

                        2->{
                            loadMoreEnd(false)
                        }
                        3->{
                            loadMoreComplete()
                        }
                    }
                }

            }
        }
    }

    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        // A missing extra defaults to 1. Only type 3 gets the first title; every other value gets
        // the second.
        val type = intent.getIntExtra("type", 1)
        if (type == 3) {
            setTopTitle("天使币明细")
        } else {
            setTopTitle("积分明细")
        }
        //设置第一页数据
        mViewModel.getMarketPointDetailList(type)
        setAdapterEmpty(adapter)
        // The same type with true asks for the next page instead of page one. The answer arrives
        // through integralDetailDataMoreLiveData.
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMarketPointDetailList(type,true)

        }
        RvUtils.with(this)
            .adapter(adapter)
            .into(binding.recyclerView)
        // Pulling to refresh only ends the indicator after 2000 ms; no data is requested here.
        binding.smartRefreshlayout.setOnRefreshListener {
            binding.smartRefreshlayout.finishRefresh(2000)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?,type:Int) {
            context?.startActivity(Intent(context,IntegralDetailActivity::class.java)
                .putExtra("type",type))
        }
    }
}
