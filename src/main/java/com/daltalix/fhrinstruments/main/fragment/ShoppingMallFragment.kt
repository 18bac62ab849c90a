/*
 * Runs a hospital's shopping mall screen with two linked lists: a category list on the left and,
 * on the right, a content list that mixes category headers (itemType 1) and packages (itemType 2).
 * It also shows a banner, a strip of coupons that can still be taken and a cart-count badge.
 * initData reads the arguments, attaches the adapters and starts the view-model loads. observe
 * renders each LiveData result, and a "hospital" event reloads everything for the new hospital id.
 * The two lists drive each other: a left click scrolls the right list, and a user drag on the
 * right list moves the left selection. tagFlag is what separates the two directions. A ten-tick
 * coroutine countdown restarts whenever the fragment is shown, is cancelled when it is hidden, and
 * records a market point only if it runs to the end.
 */
package com.daltalix.fhrinstruments.main.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.ServersTopSmoothScroller
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.checkAndShowImprovePregnancyInfoDialog
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentShoppingMallBinding
import com.daltalix.fhrinstruments.homehealth.bean.PackageListItem
import com.daltalix.fhrinstruments.main.bean.HospitalCouponTake
import com.daltalix.fhrinstruments.main.bean.MainPageAdv
import com.daltalix.fhrinstruments.main.dialog.HospitalCouponDialog
import com.daltalix.fhrinstruments.main.hospital.MainBannerAdapter
import com.daltalix.fhrinstruments.main.mainpage.HospitalCouponAdapter
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.ShoppingCartActivity
import com.daltalix.fhrinstruments.shoppingmall.adapter.ShoppingContentAdapter
import com.daltalix.fhrinstruments.shoppingmall.bean.CategoryService
import com.daltalix.fhrinstruments.shoppingmall.bean.MyCouponTake
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingInfo
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Loads through FillOrderViewModel and handles its own clicks in onClick for the cart views and
 * the hospital-name views.
 */
class ShoppingMallFragment :
    BaseVMFragment<FragmentShoppingMallBinding, FillOrderViewModel>(FragmentShoppingMallBinding::inflate),
    View.OnClickListener {

    companion object {
        /**
         * Number of one-second ticks the countdown waits before it calls saveMarketPointDetail, so
         * about ten seconds of the fragment being visible.
         */
        private const val INITIAL_TIME = 10
    }

    /**
     * True once the hospital-name row has reached the status bar height. It is kept so that the
     * status bar style is only reapplied when this value changes, not on every offset callback.
     */
    private var isTopPin = false
    var shoppingInfo: ShoppingInfo? = null
    var hospitalId: String? = null
    /**
     * When this is not blank, it takes priority over categoryServiceId in choosing the first left
     * selection, and it matches by substring of serviceName rather than by id.
     */
    var itemName: String? = null //就是那个tag标签的服务，有的时候进来服务id是其他的，要根据这个去做选中操作的
    var categoryServiceId: String? = null //需要进来滚动到指定服务
    private var city: String? = null
    /**
     * A click on the row that is already selected does nothing. Otherwise tagFlag is cleared so
     * that the smooth scroll started on the right list is not read back as a user scroll that
     * changes the left selection.
     */
    private val leftAdapter: MyLeftAdapter by lazy {
        val adapter = MyLeftAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (position == adapter.selectedPosition) return@setOnItemClickListener
            adapter.getItemOrNull(position)?.let {
                // 点击左侧触发滚动时设置标志为false
                tagFlag = false
                selectRightList(it.id, position)
            }
        }
        return@lazy adapter
    }

    var pageNum: Int = 1
    var pageSize: Int = 10
    /**
     * True only from the start of a user drag on the right list until that list goes idle.
     * onScrolled syncs the left list only while it is set.
     */
    private var tagFlag = false
    private val shoppingContentAdapter: ShoppingContentAdapter by lazy {
        val adapter = ShoppingContentAdapter()
        // Every row is cast to PackageListItem, but only package rows (itemType 2) open details,
        // and only when checkAndShowImprovePregnancyInfoDialog returns false.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as PackageListItem
            if (data.itemType == 2) {
                activity?.let {
                    if (!checkAndShowImprovePregnancyInfoDialog(it)) {
                        ProductDetailsActivity.start(
                            it,
                            data.packageList.id,
                            data.packageList.categoryServiceId,
                            hospitalId
                        )
                    }
                }
            }
        }
        adapter
    }

    /**
     * Finds the first right-list row of the category: a header row is matched by its
     * categoryService id, a package row by its categoryServiceId. For example, with rows [header
     * A, package A, header B] and id B, targetPos is 2. Returns true when nothing matches and
     * false after selecting and scrolling; the callers here ignore the result.
     */
    private fun selectRightList(categoryServiceId: String, position: Int, isSmooth: Boolean = true):Boolean {
        val targetPos =
            shoppingContentAdapter.data.indexOfFirst { adapter ->
                var isTarget = false
                if (adapter.itemType == 1) {
                    adapter.categoryService?.let {
                        isTarget = it.id == categoryServiceId
                    }
                } else {
                    isTarget = adapter.packageList?.categoryServiceId == categoryServiceId
                }
                isTarget
            }

        // When no row matches, neither list is changed, so the left selection also stays where it
        // was.
        if (targetPos == -1) return true

        // 设置选中位置（会触发左侧 RecyclerView 滚动）
        selectItem(position)

        // 滚动右侧
        val manager = binding.listViews.layoutManager
        if (manager is LinearLayoutManager) {

            // User clicks use ServersTopSmoothScroller. The first positioning after data loads
            // jumps straight there, with offset 0 so that the target row sits at the top of the
            // list.
            if (isSmooth) {
                val smoothScroller = ServersTopSmoothScroller(requireContext())
                smoothScroller.targetPosition = targetPos
                manager.startSmoothScroll(smoothScroller)
            } else {
                manager.scrollToPositionWithOffset(targetPos, 0)
            }
        }
        return false
    }

    /**
     * Out-of-range positions are ignored, so selectItem(0) on an empty list and selectItem(size -
     * 1) when the size is 0 do nothing.
     */
    private fun selectItem(position: Int) {
        if (position in 0 until leftAdapter.data.size) {
            leftAdapter.selectedPosition = position
            binding.listView.scrollToPosition(position)
        }
    }

    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }


    /**
     * Hides the banner when there is no data. The adapter, indicator and lifecycle are set up only
     * the first time (while adapter is null), so later calls only refresh the data. The height is
     * the screen width minus 24dp, divided by the constant; for example, 1000 px of width gives
     * 1000 / 2.6974952, which is 370 after toInt.
     */
    fun setBanner(data: List<MainPageAdv>?) {
        //banner
        binding.mBanner.visibility = if (data == null || data.isEmpty()) View.GONE else View.VISIBLE
        val banner = data?.let {
            binding.mBanner.apply {
                layoutParams?.apply {
                    height =
                        ((AppUtils.getPhoneWidthPixels(requireContext()) - dp2px(24f)).toFloat() /
                                2.6974952f).toInt()
                }.also { layoutParams = it }
                if (adapter == null) {
                    setIndicatorHeight(6.toPx())
                    setIndicatorSliderWidth(6.toPx(), 12.toPx())
                    setAdapter(MainBannerAdapter { position, d ->
                        d?.let { JumpUtils.jump(this@ShoppingMallFragment.context, it.pageUrl) }
                    }).setLifecycleRegistry(lifecycle).create()
                }
            }
        }

        // banner is non-null only when data is non-null, so the !! is only reached with data
        // present.
        banner?.refreshData(data!!)
    }

    override fun observe() {
        super.observe()
        with(mViewModel) {
            // The pair carries the left categories in first and the right rows in second. The
            // empty state is shown when the pair is null or both lists are empty, and
            // finishRefresh is called here, so pull-to-refresh ends when this list arrives.
            hospitalPackageListLiveData.observe(viewLifecycleOwner) {
                binding.smartRefreshlayout.finishRefresh()
                val hasData =
                    !((it == null) || (it.first.isEmpty() && it.second.isEmpty()))
                binding.emptyStateView.visibility = if (hasData) View.GONE else View.VISIBLE
                binding.listView.visibility = if (hasData) View.VISIBLE else View.GONE
                binding.listViews.visibility = if (hasData) View.VISIBLE else View.GONE
                it?.run {
                    shoppingContentAdapter.setNewInstance(second.toMutableList())
                    leftAdapter.setNewInstance(first.toMutableList())
                }

                //做左侧滚动定位
                var selectPosition = -1
                leftAdapter.data.forEachIndexed { index, categoryService ->
                    val isSelect =
                        if (itemName.isNullOrBlank()) {
                            categoryService.id == categoryServiceId
                        } else
                            categoryService.serviceName.contains(itemName!!)
                    if (isSelect && selectPosition == -1) {
                        selectPosition = index
                    }
                }
                // Posted so that the right list has laid out its new data before it is scrolled.
                // With no match, the first category is only highlighted and the right list is not
                // scrolled.
                binding.listViews.post {
                    if (selectPosition == -1) {
                        selectItem(0)
                    } else {
                        val id = leftAdapter.data[selectPosition].id
                        selectRightList(id, selectPosition,false)
                    }
                }
            }

            // Both badge views get the same count, and both are hidden when the info is null or
            // totalCount is zero or less.
            shoppingInfoLiveData.observe(viewLifecycleOwner) {
                shoppingInfo = it
                val visibility =
                    if (it == null || it.totalCount <= 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                binding.tvBuy.visibility = visibility
                binding.tvBuys.visibility = visibility
                binding.tvBuy.text = it?.totalCount?.toString() ?: ""
                binding.tvBuys.text = it?.totalCount?.toString() ?: ""
            }

            mainData.observe(viewLifecycleOwner) {
                setBanner(it?.mall_advertisement)
            }

            hospitalData.observe(viewLifecycleOwner) {
                binding.tvHospitalName.text = it?.name ?: ""
                binding.tvHospitalNames.text = it?.name ?: ""
            }

            hospitalCouponColumnList.observe(viewLifecycleOwner) { couponList ->
                val coupons=couponList?.list?.filter { it.quantity-it.received>0} ?: emptyList<MyCouponTake>()
                if (coupons.isNotEmpty()) {
                    binding.hospitalCoupon.visibility = View.VISIBLE
                }
                hospitalCouponAdapter.setNewInstance(coupons.toMutableList())
                // The unfiltered list is stored for the dialog, so the dialog may also show
                // coupons that are out of stock.
                this@ShoppingMallFragment.coupons=couponList?.list
            }

            // The toast appears only on success, but the coupon list is reloaded either way,
            // without hiding the strip first.
            saveCouponTake.observe(viewLifecycleOwner) {
                if (it) {
                    toast("优惠券领取成功")
                }
                refreshHospitalCouponData()
            }

            // Cached only to be passed to SelectorHospitalActivity when a hospital name is tapped.
            LiveEventBus.get("city", String::class.java).observe(viewLifecycleOwner) {
                city = it
            }

            // A hospital event replaces hospitalId and reloads packages, banner data, hospital
            // info and coupons for that id. Null events are ignored.
            LiveEventBus.get("hospital", HospitalInfo::class.java)
                .observe(viewLifecycleOwner) {
                    if (it != null) {
                        hospitalId = it.id
                        mViewModel.getHospitalPackageList(it.id)
                        mViewModel.getData(it.id)
                        mViewModel.getHospitalInfo(it.id)
                        loadHospitalCouponData()
                    }
                }
        }
    }

    override fun initData() {
        // Order matters here: the adapters are attached to their RecyclerViews before any load is
        // started, so that the observers have lists to fill.
        StatusBarUtils.setTranslucentBar(activity?.window, true)
        StatusBarUtils.replaceStatusBar(binding.spaceStatusBar)
        RvUtils.with(activity).adapter(shoppingContentAdapter).into(binding.listViews)
        RvUtils.with(activity).adapter(leftAdapter).into(binding.listView)
        //优惠券
        RvUtils.with(activity).oriention(RecyclerView.HORIZONTAL)
            .itemDecoration(LinearLayoutItemDecoration(10.toPx(), true))
            .adapter(hospitalCouponAdapter).into(binding.hospitalCoupon)

        // The row's top is found by summing the tops of its parents. When it is at or above the
        // status bar height, the bar style is switched, but only on a change of isTopPin. setGone
        // gets false only once abs(verticalOffset) reaches totalScrollRange, that is, when the app
        // bar is fully collapsed.
        binding.appbarlayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val top =
                binding.tvHospitalNames.top + binding.clTopLayout.top + binding.appbarlayout.top
            val b = top <= StatusBarUtils.getStatusBarHeight()
            if (isTopPin != b) {
                isTopPin = b
                StatusBarUtils.setTranslucentBar(activity?.window, true, false, isTopPin)
            }
            setGone(binding.groupTop, !(abs(verticalOffset) >= appBarLayout.totalScrollRange))
        })

        binding.reShopping.setOnClickListener(this)
        binding.reShop.setOnClickListener(this)
        binding.tvHospitalName.setOnClickListener(this)
        binding.tvHospitalNames.setOnClickListener(this)


        // The app bar is collapsed when either itemName or categoryServiceId is given, so that the
        // targeted part of the list is in view when it opens.
        hospitalId = arguments?.getString("hospitalId")
        itemName = arguments?.getString("itemName")
        categoryServiceId = arguments?.getString("categoryServiceId")
        if (itemName.isNullOrBlank()) {
            if (!categoryServiceId.isNullOrBlank()){
                binding.appbarlayout.setExpanded(false)
            }
        } else {
            binding.appbarlayout.setExpanded(false)
        }

        // A missing hospitalId is sent as an empty string. The first getData call passes no id,
        // while the refresh and the hospital event pass one.
        mViewModel.getHospitalPackageList(hospitalId ?: "")
        mViewModel.getData()
        mViewModel.getHospitalInfo(hospitalId ?: "")
        loadHospitalCouponData()
        // Refresh repeats the first loads, but passes false to getHospitalInfo.
        binding.smartRefreshlayout.setOnRefreshListener {
            mViewModel.getHospitalPackageList(hospitalId ?: "")
            mViewModel.getData(hospitalId ?: "")
            mViewModel.getHospitalInfo(hospitalId ?: "",false)
            loadHospitalCouponData()
        }

        binding.listViews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // 停止滚动
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        tagFlag=false
                    }
                    // 用户手指拖动滚动
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        tagFlag=true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // When tagFlag is false, the scroll came from code, for example a left click or
                // the first positioning, so the left list is left alone.
                if (!tagFlag) return

                val layoutManager = recyclerView.layoutManager
                if (layoutManager !is LinearLayoutManager) return

                // 边界情况：到顶
                if (!recyclerView.canScrollVertically(-1)) {
                    selectItem(0)
                    return
                }
                // 边界情况：到底
                if (!recyclerView.canScrollVertically(1)) {
                    selectItem(leftAdapter.data.size - 1)
                    return
                }

                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                var currentCategoryId: String? = null
                // Walks the visible rows from top to bottom and keeps the category of the last row
                // whose top lies within the upper third. For example, with a height of 900 the
                // threshold is 300; rows with tops of -50, 120 and 340 give the category of the
                // row at 120, and the loop breaks at 340.
                if (firstVisible != RecyclerView.NO_POSITION) {
                    //当下面的小于总高度的三分之一，就归属到当前页
                    for (i in firstVisible..lastVisible) {
                        val view = layoutManager.findViewByPosition(i)
                        if (view != null) {
                            if (view.top > binding.listViews.height / 3) break
                            val item = shoppingContentAdapter.getItemOrNull(i)
                            if (item != null) {
                                currentCategoryId =
                                    if (item.itemType == 1) item.categoryService?.id else item.packageList?.categoryServiceId
                            }
                        }
                    }
                }

                // A category id that has no left row leaves the current selection unchanged.
                if (currentCategoryId != null) {
                    // 在左侧列表中找到对应的位置
                    val pos =
                        leftAdapter.data.indexOfFirst { it.id == currentCategoryId }
                    if (pos != -1) {
                        selectItem(pos)
                    }
                }
            }
        })

        startCountDown()

    }

    /**
     * At most one countdown job runs at a time. Because it lives in viewLifecycleOwner's scope, it
     * also ends when the view is destroyed.
     */
    private var countDownJob: Job? = null
    private var remainingTime: Int = INITIAL_TIME

    /**
     * Cancels any running countdown and resets the counter, so each show restarts the full ten
     * seconds. The market point is saved only if the loop finishes; a cancel during delay stops it
     * before the save.
     */
    fun startCountDown() {
        countDownJob?.cancel()
        remainingTime = INITIAL_TIME
        countDownJob = viewLifecycleOwner.lifecycleScope.launch {
            while (remainingTime > 0) {
                delay(1_000)   // 1 秒
                remainingTime--
            }
            mViewModel.saveMarketPointDetail(SaveMarketPoint("SHOPPING_MALL_CODE"));
        }
    }

    fun stopCountDown() {
        countDownJob?.cancel()
    }

    /**
     * Hides the strip until a result with coupons still available makes it visible again.
     * refreshHospitalCouponData loads the same list but keeps the current visibility.
     */
    fun loadHospitalCouponData() {
        mViewModel.getCouponColumnList(hospitalId ?: "")
        binding.hospitalCoupon.visibility = View.GONE
    }

    fun refreshHospitalCouponData() {
        mViewModel.getCouponColumnList(hospitalId ?: "")
    }

    /**
     * Reloads the cart on every resume, so that the badge count reflects changes made in the cart
     * or detail screens.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getShoppingCartList(pageNum, pageSize)
    }

    /**
     * Fragment show and hide do not pass through onResume, so the saved isTopPin style is
     * reapplied here, and the countdown is restarted or cancelled to match visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            StatusBarUtils.setTranslucentBar(activity?.window, true, false, isTopPin)
            startCountDown()
        } else {
            stopCountDown()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.re_shopping, R.id.re_shop -> {
                ShoppingCartActivity.start(activity)
            }

            // Passes the cached city and the hospital currently held by the view model.
            R.id.tvHospitalName, R.id.tvHospitalNames -> {
                SelectorHospitalActivity.start(
                    context,
                    city,
                    mViewModel.hospitalData.value
                )
            }
        }
    }

    /**
     * Keeps the selection in two places, each model's isSelect and selectPos. Selected rows get
     * the textback colour and a white background, others a grey one, and the rows just above and
     * below the selection get the text_up_back and text_down_back shapes.
     */
    private inner class MyLeftAdapter :
        BaseQuickAdapter<CategoryService, BaseViewHolder>(R.layout.fragment_shopping_mall_class) {

        private var selectPos: Int = -1

        override fun convert(holder: BaseViewHolder, model: CategoryService) {
            holder.setText(R.id.textview, model.serviceName)
            model.isSelect.let {
                holder.setTextColor(
                    R.id.textview,
                    context.resources?.getColor(if (it) com.daltalix.common.R.color.textback else com.daltalix.common.R.color.color_ACA6A8)!!
                )
                holder.setBackgroundResource(
                    R.id.textview,
                    if (it) R.color.white else com.daltalix.common.R.color.back_f9f8f8
                )
                // selectPos is also set while binding, so a list that arrives with a preselected
                // item adopts that position.
                if (it)
                    selectPos = holder.layoutPosition
            }
            val position = holder.layoutPosition
            // For example, with selectPos 3, row 2 gets text_up_back and row 4 gets
            // text_down_back. With selectPos 0, only row 1 is reshaped, and with the last row
            // selected, only the row above it.
            if (selectPos == 0 && position == selectPos + 1) {
                holder.setBackgroundResource(
                    R.id.textview, com.daltalix.common.R.drawable.text_down_back
                )
            } else if (selectPos == data.size - 1 && selectPos != -1 && position == selectPos - 1) {
                holder.setBackgroundResource(
                    R.id.textview, com.daltalix.common.R.drawable.text_up_back
                )
            } else {
                if (position == selectPos - 1) {
                    holder.setBackgroundResource(
                        R.id.textview, com.daltalix.common.R.drawable.text_up_back
                    )
                }
                if (position == selectPos + 1) {
                    holder.setBackgroundResource(
                        R.id.textview, com.daltalix.common.R.drawable.text_down_back
                    )
                }
            }

        }

        /**
         * The getter returns -1 when the item at selectPos is no longer flagged, as after
         * setNewInstance with fresh items, so that a stale selectPos does not block a new
         * selection.
         */
        var selectedPosition: Int
            get() = if (getItemOrNull(selectPos)?.isSelect == true) selectPos else -1
            set(position) {
                // Same, negative or out-of-range positions are ignored. Otherwise the old flag is
                // cleared before the new one is set, so only one item is flagged.
                if (position == selectedPosition || position < 0 || position >= data.size) return
                if (selectPos != -1) {
                    getItemOrNull(selectPos)?.isSelect = false
                }

                getItemOrNull(position)?.isSelect = true
                selectPos = position
                // Rebinds every row, because the neighbours of both the old and the new selection
                // change their background, not just the two selected rows.
                notifyDataSetChanged()
            }
    }

    private var hospitalCouponDialog: HospitalCouponDialog? = null
    var coupons: List<MyCouponTake>? = null
    /**
     * A click on any coupon opens the dialog with the full stored list, not only the clicked
     * coupon.
     */
    private val hospitalCouponAdapter: HospitalCouponAdapter by lazy {
        val adapter = HospitalCouponAdapter()
        adapter.setOnItemClickListener { _, _, _ ->
            showHospitalCouponDialog()
        }
        return@lazy adapter
    }


    /**
     * Dismisses any open dialog before building a new one, so only one is shown. Taking a coupon
     * closes the dialog and sends a request with this hospitalId and the coupon id; the result
     * arrives through the saveCouponTake observer.
     */
    private fun showHospitalCouponDialog() {
        hospitalCouponDialog?.dismiss()
        hospitalCouponDialog = null
        hospitalCouponDialog = HospitalCouponDialog()
        hospitalCouponDialog?.coupons = coupons
        hospitalCouponDialog?.couponTakeClick =
            object : com.daltalix.fhrinstruments.main.dialog.HospitalCouponAdapter.CouponTakeClick {
                override fun couponTake(coupon: MyCouponTake) {
                    hospitalCouponDialog?.dismiss()
                    val hospitalCouponTake = HospitalCouponTake()
                    hospitalCouponTake.source = 1
                    hospitalCouponTake.userReceiveType = 1
                    hospitalCouponTake.couponId = coupon.id
                    hospitalCouponTake.requestSource = 1
                    hospitalCouponTake.hospitalId = hospitalId
                    mViewModel.saveCouponTake(hospitalCouponTake)
                }
            }
        hospitalCouponDialog?.show(childFragmentManager, "showHospitalCouponDialog")
    }
}
