/*
 * Shows a vertical, full-screen pager of videos and a reusable bottom-sheet comment thread for the
 * page the user opens. initDataVB reads the launch extras, seeds the pager from one item or a
 * passed list, and then requests the video detail and the first page of the related list.
 * observe() merges those results into the pager adapter, and merges new comments and replies into
 * the comment adapter. Page changes release all players and start the newly selected holder after
 * a delay. Reply rows go through extracted, which either rebuilds a top-level comment's shown
 * children or appends to its fully expanded list.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.video.VideoLaunchParam
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityVideoVpListDetailBinding
import com.daltalix.fhrinstruments.databinding.BottomSheetCallUserTypeKnowladgeVideoBinding
import com.daltalix.fhrinstruments.main.angeldoctor.AngelDoctorViewModel
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsCommentVideo
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyComment
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyCommentsVideo
import com.daltalix.knowlage.comment.CommentAdapter
import com.daltalix.knowlage.comment.CommentEditDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager

/**
 * 播放视频列表
 */
class VideoVPListActivity : BaseNewVMActivity<ActivityVideoVpListDetailBinding,AngelDoctorViewModel>
    (ActivityVideoVpListDetailBinding::inflate) {

    private var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Created on the first showcommentDialog call and then reused; while it is still null,
     * setTittleCommentNum has nothing to update.
     */
    var bottomSheetDialog: BottomSheetDialog? = null

    companion object{
        /**
         * Wraps the bean in VideoLaunchParam.DETAIL and stores each optional argument under its
         * own key, where null stays null. No "list" or "isNoLoadMore" extra is put here, so a
         * launch from this method starts with the single bean and keeps paging enabled.
         */
        @JvmStatic
        fun start(fragment: Context, bean: AngelDoctorDetailVideoResult,
                  categoryId:String?,searchKey:String?,
                  aiDoctorId:String? = null,
                  orgnationId: String? = null,
                  code: String? = null) {
            val intent = Intent(fragment, VideoVPListActivity::class.java)

            // The key "bean" must match the getSerializableExtra("bean") read in initDataVB;
            // otherwise that read throws.
            intent.putExtra("bean", VideoLaunchParam.DETAIL(bean))
            intent.putExtra("categoryId",categoryId)
            intent.putExtra("searchKey",searchKey)
            intent.putExtra("aiDoctorId",aiDoctorId)
            intent.putExtra("orgnationId",orgnationId)
            intent.putExtra("code",code)
            fragment.startActivity(intent)
        }

        /**
         * Only the launch parameter is passed, so categoryId, searchKey and the other filters are
         * read back as null in initDataVB.
         */
        @JvmStatic
        fun start(fragment: Context, bean: VideoLaunchParam) {
            val intent = Intent(fragment, VideoVPListActivity::class.java)

            intent.putExtra("bean", bean)
            fragment.startActivity(intent)
        }
    }




    /**
     * The view model is handed to the pager adapter before any data is added, so pages bound from
     * here on can reach it. The extras are read next, and only then are the detail request and the
     * list request fired.
     */
    override fun ActivityVideoVpListDetailBinding.initDataVB() {
        //设置 VM
        viewPagerAdapter.mViewModel = mViewModel
        intent?.run {
            // A missing extra, or one of another type, ends initialization with
            // IllegalStateException, because launchParam is needed for referenceId.
            launchParam = getSerializableExtra("bean") as? VideoLaunchParam ?:
            throw IllegalStateException("VideoLaunchParam is required")
            categoryId = getStringExtra("categoryId")
            searchKey = getStringExtra("searchKey")
            aiDoctorId = getStringExtra("aiDoctorId")
            // Defaults to false; when true, loadMoreData returns at once, so the pager keeps only
            // the items added here and from the detail observer.
            isNoLoadMore = getBooleanExtra("isNoLoadMore",false)
            orgnationId = getStringExtra("orgnationId")
            code = getStringExtra("code")
            // DETAIL may seed the pager directly; ANSWER only sets referenceId, so the pager stays
            // empty until the detail observer adds the video.
            when (val p = launchParam) {
                is VideoLaunchParam.DETAIL -> {
                    val videoBean = p.bean
                    referenceId = videoBean.id
                    // 列表模式
                    val troveListBeans: List<AngelDoctorDetailVideoResult>? = getSerializableExtra("list") as? List<AngelDoctorDetailVideoResult>
                    // With no list extra, or an empty one, the single launched video becomes the
                    // only page.
                    if (troveListBeans.isNullOrEmpty()) {
                        videoBean?.let {
                            viewPagerAdapter.addData(it)
                        }
                    } else {
                        val sourceBeanList = troveListBeans.toMutableList()
                        viewPagerAdapter.addData(sourceBeanList)
                        // 设置默认选中项
                        val index = troveListBeans?.indexOfFirst { it.id == videoBean?.id } ?: 0
                        binding.viewPager2.setCurrentItem(index, false)
                    }
                }
                is VideoLaunchParam.ANSWER -> {
                    referenceId = p.video.sourceId
                }
            }
            //获取视频详情
            mViewModel.getVideoDetail(referenceId)
            loadMoreData()
        }



        /*
        需要处理的 BaseQuickAdapter 相关点击事件
         */
        viewPagerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val dataitem = viewPagerAdapter.getItem(position)
            when(view.id) {
                R.id.llShare ->{
                    // The video name serves as both title and content, and the id goes into the
                    // share path. The callback runs once the share dialog reports a choice, and
                    // only then is the forward recorded.
                    share(dataitem.name ?: "", dataitem.name ?: "", dataitem.id ?: ""){ //回调
                        mViewModel.saveForward(dataitem.id)
                        // The count is bumped locally, and the "update_follow" payload lets the
                        // adapter refresh that page without a full rebind.
                        dataitem.forwardNum = (dataitem.forwardNum ?: 0) + 1
                        viewPagerAdapter.notifyItemChanged(position, "update_follow")
                    }
                }
                else ->{

                }
            }
        }
    }

    var code: String? = null
    var orgnationId: String? = null
    /**
     * Pass false for the first page and true for each later page; every search, category and
     * organisation filter is forwarded along with referenceId.
     */
    fun loadMoreData(isLoadMore : Boolean = false) {
        if(isNoLoadMore)return
        mViewModel.getMediaForAppVideoListLoadmore(isLoadMore, searchKey, categoryId, aiDoctorId, referenceId,orgnationId,code)
    }

    override fun viewModelClass(): Class<AngelDoctorViewModel> {
        return AngelDoctorViewModel::class.java
    }

    override fun observe() {
        super.observe()
        //获取医生Page列表数据
        mViewModel.getMediaForAppListData.observe(this) {
            // Each emitted page is appended to the pager; the flag set next turns on the
            // first/last-page toasts in onPageScrolled.
            viewPagerAdapter.addData(it)
            isLoadMoreVideoList = true
        }
        //获取视频详情
        mViewModel.getDynamicsByIdLiveData.observe(this) {
            TimLog.i("video result: $it")
            // Any existing first item keeps its position unless the detail video is missing from the
            // list, in which case it is inserted first. Only like, collection and count fields
            // are copied, and only when the ids match; otherwise the detail becomes the sole item.
            if (it == null) toast("内容已下架或不存在")
            it?.let {
                //如果列表已有数据
                if (viewPagerAdapter.data.isNotEmpty()) {
                    // 更新第一个条目的点赞和收藏状态
                    val firstItem = viewPagerAdapter.data.getOrNull(0)
                    TimLog.i("video result: first id ${firstItem?.id} result id: ${it.id}")
                    firstItem?.let {first->
                        // 确保是同一个视频
                        if (first.id == it.id) {
                            first.isLike = it.isLike
                            first.isCollection = it.isCollection
                            first.likeNum = it.likeNum
                            first.collectionNum = it.collectionNum
                            first.commentsNum = it.commentsNum
                        }
                    }
                    // Only index 0 is compared for copying fields, but the whole list is searched
                    // before inserting. For example, with pages [x, y] and detail z the result is
                    // [z, x, y]; with detail y nothing is inserted or copied.
                    if (firstItem?.id != it.id && viewPagerAdapter.data.none { v -> v.id == it.id }) {
                        viewPagerAdapter.addData(0, it)
                    }
                    // 通知更新
                    viewPagerAdapter.notifyItemChanged(0, "update_follow")
                }else{
                    viewPagerAdapter.addData(it)
                }

            }
        }

        //获取评论列表
        mViewModel.getDynamicsCommentsListListListData.observe(this){
            // Comment pages are appended; paging state is tracked by the loadMoreModule that
            // showcommentDialog passes to the view model.
            mRecycleAdapter.addData(it)
        }

        // 刚刚评论成功信息
         mViewModel.dynamicsCommentLiveData.observe(this) {
             // The posted comment gets a local "just posted" label, is put at the top, and the
             // list scrolls there so the user sees it.
             it?.run {
                 createTimeStr = "刚刚发布"
                 mRecycleAdapter.addData(0, this)
                 // 滚动到头部
                 (mRecycleAdapter.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0,0)
             }
        }

        /**
         * 单个动态-》对留言回复
         */
        mViewModel.replyCommentsLiveData.observe(this) { //,DynamicsComments-》ReplyComment
            it.run {
                // The pair holds the adapter position of the tapped row, as given to setComment,
                // and the returned reply; a negative position is ignored.
                if (it != null && it.first >= 0) {
                    val firstNodeitem = mRecycleAdapter.getItem(it.first)
                    //1.下拉了留言时回复。
                    if(firstNodeitem is DynamicsComments){
                        it.second?.let { reply ->
                            reply.createTimeStr = "刚刚发布"
                            if (firstNodeitem.replyList == null) {
                                firstNodeitem.replyList = ArrayList()
                            }
                            val replyCout = firstNodeitem.replyList?.size?:0//回复的总数
                            val expantCout = firstNodeitem.currentChildren?.size?:0 //当前展示的条数
                            // These three counts only feed the log line below; the insert position
                            // is worked out inside extracted.
                            val newDataCount = it.first + replyCout + 1
                            Log.d(">>>>", ">>>回复  一级 index:${it.first} 回复列表:$replyCout  添加索引:${newDataCount}")
                            extracted(firstNodeitem, it.first, reply)
                        }

                    }
                    //2.下拉了留言下拉的子回复时进行回复
                    if(firstNodeitem is ReplyComment){
                        it.second?.let {
                            it.createTimeStr = "刚刚发布"
                            // A tapped reply is first mapped to its parent top-level comment,
                            // because extracted works on the parent and its position.
                            val firstPosition = mRecycleAdapter.findParentNode(firstNodeitem)
                            val firstNodeitem = mRecycleAdapter.getItemOrNull(firstPosition)
                            if(firstNodeitem is DynamicsComments){
                                extracted(firstNodeitem, firstPosition, it)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets a translucent status bar, switches GSY caching to the proxy cache manager before any
     * player starts, and wires the vertical pager.
     */
    override fun ActivityVideoVpListDetailBinding.initViewVB() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        CacheFactory.setCacheManager(ProxyCacheManager::class.java)

        setTopviewGone()
        binding.viewPager2.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL//视频播放顺序 从上而下
            adapter = viewPagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    //选中的位置 非 已播放的位置 暂停视频，播放新的 void
                    if (position != GSYVideoManager.instance().playPosition) {
                        GSYVideoManager.releaseAllVideos()
                        playPosition(position)
                    }
                    //触发分页加载
                    if (viewPagerAdapter.data.size > 5 && position == (viewPagerAdapter.data.size - 4) && lastLoadmorePosition != position){
                        LogCommon.d(">>>>>","触发加载更多------------------------------------position: $position")
                        lastLoadmorePosition = position
                        loadMoreData(true)
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    LogCommon.d(">>>>>","触发加载更多--positionOffset： $positionOffset --positionOffsetPixels: $positionOffsetPixels")
                    // A zero offset in both values means the pager has settled on a page. The
                    // toasts appear only after at least one list page has arrived, and only at the
                    // first or last position.
                    if (isLoadMoreVideoList && positionOffset == 0f && positionOffsetPixels == 0) {//滚动到了尽头，并且此时为上拉或下拉加载更多
                        if (position == viewPagerAdapter.itemCount - 1) {
                            toast("已经是最后一条了")
                        } else if (position == 0) {
                            toast("已经是第一条了")
                        }
                    }
                }
            })

            //自动播放第一个视频
            post {
                // Posting waits until the pager has laid out; playPosition then adds its own 200
                // ms delay before looking up the holder.
                playPosition(0)
            }
        }



        //点击返回
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }


        //设置空列表
        viewPagerAdapter.run {
            // Gives the adapter an empty mutable list as its data.
            setNewInstance(mutableListOf())
        }

        //动态列表中按钮的点击、长按事件(包括条目点击，子控件，如btnEdit)
        viewPagerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                else -> {}
            }
        }

    }



    /**
     * Does nothing until the comment sheet exists, since the title view is looked up inside the
     * dialog.
     */
    fun setTittleCommentNum(commnet: Int) {
        bottomSheetDialog?.findViewById<TextView>(R.id.tvTitle)?.run {
            text = "共${commnet}条评论"
        }
    }

    /**
     * Set by the pager's comment callback; setComment uses it and currentPosition to bump and
     * refresh the count of the page whose comments are open.
     */
    var currentItem: AngelDoctorDetailVideoResult?=null
    var currentPosition:Int? = 0
    var isLoadMoreVideoList = false
    /**
     * Starts at 0, so the guard in onPageSelected only blocks positions that have already fired.
     */
    var lastLoadmorePosition = 0
    var isNoLoadMore = false

    var categoryId:String? = ""
    var searchKey:String? = ""
    var aiDoctorId:String? = ""
    var referenceId:String? = ""

    /**
     * The commentdialog callback ignores a null position; otherwise it records the tapped page and
     * opens the sheet with its id, comment count and author.
     */
    val viewPagerAdapter: DoctorViewPagerAdapter by lazy {
        DoctorViewPagerAdapter(commentdialog = { position ->
            position?.let {
                currentItem = viewPagerAdapter.getItem(position)
                currentPosition = position
                showcommentDialog(currentItem?.id?:"",currentItem?.commentsNum ?:0,currentItem?.userId ?: "")
            }
        })


    }
    /**
     * Assigned in initDataVB; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var launchParam: VideoLaunchParam


    /**
     * The callback receives the adapter position of a tapped comment row and opens the reply
     * input. A reply to a top-level comment targets that comment, while a reply to a reply still
     * uses the parent comment's _id as reviewId, so replies always hang under a top-level comment.
     */
    val mRecycleAdapter: CommentAdapter by lazy {
        /**
         * 评论回复
         * 1.回复评论
         * 2.回复包含子的回复
         */
        CommentAdapter { position ->
            mRecycleAdapter.getItem(position).run {
                when(this) {
                    /**
                     * 1.评论的回复
                     */
                    is DynamicsComments->{
                        val reply = ReplyCommentsVideo().apply {
                            replyUserId = userId
                            replyNickname = nickname
                            replyImageUrl = imageUrl
                            // The label this@run names the tapped comment explicitly, so reviewId
                            // takes its _id.
                            reviewId = this@run._id
                        }
                        setComment(2,reply,position,false)
                    }
                    /**
                     * 2.对评论 -》回复的回复
                     */
                    is ReplyComment->{
                       // Only replies are checked against the signed-in user's id; tapping one's
                       // own top-level comment still opens the reply input.
                       if(userId == BaseApplication.getInstance().getUserId_2()){
                           toast("不能回复自己")
                       }else{
                           val reply = ReplyCommentsVideo().apply {
                               replyUserId = userId
                               replyNickname = nickname
                               replyImageUrl = imageUrl
                               // this@run is the tapped reply; its parent row's position supplies
                               // the top-level comment whose _id becomes reviewId.
                               val parentNode = mRecycleAdapter.findParentNode(this@run)
                               val item = mRecycleAdapter.getItem(parentNode)
                               if (item is DynamicsComments){
                                   reviewId =item._id
                               }
                           }

                           setComment(2,reply,position,false)
                       }

                    }
                }

            }

        }
    }

    /**
     * Id of the video whose comments are shown; the load-more listener and new top-level comments
     * read it when they run.
     */
    var itemId: String = ""

    //点击评论按钮进行设置
    fun showcommentDialog(itemId: String,commentnum: Any, userId: String) {
        this.itemId = itemId
        // Everything in this block runs only on the first call; later calls reuse the same sheet,
        // listeners and adapter wiring.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this)
            val binding = BottomSheetCallUserTypeKnowladgeVideoBinding.inflate(layoutInflater)
            binding.btnClose.setOnClickListener {
                bottomSheetDialog?.dismiss()
            }

            //准备评论功能
            binding.btnShowSendDialog.setOnClickListener {
                setComment(1, null, -1, false)
            }
            binding.ivEmoji.setOnClickListener {
                setComment(1, null, -1, true)
            }

            //设置适配器
            RvUtils.with(this).adapter(mRecycleAdapter)
                .itemDecoration(LinearLayoutItemDecoration(LinearLayout.VERTICAL, true))
                .into(binding.recyclerView)

            setAdapterEmpty(mRecycleAdapter)
            bottomSheetDialog?.setContentView(binding.root)
            // Clears the background of Material's bottom-sheet container, leaving the inflated
            // layout's own background visible.
            bottomSheetDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)


            mRecycleAdapter.loadMoreModule.run {
                setOnLoadMoreListener {
                    mViewModel.getDynamicsCommentsList(this@VideoVPListActivity.itemId, mRecycleAdapter.loadMoreModule, true)
                }
            }


            //子条目点击事件,展开更多
            mRecycleAdapter.setOnItemChildClickListener { adapter, view, position ->
                val itemdata = mRecycleAdapter.getItem(position)
                when (view.id) {
                    //点击按钮 展开更多二级留言
                    R.id.btnExpantCommentChild -> {
                        // The "expand more" button sits on a child row, so its parent top-level
                        // comment is found and collapsed before its children are rebuilt.
                        val firstPosition = mRecycleAdapter.findParentNode(itemdata)
                        val firstNodeitem = mRecycleAdapter.getItem(firstPosition)

                        if (firstNodeitem is DynamicsComments) {
                            //上一个条目收起,以避免残留展开两个条目展开
                            mRecycleAdapter.collapse(firstPosition)

                            // For example, with 5 replies and 2 shown, startPos is 2 and endPos is
                            // 5. The flag on replyList[1] is cleared before expandMore, and
                            // currentChildren[1] is flagged afterwards unless the comment is now
                            // fully expanded.
                            val startPos = firstNodeitem.currentChildren?.size?:0
                            val endPos = firstNodeitem.replyList?.size?:0

                            //保证最后一个点击“展开更多”的按钮消失
                            firstNodeitem.replyList?.getOrNull(startPos - 1)?.isShowExpanded = false

                            // Grows currentChildren; the expand call below then shows the new
                            // children.
                            firstNodeitem.expandMore()

                            //保证下一次，点击新出来的这个item,仍显示“展开更多”
                            if (startPos > 0 && (firstNodeitem.isFullyExpanded != true) && (startPos < endPos)) {
                                firstNodeitem.currentChildren?.getOrNull(startPos - 1)?.isShowExpanded = true
                            }

                        }
                        //初始化点击进行展开更多
                        mRecycleAdapter.expand(firstPosition)
                        return@setOnItemChildClickListener
                    }
                    R.id.btnExpantComment->{
                        // 收起一级 留言
                        mRecycleAdapter.collapse(position)
                        // Here the counts are taken after expandMore, unlike the child-row case
                        // above, so startPos already includes the newly added children.
                        if(itemdata is DynamicsComments){
                            itemdata.expandMore()
                            val startPos = itemdata.currentChildren?.size?:0
                            val endPos = itemdata.replyList?.size?:0
                            itemdata.replyList?.getOrNull(startPos - 1)?.isShowExpanded = false//保证最后一个点击“展开更多”的按钮消失
                            //保证下一次，点击新出来的这个item,仍显示“展开更多”
                            if (startPos > 0 && (itemdata.isFullyExpanded != true) && (startPos < endPos)) {
                                itemdata.currentChildren?.getOrNull(startPos - 1)?.isShowExpanded = true
                            }
                        }
                        //初始化点击进行展开更多
                        mRecycleAdapter.expand(position)
                        return@setOnItemChildClickListener
                    }

                    //一级留言用户点击
                    R.id.ivUserImg,
                    R.id.    tvTitle->{
                        if(itemdata is DynamicsComments){
                            val userId = itemdata.userId?:""
                            gotoUserHome(userId)
                        }
                        if(itemdata is ReplyComment){
                            val userId = itemdata.userId?:""
                            gotoUserHome(userId)
                        }
                        return@setOnItemChildClickListener
                    }

                    else -> {
                    }
                }
            }
            // The author id is given to the comment adapter, on the first call only, since it sits
            // inside the one-time block.
            mRecycleAdapter.authorId = userId
            binding.root.layoutParams.height = dp2px(500f)
            bottomSheet?.peekHeight = dp2px(500f)
        }
        // The count is typed Any, and only an Int updates the title; the pager callback always
        // passes an Int.
        if (commentnum is Int){
            setTittleCommentNum(commentnum)
        }
        bottomSheetDialog?.show()


        // Each opening clears the previous video's comments and then requests the first page for
        // itemId.
        mRecycleAdapter.setNewInstance(mutableListOf())
        mViewModel.getDynamicsCommentsList(itemId,mRecycleAdapter.loadMoreModule)
    }

    fun gotoUserHome(s: String) {
        //打开主页，等待完善
    }

    private fun share(title: String, content: String, s: String,callback:()->Unit) {

        // The parameter s is shadowed by the path string here; the query adds the host and share
        // flags before the final URL is read.
        val s = "#/topicDetail?id=" + s
        val url = Constant.getFullPath(s)
        val httpUtils = HttpUriUtils.parse(url)
        httpUtils.putQuery("url", BaseApplication.getInstance().netHost)
        httpUtils.putQuery("isFromService", "2")
        httpUtils.putQuery("ifShare", "1")
        val fullPath = httpUtils.urlString

        ShareDialogComment(true, true, false) {
            // The callback runs for any value the dialog reports, before the switch. Only 1 and 2
            // start a share, and each passes its own number as the first argument.
            callback.invoke()
            when (it) {
                1 -> {
                    ShareUtils.getInstance(this@VideoVPListActivity).primordialWechat(
                        1,
                        null,
                        0,
                        fullPath,
                        title,
                        ""
                    )
                }
                2 -> {
                    ShareUtils.getInstance(this@VideoVPListActivity).primordialWechat(
                        2,
                        null,
                        0,
                        fullPath,
                        title,
                        ""
                    )
                }
            }
        }.show(supportFragmentManager, "topicShareDialog")
    }


    /**
     * After 200 ms, the pager's first child, its inner RecyclerView, is asked for the holder at
     * this position. If that page is not laid out yet, nothing plays. Any holder found is cast to
     * DoctorRecyclerItemNormalHolder, so other holder types would throw here.
     */
    private fun playPosition(position: Int) {

                    //自动播放
                    binding.viewPager2.postDelayed({
                        val viewHolder =
                            (binding.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                                position
                            )
                        if (viewHolder != null) {
                            val normalHolder = viewHolder as DoctorRecyclerItemNormalHolder
                            Log.d(">>>>play", "播放视频" )
                            // 前一个正在播放的vide 被销毁后，再播放新的video
                            normalHolder.player.run {
                                startPlayLogic()
                            }
                        }

                    }, 200)

    }

    /**
     * 设置输入框
     */
    fun setComment(type: Int, replyComments: ReplyCommentsVideo? = null, position: Int = -1, isShowEmoji: Boolean = false) {
        //type:1 评价评论 2:回复评论
        val s = if (type == 2) "回复 ${replyComments?.replyNickname}" else "来说两句吧..."
        // Type 2 shows "reply to <nickname>" as the hint; any other type shows the generic prompt.
        val dialog = CommentEditDialog(s, isShowEmoji)
                    .apply {
            setMaxLength()
        }

        dialog.setSubmitComments(object : CommentEditDialog.SetSubmitComment {
            override fun submitComment(comment: String) {
                //评论评论
                if (type == 1) {
                    // A new top-level comment is tied to the open video through itemId. The reply
                    // branch forwards position, so replyCommentsLiveData can find the tapped row
                    // again.
                    val dynamicsComments = DynamicsCommentVideo().apply {
                        dynamicsId = itemId
                        commentsContent = comment
                    }
                    //提交该评论接口
                    mViewModel.reviewDynamicsComments(dynamicsComments)
                } else {//回复评论
                    replyComments?.commentsContent = comment
                    mViewModel.replyComments(replyComments,position)
                }

                currentItem?.apply {
                    // The count rises as soon as the user submits, before any server result, and
                    // the pager row and sheet title are refreshed to match.
                    commentsNum = (commentsNum ?: 0) + 1
                }
                viewPagerAdapter.notifyItemChanged(currentPosition?:0, "update_follow")
                setTittleCommentNum(currentItem?.commentsNum ?: 0)
            }
        })
        dialog.show(supportFragmentManager, "commentEditDialog")

    }

    /**
     * Playback is paused and resumed with the activity; onResume passes false so the player is not
     * set up again.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }


    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(false)// 不初始化 player
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player when the activity goes away, just as page changes release them
        // before playing a new page.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Takes one of two paths. If the comment has replies that are not all shown, it collapses the
     * comment, fills its shown children, adds the new reply to both lists, and expands again.
     * Otherwise it marks the comment fully expanded and inserts the reply row right after the last
     * existing reply.
     */
    private fun extracted(firstNodeitem: DynamicsComments,
                          firstPosition: Int,
                          replyitem:ReplyComment) {
        val replyCout = firstNodeitem.replyList?.size ?: 0
        val expantCout = firstNodeitem.currentChildren?.size ?: 0
        // 没有子，或子回复没达到全部，把回复放置在子位置中
        if (replyCout != 0 && firstNodeitem.isFullyExpanded != true && expantCout < replyCout) {
            mRecycleAdapter.collapse(firstPosition)
            //下一次重新展开
            if (expantCout == 0) {
                //展开为二级
                firstNodeitem.expandMore()//将下面全部添加进去进行展开更多
            }

            //保证最后一个点击“展开更多”的按钮消失
            val newExpantCout = firstNodeitem.currentChildren?.size ?: 0
            val newlastP = newExpantCout - 1
            // replyList[n-1] is cleared, where n is the shown count before the new reply.
            firstNodeitem.replyList?.getOrNull(newlastP)?.isShowExpanded = false

            //更新下
            replyitem.isShowExpanded = true

            firstNodeitem.currentChildren?.add(replyitem)
            //如果二级已经展开到所有数据，直接添加到尾部
            if (replyCout == newExpantCout) {
                firstNodeitem.replyList?.add(replyitem)
            } else {
                //追加原始数据，便于下次可以直接展开
                firstNodeitem.replyList?.add(newExpantCout, replyitem)
            }
            //重新展开
            mRecycleAdapter.expand(firstPosition)
        } else {
            //回复的评论直接添加到联级的末尾。
            firstNodeitem.isFullyExpanded = true
            // Refreshes the row right after the comment so it reflects the fully expanded state.
            mRecycleAdapter.notifyItemChanged(firstPosition + 1)
            replyitem.isShowExpanded = false
            firstNodeitem.replyList?.add(replyitem)
            // For example, a comment at position 3 with 2 replies puts the new row at 6; replyCout
            // was taken before the add, so it still counts only the old replies.
            mRecycleAdapter.addData(firstPosition + replyCout + 1, replyitem)
        }
    }

}
