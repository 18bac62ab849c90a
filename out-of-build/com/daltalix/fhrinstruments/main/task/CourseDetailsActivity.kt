/*
 * Shows one topic's course details. It loads the topic through HomePageViewModel and builds a
 * tabbed pager of introduction, catalog, homework, FAQ and comment pages from whatever content the
 * topic carries. One course at a time plays in the GSY video player at the top. Course switching
 * travels over LiveEventBus: it listens on "course_play_video" and "player_finish" and posts
 * "player_next" and "course_details_catalog". Per-course offsets persist in a watch-history table
 * keyed by the numeric topicId. initHistory must run after the topic arrives, since it installs
 * the resume-on-prepare callback and decides whether to start course 0 or resume; onPause writes
 * progress back.
 */
package com.daltalix.fhrinstruments.main.task

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.CourseDetailHomeworkBean
import com.daltalix.common.bean.SelectTopicDetailsList
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.databinding.ActivityCourseDetailsBinding
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.task.ui.dialog.CourseShareSelectDialog
import com.daltalix.fhrinstruments.main.task.ui.dialog.CourseShareSelectDialogOptions
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Binds ActivityCourseDetailsBinding, and viewModelClass makes mViewModel a HomePageViewModel.
 */
class CourseDetailsActivity : BaseVMActivity<ActivityCourseDetailsBinding, HomePageViewModel>(
    ActivityCourseDetailsBinding::inflate
) {

    var topicId: String? = null
    var topicName: String? = null
    /**
     * Tab to open once the pager is built, parsed from the "tab" extra; it stays null for
     * deep-link launches.
     */
    var initializerTab: TabType? = null
    /**
     * True unless the topic's view flag is exactly true; the catalog fragment receives true while
     * this is still null.
     */
    var isLock: Boolean? = null
    var topicCourseDetail: TopicCourseDetail? = null
    var courseCatalogFragment: CourseCatalogFragment? = null
    /**
     * Only read when the topic first arrives, to pick which course to load and whether it is
     * audio.
     */
    var playerIndex = 0
    /**
     * Matched against course ids to find the list index that progress is stored under.
     */
    var playId: String? = null // 当前播放的id
    /**
     * Set by the history callback's onAutoComplete; makes updateHistory store the full duration
     * instead of the current position.
     */
    var isAutoComplete = false // 当前播放的视频播放完毕
    /**
     * Gate for updateHistory: nothing is written until a course has been prepared or started
     * through initHistory.
     */
    var isPrepared = false
    var isFirst = true
    /**
     * Assigned in initHistory; until then every DAO call is skipped by the safe calls, so progress
     * saves before the topic loads do nothing.
     */
    var watchHistoryDao: WatchHistoryDataDao? = null
    var fragmentList: List<Fragment>? = null
    var myAdapter: MyAdapter? = null
    var url: String? = null
    private var orientationUtils: OrientationUtils? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // Runs on every topic emission, so tabs and playback are rebuilt each time the view model
        // posts.
        mViewModel.selectTopicDetailsLiveData.observe(this) { it ->
            topicCourseDetail = it
            isLock = topicCourseDetail?.view != true
            binding.tvTitle.text = it.name
            // For a topic with 12 courses and 300 students this reads "共12课时 | 300人学习"; a missing
            // list or count shows 0.
            binding.tvTip.text = "共${it.courses?.size ?: 0}课时 | ${it.studentsNumber ?: 0}人学习"
            initFragment()
            // With no courses the tabs stay but nothing is loaded into the player.
            if (topicCourseDetail?.courses.isNullOrEmpty()) {
                return@observe
            }

            var courseUrl = topicCourseDetail?.courses?.getOrNull(playerIndex)?.contentUrl
            isAudio = (topicCourseDetail?.courses?.getOrNull(playerIndex)?.type == 2)
            auDioBackVisibility()
            if (courseUrl.isNullOrBlank()) {
                toast("播放地址错误")
                return@observe
            }
            // Playback is passed in as a step so initHistory can run it only when no saved
            // progress exists; otherwise resuming goes through "player_next".
            initHistory {
                this.playId = topicCourseDetail?.courses?.getOrNull(playerIndex)?.id
                binding.player.setUp(courseUrl, true, "")
                binding.player.startPlayLogic()
            }
        }

        // A manual pick first saves the outgoing course's position, both in the database and in
        // the catalog row, then loads the new URL.
        LiveEventBus.get<SelectTopicDetailsList>("course_play_video")
            .observe(this) { it -> // 播放手动点击的视频
                if (it.isAuto == false && !playId.isNullOrEmpty()) {
                    // 当前播放的需要记录到播放进度里
                    val listProcess = topicCourseDetail?.courses?.indexOfFirst {
                        it.id == playId
                    } ?: 0
                    LogCommon.d(">>>>", "processList  寻找上次的索引:$listProcess  process:${binding.player.currentPositionWhenPlaying}")
                    updateProcessList(listProcess, binding.player.currentPositionWhenPlaying)
                    courseCatalogFragment?.setItemProcess(
                        listProcess,
                        binding.player.currentPositionWhenPlaying
                    )
                }
                // playId is updated before the URL check, so an invalid entry still becomes the
                // current id.
                playId = it.id
                isAudio = (it.type == 2)
                auDioBackVisibility()
                if (it.contentUrl.isNullOrBlank()) {
                    toast("播放地址错误")
                    return@observe
                }
                binding.player.setUp(it.contentUrl, true, "")
                binding.player.startPlayLogic()
            }
        LiveEventBus.get<Any>("refresh_course_audio")
            .observe(this) { it -> auDioBackVisibility() }

        // Fired when a course ends: records its full duration as progress, then asks for the next
        // course.
        LiveEventBus.get<Any>("player_finish")
            .observe(this) { it ->
                // 当前视频播放完毕记录
                val listProcess = topicCourseDetail?.courses?.indexOfLast {
                    it.id == playId
                }?.coerceAtLeast(0) ?: 0
                LogCommon.d(">>>>", "processList  当前视频播放完毕记录")
                updateProcessList(listProcess, binding.player.duration)
                courseCatalogFragment?.setItemProcess(listProcess, binding.player.duration)

                // Finishing index 2 of 5 courses posts 3; finishing index 4 of 5 posts nothing, so
                // playback stops after the last course.
                val nextIndex = listProcess + 1
                val sizeCount = topicCourseDetail?.courses?.size ?: 0
                if (nextIndex < sizeCount) {
                    // 还有后续播放就自动播放
                    LiveEventBus.get<Any>("player_next").post(nextIndex)
                }
            }
    }

    override fun initData() {
        // Deep-link launches read only the "id" query parameter, so topicName and the initial tab
        // stay null.
        if (intent.data != null) {
            topicId = intent.data?.getQueryParameter("id") ?: ""
        } else {
            topicId = intent.getStringExtra("topicId")
            topicName = intent.getStringExtra("topicName")
            initializerTab =
                TabType.creatByName(intent.getStringExtra("tab"))
        }
        setTopTitle("课程详情")
        setToptitleBack(-1)
        // The share icon opens the dialog that leads to the WeChat share or the link copy.
        this.setRightImg(com.daltalix.common.R.mipmap.fetal_heart_share) { showShareDialog() }
        binding.player.setIsTouchWiget(true)
        binding.player.setRotateViewAuto(false)
        binding.player.setOnlyRotateLand(true)
        binding.player.setRotateWithSystem(false)
        binding.player.setLockLand(true)
        binding.player.setAutoFullWithSize(true)
        binding.player.setShowFullAnimation(false)
        binding.player.setNeedLockFull(true)
        binding.player.setAutoFullWithSize(true)
        binding.player.setReleaseWhenLossAudio(false)
        binding.player.setIsTouchWiget(false)
        //增加title
        binding.player.titleTextView.visibility = View.VISIBLE
        //设置返回键
        binding.player.backButton.visibility = View.GONE

        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, binding.player, null)
        //初始化不打开外部的旋转
        orientationUtils!!.isEnable = false

        //设置全屏按键功能
        binding.player.fullscreenButton.setOnClickListener {
            orientationUtils?.resolveByClick()
            //启动全屏播放
            binding.player.startWindowFullscreen(this, true, true)
            StatusBarUtils.makeStatusBarTransparent(this)
        }
        binding.player.fullscreenButton.visibility = View.VISIBLE

        binding.player.setShrinkImageRes(com.daltalix.common.R.mipmap.shoujihengping)
        binding.player.setEnlargeImageRes(com.daltalix.common.R.mipmap.shoujihengping)
        binding.player.setIsTouchWiget(true)
        binding.player.setBackFromFullScreenListener { onBackPressed() }
        binding.player.backButton.setOnClickListener { onBackPressed() }
        // Locking the player turns rotation handling off, and unlocking turns it back on.
        binding.player.setLockClickListener { _, lock ->
            orientationUtils?.isEnable = !lock
        }
        // This callback only logs fullscreen changes and restores portrait on exit; initHistory
        // replaces it when the topic loads, and onBackPressed clears it.
        binding.player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String, vararg objects: Any) {
            }

            override fun onEnterFullscreen(url: String, vararg objects: Any) {
                super.onEnterFullscreen(url, *objects)
                Debuger.printfError("***** onEnterFullscreen **** " + objects[0]) //title
                Debuger.printfError("***** onEnterFullscreen **** " + objects[1]) //当前全屏player
            }

            override fun onAutoComplete(url: String, vararg objects: Any) {
                super.onAutoComplete(url, *objects)
            }

            override fun onClickStartError(url: String, vararg objects: Any) {
                super.onClickStartError(url, *objects)
            }

            override fun onQuitFullscreen(url: String, vararg objects: Any) {
                super.onQuitFullscreen(url, *objects)
                Debuger.printfError("***** onQuitFullscreen **** " + objects[0]) //title
                Debuger.printfError("***** onQuitFullscreen **** " + objects[1]) //当前全屏player
                orientationUtils?.backToProtVideo()
            }
        })

        // The response arrives through selectTopicDetailsLiveData and drives the observe block
        // above.
        mViewModel.getSelectTopicDetailsList(topicId)
        mViewModel.updateTopicStudentNum(topicId)

    }

    /**
     * Offers only the two WeChat entries; the copy-link branch below runs only for an item with
     * that third name. The dialog is dismissed after any choice.
     */
    fun showShareDialog() {
        val options = listOf(
            CourseShareSelectDialogOptions.ShareItem("微信好友", com.daltalix.common.R.mipmap.wetchat_img),
            CourseShareSelectDialogOptions.ShareItem(
                "微信朋友圈",
                com.daltalix.common.R.mipmap.wetchat_moment_img
            )
        )
        CourseShareSelectDialog(this).setShareItems(options).onShareSelect { dialog, item ->
            run {
                when (item.name) {
                    "复制链接" -> {
                        copyTextToClipboard()
                    }
                    "微信好友" -> {
                        // The share is tracked before the WeChat check in shareToWx, so an attempt
                        // without WeChat installed is still counted.
                        TrackHelper.onEvent(
                            MentalTrackValue.theNumberOfTimesTheCourseWasShared(topicId, topicName)
                        )
                        shareToWx(1)
                    }
                    "微信朋友圈" -> {
                        TrackHelper.onEvent(
                            MentalTrackValue.theNumberOfTimesTheCourseWasShared(topicId, topicName)
                        )
                        shareToWx(2)
                    }
                }
                dialog.dismiss()

            }
        }.show()
    }

    /**
     * sceneType 1 is used for the friend entry and 2 for the moments entry; any other value does
     * nothing after the checks.
     */
    private fun shareToWx(sceneType: Int) {
        if (!AppUtils.isWeChatAppInstalled(this)) {
            toast("未安装微信客户端")
            return
        }
        if (topicCourseDetail == null) {
            toast("课程信息为空")
            return
        }
        // The share is assembled off the main thread and always describes the first course,
        // whichever one is playing.
        lifecycleScope.launch(Dispatchers.IO) {
            // 分享的课程id，目前使用的是课程第一课
            val course = topicCourseDetail?.courses?.getOrNull(0)
            val title = topicCourseDetail?.name ?: ""
            val desc = topicCourseDetail?.description ?: ""
            val courseId = course?.objectId ?: ""
            // With course objectId c1, topic id t9 and host h, the path becomes
            // /pages/login/loginHome?id=c1&topicId=t9&url=h&isFromService=3&ifShare=1.
            val headId = "?id=" + courseId + "&topicId=" + (topicCourseDetail?.id ?: "") + "&url=" + BaseApplication.getInstance().netHost
            val isFromService = "&isFromService=3&ifShare=1"
            val path = "/pages/login/loginHome" + headId + isFromService

            if (sceneType == 1 ||
                sceneType == 2
            ) {
                ShareUtils.shareMiniProgramToWechat(
                    this@CourseDetailsActivity, ShareUtils.MiniProgramShareParams(
                        sceneType, title, desc,
                        topicCourseDetail?.imgUrl,
                        com.daltalix.common.R.drawable.icon_payment_by_friends,
                        path,
                        "https://h5.course-site.example/#/tips"
                    )
                )
            }
        }
    }

    /**
     * Copies the contentUrl of the course matching playId. When playId is blank or unmatched the
     * index is -1, getOrNull returns null and only the toast is shown.
     */
    fun copyTextToClipboard() {
        //根据当前视频playId拿到当前课程
        var listProcess = topicCourseDetail?.courses?.indexOfFirst {
            !playId.isNullOrBlank() && it.id == playId
        } ?: 0
        val courseUrl = topicCourseDetail?.courses?.getOrNull(listProcess)?.contentUrl
        if (courseUrl.isNullOrBlank()) {
            toast("课程信息为空")
            return
        }

        ShareUtils.copyTextToClipboard(this, courseUrl ?: "")
        toast("链接已复制到剪切板")
    }

    /**
     * The catalog tab is always added; introduction, homework, FAQ and comment tabs appear only
     * when the topic has that content. Tab order therefore varies, which is why positions are
     * looked up by title.
     */
    fun initFragment() {
        if (topicCourseDetail != null) {
            fragmentList = ArrayList<Fragment>()
            val titles: MutableList<Pair<String, Fragment>> = ArrayList()
            //简介
            if (!topicCourseDetail?.description.isNullOrEmpty()) {
                titles.add(
                    Pair(
                        "简介",
                        WebViewFragment().apply {
                            // The HTML is passed to WebViewFragment with attributes added to each
                            // img tag so images scale to the page width.
                            arguments = bundleOf(
                                "params" to NavigateBean(
                                    topicCourseDetail?.description?.replace(
                                        "<img",
                                        "<img height=\"auto\"; width=\"100%\""
                                    ) ?: "".replace(
                                        "<img",
                                        "<img height=\"auto\"; width=\"100%\""
                                    ), true
                                )
                            )
                        }
                    )
                )
            }
            //目录
            courseCatalogFragment = CourseCatalogFragment().apply {
                arguments = bundleOf(
                    "topicId" to this@CourseDetailsActivity.topicId,
                    "topicName" to this@CourseDetailsActivity.topicName,
                    "isLock" to (this@CourseDetailsActivity.isLock ?: true)
                )
            }
            titles.add(Pair("目录", courseCatalogFragment!!))

            //作业
            val homeworks = arrayListOf<CourseDetailHomeworkBean>()
            // Only courses with non-blank homework text are collected, each paired with its course
            // name or an empty string.
            topicCourseDetail?.courses?.apply {
                forEach {
                    if (!it.homework.isNullOrBlank()) {
                        homeworks.add(
                            CourseDetailHomeworkBean(
                                it.name ?: "",
                                it.homework ?: ""
                            )
                        )
                    }
                }
            }
            if (homeworks.isNotEmpty()) {
                titles.add(
                    Pair(
                        "作业",
                        CourseWorkFragment().apply {
                            arguments = Bundle().apply {
                                putParcelableArrayList("homework", homeworks)
                            }
                        }
                    )
                )
            }
            //答疑
            if (!topicCourseDetail?.faqs.isNullOrEmpty()) {
                titles.add(
                    Pair(
                        "答疑",
                        WebViewFragment().apply {
                            arguments = bundleOf(
                                "params" to NavigateBean(
                                    topicCourseDetail?.faqs?.replace(
                                        "<img",
                                        "<img height=\"auto\"; width=\"100%\""
                                    ) ?: "".replace(
                                        "<img",
                                        "<img height=\"auto\"; width=\"100%\""
                                    ), true
                                )
                            )
                        }
                    )
                )
            }
            //留言
            if (topicCourseDetail?.openLeaveBoard == 1) {
                titles.add(
                    Pair(
                        "留言",
                        CourseCommentFragment().apply {
                            arguments = bundleOf(
                                "dynamicsId" to topicCourseDetail?.id
                            )
                        }
                    )
                )
            }

            // A new adapter replaces the old one on each rebuild, using the support fragment
            // manager.
            myAdapter = MyAdapter(supportFragmentManager, titles)

            binding.viewPager.adapter = myAdapter
            // Keeps every tab's page alive so switching tabs does not rebuild the web views or the
            // catalog.
            binding.viewPager.offscreenPageLimit = titles.size
            binding.slidingTabLayout.setViewPager(binding.viewPager)

            initializerTab?.let {
                // Matches by title, because TabType names equal the tab titles; indexOfFirst gives
                // -1 when the requested tab was not built.
                val position =
                    titles.indexOfFirst { pair -> pair.first == it.typeName }
                binding.viewPager.currentItem = position
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player before stopping the rotation listener.
        GSYVideoManager.releaseAllVideos()
        //终止旋转的监听和生成
        orientationUtils?.releaseListener()
    }

    override fun onResume() {
        super.onResume()
        binding.player.onVideoResume()
    }


    override fun onPause() {
        super.onPause()
        binding.player.onVideoPause()
        // Saves the current offset each time the screen goes to the background.
        updateHistory()
    }

    override fun onBackPressed() {
        //先返回正常状态
        orientationUtils?.backToProtVideo()
        // If the player was fullscreen, back only leaves fullscreen and the activity stays.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        // The callback is cleared before finishing so later player events do not run the progress
        // logic of a closing screen.
        binding.player.setVideoAllCallBack(null)
        super.onBackPressed()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the player resize itself for fullscreen changes that the orientation helper
        // triggers.
        binding.player.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        auDioBackVisibility()
    }


    fun auDioBackVisibility() {
    }

    /**
     * Installs the callback that restores a course's saved offset on prepare, copies the stored
     * per-course offsets onto the course beans, then either starts course 0 through step or
     * resumes the stored course.
     */
    fun initHistory(step: () -> Unit) {
        binding.player.setVideoAllCallBack(object : GSYSampleCallBack() {
            // A saved list of 0, 45000 and 0 with playId at index 1 seeks to 45000 ms when that is
            // below the duration; a course already watched to the end restarts at 0.
            override fun onPrepared(url: String, vararg objects: Any) {
                isPrepared = true
                isAutoComplete = false

                //根据播放的playID 查找当前的播放进度
                val findItem = watchHistoryDao?.findItem(topicId?.toLong() ?: 0)
                val listProcess = findItem?.listProcess
                val currentClassProcess =
                    topicCourseDetail?.courses?.indexOfFirst {
                        it.id == playId
                    } ?: 0
                LogCommon.d(
                    ">>>>",
                    "processList -----------onPrepared()" +
                            " ------ position:$currentClassProcess process:${listProcess?.getOrNull(
                                currentClassProcess
                            )} "
                )
                val currentClassProcess1 = listProcess?.getOrNull(currentClassProcess) ?: 0L
                if (currentClassProcess1 < binding.player.duration) {
                    binding.player.seekTo(currentClassProcess1)
                } else {
                    binding.player.seekTo(0)
                }

            }

            override fun onAutoComplete(url: String, vararg objects: Any) {
                isAutoComplete = true
                LogCommon.d(">>>>", "-----------onAutoComplete()")
            }
        })
        LogCommon.d(">>>>>>", "初次设置播放进度 ")
        watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(this)
        val findItem = watchHistoryDao?.findItem(topicId?.toLong() ?: 0)
        val listProcess = findItem?.listProcess

        LogCommon.d(">>>>", "1 get processList:${Gson().toJson(listProcess)}")
        // Courses beyond the stored list get progress 0, which is what the catalog shows for
        // unwatched items.
        topicCourseDetail?.courses?.forEachIndexed { index, it ->
            it.process = listProcess?.getOrNull(index) ?: 0L
        }

        LogCommon.d(">>>>", "processList finditem: ${findItem}")

        val currentClass = (findItem?.classCurrent ?: 0)
        val currentClassProcess = (findItem?.process ?: 0)
        // With no record, or a record at course 0 with no offset, this counts as a first visit:
        // the first course is marked checked, the catalog receives the topic, and playback starts
        // here.
        if (currentClass == 0 && currentClassProcess <= 0) {
            val openCourse = topicCourseDetail?.courses?.getOrNull(0)
            openCourse?.let {
                it.check = true
            }

            LiveEventBus.get<Any?>("course_details_catalog").post(topicCourseDetail)
            // 第一次进来的时候播放第一条数据
            step()
            // Set here as well as in onPrepared, so a pause before preparation still saves
            // progress.
            isPrepared = true
            isAutoComplete = false
        } else {
            extracted(findItem)
            return
        }
    }

    /**
     * Resume path: publishes the topic to the catalog and switches to page 1 unless a tab was
     * requested. It then posts the stored course index on "player_next" so the listener of that
     * key starts it.
     */
    private fun extracted(findItem: WatchHistoryData?) {
        LiveEventBus.get<Any?>("course_details_catalog").post(topicCourseDetail)
        if (initializerTab == null) {
            binding.viewPager.currentItem = 1
        }
        LogCommon.d(">>>>", "processList /有记录 是否按进度播放")
        LiveEventBus.get<Any>("player_next").post(findItem?.classCurrent ?: 0)
    }

    /**
     * 将当前课程的进度进行播放更新
     */
    fun updateHistory() {
        LogCommon.d(
            "qqzzxx",
            "updateHistory，topicId: ${topicId}   isPrepared: ${isPrepared}   isAutoComplete: $isAutoComplete"
        )
        // A finished course stores its full duration and an unfinished one stores the current
        // position, both as the topic offset and in that course's slot of the list.
        if (isPrepared) {
            val duration = if (isAutoComplete) {
                val duration = binding.player.duration
                watchHistoryDao?.updateOffset(
                    binding.player.duration,
                    topicId?.toLong() ?: 0
                )
                duration
            } else {
                val currentPositionWhenPlaying = binding.player.currentPositionWhenPlaying
                watchHistoryDao?.updateOffset(
                    binding.player.currentPositionWhenPlaying,
                    topicId?.toLong() ?: 0
                )
                currentPositionWhenPlaying
            }

            val currentClass =
                topicCourseDetail?.courses?.indexOfFirst {
                    it.id == playId
                } ?: 0

            val course = topicCourseDetail?.courses?.getOrNull(currentClass)
            LogCommon.d("qqzzxx", "updateHistory，currentClass: ${currentClass}")

            // Course duration is multiplied from seconds to milliseconds, so 300 becomes 300000.
            watchHistoryDao?.updateDuration(
                (course?.duration ?: 0L) * 1000L,
                topicId?.toLong() ?: 0
            )
            watchHistoryDao?.updateCurrentClass(currentClass, topicId?.toLong() ?: 0)

            // 进度
            val findItem = watchHistoryDao?.findItem(topicId?.toLong() ?: 0)
            val listProcess = findItem?.listProcess
            LogCommon.d("qqzzxx", "updateHistory，findItem: ${findItem}")
            // The slot is written only when the stored list is long enough; a shorter list is
            // saved back unchanged.
            if (listProcess != null && listProcess.size > currentClass) {
                listProcess[currentClass] = duration
            }
            LogCommon.d(">>>>", "1 set processList:${Gson().toJson(listProcess)}")

            watchHistoryDao?.updateListProcess(listProcess ?: arrayListOf(), topicId?.toLong() ?: 0)
        }
    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance of the screen.
         */
        var isAudio = false

        @JvmStatic
        fun start(context: Context?, topicId: String?, topicName: String?, tab: TabType? = null) {
            TrackHelper.onEvent(MentalTrackValue.theNumberOfClicksOnTheCourse(topicId, topicName))
            MainScope().launch {
                startCourseCoroutine(topicId, topicName)
            }
            context?.startActivity(
                Intent(
                    context,
                    CourseDetailsActivity::class.java
                )
                    .putExtra("topicId", topicId)
                    .putExtra("tab", tab?.typeName)
            )
        }

        /**
         * The typeName values equal the tab titles built in initFragment; creatByName and the
         * initial tab lookup both depend on that match.
         */
        enum class TabType(val typeInt: Int, val typeName: String) {
            INTRODUCTION(0, "简介"),
            CONTENTS(1, "目录"),
            HOMEWORK(2, "作业"),
            FAQ(3, "答疑"),
            COMMENT(4, "留言");

            companion object {
                /**
                 * Unknown or null names give null, which leaves the pager on its default page.
                 */
                fun creatByName(name: String?): TabType? = when (name) {
                    INTRODUCTION.typeName -> INTRODUCTION
                    CONTENTS.typeName -> CONTENTS
                    HOMEWORK.typeName -> HOMEWORK
                    FAQ.typeName -> FAQ
                    COMMENT.typeName -> COMMENT
                    else -> null
                }
            }
        }
    }


    /**
     * Returns the fragments built in initFragment instead of creating new ones, and uses each
     * pair's string as the tab title.
     */
    open class MyAdapter(
        fragmentActivity: FragmentManager,
        var tabList: List<Pair<String, Fragment>>
    ) : FragmentPagerAdapter(fragmentActivity) {
        override fun getCount(): Int {
            return tabList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabList[position].first
        }

        override fun getItem(position: Int): Fragment {
            return tabList[position].second
        }
    }

    /**
     * Overwrites one course's slot in the stored offset list and writes the whole list back.
     * Nothing changes when no record exists or the list is shorter than the position.
     */
    fun updateProcessList(position: Int, process: Long) {
        val findItem = watchHistoryDao?.findItem(topicId?.toLong() ?: 0)
        val listProcess = findItem?.listProcess
        LogCommon.d(">>>>", "2 get processList:${Gson().toJson(listProcess)}")
        if (listProcess != null && listProcess.size > position) {
            listProcess[position] = process
        }
        LogCommon.d(">>>>", "2 set processList:${Gson().toJson(listProcess)}")
        watchHistoryDao?.updateListProcess(listProcess ?: arrayListOf(), topicId?.toLong() ?: 0)
    }
}
