/*
 * Shows the user's watch history from a local DAO, split into a today group and an earlier group,
 * each led by a header row. Header rows are WatchHistoryData objects carrying only isDateStr, and
 * the adapter draws them as a label instead of a content card. Tapping a content row asks the view
 * model whether the content is still available and, if so, opens it and remembers the row.
 * onResume then re-reads that row from the DAO so its updated progress shows. Positions in the
 * adapter count header rows too.
 */
package com.daltalix.fhrinstruments.main.watchHistory

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityWatchHistoryListBinding
import com.daltalix.fhrinstruments.databinding.WatchHistoryListItemBinding
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.VideoVPListActivity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.vm.HomeOtherViewModule
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class WatchHistoryActivity :
    BaseNewVMActivity<ActivityWatchHistoryListBinding, HomeOtherViewModule>(ActivityWatchHistoryListBinding::inflate) {

    val mAdapter by lazy { MyAdapter() }
    var watchHistoryDao: WatchHistoryDataDao? = null
    /**
     * Set only after the availability check succeeds, together with clickPosition, and read back
     * in onResume.
     */
    var clickItem : WatchHistoryData? = null
    var clickPosition : Int = 0

    override fun ActivityWatchHistoryListBinding.initViewVB() {
        setTopTitle("观看记录")
        watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(this@WatchHistoryActivity)
        RvUtils.with(this@WatchHistoryActivity)
            .adapter(mAdapter)
            .into(recyclerView)
        setAdapterEmpty(mAdapter)
        setEmptyText("暂无观看记录")
        // A null DAO or an empty result adds no rows, so only the empty view with its text shows.
        val list = watchHistoryDao?.findAll()
        // partition keeps the DAO's order inside each group. A missing timeMillis becomes 0L,
        // which is the epoch and so always lands in the earlier group.
        if (!list.isNullOrEmpty()) {
            // 分组
            val (todaySubList,earlierSubList) = list
                .partition { getDateStatus(it.timeMillis ?: 0L) == "今天" }
            // 添加日期
            if (todaySubList.size>0) {
                // The header has only isDateStr set, which is how convert tells it apart from
                // content rows.
                mAdapter.addData(WatchHistoryData(isDateStr = "今天"))
                mAdapter.addData(todaySubList)
            }
            // 添加日期
            if (earlierSubList.size>0) {
                mAdapter.addData(WatchHistoryData(isDateStr = "更早"))
                mAdapter.addData(earlierSubList)
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Type 4 asks checkIsHaveVideo, whose non-null result is passed straight to
            // VideoVPListActivity. Every other type asks checkColumnContentStatus, where only the
            // value 1 counts as available.
            if (item.type == 4){
                //检查视频状态
                mViewModel.checkIsHaveVideo((item.videoId).toString()){isHaveVideo->
                    if (isDestroyed) return@checkIsHaveVideo
                    // The callback can arrive after the activity is gone, so the isDestroyed guard
                    // above returns before any UI work.
                    if (isHaveVideo != null){
                        //更新观看记录
                        clickPosition = position
                        clickItem = item
                        VideoVPListActivity.start(this@WatchHistoryActivity,isHaveVideo,null,null)
                        return@checkIsHaveVideo
                    }else{
                        toast("内容已下架或不存在")
                    }

                }
            }else {

                mViewModel.checkColumnContentStatus(item.code ?:"", item.videoId.toString(),item.hospitalId?:""){isHaveVideo->
                    if (isDestroyed) return@checkColumnContentStatus
                    //更新观看记录
                    if (isHaveVideo == 1){
                        clickPosition = position
                        clickItem = item
                        // startType chooses the screen to open from the item's type, falling back
                        // to 0 when type is null.
                        WatchDaoUtils.startType(this@WatchHistoryActivity,item.type?:0,item.videoId,item.name)
                        return@checkColumnContentStatus
                    }else{
                        toast("内容已下架或不存在")
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        //更新数据
        watchHistoryDao?.findItem(clickItem?.videoId?:0L)?.apply {
            // The re-read row replaces the entry at the stored position, which counts header rows.
            // The list must keep the same layout between the tap and this resume.
            mAdapter.data[clickPosition] = this
            mAdapter.notifyItemChanged(clickPosition)
        }
    }

    override fun viewModelClass(): Class<HomeOtherViewModule> {
        return HomeOtherViewModule::class.java
    }

    /**
     * Left empty because all loading and click wiring happen in initViewVB.
     */
    override fun ActivityWatchHistoryListBinding.initDataVB() {
    }


    inner class MyAdapter : BaseQuickAdapter<WatchHistoryData, BaseViewHolder>(R.layout.watch_history_list_item) {
        override fun convert(baseViewHolder: BaseViewHolder, item: WatchHistoryData) {
            val binding = WatchHistoryListItemBinding.bind(baseViewHolder.itemView)
            // An empty or null isDateStr marks a content row with its divider; otherwise only the
            // date label is shown.
            if (TextUtils.isEmpty(item.isDateStr)){
                binding.line.isVisible = true
                binding.tvDateStr.isVisible = false
                binding.clitemContent.isVisible = true
            }
            else{
                binding.tvDateStr.text = item.isDateStr
                binding.tvDateStr.isVisible = true
                binding.clitemContent.isVisible = false
                binding.line.isVisible = false
            }
            Glide.with(binding.ivItemBg)
                .load(item.coverImg)
                .into(binding.ivItemBg)
            binding.tvLable.text = WatchDaoUtils.getType(item.type?:0)
            binding.tvTitle.text = item.name
            val current = item.process
            val total = item.duration
            // Worked example: process 30 and duration 120 give 30.0/120*100 = 25, shown as
            // "已观看25%". With duration 0, a positive process gives Infinity, which toInt turns into
            // Int.MAX_VALUE and so shows as watched. A process of 0 gives NaN, which becomes 0.
            val percent = (current.toDouble()/total*100).toInt()
            // Type 5 also shows the lesson total. The stored classCurrent is shown plus one, so
            // index 0 reads as lesson 1.
            if (item.type == 5){
                binding.tvTotalClass.isVisible = true
                binding.tvTotalClass.text = "共${item.classTotal?:0}课时"
                if (percent>=100){
                    binding.tvDes.text = "第${(item.classCurrent?:0)+1}课时   已看完"
                }else{
                    binding.tvDes.text = "第${(item.classCurrent?:0)+1}课时   已观看$percent%"
                }
            }else{
                binding.tvTotalClass.isVisible = false
                if (percent>=100){
                    binding.tvDes.text = "已看完"
                }else{
                    binding.tvDes.text = "已观看$percent%"
                }
            }
        }
    }

    /**
     * Compares year and day-of-year in the default time zone. A timestamp of 0, for example, falls
     * in 1970 and returns "更早".
     */
    fun getDateStatus(time: Long): String {
        val timestampDateCaledar = Calendar.getInstance()
        timestampDateCaledar.timeInMillis = time
        val currentCalendar = Calendar.getInstance()
        return when {
            (timestampDateCaledar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                    && timestampDateCaledar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) -> "今天"
            else -> "更早"
        }
    }

    @Throws(ParseException::class)
    fun stringToCalendar(dateString: String): Calendar {
        // Uses the default locale. A string that does not match this pattern makes parse throw
        // ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }


    companion object{
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the intent is built but nothing is started.
            val intent = Intent(context, WatchHistoryActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
