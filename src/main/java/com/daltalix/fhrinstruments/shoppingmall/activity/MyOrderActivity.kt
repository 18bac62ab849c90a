/*
 * Shows five order lists in a ViewPager2 with tabs. One index ties together a tab title, a status
 * code in types, a MyOrderAdapter and the view model's live data for that code. Each list loads
 * from FillOrderViewModel by its status code, and the adapter's load-more module pages it further.
 * Confirming receipt goes through a dialog to the view model, and the view model's close signal
 * reloads every list.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.DialogUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMyOrderBinding
import com.daltalix.fhrinstruments.shoppingmall.adapter.MyOrderAdapter
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 我的订单：全部、待付款、待收货、已逾期、退款，一个状态一页。status 是打开时选中的页。
 */
class MyOrderActivity : BaseVMActivity<ActivityMyOrderBinding, FillOrderViewModel>(ActivityMyOrderBinding::inflate) {

    /**
     * This is the page index to open, not an order status. For example, 3 opens 已逾期, whose status
     * code is types[3] = 7.
     */
    var status: Int = 0

    private val titles = arrayOf("全部", "待付款", "待收货", "已逾期", "退款")

    /**
     * The order status each page lists; 0 lists all, 6 lists refunds (statuses 6 and 9).
     */
    private val types = intArrayOf(0, 1, 2, 7, 6)

    /**
     * Made when the activity is created, one per status code in the order of types, so adapters[i]
     * always serves types[i].
     */
    private val adapters = types.map { type ->
        MyOrderAdapter(R.layout.fragment_my_order_item).apply {
            setInterface(object : MyOrderAdapter.MyOrder {
                override fun ConfirmReceipt(status: Int, id: String) {
                    confirmReceipt(status, id)
                }
            })
            // Asks the view model, with isMore set, for more orders of this adapter's own status
            // code.
            loadMoreModule.setOnLoadMoreListener { mViewModel.getDefinitionCommonData(type, isMore = true) }
            // Opens the details of the tapped order by its id.
            setOnItemClickListener { _, _, position -> OrderDetailsActivity.start(this@MyOrderActivity, getItem(position).id) }
        }
    }

    override fun viewModelClass(): Class<FillOrderViewModel> = FillOrderViewModel::class.java

    override fun initData() {
        setTopTitle(getString(R.string.my_order))
        // Without the extra, status keeps its current value.
        if (intent.hasExtra("status")) status = intent.getIntExtra("status", 0)
        binding.viewPager.adapter = PageAdapter()
        // Keeps all five pages alive, so each page's list and scroll position survive tab
        // switches.
        binding.viewPager.offscreenPageLimit = types.size
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = titles[position] }.attach()
        // Jumps without animation. coerceIn turns 9 into 4 (退款) and -1 into 0.
        binding.viewPager.setCurrentItem(status.coerceIn(0, types.size - 1), false)
        // Every page's first load starts at once, not when its tab is first shown.
        types.forEach { mViewModel.getDefinitionCommonData(it) }
    }

    override fun observe() {
        super.observe()
        // Each page's new list replaces its adapter's content; a null list is passed on as null.
        types.forEachIndexed { index, type ->
            mViewModel.getLiveData(type).observe(this) { adapters[index].setNewInstance(it?.toMutableList()) }
            // State 1 ends one load-more round and 2 marks that no more pages exist. Any other
            // value changes nothing.
            mViewModel.getLoadMoreLiveData(type).observe(this) {
                when (it) {
                    1 -> adapters[index].loadMoreModule.loadMoreComplete()
                    2 -> adapters[index].loadMoreModule.loadMoreEnd(false)
                }
            }
        }
        // A confirmed receipt moves the order to another page, so every page loads again.
        mViewModel.closeLiveData.observe(this) {
            // Only true reloads the lists; false or null does nothing.
            if (it == true) types.forEach { type -> mViewModel.getDefinitionCommonData(type) }
        }
    }

    /**
     * status and id come from the tapped row and are sent to insertOrEdit unchanged. Cancel only
     * closes the dialog.
     */
    private fun confirmReceipt(status: Int, id: String) {
        DialogUtils.showNormalDialog(this, getString(R.string.reminder), getString(R.string.detemine_address),
            getString(R.string.determine), getString(R.string.cancel), false,
            object : DialogUtils.AlertDialogBtnClickListener {
                override fun clickPositive() {
                    mViewModel.insertOrEdit(InsertOrEdit().also { it.id = id; it.status = status })
                }

                override fun clickNegative() {
                }
            })
    }

    /**
     * Each page is a bare RecyclerView built in code. The view type equals the position, so every
     * page gets its own holder and adapter, and holders are never reused across pages.
     */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = types.size

        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
                adapter = adapters[viewType]
            }
            // The empty view is set when its page's list is created, with that list as parent for
            // the layout params.
            adapters[viewType].setEmptyView(layoutInflater.inflate(com.daltalix.common.R.layout.empty_layout, list, false))
            return object : RecyclerView.ViewHolder(list) {}
        }

        /**
         * Nothing to bind, because the page's adapter is fixed when the holder is created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, status: Int) {
            // A null context does nothing. status is the page index that initData reads.
            context?.startActivity(Intent(context, MyOrderActivity::class.java).putExtra("status", status))
        }
    }
}
