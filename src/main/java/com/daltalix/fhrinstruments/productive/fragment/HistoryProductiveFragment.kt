/*
 * Shows a paged list of history records for one recovery type and adds each page to the adapter as
 * it arrives. Pull-to-refresh goes back to page one and clears the list. Scrolling to the end asks
 * for the next page with the same request data. The first filter event fetches the plan list,
 * groups plans of recoveryType 2 under their parent plans, and opens a selector dialog. When that
 * dialog completes, requestData is replaced and the list refreshes, and later filter events show
 * the same dialog instance again.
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
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.FragmentProductiveHistoryBinding
import com.daltalix.fhrinstruments.productive.activity.ReportActivity
import com.daltalix.fhrinstruments.productive.adapter.ProductHistoryAdapter
import com.daltalix.fhrinstruments.productive.dialog.HistorySelectorDialog
import com.daltalix.fhrinstruments.productive.entity.DialogData
import com.daltalix.fhrinstruments.productive.entity.HistoryItem
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

class HistoryProductiveFragment : BaseVMFragment<FragmentProductiveHistoryBinding, ProductiveHealthViewModel>(FragmentProductiveHistoryBinding::inflate), OnItemClickListener {

    var recoveryType: Int = 0
    /**
     * Page numbers start at 1. The load-more listener raises the number and only refresh sets it
     * back to 1, since the shown code never lowers it.
     */
    var pageNum: Int = 1
    var pageSize: Int = 10
    private val productHistoryAdapter: ProductHistoryAdapter by lazy {
        ProductHistoryAdapter().apply {
            setOnItemClickListener(this@HistoryProductiveFragment)
            loadMoreModule.setOnLoadMoreListener {
                // The pre-increment changes pageNum before the request is sent, so the next page
                // goes out as page 2, 3, and so on.
                mViewModel.getProductHistory(++pageNum, pageSize, false, requestData)
            }
        }
    }
    val allPlan2List = arrayListOf<Plan>()
    val dialogData = arrayListOf<DialogData>()

    var dialog: HistorySelectorDialog? = null
    /**
     * The initial load, refresh and load-more all send this object, and dialog completion replaces
     * it as a whole.
     */
    var requestData = HistoryRequestData()
    override fun viewModelClass() = ProductiveHealthViewModel::class.java

    override fun initData() {
        LogUtil.i("请求的参数:" + Gson().toJson(requestData))
        mViewModel.getProductHistory(pageNum, pageSize, false, requestData)


        binding?.let {
            it.smartRefreshlayout.setOnRefreshListener {
                // The spinner stops after a fixed delay, whether or not the data has arrived.
                binding?.smartRefreshlayout?.finishRefresh(1000)
                pageNum = 1
                // The list is cleared before the request so that the observer's addData puts page
                // 1 into an empty list and does not repeat old rows.
                productHistoryAdapter.data.clear()
                productHistoryAdapter.notifyDataSetChanged()
                mViewModel.getProductHistory(pageNum, pageSize, false, requestData)
            }
        }



        LiveEventBus.get<Boolean>("action.click.filter").observe(this){
            val data = PlanRequestData()
            // A null dialog means none has been built yet. The planListLiveData observer receives
            // the result of this request and creates the dialog.
            if (dialog == null) {
                mViewModel.getPlanList(data,true)
            }else{


                dialog?.let {
                    activity?.apply {
                        it.show(supportFragmentManager, "HistorySelectorDialog")
                    }
                }
            }
        }
    }





    private fun showSelectorDialog(dialogData: ArrayList<DialogData>) {
        activity?.apply {
            supportFragmentManager?.apply {
                // The dialog is created only once. After that, new plan-list results rebuild
                // dialogData but do not show anything from here.
                if (dialog == null) {
                    dialog = HistorySelectorDialog()
                    dialog?.setList(dialogData)?.setOnCompleteClickListener {
                        // The !! throws if the dialog reports completion with null.
                        requestData = it!!
                        // autoRefresh runs the refresh listener, which goes back to page 1 and
                        // reloads with the new requestData.
                        binding?.smartRefreshlayout?.autoRefresh()
                    }
                        ?.setRequestData(requestData)
                        ?.show(supportFragmentManager, "HistorySelectorDialog")
                }
            }



        }
    }


    private fun getAllChildType2(it: Plan) {
        if (it.recoveryType == 2) {
            allPlan2List.add(it)
        }
    }

    override fun initView() {
        super.initView()
        // The cast throws if the argument is missing. newInstance always puts it in.
        recoveryType = arguments?.get("recoveryType") as Int
        requestData.recoveryType = recoveryType
        RvUtils.with(context).adapter(productHistoryAdapter).into(binding!!.recyclerView)
        setAdapterEmpty(productHistoryAdapter, resources.getColor(R.color.color_F9F8F8))
        initObserve()
    }

    companion object {

        fun newInstance(recoveryType: Int): HistoryProductiveFragment {
            val newFragment = HistoryProductiveFragment()
            val bundle = Bundle()
            bundle.putInt("recoveryType", recoveryType)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The size check skips positions that are no longer in the adapter's data.
        if (adapter.data.size > position) {
            val item = adapter.data[position] as HistoryItem
            // Only recoveryType 3 opens a report, and taps on other types do nothing.
            if (recoveryType == 3) {
                ReportActivity.start(activity, item.id)
            }

        }
    }

    fun initObserve() {
        mViewModel.productHistoryList.observe(this) {
            productHistoryAdapter.addData(it)
            productHistoryAdapter.loadMoreModule.loadMoreComplete()
            // A short page means there is no more data. With pageSize 10, a page of 7 ends
            // loading. A page of exactly 10 keeps load-more enabled, so one more request is
            // needed, and an empty page (0 < 10) then ends it.
            if (it.size < pageSize) {
                productHistoryAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        mViewModel.planListLiveData.observe(this) {}
        mViewModel.getConnect().observe(this) {
            if (it) {
                toast("连接成功")
            } else {
                toast("连接断开")
            }


        }

        // For example, take plans A(id 1), B(type 2, parentId 1) and C(type 2, parentId 5). This
        // gives one entry for A holding [B]. C is dropped because no plan in the list has id 5.
        mViewModel.planListLiveData.observe(this) {
            allPlan2List.clear()
            dialogData.clear()

            it.forEach { item ->
                getAllChildType2(item)
            }
            LogUtil.i("符合条件的数据" + Gson().toJson(allPlan2List))

            it.forEach { item ->
                val dialog = DialogData()
                val id = item.id
                val itemList = arrayListOf<Plan>()
                allPlan2List.forEach {
                    if (id == it.parentId) {
                        itemList.add(it)
                    }
                }
                if (itemList.size > 0) {
                    dialog.id = id
                    dialog.name = item.name
                    dialog.plans = itemList
                    LogUtil.i("recoveryType == 2" + Gson().toJson(dialog))
                    dialogData.add(dialog)
                }
            }


            dialogData.forEach {
                LogUtil.i("item" + it.name)
            }
            // The same list object is passed on every time. A dialog is shown only if none existed
            // before.
            showSelectorDialog(dialogData)

        }


    }
}
