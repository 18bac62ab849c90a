/*
 * Shows TutorialEntity items in a RecyclerView, using a layout and binding branch chosen by the
 * code string given at construction. convert matches the same code again to bind titles and
 * covers, set lock icons, and attach click handlers that open a video player, a web page or a KMP
 * route. Cover heights are derived from the screen width. Clicks in the teaching-video and
 * live-playback branches first record a watch-history row, which is skipped if that videoId is
 * already stored. The DAO is only fetched in onAttachedToRecyclerView, so inserts attempted before
 * then do nothing.
 */
package com.daltalix.fhrinstruments.main.tutorial.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.getScreenWidth
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentGrowthActivityItemBinding
import com.daltalix.fhrinstruments.databinding.HomeExcellentCourseItemsBinding
import com.daltalix.fhrinstruments.databinding.ItemMainPageVideoLayoutBinding
import com.daltalix.fhrinstruments.main.bean.TutorialEntity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.daltalix.kmp.overseas.KMPMainActivity
import java.util.Calendar

/**
 * The code picks the item layout once for the whole adapter, and convert must branch on the same
 * values. An unknown code gets the excellent-course layout, but convert has no branch for it, so
 * those rows are left unbound.
 */
class GrowthActivityAdapter(val type: Int, val code: String) : BaseQuickAdapter<TutorialEntity, BaseViewHolder>(
    when (code) {
        "home_activity" -> R.layout.fragment_growth_activity_item
        "home_livetrailer" -> R.layout.home_excellent_course_items
        "home_membershipcourses" -> R.layout.home_excellent_course_items
        "home_teachingvideos" -> R.layout.item_main_page_video_layout
        "home_liveplayback" -> R.layout.home_excellent_course_items
        else -> R.layout.home_excellent_course_items
    }) {
    // Stays null until initHistory runs, and every use goes through a safe call, so history calls
    // are silent no-ops while it is null.
    var watchHistoryDao: WatchHistoryDataDao? = null
    fun initHistory(){
        watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(context)
    }
    // Returns false when the DAO is still null, because the safe call yields null.
    fun isHaveData(id: Long): Boolean {
        return watchHistoryDao?.findItem(id) != null
    }
    // Deduplicates by videoId only, so a second click on the same video never refreshes the stored
    // row's timeMillis.
    fun insterData(watchHistoryData: WatchHistoryData){
        if(!isHaveData(watchHistoryData.videoId)){
            watchHistoryDao?.insertAll(watchHistoryData)
        }
    }

    // The adapter's context is only reliable once it is attached, so the history DAO is created
    // here rather than in the constructor.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        initHistory()
    }
    override fun convert(holder: BaseViewHolder, item: TutorialEntity) {
        when (code) {
            "home_teachingvideos" -> {
                val binding = ItemMainPageVideoLayoutBinding.bind(holder.itemView)
                setCoverHeightTeachingVideo(binding.ivCover)
                binding.tvTitle.text = item.name ?: "-"
                Glide.with(context)
                    .load(item.imgUrl)
                    .error(com.daltalix.common.R.mipmap.courses_video)
                    .placeholder(com.daltalix.common.R.mipmap.courses_video)
                    .into(binding.ivCover)
                // The lock shows only when view is exactly false, so a null view counts as
                // unlocked here, unlike the activity branch.
                val v = if (item.view == false) View.VISIBLE else View.GONE
                holder.getView<ImageView>(R.id.course_lock).visibility = v
                holder.getView<ConstraintLayout>(R.id.course_content).setOnClickListener {
                    // Uses the visibility captured at bind time, so the click check always agrees
                    // with the lock icon shown for this item.
                    if(v == View.VISIBLE){
                        toast("该内容需要购买相应服务才可观看")
                        return@setOnClickListener
                    }
                    // A null id is stored as videoId 0. The duration is stored as seconds times
                    // 1000, so 90 becomes 90000 ms.
                    insterData(WatchHistoryData(
                        videoId = item.id?.toLong() ?:0,
                        userId = AccountHelper.userId,
                        name = item.name,
                        coverImg = item.imgUrl,
                        type = WatchDaoUtils.getTypeByCode(code),
                        duration = (item.duration ?: 0) * 1000L,
                        timeMillis = System.currentTimeMillis(),
                        hospitalId = AccountHelper.hospital?.id ?: "",
                        code = code
                    ))
                    GrowthTutorialVideoPlayActivity.start(context, item?.id)
                }
            }
            "home_activity" -> {
                val binding = FragmentGrowthActivityItemBinding.bind(holder.itemView)
                setCoverHeightActivity(binding.ivCover)
                Glide.with(context).load(item.imgUrl).into(binding.ivCover)
                binding.tvTitle.text = item.name
                binding.tvAddress.text = item.activityPlace
                binding.tvTime.text = item.topicDateStr ?: ""
                // Assumes the mark's background is a GradientDrawable. A status other than 1 to 3
                // keeps whatever colour and text a recycled view last had.
                val drawable = binding.tvMark.background as GradientDrawable
                when (item.activityStatus) {
                    1 -> {
                        drawable.setColor(Color.parseColor("#89DD7B"))
                        binding.tvMark.text = "待开始"
                    }
                    2 -> {
                        drawable.setColor(Color.parseColor("#FF406F"))
                        binding.tvMark.text = "进行中"
                    }
                    3 -> {
                        drawable.setColor(Color.parseColor("#55000000"))
                        binding.tvMark.text = "已结束"
                    }
                }
                // Here the lock shows unless view is exactly true, so a null view displays the
                // lock.
                val imageView = holder.getView<ImageView>(R.id.course_lock)
                val visibility = if (item.view == true) View.GONE else View.VISIBLE
                imageView.visibility = visibility
                // The click reads the entity back from the tag. An empty objectIds list gives an
                // empty id in the built URL.
                holder.itemView.tag = item
                holder.itemView.setOnClickListener {
                    val objectId = (it.tag as TutorialEntity).objectIds?.firstOrNull() ?: ""
                    JumpUtils.jump(context, getUrl(objectId, item.categoryId,item.id))
                }
                // The lock icon takes its own click, so a tap on the icon shows the toast instead
                // of reaching the item's handler.
                imageView.setOnClickListener {
                    toast("该内容需要购买相应服务才可观看")
                }
            }
            "home_livetrailer", "home_membershipcourses", "home_liveplayback" -> {
                val binding = HomeExcellentCourseItemsBinding.bind(holder.itemView)
                setCoverHeight(binding.superImg)
                Glide.with(context)
                    .load(item.imgUrl ?: "")
                    .error(com.daltalix.common.R.mipmap.courses_video)
                    .placeholder(com.daltalix.common.R.mipmap.courses_video)
                    .into(binding.superImg)
                binding.tvTitle.text = item.name ?: ""
                if(code == "home_livetrailer"){
                    binding.tvClass.text = ""
                    binding.tvTip.text = item.activityTime ?: ""
                    binding.courseContent.setOnClickListener {
                        // Falls back to an empty id when objectIds is null or empty, and still
                        // opens the page.
                        val objectId = if (item != null && item.objectIds != null && item.objectIds!!.size > 0) {
                            item.objectIds!![0]
                        } else ""
                        val url = JumpUtils.getWebUrl(Constant.getFullPath("#/infoDetails?id=$objectId"))
                        val parse = HttpUriUtils.parse(url)
                        // Passes the student count as an extra query value, with "0" when it is
                        // absent.
                        parse.putQuery("initNumber", item?.studentsNumber?.toString() ?: "0")
                        WebActivity.start(context, parse.urlString)
                    }
                }else if(code == "home_liveplayback"){
                    // This text is replaced below whenever duration is non-null, so it only shows
                    // for items without a duration.
                    binding.tvClass.text = "观看人数：${item.studentsNumber?:0}"
                    binding.tvTip.text = "主讲人：${item.speaker?:"-"} ${item.position?:"-"}"
                    item.duration?.let {
                        // Duration is treated as seconds and split into minutes and seconds. For
                        // example, 125 gives formatNumber(2) + ":" + formatNumber(5).
                        val time = Tools.formatNumber(it / 60) + ":" + Tools.formatNumber(it % 60)
                        binding.tvClass.text = "时长${time} ｜ 观看人数：${item.studentsNumber?:0}"
                    }
                    binding.courseContent.setOnClickListener {
                        // Same history record as the teaching-video branch, inserted before the
                        // player starts, so a repeated click does not add a second row.
                        insterData(WatchHistoryData(
                            videoId = item.id?.toLong() ?:0,
                            userId = AccountHelper.userId,
                            name = item?.name,
                            coverImg = item?.imgUrl,
                            type = WatchDaoUtils.getTypeByCode(code),
                            duration = (item?.duration?.toLong() ?: 0 ) * 1000,
                            timeMillis = System.currentTimeMillis(),
                            hospitalId = AccountHelper.hospital?.id ?: "",
                            code = code
                        ))
                        GrowthTutorialVideoPlayActivity.start(context, item?.id)
                    }
                }else {
                    // A missing lesson count shows as 0.
                    val total = item.topicDetailsNum?.toInt() ?: 0
                    binding.tvClass.text = "共${total}课时 | ${item.studentsNumber ?: 0}人学习"
                    binding.tvTip.text = "主讲人：${item.speaker ?: "-"} ${item.position ?: "-"}"
                    binding.courseContent.setOnClickListener {
                        // The topic id and name go into the route string as raw query values.
                        val path =
                            "route.CourseDetails?topicId=${item.id}&topicName=${item.name}"
                        KMPMainActivity.start(context, path)
                    }
                }
            }
        }
    }

    // Computes (width − 24dp) / 2 × 1080 / 1920, a 16:9 height for a half-width column. The 0.1f
    // factors cancel out. With width 1080 and dp2px(24f) = 72, the height is 504 × 0.5625 = 283.
    private fun setImageWH(target: ImageView) {
        val ww: Int = (((getScreenWidth() - dp2px(24f)) / 2 * 0.1f) / (1920 * 0.1f) * 1080).toInt()
        val layoutParams = target.layoutParams
        layoutParams.height = ww
        target.layoutParams = layoutParams
    }

    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the array. A parse
    // failure logs the error and returns a single space.
    private fun getWeekDays(item: String): String {
        val day = try {
            val date = DateUtils.StringToDate(item)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val days = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            days[dayOfWeek - 1]
        } catch (e: Exception) {
            e.printStackTrace()
            " "
        }
        return day
    }

    // Builds the info-detail URL with the item id, category, activity, host and a bearer token. A
    // null category or activity becomes an empty value.
    private fun getUrl(mTutorialId: String,categoryId:String?,activityId:String?): String{
        val uri: HttpUriUtils = HttpUriUtils.parse(Constant.getFullPath("#/infoDetails"))
        uri.putQuery("id", mTutorialId)
        uri.putQuery("categoryId", categoryId?: "")
        uri.putQuery("activityId", activityId?: "")
        uri.putQuery("url", BaseApplication.instance.netHost)
        uri.putQuery("token", "Bearer ${AccountHelper.token}")
        return uri.urlString
    }

    /**
     * 设置封面高度
     */
    fun setCoverHeight(imageView: ImageView) {
        // Two columns share the width minus 34dp. With width 1080 and dp2px(34f) = 102, width is
        // 489 and height is 489 / 2.6439395 = 184 after truncation. Height is set directly on the
        // existing layoutParams, so they must already exist.
        val width = (AppUtils.getPhoneWidthPixels(imageView.context) - dp2px(34f)) / 2
        val num = 2.6439395f
        val height = (width / num).toInt()
        imageView.layoutParams.height = height
    }
    /**
     * 设置封面高度
     */
    fun setCoverHeightActivity(imageView: ImageView) {
        // Single column: with width 1080 and dp2px(24f) = 72, height is 1008 / 2.6439395 = 381.
        val width = (AppUtils.getPhoneWidthPixels(imageView.context) - dp2px(24f)) / 1
        val num = 2.6439395f
        val height = (width / num).toInt()
        imageView.layoutParams.height = height
    }
    /**
     * 设置封面高度
     */
    fun setCoverHeightTeachingVideo(imageView: ImageView) {
        // Same half width as setCoverHeight but a smaller divisor, so covers are taller: 489 /
        // 1.4210526 = 344.
        val width = (AppUtils.getPhoneWidthPixels(imageView.context) - dp2px(34f)) / 2
        val num = 1.4210526f
        val height = (width / num).toInt()
        imageView.layoutParams.height = height
    }
}
