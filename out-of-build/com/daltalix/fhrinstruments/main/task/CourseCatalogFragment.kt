/*
 * Shows a topic's course list and turns each selection into a play request for the player. The
 * list arrives through the "course_details_catalog" event and replaces the adapter data. Two paths
 * select a lesson: a tap on a row, or a "player_next" event that carries a row index. Both paths
 * apply the same lock, empty-URL and already-selected checks, mark only that lesson as checked,
 * and post it on "course_play_video". The player side sends progress back through setItemProcess,
 * which stores it on the row and checks once per topic and user whether every lesson has been
 * watched in full.
 */
package com.daltalix.fhrinstruments.main.task

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.bean.SelectTopicDetailsList
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.FragmentCourseCatalogBinding
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * desc 课程目录
 */
class CourseCatalogFragment :
    BaseVMFragment<FragmentCourseCatalogBinding, HomePageViewModel>(FragmentCourseCatalogBinding::inflate) {

    /**
     * Both selection paths share this adapter, so the check flags they set on its rows are the one
     * selection state.
     */
    val courseCatalogAdapter by lazy { CourseCatalogAdapter() }

    var topicCourseDetail: TopicCourseDetail? = null

    var watchHistoryDao: WatchHistoryDataDao? = null

    var topicId: String? = null
    var topicName: String? = null
    /**
     * Stays null when the fragment has no arguments; every read compares with == true, so null
     * acts as unlocked.
     */
    var isLock: Boolean? = null

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // Each post replaces the whole list, including any check flags and progress already
            // set on the old rows.
            LiveEventBus.get("course_details_catalog", TopicCourseDetail::class.java)
                .observe(this@CourseCatalogFragment) {
                    topicCourseDetail = it
                    val list = it?.courses
                    courseCatalogAdapter.setNewInstance(list?.toMutableList())
                }
            // The payload is an adapter index. It goes through the same checks as a tap, but sets
            // auto to true where the tap path sets it to false.
            LiveEventBus.get("player_next", Int::class.java).observe(this@CourseCatalogFragment) {
                if (isLockNum(it)) {
                    toast("此课程为会员专享内容")
                    return@observe
                }
                // The index is used as it arrives, so it must be within the current list.
                val any = courseCatalogAdapter.data[it]
                val list = any as? SelectTopicDetailsList
                val data = courseCatalogAdapter.data as? MutableList<SelectTopicDetailsList>
                if (list?.contentUrl.isNullOrEmpty()) {
                    toast("播放地址为空")
                    return@observe
                }
                // Selecting the lesson that is already checked posts nothing, so that lesson is
                // not sent again.
                if (list?.check == true) {
                    return@observe
                }
                // Clearing every flag before setting the new one keeps at most one row checked.
                data?.forEach { item ->
                    item.check = false
                }
                list?.check = true
                courseCatalogAdapter.notifyDataSetChanged()
                list?.auto = true
                LiveEventBus.get("course_play_video", SelectTopicDetailsList::class.java)
                    .post(list)
            }
        }
    }

    /**
     * 判断是否锁定的
     */
    fun isLockNum(position: Int): Boolean {
        // Only the first five rows, indices 0 to 4, are open on a locked topic. With isLock true,
        // position 4 returns false and position 5 returns true.
        return isLock == true && position > 4
    }

    override fun initData() {
        setAdapterEmpty(courseCatalogAdapter)
        topicId = arguments?.getString("topicId")
        topicName = arguments?.getString("topicName")
        // Bundle.getBoolean returns false for a missing key, so null comes only from absent
        // arguments.
        isLock = arguments?.getBoolean("isLock")
        // The adapter receives the flag as a plain Boolean, with null treated as false.
        courseCatalogAdapter.lock = isLock == true
        RvUtils.with(activity)
            .adapter(courseCatalogAdapter)
            .into(binding.recyclerView)
        courseCatalogAdapter.setOnItemClickListener { adapter, _, position ->
            if (isLockNum(position)) {
                toast("此课程为会员专享内容")
                return@setOnItemClickListener
            }
            val any = adapter.data[position]
            val list = any as? SelectTopicDetailsList
            val data = adapter.data as? MutableList<SelectTopicDetailsList>
            if (list?.contentUrl.isNullOrEmpty()) {
                toast("播放地址为空")
                return@setOnItemClickListener
            }
            if (list?.check == true) {
                return@setOnItemClickListener
            }
            data?.forEach { item ->
                item.check = false
            }
            list?.check = true
            adapter.notifyDataSetChanged()
            list?.auto = false
            LiveEventBus.get("course_play_video", SelectTopicDetailsList::class.java)
                .post(list)
        }
    }

    /**
     * 初始化播放历史 Dao
     */
    fun initHistory(callback: () -> Unit) {
        LogCommon.d(">>>>>>", "初次设置播放进度 ")
        watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(requireContext())
    }

    /**
     * 设置课程进度
     */
    fun setItemProcess(indexs: Int, currentPositionWhenPlaying: Long) {
        isCompletedCount()
        // Indices at or past the end are ignored, so a late progress report for a replaced,
        // shorter list changes nothing.
        if (indexs < courseCatalogAdapter.data.size) {
            (courseCatalogAdapter.data[indexs] as SelectTopicDetailsList).process =
                currentPositionWhenPlaying
            // Redraws only this row instead of the whole list.
            courseCatalogAdapter.notifyItemChanged(indexs)
        }
    }

    /**
     * 判断课程是否被完整看完
     */
    fun isCompletedCount() {
        // The key joins the topic id and the user id, so each user is counted at most once per
        // topic.
        MainScope().launch {
            // 监听用户看完整课程数
            val key =
                "course_number_of_viewrs_complate_${topicId.orEmpty()}_${BaseApplication.instance.getUserId_2()}"
            // Once the flag is stored as true, later progress updates skip the scan.
            if (MMKVTools.decode(key, false))
                return@launch
            // The process value is read as milliseconds and duration as seconds. With process
            // 300000 and duration 300, the result is 300000 / 300000 * 100 = 100, so that lesson
            // counts as finished. On an empty list all() returns true.
            val b = courseCatalogAdapter.data.all {
                ((it.process?.toDouble() ?: 0.0) /
                        ((it.duration?.toDouble() ?: 0.0) * 1000) * 100).toInt() >= 100
            }
            if (b) {
                TrackHelper.onEvent(
                    MentalTrackValue.theNumberOfPeopleWhoFinishedAllLessonsOfTheCourse(
                        topicId, topicName
                    )
                )
                // Only a true result is stored, so later calls keep checking until every lesson
                // passes.
                MMKVTools.encode(key, b)
            }
        }
    }

}
