/*
 * Shows one tab of MyCommonBean rows, with the tab index read from the "position" argument.
 * initData builds the adapter and asks the view model for the list. The observers then fill the
 * adapter, show empty or error states, and settle the load-more footer from a status code.
 * recordId is written in the item click handler and read later when the service record detail
 * arrives, which links a click to the activity it opens. Two LiveEventBus keys tie this list to
 * other screens: one triggers a reload, and the other is posted on refresh.
 */
package com.daltalix.fhrinstruments.main.me

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.databinding.FragmentMyCommonsBinding
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

class MyCommonFragment :
    BaseVMFragment<FragmentMyCommonsBinding, MyCommonModel>(FragmentMyCommonsBinding::inflate) {
    var myCommonAdapter: MyCommonAdapter? = null
    var currentTab: Int = 0
    var current_click_position: Int = -1
    /**
     * Set from the clicked item's id and read by the service record detail observer; it is empty
     * when the item has no id.
     */
    var recordId: String = ""

    override fun viewModelClass(): Class<MyCommonModel> {
        return MyCommonModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.myAppraiseLiveData.observe(this@MyCommonFragment) {
            // A null or empty result goes to builderNotData instead of setNewInstance, so the
            // empty page is shown through that helper.
            if (it.isNullOrEmpty()) {
                myCommonAdapter?.let { adapter -> builderNotData(adapter) }
            } else {
                // setNewInstance receives a new mutable copy of the list, made by toMutableList.
                myCommonAdapter?.setNewInstance(it.toMutableList())
            }
        }
        mViewModel.myAppraiseStatusLiveData.observe(this@MyCommonFragment) {
            myCommonAdapter?.let { adapter ->
                builderNetWorkError(adapter, it)
            }
        }

        // Answers a detail request made from a tab-0 VIP_REFUND_REASONS click and passes the
        // recordId that was stored at click time.
        mViewModel.serviceRecordDetailLiveData.observe(this@MyCommonFragment) {
            VipRefundReasonActivity.start(
                requireActivity(),
                it.type,
                it.serviceId,
                recordId,
                it.summary,
                "",
                it.imageUrl,
                it.dimensionVOList,
                false,
            )
        }
        mViewModel.serviceRecordDetailLiveData.observe(this@MyCommonFragment) {}
        mViewModel.myAppraiseLiveDataloadMoreLiveData.observe(this@MyCommonFragment) {
            val isEnableLoadMore =
                myCommonAdapter?.loadMoreModule?.isEnableLoadMore
            isEnableLoadMore!!.let { loadMoreEnabled ->
                if (loadMoreEnabled) {
                    // Statuses 1 and 3 both finish the current page with more loading allowed, and
                    // 2 ends paging with the end footer kept visible. Other values change nothing,
                    // and nothing changes while load-more is disabled.
                    when (it) {
                        1 -> {
                            myCommonAdapter?.loadMoreModule?.loadMoreComplete()
                        }

                        2 -> {
                            myCommonAdapter?.loadMoreModule?.loadMoreEnd(false)
                        }

                        3 -> {
                            myCommonAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                }
            }
        }
        // Other screens post this key to make the list reload for the current tab.
        LiveEventBus
            .get<Any>("refresh_common_list")
            .observe(this@MyCommonFragment) {
                getMyAppraiseList()
            }
    }

    override fun initData() {

        // Missing arguments fall back to tab 0, whose item clicks are routed differently from
        // those of the other tabs.
        currentTab = arguments?.getInt("position") ?: 0
        myCommonAdapter = MyCommonAdapter(currentTab)
        RvUtils.with(context)
            .adapter(myCommonAdapter)
            .dividerHeight(Tools.dp2px(context, 10f))
            .into(binding.recyclerView)
        myCommonAdapter?.let { setAdapterEmpty(it) }
        myCommonAdapter?.setOnItemClickListener { adapter, view, position ->
            current_click_position = position
            // The position is recorded even when a fast repeat click is then dropped.
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            val item = adapter.data[position] as MyCommonBean
            recordId = item.id ?: ""
            LogCommon.d(">>>>>","MkServiceConfigVO currentTab: $currentTab  ${item.code}")
            // In tabs other than 0, refund-reason items open straight from the row's own fields,
            // and every other item opens EvaluationCompleteActivity by id.
            if (currentTab != 0) {
                if (item.code == "VIP_REFUND_REASONS") {
                    VipRefundReasonActivity.startShow(
                        requireActivity(),
                        item.id,
                        item.scenesName,
                        item.summary,
                        item.imageUrl
                    )
                    return@setOnItemClickListener
                }
                EvaluationCompleteActivity.start(
                    context,
                    item.id
                )
                return@setOnItemClickListener
            }
            // In tab 0, refund-reason items need the full service record first, and the detail
            // observer opens the activity once that record arrives.
            if (item.code == "VIP_REFUND_REASONS") {
                mViewModel.getServiceRecordDetail(item.id)
                return@setOnItemClickListener
            }
            CommentActivity.start(
                context,
                item.id ,
                currentTab
            )
        }
        getMyAppraiseList()
       // Load-more calls pass true as the second argument, while the full reload in
       // getMyAppraiseList leaves it out.
       myCommonAdapter?.loadMoreModule?.setOnLoadMoreListener {
           mViewModel.getMyAppraiseList(
               currentTab,
               true
           )
        }

    }
    fun getMyAppraiseList() {
        mViewModel.getMyAppraiseList(
            currentTab
        )
    }

    override fun refreshAgainData() {
        //刷新评分
        super.refreshAgainData()
        // Listeners on refresh_appraise_score get a signal first, and then the list reloads for
        // the current tab.
        LiveEventBus
            .get<Any>("refresh_appraise_score")
            .post(true)
        getMyAppraiseList()
    }
}
