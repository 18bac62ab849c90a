/*
 * Binds course, video, title and activity rows for the growth tutorial list from
 * GrowthTutorialItem objects. An item's type field picks both the view type and the layout, and
 * convert branches on the same numbers, so a new type must be added to both when blocks. Video and
 * course rows show a lock overlay and guard their click handlers with a lock flag taken from
 * tutorialEntity.view. Unlocked clicks open the video player, the course details page or a web
 * page, depending on the item's code.
 */
package com.daltalix.fhrinstruments.main.tutorial.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.setRoundedLptr
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.task.CourseDetailsActivity
import com.daltalix.fhrinstruments.main.tutorial.GrowthTutorialItem
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialListActivity
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils

import kotlin.DeprecationLevel

/**
 * 首页课程适配器
 * */
@Deprecated("废弃", level = DeprecationLevel.WARNING)
class GrowthTutorialAdapter(list: MutableList<GrowthTutorialItem>? = null) :
    BaseQuickAdapter<GrowthTutorialItem, BaseViewHolder>(0, list) {

    /**
     * The view type is the item's own type field, so each position's layout follows its data. The
     * base class is given 0 as its layout because layouts are chosen per type below.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any type other than 1, 3 or 4 uses the course layout, which matches the else branch in
        // convert.
        val layoutId = when (viewType) {
            1 -> R.layout.item_growth_tutorial_title_layout
            3 -> R.layout.item_main_page_video_layout
            4 -> R.layout.fragment_growth_activity_item
            else -> R.layout.home_excellent_course_items
        }
        return createBaseViewHolder(parent, layoutId)
    }

    override fun convert(holder: BaseViewHolder, item: GrowthTutorialItem) {
        when (item.type) {
            1 -> {
                holder.setText(R.id.tv_title, item.title ?: "")
                // The title text and the arrow both open the full list, passing this section's
                // code and title.
                holder.getView<TextView>(R.id.tipsName).setOnClickListener {
                    GrowthTutorialListActivity.start(context, item.code, item.title)
                }
                holder.getView<ImageView>(R.id.imageArraw).setOnClickListener{
                    GrowthTutorialListActivity.start(context, item.code, item.title)
                }
            }
            3 -> {
                // 视频
                holder.setText(R.id.tv_title, item.tutorialEntity?.name)
                Glide.with(context)
                    .load(item.tutorialEntity?.imgUrl)
                    .error(R.mipmap.courses_video)
                    .placeholder(R.mipmap.courses_video)
                    .centerCrop()
                    .into(holder.getView(R.id.iv_cover))
                // A null view flag counts as unlocked, so only an explicit false shows the lock
                // overlay and blocks the click.
                val boolean = if (item.tutorialEntity?.view == null) {
                    true
                } else {
                    item.tutorialEntity?.view as Boolean
                }
                val visibility = if (boolean) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                holder.getView<ImageView>(R.id.course_lock).visibility = visibility
                holder.getView<View>(R.id.locking_bg).visibility = visibility
                // The click handler captures the visibility worked out during this bind, and a
                // later bind replaces the listener, so the lock check always matches the row's
                // current data.
                holder.getView<ConstraintLayout>(R.id.course_content).setOnClickListener {
                    if (visibility == View.GONE) {
                        GrowthTutorialVideoPlayActivity.start(context, item.tutorialEntity?.id)
                    } else {
                        ToastUtils.show("该内容需要购买相应服务才可观看")
                    }
                }

            }
            4 -> {
                // Every text set in this branch is an empty string, so type 4 rows show no title,
                // time or address.
                holder.getView<ImageView>(R.id.iv_cover).setRoundedLptr("", 6f, true, true)
                holder.setText(R.id.tv_time, "")
                holder.setText(R.id.tv_title, "")
                holder.setText(R.id.tv_address, "")
            }
            else -> {
                val tutorialEntity = item.tutorialEntity
                holder.setText(R.id.tvTitle, tutorialEntity?.name ?: "")
                Glide.with(context)
                    .load(item.tutorialEntity?.imgUrl ?: "")
                    .error(R.mipmap.courses_video)
                    .placeholder(R.mipmap.courses_video)
                    .centerCrop()
                    .into(holder.getView(R.id.superImg))
                // The item's code picks the subtitle format: activity time for home_livetrailer,
                // speaker and viewers for home_liveplayback, and speaker and lesson count for any
                // other code.
                if (item.code == "home_livetrailer") {
                    holder.setText(R.id.tvClass, "")
                    holder.setText(R.id.tvTip, item.tutorialEntity?.activityTime ?: "")
                } else if (item.code == "home_liveplayback") {
                    holder.setText(R.id.tvTip, "主讲人：${item.tutorialEntity?.speaker ?: "-"} ${item.tutorialEntity?.position ?: "-"}")
                    holder.setText(R.id.tvClass, "观看人数：${item.tutorialEntity?.studentsNumber ?: 0}")
                    // When a duration is present, it overwrites the tvClass text set just above.
                    // For example, 125 gives the quotient 2 and remainder 5 by 60, formatted by
                    // Tools.formatNumber and joined by a colon.
                    item.tutorialEntity?.duration?.let {
                        val timeString = Tools.formatNumber(it / 60).toString() + ":" + Tools.formatNumber(it % 60)
                        holder.setText(R.id.tvClass,"时长${timeString} ｜ 观看人数：${item.tutorialEntity?.studentsNumber ?: 0}")
                    }
                } else{
                    holder.setText(
                        R.id.tvTip,
                        "主讲人：${item.tutorialEntity?.speaker ?: "-"} ${item.tutorialEntity?.position ?: "-"}"
                    )
                    holder.setText(
                        R.id.tvClass,
                        "共${item.tutorialEntity?.topicDetailsNum ?: 0}课时 | ${item.tutorialEntity?.studentsNumber ?: 0}人学习"
                    )
                }

                // This follows the same rule as the video branch: a null view flag means unlocked.
                val boolean = if (item.tutorialEntity?.view == null) {
                    true
                } else {
                    item.tutorialEntity?.view as Boolean
                }
                val visibility = if (boolean) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                holder.getView<ImageView>(R.id.course_lock).visibility = visibility
                holder.getView<View>(R.id.locking_bg).visibility = visibility
                //首页跳转课程
                holder.getView<ConstraintLayout>(R.id.course_content).setOnClickListener {
                    if (visibility == View.GONE) {
                        if (item.code == "home_livetrailer") {
                            // Only the first object id is used. With a null or empty list the id
                            // query stays empty, and the page is still opened.
                            var url = ""

                            item.tutorialEntity?.objectIds?.let { ids ->
                                if (ids.isNotEmpty()) {
                                    url = ids[0]
                                }
                            }
                            // The hash route is first made into a full path by Constant and then
                            // passed through JumpUtils before the web page is launched.
                            url = JumpUtils.getWebUrl(
                                Constant.getFullPath(
                                    "#/infoDetails?id=$url",
                                )
                            );
                            WebActivity.start(this.context, url)
                        } else if(item.code == "home_liveplayback" || item.code == "home_teachingvideos"){
                            GrowthTutorialVideoPlayActivity.start(context, item.tutorialEntity?.id)
                        } else {
                            CourseDetailsActivity.start(context, item.tutorialEntity?.id)
                        }
                    } else {
                        // Locked rows never navigate; they only show the purchase-required toast.
                        ToastUtils.show("该内容需要购买相应服务才可观看")
                    }
                }
            }
        }
    }
}
