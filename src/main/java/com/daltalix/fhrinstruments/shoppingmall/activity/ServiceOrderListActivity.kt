/*
 * Lists the service sheets of one order. A caller passes the order id to start as an intent extra.
 * initDataVB reads that extra and asks FillOrderViewModel for the sheets. observe then replaces
 * the adapter contents each time the live data emits.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.databinding.ActivityServiceOrderListBinding
import com.daltalix.fhrinstruments.shoppingmall.adapter.ServiceOrderListAdapter
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

class ServiceOrderListActivity : BaseNewVMActivity<ActivityServiceOrderListBinding, FillOrderViewModel>(ActivityServiceOrderListBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context?, orderId: String?) {
            val intent = Intent(context, ServiceOrderListActivity::class.java).putExtra("orderId", orderId)
            context?.startActivity(intent)
        }
    }

    /**
     * Lazy, so initViewVB and observe share one adapter, created on first use.
     */
    private val serviceOrderListAdapter: ServiceOrderListAdapter by lazy {
        ServiceOrderListAdapter()
    }

    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

    override fun ActivityServiceOrderListBinding.initDataVB() {
        // If the extra is missing, this is null and is passed on to the view model as is.
        val orderId = intent.getStringExtra("orderId")
        mViewModel.getServiceSheetList(orderId)
    }

    override fun ActivityServiceOrderListBinding.initViewVB() {
        setTopTitle("服务单")
        setAdapterEmpty(serviceOrderListAdapter)
        RvUtils.with(this@ServiceOrderListActivity)
            .adapter(serviceOrderListAdapter)
            .into(recyclerView)
    }

    override fun observe() {
        super.observe()
        mViewModel.getServiceSheetListLiveData.observe(this) {
            // Each emission replaces the whole list with a mutable copy rather than appending to
            // it.
            serviceOrderListAdapter.setNewInstance(it!!.toMutableList())
        }
    }
}
