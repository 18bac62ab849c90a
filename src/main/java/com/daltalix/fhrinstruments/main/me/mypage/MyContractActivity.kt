/*
 * Shows contracts in two tabs, 待签署 (status "2,3") and 已签署 (status "4"), and each tab is a
 * pull-to-refresh list on its own ViewPager2 page. refresh() asks the view model for both status
 * groups. The observers in observe() load the results into adapter1 and adapter2, then post
 * "liveevent_key_my_contract_refresh", which stops the page spinners. Tab taps move the pager and
 * page changes move the tab, so the two stay in step. A data URI whose host is "contractlist",
 * arriving at creation or through onNewIntent, jumps to the second tab and reloads.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.web.WebActivityScheme
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMyContractBinding
import com.daltalix.fhrinstruments.main.bean.MyContractResultBean

class MyContractActivity :
    BaseNewVMActivity<ActivityMyContractBinding, MyVisitsViewModel>(ActivityMyContractBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String) {
            context?.startActivity(Intent(context, MyContractActivity::class.java).putExtra("id", id))
        }
    }

    var item: UpdateContractResult? = null


    override fun ActivityMyContractBinding.initViewVB() {
        setTopTitle("我的合同")
        setToptitleBack(Color.WHITE)
    }

    private val titles = ArrayList<String>()


    /**
     * Each pager position n shows list[n]; with listOf(adapter1, adapter2), page 0 is the pending
     * list and page 1 the signed list.
     */
    private inner class HistoryAdapter(var list: List<BaseQuickAdapter<*,*>> = emptyList()) :
        RecyclerView.Adapter<HistoryViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            return HistoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(com.daltalix.im.R.layout.item_common_refhresh_recycler_layout, parent, false)
            )
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            // Stretches the inner list to the full page height so the empty view and swipe area
            // fill the page.
            holder.recyclerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            RvUtils.with(holder.recyclerView.context).adapter(list[position]).into(holder.recyclerView)
            list[position].setEmptyView(getNewEmptyView(holder.recyclerView.context))
            holder.swipeRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
            // A pull on either page reloads both tabs, because refresh() requests both status
            // groups.
            holder.swipeRefresh.setOnRefreshListener {
                refresh()
            }
            // Every bind adds another observer tied to the activity lifecycle, and any post of
            // this key stops this holder's spinner, so a pull ends when either list's result
            // arrives.
            LiveEventBus.get<Boolean>("liveevent_key_my_contract_refresh").observe(this@MyContractActivity) {
                holder.swipeRefresh.StopRefresh()
            }
        }

        private fun getNewEmptyView(context: Context): View {
            val emptyView = EmptyLayoutBinding.inflate(LayoutInflater.from(context))
            emptyView.emptyViewTitle.text = "当前无合同记录"
            emptyView.emptyViewTitle.setTextColor(Color.parseColor("#999999"))
            return emptyView.root
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

    /**
     * Looks up swipe_refresh and recycler_view inside the inflated page layout, so that layout
     * must contain both ids.
     */
    private class HistoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    }

    /**
     * Lazy single instances are shared by the pager pages, the observers and the click listeners,
     * so data and clicks reach the same lists that are shown.
     */
    private val adapter1 by lazy { MyAdapter() }
    private val adapter2 by lazy { MyAdapter() }
    override fun ActivityMyContractBinding.initDataVB() {
        intent.getStringExtra("id")
        titles.add("待签署")
        titles.add("已签署")
        // Hides the activity-level empty layout; each page shows its own "当前无合同记录" empty view
        // instead.
        emptyViewLayout.linear.visibility = View.GONE
        viewPager.adapter = HistoryAdapter(listOf(adapter1,adapter2))
        // With only two pages, a limit of 3 keeps both pages built, so both inner lists are
        // attached before data arrives.
        viewPager.offscreenPageLimit = 3
        slidingTabLayout.setTabData(titles.toTypedArray())
        slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Pairs with onTabSelect for two-way syncing and is unregistered in onDestroy.
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        viewPager.setCurrentItem(0)
        refresh()

        adapter1.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_status) {
                // On the pending tab, a status tap loads the contract by id; the answer arrives in
                // getContractByIdData and goes to ContractStatusUrlHolder.
                mViewModel.getContractById(adapter1.getItem(position).id);
            }
        }
        adapter2.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_status) {
                // On the signed tab, a status tap opens contractUrl in the web screen; a row with
                // a null url does nothing.
                adapter2.getItem(position).contractUrl?.let {
                    WebActivityScheme.start(this@MyContractActivity, it)
                }
            }
        }
        // Handles a deep link carried by the intent that created the screen.
        emptyLoad(intent)

    }

    /**
     * Example: a URI whose host is "contractlist" selects page 1, reloads both lists and posts
     * true on "liveevent_key_newbaby_refresh". A null intent, no data or any other host changes
     * nothing.
     */
    private fun emptyLoad(intent: Intent?) {
        intent?.scheme
        val data = intent?.data
        LogCommon.d(
            ">>>>>>>>>>4",
            "合同接口刷新： datajson：${Gson().toJson(data?.host ?: "空")} dataString:${intent?.dataString} url is:${data?.host == ""}"
        )
        // The elvis operator binds tighter than ==, so this reads as (host ?: null) ==
        // "contractlist", and a missing host never matches.
        if (data?.host ?: null == "contractlist") {
            binding.viewPager.setCurrentItem(1)
            refresh()
            LiveEventBus.get("liveevent_key_newbaby_refresh", Boolean::class.java).post(true)
        }
    }
    /**
     * A "contractlist" link arriving here calls refresh() twice, once inside emptyLoad and once
     * below.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        emptyLoad(intent)
        refresh()
    }

    /**
     * Reloads both tabs every time the screen returns to the foreground, for example after the web
     * screen closes.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun observe() {
        super.observe()
        with(mViewModel) {
            myContractResultBeans.observe(this@MyContractActivity) {
                adapter1.setNewInstance(it.toMutableList())
                // Stops the spinners on both pages, whichever list has just arrived.
                LiveEventBus.get<Boolean>("liveevent_key_my_contract_refresh").post(true);

            }
            myContractResultBeans1.observe(this@MyContractActivity) {
                adapter2.setNewInstance(it.toMutableList())
                LiveEventBus.get<Boolean>("liveevent_key_my_contract_refresh").post(true);
            }
            getContractByIdData.observe(this@MyContractActivity) {
                ContractStatusUrlHolder.processStatus(it,this@MyContractActivity)
            }

        }
    }

    /**
     * Registering tv_status as a child click view is what lets the setOnItemChildClickListener
     * calls in initDataVB fire.
     */
    private class MyAdapter :
        BaseQuickAdapter<MyContractResultBean, BaseViewHolder>(R.layout.item_my_contract_layout), LoadMoreModule {
        init {
            addChildClickViewIds(R.id.tv_status)
        }

        override fun convert(holder: BaseViewHolder, item: MyContractResultBean) {
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_company, "发起方：" + item.companyName)
            holder.setText(R.id.tv_sign, "签署方：" + item.userName)
            holder.setText(R.id.tv_time, "发起时间：" + item.createTime)
            // Status "2" or "3" shows 去签署. Status "4" and any other value, null included, show 查看.
            when (item.status) {
                "2", "3" -> {
                    holder.setText(R.id.tv_status, "去签署")
                }

                "4" -> {
                    holder.setText(R.id.tv_status, "查看")
                }

                else -> {
                    holder.setText(R.id.tv_status, "查看")
                }
            }
        }

    }

    /**
     * Builds a full path ending in "pdfPreview.html?" through Constant.getFullPath, ready for
     * query parameters to be appended.
     */
    fun getPath(): String {
        return Constant.getFullPath("pdfPreview.html?")
    }

    override fun viewModelClass(): Class<MyVisitsViewModel> {
        return MyVisitsViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    // ViewPager2 的页面切换监听
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Moves the tab indicator when the user swipes between pages.
            binding.slidingTabLayout.currentTab = position

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    fun refresh() {
        // Sends two independent requests; each result reaches its own adapter through the LiveData
        // observed in observe().
        mViewModel.getContractList("2,3")
        mViewModel.getContractList("4")

    }


}
