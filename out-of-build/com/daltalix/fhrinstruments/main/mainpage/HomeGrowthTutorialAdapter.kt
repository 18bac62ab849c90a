/*
 * Binds a list of TutorialEntity items into a RecyclerView and picks the row layout from each
 * item's code: "home_teachingvideos" gets the video layout and every other code gets the course
 * layout. convert switches on the same code to fill titles, cover images, lock overlays and click
 * handlers. Items whose view flag is true are unlocked and open a player, web page or course
 * detail screen; other items show a purchase toast instead. "home_activity" rows are never locked:
 * they insert a weekday from getWeekDays into the time text and open a tokenized info-details URL
 * built by getUrl.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.TutorialEntity
import com.daltalix.fhrinstruments.main.task.CourseDetailsActivity
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils

import java.util.Calendar

/**
 * Layout id 0 is passed because both row layouts are supplied by onCreateDefViewHolder instead.
 */
class HomeGrowthTutorialAdapter(list: List<TutorialEntity>? = null) : BaseQuickAdapter<TutorialEntity, BaseViewHolder>(0, list?.toMutableList()) {
    override fun getDefItemViewType(position: Int): Int {
        // Type 1 must stay paired with the video layout, because convert's video branch looks up
        // tv_title and iv_cover, which the course layout does not use.
        return if (data[position].code == "home_teachingvideos") 1 else 2
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            // The else branch covers type 2 and any other value.
            1 -> createBaseViewHolder(parent, R.layout.item_tutorial_video_layout)
            else -> createBaseViewHolder(parent, R.layout.home_growth_course_item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: TutorialEntity) {
        when (item.code) {
            "home_teachingvideos" -> {
                holder.setText(R.id.tv_title,item.name)
                Glide.with(context)
                    .load(item.imgUrl)
                    .error(R.mipmap.courses_video)
                    .placeholder(R.mipmap.courses_video)
                    .centerCrop()
                    .into(holder.getView(R.id.iv_cover))
                // Only view == true unlocks the row; null or false shows the lock icon and
                // background. The click listener below captures this same value.
                val visibility = if (item.view == true) View.GONE else View.VISIBLE
                val lockingBg: View = holder.getView(R.id.locking_bg)
                val layoutLayout: ConstraintLayout = holder.getView(R.id.course_content)
                holder.getView<ImageView>(R.id.course_lock).visibility = visibility
                lockingBg.visibility = visibility
                // The listener is set again on every bind because holders are recycled, so it
                // always captures the current item's id and lock state.
                layoutLayout.setOnClickListener {
                    if (visibility == View.GONE) {
                        GrowthTutorialVideoPlayActivity.start(context,item.id)
                    } else {
                        ToastUtils.show("该内容需要购买相应服务才可观看")
                    }
                }
            }
            "home_activity" -> {
                holder.setText(R.id.tvTitle, item.name)
                Glide.with(context).load(item.imgUrl)
                    .error(R.mipmap.courses_video)
                    .placeholder(R.mipmap.courses_video)
                    .centerCrop()
                    .into(holder.getView(R.id.superImg))
                // Every space in activityTime is replaced, so a value "D T" whose date falls on a
                // Wednesday becomes "D  周三  T". If parsing fails, getWeekDays returns " " and the
                // space widens to five spaces. A null time shows empty text.
                holder.setText(
                    R.id.tvTip, item.activityTime?.replace(
                        " ",
                        "  " + getWeekDays(item.activityTime) + "  "
                    ) ?: ""
                )
                holder.setText(R.id.tvClass, item.activityPlace ?: "")
                // The item is stored in the tag so the click handler can read it back; the cast
                // below relies on this.
                holder.itemView.tag = item
                holder.itemView.setOnClickListener {
                    it.tag.run {
                        this as TutorialEntity
                        // The first objectIds entry becomes the tutorialId for getUrl; if the list
                        // is null or empty, an empty string is used.
                        objectIds?.getOrNull(0) ?: ""
                    }.apply {
                        JumpUtils.jump(context, getUrl(this, item.categoryId, item.id))

                    }

                }
                // Activity rows always hide the lock, since their click is not gated by view.
                holder.getView<ImageView>(R.id.course_lock).visibility = View.GONE
            }
            else -> {
                holder.setText(R.id.tvTitle, item.name)
                Glide.with(context).load(item.imgUrl)
                    .error(R.mipmap.courses_video)
                    .placeholder(R.mipmap.courses_video)
                    .centerCrop()
                    .into(holder.getView(R.id.superImg))

                if (item.code == "home_livetrailer") {
                    holder.setText(R.id.tvClass, "")
                    // Trailers clear tvClass and show the raw activityTime without a weekday.
                    holder.setText(R.id.tvTip, item.activityTime ?: "")
                } else if (item.code == "home_liveplayback") {
                    holder.setText(R.id.tvTip, "主讲人：" + (item.speaker ?: "-") + " " + (item.position ?: "-"))
                    holder.setText(R.id.tvClass, "观看人数：" + (item.studentsNumber ?: 0))
                    // When duration is present it is read as seconds: 125 splits into 2 minutes
                    // and 5 seconds, each passed through Tools.formatNumber. This text then
                    // overwrites the tvClass value set just above.
                    item.duration?.apply {
                        val second = this.toInt()
                        val duration = Tools.formatNumber(second / 60).toString() + ":" + Tools.formatNumber(second % 60)
                        holder.setText(R.id.tvClass, "时长" + duration + " ｜ 观看人数：" + (item.studentsNumber ?: 0))
                    }
                } else if (item.code == "home_membershipcourses") {
                    holder.setText(R.id.tvTip, "主讲人：" + (item.speaker ?: "-") + " " + (item.position ?: "-"))
                    holder.setText(R.id.tvClass, "共" + (item.topicDetailsNum ?: 0) + "课时 | " + (item.studentsNumber ?: 0) + "人学习")
                }
                // Same lock rule as the video branch: only view == true hides the overlay and
                // allows navigation.
                val visibility = if (item.view == true) View.GONE else View.VISIBLE
                holder.getView<ImageView>(R.id.course_lock).visibility = visibility
                holder.getView<View>(R.id.locking_bg).visibility = visibility
                holder.getView<ConstraintLayout>(R.id.course_content)
                    .setOnClickListener {
                        if (visibility == View.GONE) {
                            // The unlocked destination depends on the code: playback opens the
                            // video player, trailer opens a web info page, and every other code
                            // opens the course detail screen.
                            if ("home_liveplayback" == item.code) {
                                // 跳转课程视频播放页
                                GrowthTutorialVideoPlayActivity.start(context,item.id)
                            } else if ("home_livetrailer" == item.code) {
                                // takeIf avoids calling get(0) on an empty list; a null or empty
                                // objectIds gives an empty id.
                                val url = Constant.getFullPath("#/infoDetails?id=" + (item.objectIds?.takeIf { it.isNotEmpty() }?.get(0) ?:""))
                                val newUrl = JumpUtils.getWebUrl(url)
                                WebActivity.start(context, newUrl)
                            } else {
                                // 跳转课程详情页
                                CourseDetailsActivity.start(context, item.id)
                            }
                        } else {
                            ToastUtils.show("该内容需要购买相应服务才可观看")
                        }
                    }
            }
        }
    }



    /**
     * Builds the info-details page URL with query parameters for id, categoryId, activityId, the
     * H5 host and a Bearer-prefixed account token. Null category and activity ids become empty
     * strings.
     */
    private fun getUrl(tutorialId: String, categoryId: String?, activityId: String?) : String{
        val parse = HttpUriUtils.parse(Constant.getFullPath("#/infoDetails"))
        parse.putQuery("id", tutorialId)
        parse.putQuery("categoryId", categoryId ?: "")
        parse.putQuery("activityId", activityId ?: "")
        parse.putQuery("url", BaseApplication.instance.h5NetHost)
        parse.putQuery("token", "Bearer " + AccountHelper.token)
        return parse.urlString
    }

    private fun getWeekDays(item: String?) : String {
        try {
            // Any parse or lookup failure is caught below, so the caller always gets a string.
            val dayOfTheWeek = DateUtils.StringToDate(item)
            val cal = Calendar.getInstance()
            cal.time = dayOfTheWeek
            val alldays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // indexes the array, which starts with 周日.
            return alldays[cal[Calendar.DAY_OF_WEEK] - 1]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return " "
    }
}
