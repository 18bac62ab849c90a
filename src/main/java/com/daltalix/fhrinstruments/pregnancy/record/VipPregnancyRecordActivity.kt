/*
 * Shows a paged, pull-to-refresh list of usage records for the order whose id start passes as the
 * "orderId" extra. Refresh and load-more resend one shared query bean with a changed page number.
 * Each result returns through observe to builderView, which either replaces or extends the list.
 * pageNum and the bean's pageNum must move together, because builderView reads pageNum to choose
 * between the two.
 */
package com.daltalix.fhrinstruments.pregnancy.record

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.databinding.RefreshListViewLayoutBinding
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.pregnancy.adapter.VipPregnancyRecordAdapter
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyQueryBean
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyRecordBean
import com.daltalix.fhrinstruments.pregnancy.viewmodel.VipPregnancyModel

class VipPregnancyRecordActivity :
    BaseVMActivity<RefreshListViewLayoutBinding, VipPregnancyModel>(
        RefreshListViewLayoutBinding::inflate
    ) {

    private val mAdapter = VipPregnancyRecordAdapter()
    private var vipPregnancyQueryBean: VipPregnancyQueryBean = VipPregnancyQueryBean()
    var pageNum = 1
    var list = mutableListOf<VipPregnancyRecordBean>()

    companion object {
        @JvmStatic
        fun start(context: Context?, orderId: String?) {
            val intent = Intent(context, VipPregnancyRecordActivity::class.java)
            intent.putExtra("orderId", orderId)
            context?.startActivity(intent)
        }
    }

    override fun initData() {
        val orderId = intent.getStringExtra("orderId")
        vipPregnancyQueryBean.orderId = orderId
        vipPregnancyQueryBean.pageNum = 1
        vipPregnancyQueryBean.pageSize = 10
        mViewModel.getShoppingCartDeductLogList(vipPregnancyQueryBean)
        setTopBar()
        RvUtils.with(this).adapter(mAdapter).into(binding.recyclerView)
        setAdapterEmpty(mAdapter)

        binding.refreshView.setOnRefreshListener {
            refreshData()
        }

        binding.refreshView.setOnLoadMoreListener {
            // Pre-increment keeps the field and the bean equal, e.g. from page 2 both become 3
            // before the request goes out.
            vipPregnancyQueryBean.pageNum = ++pageNum
            mViewModel.getShoppingCartDeductLogList(vipPregnancyQueryBean)
            binding.refreshView.finishLoadMore(1000)
        }


    }

    private fun setTopBar() {
        setTopLine(0)
        setTopTitle("使用记录")
        setToptitleBack(resources.getColor(R.color.white))
        setLeftImg {
            finish()
        }
    }

    override fun viewModelClass(): Class<VipPregnancyModel> {
        return VipPregnancyModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.vipPregnancyRecordsBeanLiveData.observe(this) {
            builderView(it!!)
        }
    }

    private fun builderView(it: List<VipPregnancyRecordBean>) {
        // After a refresh pageNum is 1, so stale rows from pages 2 and 3 are dropped before the
        // new page is added.
        if (pageNum == 1) {
            list.clear()
        }

        list.addAll(it)

        binding.refreshView.finishRefresh(true)
        // toMutableList hands the adapter a new list, so later changes to list reach it only when
        // this call runs again.
        mAdapter.setNewInstance(list.toMutableList())
        // An empty page means there is nothing more to load
        if (it.isEmpty())
            binding.refreshView.setEnableLoadMore(false)
    }

    private fun refreshData() {
        pageNum = 1
        vipPregnancyQueryBean.pageNum = 1
        // An earlier empty page may have switched load-more off, so it is turned back on for the
        // fresh list.
        binding.refreshView.setEnableLoadMore(true)
        mViewModel.getShoppingCartDeductLogList(vipPregnancyQueryBean)
        binding.refreshView.finishRefresh(1000)
    }
}
