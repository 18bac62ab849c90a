/*
 * Shows the user's activity sign-ups and prize records as two pages in a ViewPager2, switched by
 * swiping or by tapping one of two tab headers. The outer pager adapter takes the two list
 * adapters as its items and binds each one into its own RecyclerView page. The view model is asked
 * for three data sets at start, and observers turn each result into rows; sign-up rows and
 * profile-activity rows are merged through buildMyActDisplayList. Header clicks and page swipes
 * both go through selectTab, which records the current tab in currentSelectTab. A tap on a row in
 * either list opens a web page through JumpUtils.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityActivityRecordLayoutBinding
import com.daltalix.fhrinstruments.databinding.ItemMyActivityWinningRecordLayoutBinding
import com.daltalix.fhrinstruments.main.bean.ActivityWinningRecordResult
import com.daltalix.fhrinstruments.main.me.mypage.myact.MyActivityAdapter
import com.daltalix.fhrinstruments.main.me.mypage.myact.buildMyActDisplayList
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.im.databinding.ItemCommonRefhreshRecyclerLayoutBinding

class ActivityRecordActivity :
    BaseNewVMActivity<ActivityActivityRecordLayoutBinding, ActivityRecordViewModel>(
        ActivityActivityRecordLayoutBinding::inflate
    ) {

    /**
     * Holds the page index whose header is highlighted, starting at page 0. Because selectTab
     * returns early when asked for this same index, the first header's initial state is set by
     * hand in initViewVB.
     */
    var currentSelectTab = 0
    /**
     * This pager adapter's items are the list adapters themselves, so each page shows one whole
     * list.
     */
    val mVpAdapter by lazy {
        ActivityRecordVpAdapter()
    }

    val activityAdapter by lazy {
        MyActivityAdapter()
    }

    val winningRecordAdapter by lazy {
        WinningRecordAdapter()
    }

    override fun viewModelClass(): Class<ActivityRecordViewModel> {
        return ActivityRecordViewModel::class.java
    }

    override fun ActivityActivityRecordLayoutBinding.initViewVB() {
        setTopTitle("活动记录")
        initRadio()

        TimLog.i("act record")
        viewpager2.adapter = mVpAdapter
        // The order sets the page indices: the activity list is page 0 and the winning records are
        // page 1, which is what selectTab and the header clicks assume.
        mVpAdapter.setNewInstance(
            mutableListOf<BaseQuickAdapter<*, *>>(
                activityAdapter, winningRecordAdapter
            )
        )

        // A swipe moves the header highlight. A header click calls selectTab and then
        // setCurrentItem, which fires this callback again, but the repeat call returns early
        // because currentSelectTab already matches.
        viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        })

        // A row whose activity is null does nothing when tapped.
        activityAdapter.setOnItemClickListener { adapter, view, position ->
            val model = activityAdapter.getItem(position).activity
            model?.let {
                JumpUtils.jump(
                    this@ActivityRecordActivity,
                    getUrl(it.objectId, it.activityId, it.share)
                )
            }

        }

        winningRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val model = winningRecordAdapter.getItem(position)


            JumpUtils.jump(
                this@ActivityRecordActivity,
                Constant.getFullPath(
                    "#/mothersDay/claimPrizeOnline?hideNavigation=1&activitiesId=${model.activitiesId}"
                )
            )


        }

        // selectTab(0) would return at once here because currentSelectTab is already 0, so the
        // first title is marked selected directly.
        tvtilte1.isSelected = true

    }

    override fun ActivityActivityRecordLayoutBinding.initDataVB() {
        with(mViewModel) {
            // The first load gets the list's loadMoreModule, so the view model can report load
            // state on it. Later pages come from the listener below, which passes true as the
            // second argument.
            getUserEventRegistration(activityAdapter.loadMoreModule)

            activityAdapter.loadMoreModule.setOnLoadMoreListener {
                TimLog.i("trigger load more")
                getUserEventRegistration(activityAdapter.loadMoreModule, true)
            }

            getActivitiesUserAwardRecordList()
            getMyProfileActivity()

        }
    }

    override fun observe() {
        super.observe()
        with(mViewModel) {
            getUserEventRegistrationData.observe(this@ActivityRecordActivity) {
                if (!it.isNullOrEmpty()) {
                    // setList replaces the whole list, so the profile-activity rows that may have
                    // answered first are built in again after these; a null or empty result leaves
                    // the current rows untouched.
                    activityAdapter.setList(buildMyActDisplayList(it, getMyProfileActivityLiveData.value))
                }

            }

            // addData appends rows built from the profile data alone. If the sign-up list answers
            // later, its observer rebuilds the whole list and includes these rows again.
            getMyProfileActivityLiveData.observe(this@ActivityRecordActivity) {
                activityAdapter.addData(buildMyActDisplayList(null, it))
            }

            // A null result keeps the rows already shown. A non-null result replaces them with a
            // mutable copy.
            getActivitiesUserAwardRecordListData.observe(this@ActivityRecordActivity) {
                if (it != null) {
                    winningRecordAdapter.setNewInstance(it.toMutableList())
                }
            }

        }



    }


    /**
     * Each header updates the highlight before it moves the pager, so the highlight changes even
     * while the page scroll is still running.
     */
    fun ActivityActivityRecordLayoutBinding.initRadio() {
        rbHot.setOnClickListener {
            selectTab(0)
            viewpager2.setCurrentItem(0)
        }

        rbNewest.setOnClickListener {
            selectTab(1)
            viewpager2.setCurrentItem(1)
        }
    }

    /**
     * Tab 0 shows the first header's icon and background, hides the second's and puts the
     * right-hand background on the group. Any other position does the reverse and uses the
     * left-hand background.
     */
    fun ActivityActivityRecordLayoutBinding.selectTab(position: Int) {
        if (currentSelectTab == position) {
            return
        }
        currentSelectTab = position
        if (position == 0) {
            tvtilte1.isSelected = true
            tvtilte2.isSelected = false
            ivSelect1.visibility = View.VISIBLE
            imgSelectBg1.visibility = View.VISIBLE
            ivSelect2.visibility = View.GONE
            imgSelectBg2.visibility = View.GONE
            rgSort.setBackgroundResource(R.mipmap.ic_recommend_tab_right_bg)
        } else {
            tvtilte1.isSelected = false
            tvtilte2.isSelected = true
            ivSelect1.visibility = View.GONE
            imgSelectBg1.visibility = View.GONE
            ivSelect2.visibility = View.VISIBLE
            imgSelectBg2.visibility = View.VISIBLE
            rgSort.setBackgroundResource(R.mipmap.ic_recommend_tab_left_bg)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityRecordActivity::class.java))
        }
    }






    /**
     * Builds the detail-page URL for an activity. share is sent as "1" or "0", null values are
     * sent as empty strings, and the host and a bearer token are appended. For example, id "42",
     * isShare true and activityId null give id=42, share=1, categoryId=1 and activityId empty.
     */
    private fun getUrl(
        id: String,
        activityId: String?,
        isShare: Boolean,
        categoryId: String? = "1"
    ): String {
        val fullPath = Constant.getFullPath("#/infoDetails")
        val httpUrl = HttpUriUtils.parse(fullPath)

        httpUrl.putQuery("id", id)
        httpUrl.putQuery("share", if (isShare) "1" else "0")
        httpUrl.putQuery("categoryId", categoryId ?: "")
        httpUrl.putQuery("activityId", activityId ?: "")
        httpUrl.putQuery("url", BaseApplication.getInstance().netHost)
        httpUrl.putQuery("token", "Bearer ${AccountHelper.token}")
        return httpUrl.urlString
    }

    /**
     * Lists the user's prize records. The status value picks the label, text color and pill
     * background for each row.
     */
    class WinningRecordAdapter :
        BaseQuickAdapter<ActivityWinningRecordResult, BaseViewHolder>(R.layout.item_my_activity_winning_record_layout),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ActivityWinningRecordResult) {
            with(ItemMyActivityWinningRecordLayoutBinding.bind(holder.itemView)) {
                Glide.with(ivAvatar)
                    .load(item.awardUrl)
                    .into(ivAvatar)
                // The title always ends with "*1", and a null name or address is shown as an empty
                // string.
                tvTitle.text = "中奖物品：${item.awardName ?: ""}*1"
                tvExchangePlace.text = "兑换地址：${item.address ?: ""}"

                // Only statuses 1 to 4 set the label. Any other value sets nothing, so a recycled
                // row keeps the status text and colors of the item it showed before.
                when (item.status) {
                    1 -> {
                        tvStatus.text = "待领取"
                        tvStatus.setTextColor(Color.parseColor("#FFFF5687"))
                        tvStatus.setBackgroundResource(com.daltalix.fhrinstruments.R.drawable.bg_stroke_1_ffcad9_fcebf0_round_360)
                    }

                    2 -> {
                        tvStatus.text = "已领取"
                        tvStatus.setTextColor(Color.parseColor("#FF7099FF"))
                        tvStatus.setBackgroundResource(com.daltalix.fhrinstruments.R.drawable.bg_stroke_1_9bb7fc_f0f4fe_round_360)
                    }

                    3 -> {
                        tvStatus.text = "已过期"
                        tvStatus.setTextColor(Color.parseColor("#999999"))
                        tvStatus.setBackgroundResource(com.daltalix.fhrinstruments.R.drawable.bg_stroke_1_999999_f9f9f9_round_360)
                    }

                    4 -> {
                        tvStatus.text = "已失效"
                        tvStatus.setTextColor(Color.parseColor("#ff9805"))
                        tvStatus.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_order_service_ff9805_round)
                    }
                }
            }
        }
    }

    /**
     * Each page attaches its item adapter to that page's RecyclerView through RvUtils and gives
     * the list an empty view.
     */
    class ActivityRecordVpAdapter : BaseQuickAdapter<BaseQuickAdapter<*, *>, BaseViewHolder>(
        com.daltalix.im.R.layout.item_common_refhresh_recycler_layout
    ) {
        override fun convert(holder: BaseViewHolder, item: BaseQuickAdapter<*, *>) {
            val binding = ItemCommonRefhreshRecyclerLayoutBinding.bind(holder.itemView)
            RvUtils
                .with(binding.recyclerView.context)
                .adapter(item)
                .into(binding.recyclerView)

            // A new empty view is inflated on every bind, because a View can belong to only one
            // parent.
            item.setEmptyView(getNewEmptyView(binding.recyclerView.context))

            with(binding.swipeRefresh) {
                setColorSchemeColors(Color.parseColor("#fffa4d93"))
                // Pull-to-refresh only stops the spinner straight away and does not reload any
                // data.
                setOnRefreshListener {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }

        /**
         * The empty layout is inflated without a parent, so the list adapter decides how it is
         * attached and sized.
         */
        private fun getNewEmptyView(context: Context): View {
            return EmptyLayoutBinding.inflate(LayoutInflater.from(context)).run {
                root
            }
        }

    }

}
