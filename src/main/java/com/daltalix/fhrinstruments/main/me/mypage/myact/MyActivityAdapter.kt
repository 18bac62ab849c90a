/*
 * Renders one mixed list of section headers, joined-activity rows and all-activity cover cards.
 * The list comes from buildMyActDisplayList, and the layout for each row is chosen by its
 * itemType. convert branches on the view type. Headers show their title. Joined rows show name,
 * time range and a coloured status pill. History cards load a cover, set a status badge and a lock
 * icon, and open a web detail page built by getUrl when tapped.
 */
package com.daltalix.fhrinstruments.main.me.mypage.myact

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentGrowthActivityItemBinding
import com.daltalix.fhrinstruments.databinding.ItemMyActivityRecordJoinedBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils

/**
 * 我的活动列表（我参与的 / 全部活动）
 */
class MyActivityAdapter :
    BaseMultiItemQuickAdapter<MyActivityDisplayItem, BaseViewHolder>(null),
    LoadMoreModule {

    /**
     * Each constant maps to its own layout, and convert's branches must use the same three
     * constants.
     */
    init {
        addItemType(MyActivityItemType.TYPE_HEAD, R.layout.item_my_activity_header)
        addItemType(MyActivityItemType.TYPE_JOIN, R.layout.item_my_activity_record_joined)
        addItemType(MyActivityItemType.TYPE_HISTORY, R.layout.item_activity_record)
    }

    /**
     * Names LoadMoreModule explicitly so that its default load-more implementation is the one
     * used.
     */
    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<LoadMoreModule>.addLoadMoreModule(adapter)
    }

    override fun convert(holder: BaseViewHolder, item: MyActivityDisplayItem) {
        when (holder.itemViewType) {
            MyActivityItemType.TYPE_HEAD -> {
                holder.setText(R.id.tvHeaderTitle, item.headerTitle)
            }

            MyActivityItemType.TYPE_JOIN -> {
                val it = item.activity
                // Binds to the view the adapter already inflated for this type; nothing new is
                // inflated.
                val binding = ItemMyActivityRecordJoinedBinding.bind(holder.itemView)
                binding.tvCommonTitle.text = "活动名称:${it?.name}"
                val time = it?.activityTime
                // The end time keeps only the text before its first space. A missing end time
                // leaves nothing after the "~".
                binding.tvActivityTime.text = "活动时间：$time~${it?.activityEndTime?.split(" ")?.getOrNull(0) ?: ""}"
                binding.tvActivityPlace.text = "活动地点：${it?.activityPlace}"


                // Only statuses 1, 2 and 3 restyle the pill. Any other value, or a null activity,
                // leaves the text and colours from this recycled view's previous binding.
                when (it?.activityStatus) {
                    1 -> {
                        binding.tvStatus.text = "待参与"
                        binding.tvStatus.setTextColor(Color.parseColor("#FFFF5687"))
                        binding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1_ffcad9_fcebf0_round_360)
                    }
                    2 -> {
                        binding.tvStatus.text = "已参与"
                        binding.tvStatus.setTextColor(Color.parseColor("#FF7099FF"))
                        binding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1_9bb7fc_f0f4fe_round_360)
                    }
                    3 -> {
                        binding.tvStatus.text = "已过期"
                        binding.tvStatus.setTextColor(Color.parseColor("#999999"))
                        binding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1_999999_f9f9f9_round_360)
                    }
                }
            }

            MyActivityItemType.TYPE_HISTORY -> {
                val it = item.activity
                val binding = FragmentGrowthActivityItemBinding.bind(holder.itemView)

                // Sets the cover height before the image loads, so each card has its fixed aspect
                // regardless of the picture's size.
                setCoverHeightActivity(binding.ivCover)

                Glide.with(context)
                    .load(it?.imgUrl)
                    .into(binding.ivCover)
                binding.tvTitle.text =  it?.name
                binding.tvAddress.text = it?.activityPlace
                binding.tvTime.text = it?.topicDateStr ?: ""

                // The cast requires tvMark's layout background to be a GradientDrawable, otherwise
                // it throws. The badge colour is changed on that drawable itself.
                val rectDrawable = binding.tvMark.getBackground() as GradientDrawable
                if (it?.activityStatus == 1) {
                    rectDrawable.setColor(Color.parseColor("#89DD7B"))
                    binding.tvMark.text = "待开始"
                } else if (it?.activityStatus == 2) {
                    rectDrawable.setColor(Color.parseColor("#FF406F"))
                    binding.tvMark.text = "进行中"
                } else if (it?.activityStatus == 3) {
                    rectDrawable.setColor(Color.parseColor("#55000000"))
                    binding.tvMark.text = "已结束"
                }

                val ivLock = holder.getView<ImageView>(R.id.course_lock)
                // Only an explicit true hides the lock; false or null show it.
                val forSale = it?.view == true
                ivLock.visibility = if (forSale) View.GONE else View.VISIBLE
                holder.itemView.tag = item
                // The detail id is the first entry of objectIds, or an empty string when there is
                // none.
                holder.itemView.setOnClickListener { _ ->
                    JumpUtils.jump(
                        context,
                        getUrl(
                            it?.objectIds?.getOrNull(0)
                                ?: "",
                            it?.categoryId,
                            it?.id
                        )
                    )
                }
                // The lock icon has its own listener, so taps on it show the purchase toast.
                ivLock.setOnClickListener { toast("该内容需要购买相应服务才可观看") }
            }
        }
    }

    /**
     * Height is the screen width minus 24dp, divided by 2.6439395. For example, 1080px wide at
     * density 3 gives 1080 − 72 = 1008, and 1008 / 2.6439395 ≈ 381px. Only the height is changed.
     */
    fun setCoverHeightActivity(imageView: ImageView) {
        val screenW: Int = AppUtils.getPhoneWidthPixels(imageView.context) - dp2px(24.0f)
        val radio: Float = screenW / 2.6439395f
        imageView.layoutParams.height = radio.toInt()
    }

    /**
     * Builds a hash-route URL under Constant.getFullPath. It appends id, categoryId and activityId
     * (a null becomes an empty string), the network host, and the account token prefixed with
     * "Bearer ".
     */
    private fun getUrl(mTutorialId: String, categoryId: String?, activityId: String?): String {
        val builder: HttpUriUtils = HttpUriUtils.parse(Constant.getFullPath("#/infoDetails"))
        builder.putQuery("id", mTutorialId)
        builder.putQuery("categoryId", categoryId ?: "")
        builder.putQuery("activityId", activityId ?: "")
        builder.putQuery("url", BaseApplication.instance.netHost)
        builder.putQuery("token", "Bearer " + AccountHelper.token)
        return builder.urlString
    }
}
