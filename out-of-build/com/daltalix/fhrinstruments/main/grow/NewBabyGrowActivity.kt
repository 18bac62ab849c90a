/*
 * Shows weekly growth pages, for pregnancy when type is 1 and for the baby when type is 2 or 3, as
 * tabs over a ViewPager2 whose pages are each a RecyclerView with its own BabyGrowAdapter.
 * initData reads the intent extras, wires the tabs and requests the list, and observe turns each
 * BabyGrowInfo into a PageItem filled by mergeData, jumps to the requested week and scrolls to a
 * tagged section. Audio rows are toggled through MyMediaService by "baby_grow_video_action"
 * events, and a one-second handler loop copies playback progress into the playing row. Videos are
 * driven by scrollListener, which plays the fully visible video holder and pauses or releases the
 * other players kept in CustomManager. While fullkey holds a full-screen key, scroll handling is
 * skipped and back press goes first to CustomManager.
 */
package com.daltalix.fhrinstruments.main.grow

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TypeItemDecoration
import com.daltalix.common.utils.calculateColors
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityTabTopRecyclerLayoutBinding
import com.daltalix.fhrinstruments.main.bean.BabyGrowInfo
import com.daltalix.fhrinstruments.main.bean.BabyGrowItemInfo
import com.daltalix.fhrinstruments.main.grow.adapter.BabyGrowAdapter
import com.daltalix.fhrinstruments.main.grow.holder.RecyclerItemNormalHolder
import com.daltalix.fhrinstruments.main.grow.playertype.CustomManager
import com.daltalix.fhrinstruments.main.media.MyMediaService
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager

@Deprecated( "废弃，已迁移至 KMP route.WeekChange")
class NewBabyGrowActivity :
    BaseVMActivity<ActivityTabTopRecyclerLayoutBinding, BabyGrowViewModel>({ inflater, parent, attachToParent ->
        ActivityTabTopRecyclerLayoutBinding.inflate(inflater, parent, attachToParent)
    }) {


    // Week to preselect, matched against BabyGrowInfo.weeks when the list arrives.
    private var week = 0
    // 1 picks the mother layout (tab text with 孕, no header on the first section, summary rows of
    // type 6 and 7); 2 and 3 share the baby layout; any other value sets no title and requests no
    // list.
    private var type = 0
    // Index of the last selected page; the page-change callback uses it to find the page being
    // left before it is updated.
    private var currentPage = 0
    private var audioPath: String? = null
    // True from the moment initPlayer starts playback until a pause or stop; page changes reset
    // audio rows only while it is true.
    private var isPlayAudio = false

    // Holds one of the companion tags and is cleared to NO_TAG after the first scroll, so the jump
    // to a section happens once.
    private var tag: String? = NO_TAG

    private val mAdapter = MyPageAdapter()
    // Row last started by initPlayer; its position is used as the index into the current page
    // adapter's data.
    var babyGrowItemInfo: BabyGrowItemInfo? = null
    // Set from maxWeeks only while building a type 1 summary row; it stays -1 otherwise, which
    // disables the seek bar gradient.
    private var maxWeek = -1



    override fun viewModelClass(): Class<BabyGrowViewModel> {
        return BabyGrowViewModel::class.java
    }


    override fun initData(){
        setToptitleBack(-1)
        week = intent.getIntExtra("week", 0)
        type = intent.getIntExtra("type", 0)
        tag = intent.getStringExtra("tag")
        // A missing or blank extra becomes NO_TAG, so it can never match the two scroll tags.
        if (tag.isNullOrBlank()){
            tag = NO_TAG
        }

        setGone(binding.tabLayout, false)
        binding.viewPager.adapter = mAdapter
        // With autoRefresh true the tabs are rebuilt when the pager's data changes, so the labels
        // read weeks at that time; getOrNull yields week 0 for a page without data.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            when (type) {
                1 -> tab.setText("孕${mAdapter.data.getOrNull(position)?.titleItem?.weeks ?: 0}周")
                2,3->tab.setText("第${mAdapter.data.getOrNull(position)?.titleItem?.weeks ?: 0}周")
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //通过tab获取设置Indicator，获取索引为1到child
                tab?.view?.getChildAt(1)?.setBackgroundResource(R.drawable.shape_tab_select_bg)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.getChildAt(1)?.setBackgroundColor(Color.WHITE)
            }

            override fun onTabReselected(p0: TabLayout.Tab?) = Unit

        })


        when (type) {
            1 -> {
                setTopTitle("孕期周变化")
                // Both branches send the same request keyed by type; the result arrives through
                // babyGrowData in observe.
                mViewModel.getGrowthList(mapOf("type" to type.toString())) //type 1:孕妇 2:宝宝

            }

            2,3-> {
                setTopTitle("宝宝生长发育")
                mViewModel.getGrowthList(mapOf("type" to type.toString())) //type 1:孕妇 2:宝宝

            }
        }



        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try { //别报错！
                    // Only a real page change during playback stops the audio and clears the play
                    // flag on the row in the page being left.
                    if (currentPage != position && isPlayAudio) {
                        stop()
                        babyGrowItemInfo?.apply { playAudio = false }
                        // currentPage still points to the previous page here because it is only
                        // reassigned below.
                        val pageItem = mAdapter.data[currentPage]
                        babyGrowItemInfo?.position?.let { index ->
                            val babyGrowItemInfo = pageItem.adapter.data[index]
                            babyGrowItemInfo.playAudio = false
                            pageItem.adapter.updateAudio(index, babyGrowItemInfo)
                        }

                    }
                } catch (e: Exception) {

                }
                // Must come after the reset above so that the reset targets the page being left.
                currentPage = position
            }
        })
        // Second callback, removed again in onDestroy, pauses video on every page change.
        binding.viewPager.registerOnPageChangeCallback(observer)

    }



    override fun observe():Unit{
        super.observe()

        LiveEventBus.get<Any>("fullKey").observe(this){
            // Any value other than "null" marks a video as full screen for scrollListener and
            // onBackPressed.
            fullkey=it as String
        }

        LiveEventBus.get<Any>("baby_grow_video_action").observe(this) {
            // Payloads of any other type are ignored; each accepted event toggles play or pause.
            if (it !is BabyGrowItemInfo) return@observe
            audioPath = it.content
            initPlayer(it)
        }
        mViewModel.babyGrowData.observe(this) {
            // Each week becomes a PageItem whose inner adapter is filled right away, so maxWeek is
            // already set when MyPageAdapter binds the pages.
            mAdapter.setNewInstance(mutableListOf<PageItem>().apply {
                it?.forEach { title ->
                    add(PageItem(title).apply {
                        adapter.setNewInstance(mergeData(this))
                    })
                }
            })

            // Posted so that the tab views exist before the first tab gets 160dp of left padding.
            binding.viewPager.post {
                binding.tabLayout.getTabAt(0)?.view?.run {
                    setPadding(160f.dp2px(), paddingTop, paddingRight, paddingBottom)
                }
            }

            // Example: week 12 with weeks [10, 11, 12] gives position 2, so page 2 opens. 0 is
            // already the default page, and -1 (no match or null list) leaves the pager where it
            // is.
            val position = it?.indexOfFirst { item -> week == item.weeks } ?: -1
            if (position > 0) {
                binding.viewPager.setCurrentItem(position, false)
                currentPage = position
            }

            // Runs after currentPage is set, so the scroll targets the page being shown.
            checkAndScrollToTag()
        }





    }

    // Only for the two scroll tags: waits until the current page's adapter is attached to its
    // RecyclerView, then looks for the first row whose title contains the baby or mother summary
    // heading and smooth-scrolls to it.
    fun checkAndScrollToTag() {
        Log.e("qqzzxx", "checkAndScrollToTag, tag: $tag"
        + "     mAdapter.data.size: ${mAdapter.data.size}"
        + "    currentPage: ${currentPage} " )

        if (tag == BABY_CHANGES_TAG || tag == MOTHER_CHANGES_TAG){
            if (mAdapter.data.size > currentPage){
                val adapter = mAdapter.data[currentPage].adapter
                adapter.setOnAttachedToRecyclerViewCallback {
                    Log.e("qqzzxx", "checkAndScrollToTag, onAttachedToRecyclerViewCallback" )
                    adapter.data.forEachIndexed { index, data ->

                        val title = data.title
                        if (tag == BABY_CHANGES_TAG && title != null && title.contains("宝宝发育概括") ||
                            tag == MOTHER_CHANGES_TAG && title != null && title.contains("准妈妈本周概况")) {
                            val recyclerView = adapter.recyclerView
                            recyclerView.post {
                                val layoutManager = recyclerView.layoutManager
                                if (layoutManager != null) {
                                    // 滚动到目标项并与顶部对齐
                                    val smoothScroller: LinearSmoothScroller = object :
                                        LinearSmoothScroller(recyclerView.context) {
                                        // SNAP_TO_START puts the target row's top at the list's
                                        // top instead of scrolling only as far as needed.
                                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                                    }
                                    smoothScroller.targetPosition = index
                                    layoutManager.startSmoothScroll(smoothScroller)
                                }
                            }

                            // Clearing the tag makes the rest of this loop and later calls skip,
                            // so only the first matching row is scrolled to.
                            tag = NO_TAG
                        }
                    }

                }

            }



        }
    }



    // Flattens a week's two-level hint list into rows. Each section gets a type 0 title row,
    // except the first section in type 1, followed by one row per entry. In type 1, the first
    // entry of the first section becomes a type 6 summary row and a type 7 row closes that
    // section. Example, type 1 with sections A (two entries) and B (one entry): summary, A's
    // second entry, type 7, B title, B's entry.
    fun mergeData(pageItem: PageItem): MutableList<BabyGrowItemInfo> {
        return with(mutableListOf<BabyGrowItemInfo>()) {
            clear()
            pageItem.titleItem.growthHintList?.forEachIndexed { index, growthHintListInfo ->
                if (index != 0) {
                    add(BabyGrowItemInfo().apply {
                        this.type = 0
                        this.title = growthHintListInfo.title
                        position = size
                    })
                } else if (type != 1){
                    add(BabyGrowItemInfo().apply {
                        this.type = 0
                        this.title = growthHintListInfo.title
                        position = size
                    })
                }
                growthHintListInfo.growthHintList?.forEachIndexed { i, g ->
                    if (index == 0 && i == 0 && type == 1) {
                        val testList = growthHintListInfo.growthHintList

                        add(BabyGrowItemInfo().apply {
                            this.type = 6
                            this.weeks = pageItem.titleItem.weeks
                            this.height=pageItem.titleItem.height
                            this.topHipLength=pageItem.titleItem.topHipLength
                            this.weight=pageItem.titleItem.weight
                            // Writes the activity's maxWeek, not a field of the row; a null
                            // maxWeeks gives -1.
                            this@NewBabyGrowActivity.maxWeek = pageItem.titleItem.maxWeeks ?: -1

                            // The icon is taken only when the replaced first entry has type 2.
                            if (testList?.getOrNull(0)?.type==2)
                            testList?.getOrNull(0)?.let {
                                this.topBabyIcon = it.content
                            }

                        })
                    } else {
                        add(BabyGrowItemInfo().apply {
                            this.type = g.type
                            this.title = g.title
                            this.content = g.content
                            this.duration = g.duration
                            this.fileType = g.fileType
                            this.imageUrl = g.imageUrl
                            this.clickCount = g.clickCount
                            this.contentName = g.contentName
                            // True only for the last entry of its section; for three entries only
                            // i = 2 gives true.
                            this.bottom = i == (growthHintListInfo.growthHintList?.size ?: 0) - 1
                            this.position = size
                        })
                    }
                }

                if (index == 0 && type == 1) {
                    add(BabyGrowItemInfo().apply {
                        this.type = 7
                        position = size
                    })
                }

            }
            this
        }
    }

    // Each page view is a RecyclerView. The decoration is added only when none is present, so a
    // rebound view does not stack spacing. The scroll listener is removed before it is added, so a
    // reused view holds it once.
    private inner class MyPageAdapter :
        BaseQuickAdapter<PageItem, BaseViewHolder>(com.daltalix.common.R.layout.recycler_view_layout_baby) {

        override fun convert(holder: BaseViewHolder, item: PageItem) {
            val rvUtils = with(holder.itemView as RecyclerView) {
                val rvUtils = RvUtils.with(this@MyPageAdapter.context)
                if (itemDecorationCount == 0) {
                    rvUtils.itemDecoration(TypeItemDecoration(20.toPx(), intArrayOf(0), 10.toPx(), 30.toPx()))
                }
                rvUtils
            }

            // Positive only after type 1 data has set maxWeek.
            if (maxWeek > 0) item.adapter.seekBarColors = seekBarColors(maxWeek)

            rvUtils.adapter(item.adapter).into(holder.itemView as RecyclerView)

            (holder.itemView as RecyclerView).removeOnScrollListener(scrollListener)

            (holder.itemView as RecyclerView).addOnScrollListener(scrollListener) //对于很多个recycleview的

        }
    }

    // Toggles playback: while the service plays, any event pauses it whatever row was tapped;
    // otherwise the item plays with null fields passed as "", becomes babyGrowItemInfo, and the
    // one-second progress loop starts.
    private fun initPlayer(item: BabyGrowItemInfo) {
        try {
            if (MyMediaService.isPlaying()) { //pause
                isPlayAudio = false
                babyGrowItemInfo?.apply { playAudio = false }
                MyMediaService.pauseAudio(this)
            } else { //play
                MyMediaService.playAudio(
                    this,
                    item.content ?: "",
                    item.title ?: "",
                    item.contentName ?: "",
                    item.imageUrl ?: ""
                )
                isPlayAudio = true
                item.apply { playAudio = true }
                babyGrowItemInfo = item
                updateAudioPlayState()
                handler.postDelayed(runnable, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    // Stops the service and clears isPlayAudio; clearing the play flag on rows is left to the
    // callers.
    fun stop() {
        MyMediaService.stopAudio(this)

        isPlayAudio = false


    }

    var handler: Handler = Handler(Looper.getMainLooper())
    // Refreshes the playing row and posts itself again every 1000 ms while MyMediaService.isAlive;
    // onDestroy removes it.
    var runnable: Runnable = object : Runnable {
        override fun run() {

            updateAudioPlayState()
            if (MyMediaService.isAlive) {
                handler.postDelayed(this, 1000)
            }
        }
    }


    // Reads the service position and duration, formats the time with DateUtil and writes them with
    // the play flag into the row at babyGrowItemInfo.position on the page now shown, then asks
    // that adapter to redraw it. It returns early with no current row, and errors such as a bad
    // index are printed.
    private fun updateAudioPlayState() {
        try {
            //更新播放进度
            val currentTime: Long = MyMediaService.getCurrentPosition()
            val format: String = DateUtil.convertToMinutesSeconds(currentTime)
            val pageItem = mAdapter.data[binding.viewPager.currentItem]
            val currentPosition = MyMediaService.getCurrentPosition() //自己获取实时的播放位置
            val duration = MyMediaService.getDuration()
            val index = babyGrowItemInfo?.position ?: return
            val itemInfo = pageItem.adapter.data[index]
            itemInfo.durationTime = format
            itemInfo.currentPosition = currentPosition.toInt()
            itemInfo.audioDuration = duration.toInt()
            itemInfo.playAudio = MyMediaService.isPlaying()
            pageItem.adapter.updateAudio(index, itemInfo)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }




    /**
     * 获取seekBar颜色
     */
    private fun seekBarColors(maxWeek: Int): ArrayList<String> {
        val startColor = "F9A4BC" // 第一个颜色的Hex值  粉色
        val endColor = "DA2A5B" // 第二个颜色的Hex值  深粉色
        // The pink gradient runs from F9A4BC to DA2A5B, with maxWeek passed as the step argument
        // to calculateColors.
        return startColor.calculateColors(endColor, maxWeek)
    }

    // The adapter is created with the PageItem and kept across binds, so audio updates change the
    // same list the page shows.
    data class PageItem(
        var titleItem: BabyGrowInfo,
        var adapter: BabyGrowAdapter = BabyGrowAdapter()
    )



    override fun onPause(){
        super.onPause()
        LogCommon.d(">>>>3", "playing:" + GSYVideoManager.instance().isPlaying())
        /**
         * Pauses every video CustomManager holds when the screen leaves the foreground.
         */
        CustomManager.onPauseAll()
    }

    override fun onBackPressed() {
        LogCommon.d(">>>>>>>>>>>4","fullkey:"+fullkey)

        // When CustomManager leaves full screen for fullkey, the back press is consumed there.
        if (CustomManager.backFromWindowFull(this,fullkey)) {
            return
        }
        super.onBackPressed()

    }

    override fun onDestroy() {
        super.onDestroy()

        // Teardown unregisters the pager callback, stops the audio, clears the videos and removes
        // the polling runnable so it no longer posts.
        binding.viewPager.unregisterOnPageChangeCallback(observer)

        stop()
        CustomManager.clearAllVideo()
        handler.removeCallbacks(runnable)

    }

    var observer: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

            GSYVideoManager.onPause()
        }
    }


    // The string "null" marks that no video is full screen.
    var fullkey = "null"
    var isStartPlaying = false

    // Finds the last fully visible video holder. If there is one, it pauses the other managed
    // players of this holder type, resumes the matching one when its player is in state 5 or 6,
    // and otherwise starts it unless it already plays. If there is none, it pauses every player
    // and releases those outside the visible range.
    var scrollListener: RecyclerView.OnScrollListener = object :RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {


            if (fullkey != "null") return

            val manager = recyclerView.layoutManager as LinearLayoutManager
            // When nothing is fully visible, both positions are -1.
            var firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
            var canvasPosition = -1

            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val videoItem =
                    recyclerView.findViewHolderForAdapterPosition(i)
                if (videoItem != null && videoItem is RecyclerItemNormalHolder) {
                    // The last match wins: with fully visible rows 3 to 6 and video holders at 4
                    // and 6, canvasPosition is 6.
                    canvasPosition = i
                }
            }


            if (canvasPosition != -1) { //有视频

                if (recyclerView.findViewHolderForAdapterPosition(canvasPosition) != null
                    && recyclerView.findViewHolderForAdapterPosition(canvasPosition) is RecyclerItemNormalHolder
                ) {

                    //如果正在播放就 不开始播放

                    val allPlayer =
                        CustomManager.instance() //加入map的会自动地封装自己的位置
                    var listPlaying = false
                    val releaseKey = ArrayList<String>()

                    for ((key, gsyBaseVideoPlayers) in allPlayer) {

                        val playPosition = gsyBaseVideoPlayers.playPosition // 来自get播放的位置
                        val playTag = gsyBaseVideoPlayers.playTag //来自get

                        if (playTag == RecyclerItemNormalHolder.TAG) {
                        val vh = recyclerView.findViewHolderForAdapterPosition(canvasPosition) as
                                RecyclerItemNormalHolder
                        val gsyVideoPlayer =  vh.gsyVideoPlayer

                        if (playPosition != canvasPosition) { //播放不被管理的就暂停
                            gsyBaseVideoPlayers.onPause(key)
                        } else {

                            if (gsyVideoPlayer.currentState == 5 ||  gsyVideoPlayer.currentState == 6) {
                                 gsyBaseVideoPlayers.onResume(key)
                                listPlaying = true

                            } else {
                                listPlaying =  gsyVideoPlayer.gsyVideoManager.isPlaying //是可以播放的
                            }
                            }
                        }
                        }

                    // A player already running at this position means nothing new is started.
                    if (listPlaying) return

                    val vh = recyclerView.findViewHolderForAdapterPosition(canvasPosition) as
                            RecyclerItemNormalHolder
                    val gsyVideoPlayer =  vh.gsyVideoPlayer



                    // 本页开启了 当前页 要启动
                    if (playingposition != canvasPosition) {
                        // Stores the player's own position so later scrolls over the same video do
                        // not restart it.
                        playingposition = gsyVideoPlayer.playPosition // 加入管理
                        gsyVideoPlayer.startPlayLogic()
                    }

                }
            } else {
                // -4 means no video is chosen, so the next video that becomes fully visible starts
                // again.
                playingposition = -4
                // The partly visible range is used here, so players still partly on screen are
                // paused but kept.
                firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val end = manager.findLastVisibleItemPosition() //屏幕范围内部的item
                val allPlayer = CustomManager.instance()
                val removedKey = ArrayList<String>()

                for ((key, gsyBaseVideoPlayer) in allPlayer) {

                    val playPosition = gsyBaseVideoPlayer.playPosition
                    gsyBaseVideoPlayer.onPause(key)
                    if (gsyBaseVideoPlayer.playTag == RecyclerItemNormalHolder.TAG &&
                        (playPosition < firstVisibleItemPosition || playPosition > end)
                    ) {
                        // 清除当前的 不在可见范围内的视频
                        CustomManager.releaseAllVideos(key)
                        removedKey.add(key)
                    }

                }
                //当有释放时释放 地方
                if (removedKey.size > 0) {
                    for (s in removedKey) {
                        allPlayer.remove(s) //清除已经在管理的列表中的 item
                    }
                    // Rebinds the shown page so released rows draw without their players.
                    itemNotifyDataSetChanged()

                }
            }
        }

    }

    var playingposition = -4

    // Redraws every row of the page currently shown; errors such as an empty pager are printed.
    fun itemNotifyDataSetChanged(){
        try {
            mAdapter.data[binding.viewPager.currentItem].let { pageItem ->
                pageItem.adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Scroll tags handled by checkAndScrollToTag; start's default "" tag becomes NO_TAG in
         * initData.
         */
        const val BABY_CHANGES_TAG = "baby_changes_tag"
        const val MOTHER_CHANGES_TAG = "mother_changes_tag"
        const val NO_TAG = "no_tag"

        @JvmStatic
        fun start(context: Context?, week: Int, type: Int, tag: String = "") {
            context?.startActivity(Intent(context, NewBabyGrowActivity::class.java)
                .putExtra("week", week)
                .putExtra("type", type)
                .putExtra("tag", tag)
            )
        }
    }


}
