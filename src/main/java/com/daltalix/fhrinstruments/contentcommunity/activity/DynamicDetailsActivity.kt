/*
 * Shows one community post with its author, text, media grid, like, collection and comment
 * counters and its comment list, and lets the user like, collect, follow, share, comment and
 * reply. onResume asks ContentCommunityViewModel for the post and its comments, and observe()
 * reacts to each LiveData result by changing the cached conversations object, redrawing the bar
 * and often fetching the comments again. Most changes are posted on the "action_sync.item"
 * LiveEventBus channel. Comment changes also go on "action_sync.dy.detail.comment", which this
 * screen listens to itself. Fields such as saveUserLike and position hold the target of the last
 * user action, and observers read them back when the matching result arrives.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.DynamicCommentAdapter
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsImageAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationById
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComments
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComments
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquare
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicsCpmtemtDescription
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.contentcommunity.dialog.CommentEditDialog
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicDeleteDialog
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicShareDialog
import com.daltalix.fhrinstruments.contentcommunity.view.RecycleGridDivider
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityDynamicDetailsBinding
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity

import kotlin.jvm.JvmStatic

/**
 * Binding inflation and view model creation come from BaseVMActivity; this class fills in
 * observe() and initData() and keeps the loaded post in conversations.
 */
class DynamicDetailsActivity :
    BaseVMActivity<ActivityDynamicDetailsBinding, ContentCommunityViewModel>(ActivityDynamicDetailsBinding::inflate) {
    var dynamicCommentAdapter: DynamicCommentAdapter? = null
    /**
     * Last like request, built by setFocuse for the post or by a comment row tap. The
     * saveUserLikeLiveData observer reads its type to decide the direction, and the
     * liveDataCommentLike observer reads its userId, so the post and its comments share this one
     * field.
     */
    var saveUserLike: SaveUserLike? = null
    /**
     * Adapter position of the last child-clicked comment row; the liveDataCommentLike observer
     * updates that row when the result arrives.
     */
    var position = 0
    /**
     * Last collection request; the saveUserCollectionLiveData observer reads its type to decide
     * whether the post became collected or uncollected.
     */
    var saveUserCollection: SaveUserCollection? = null
    var focusTopicsImageAdapter: FocusTopicsImageAdapter? = null
    /**
     * Id of the post on screen, passed to every fetch. In the code shown it is assigned from the
     * deep-link query parameter in initData.
     */
    @JvmField
    var dynamicId: String? = null
    /**
     * Cached post. After a like, collection, comment or follow result, its counters and flags are
     * changed here in place rather than fetched again, and the object is then posted to other
     * screens.
     */
    var conversations: ConversationById? = null
    /**
     * Latest comment list from commentLiveData; submitComment uses it to turn a row position into
     * the parent comment.
     */
    var dynamicsCommentsList: List<DynamicsComments>? = null
    /**
     * The delete observer subtracts replaCommentList + 1 from the comment count, so at its default
     * of 0 a delete lowers the count by one.
     */
    var replaCommentList = 0
    /**
     * Comment that a reply or delete dialog acts on; it is set by the row click and by
     * submitComment just before a dialog opens.
     */
    var dynamicsComments: DynamicsComments? = null

    companion object {
        @JvmStatic
        fun start(context: Context?, dynamicId: String?) {
            val intent = Intent(context, DynamicDetailsActivity::class.java)
                .putExtra("dynamicId", dynamicId)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    /**
     * Wires every view model result to the screen. The LiveData are bound to this activity, so
     * results arrive only while it is active.
     */
    override fun observe() {
        super.observe()
        mViewModel.apply {
            saveMarketPointDetailData.observe(this@DynamicDetailsActivity) {

            }
            // Hides the comment header when the list is null or empty, then replaces the adapter
            // data with the new list.
            commentLiveData.observe(this@DynamicDetailsActivity) {
                dynamicsCommentsList = it
                if (it.isNullOrEmpty()){
                    binding.tvComment.visibility = View.GONE
                }else{
                    binding.tvComment.visibility = View.VISIBLE
                }
                dynamicCommentAdapter?.setNewInstance(it)

            }
            // A new top-level comment was saved. The list is fetched again and the local count
            // goes up by one (5 becomes 6), so the counter changes at once without fetching the
            // post.
            dynamicsCommentLiveData.observe(this@DynamicDetailsActivity) {

                mViewModel.getDynamicsCommentsList(dynamicId)
                val i = conversations?.commentsNum?.plus(1)
                binding.commentTv.text = i.toString()
                if (i != null) {
                    conversations?.commentsNum = i
                }

                // Posting on the detail-comment channel also reaches this screen's own listener in
                // initData, which fetches the post and comments once more when the value is not
                // null.
                LiveEventBus.get<Any>("action_sync.item").post(conversations)
                LiveEventBus.get<Any>("action_sync.dy.detail.comment").post(it)
            }

            // setConversation draws from the argument itself, so drawing does not depend on the
            // field being assigned first.
            conversationByIdListData.observe(this@DynamicDetailsActivity) {
                setConversation(it)
                conversations = it
            }
            // Handles a saved reply the same way as a top-level comment, because replies also
            // count toward commentsNum.
            replyCommentsLiveData.observe(this@DynamicDetailsActivity) {
                mViewModel.getDynamicsCommentsList(dynamicId)
                val i = conversations?.commentsNum?.plus(1)
                binding.commentTv.text = i.toString()
                if (i != null) {
                    conversations?.commentsNum = i
                }

                LiveEventBus.get<Any>("action_sync.item").post(conversations)
                LiveEventBus.get<Any>("action_sync.dy.detail.comment").post(it)


            }
            // Removes the deleted comment plus replaCommentList more from the count; for example 5
            // with replaCommentList 2 becomes 2. If the post or its count is null, the count is
            // set to 0.
            deleteDynamicsCommentsListData.observe(this@DynamicDetailsActivity) {
                mViewModel.getDynamicsCommentsList(dynamicId)
                val i = conversations?.commentsNum?.minus(replaCommentList + 1)
                binding.commentTv.text = i.toString()
                if (i != null) {
                    conversations?.commentsNum = i
                } else {
                    conversations?.commentsNum = 0
                }
                LiveEventBus.get<Any>("action_sync.item").post(conversations)
                LiveEventBus.get<Any>("action_sync.dy.detail.comment").post(it)

            }
            // The direction comes from the request that was sent (saveUserLike.type), not from the
            // response. Liking turns likeNum 3 into 4, and a null likeNum becomes 0 in either
            // direction.
            saveUserLikeLiveData.observe(this@DynamicDetailsActivity) {
                if (saveUserLike?.type == 1) {
                    conversations?.isLike = true
                    binding.fabulousImg.setBackgroundResource(R.mipmap.fabulous_check)
                    conversations?.likeNum = conversations?.likeNum?.plus(1) ?: 0
                    binding.fabulousTv.text = conversations?.likeNum.toString()

                } else {
                    conversations?.isLike = false
                    binding.fabulousImg.setBackgroundResource(R.mipmap.fabulous_uncheck)
                    conversations?.likeNum = conversations?.likeNum?.minus(1) ?: 0
                    binding.fabulousTv.text = conversations?.likeNum.toString()
                }
                LiveEventBus.get<Any>("action_sync.item").post(conversations)

            }
            // Works like the like observer: type 1 marks the post as collected and adds one, any
            // other type removes one, and a null count becomes 0.
            saveUserCollectionLiveData.observe(this@DynamicDetailsActivity) {
                if (saveUserCollection?.type == 1) {
                    conversations?.isCollection = true
                    binding.collectionImg.setBackgroundResource(R.mipmap.collection_check)
                    conversations?.collectionNum = conversations?.collectionNum?.plus(1) ?: 0
                    binding.collectionTv.text = conversations?.collectionNum.toString()
                } else {
                    conversations?.isCollection = false
                    conversations?.collectionNum = conversations?.collectionNum?.minus(1) ?: 0
                    binding.collectionImg.setBackgroundResource(R.mipmap.collection_uncheck)
                    binding.collectionTv.text = conversations?.collectionNum.toString()
                }
                LiveEventBus.get<Any>("action_sync.item").post(conversations)

            }
            // Marks the like on the comment row stored in position when the tap happened, passing
            // the requesting user's id.
            liveDataCommentLike.observe(this@DynamicDetailsActivity) {
                dynamicCommentAdapter?.setNewValue(position, saveUserLike?.userId.toString())
            }
            // Takes the new follow state from the response and redraws the whole post header
            // through setConversation. Other screens get a UserFollow that carries only the
            // status.
            updateFollowLiveData.observe(this@DynamicDetailsActivity) {
                conversations?.followStatus = it.follow!!
                setConversation(conversations)
                Log.e("xxxx",it.toString())
                Log.e("conversations",conversations.toString())
                val userFollow = UserFollow()
                userFollow.followStatus = conversations?.followStatus
                LiveEventBus.get<Any>("action_sync.item").post(userFollow)
            }
            // Shows the empty-state view when loading the post fails; a false value leaves the
            // current state as it is.
            conversationByIdErrorListData.observe(this@DynamicDetailsActivity) {
                if (it) {
                    binding.empthCon.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Fetches the post and comments each time the screen comes to the front, so changes made on
     * screens opened from here appear on return.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.apply {
            getDynamicsById(dynamicId, AccountHelper.userId)
            getDynamicsCommentsList(dynamicId)
        }

    }

    /**
     * Records a share event under the "SHARE_DYNAMICS_CODE" point; the result observer is empty.
     */
    fun share() {
        mViewModel.saveMarketPointDetail(SaveMarketPoint("SHARE_DYNAMICS_CODE"))
    }

    /**
     * Sets up listeners, the title bar and the comment list. It runs before the first onResume
     * fetch, so dynamicId is set from the deep link by then.
     */
    override fun initData() {
        // Any non-null post on the detail-comment channel, from this screen or another, reloads
        // the post and its comments. A null value is ignored.
        LiveEventBus.get<Any>("action_sync.dy.detail.comment").observe(this) {
            if (it == null) {
                return@observe
            }
            mViewModel.apply {
                getDynamicsById(dynamicId, AccountHelper.userId)
                getDynamicsCommentsList(dynamicId)
            }
        }
        setTopTitle(R.string.dynamicDetails)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))
        // Sharing needs the loaded post, so until conversations is set the icon only shows a
        // toast.
        setRightIcon(R.mipmap.fetal_heart_share){
            if (conversations==null){
                toast("未加载到动态数据,请刷新后重试")
                return@setRightIcon
            }
            val topicShareDialog = TopicShareDialog()
            topicShareDialog.setOnShareClicks(ShareClickListener(this))
            topicShareDialog.show(this.supportFragmentManager, "topicShareDialog")
        }
        // When the screen is opened from a URI, the post id comes from its "dynamicId" query
        // parameter.
        val data = intent.data
        if (data != null) {
            dynamicId = data.getQueryParameter("dynamicId").toString()
        }
        dynamicCommentAdapter = DynamicCommentAdapter()
        // Tapping a comment row: the user's own comment opens the delete dialog, while anyone
        // else's opens the reply editor (type 2), aimed at that comment's id and nickname.
        dynamicCommentAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            dynamicsComments = if (item is DynamicsComments) {
                item
            } else {
                null
            }
            if (dynamicsComments?.userId == AccountHelper.userId){
                val topicDeleteDialog = TopicDeleteDialog(true,true)
                topicDeleteDialog.setOnTopicDialogs(TopicDeleteListener(this))
                topicDeleteDialog.show(
                    this.supportFragmentManager,
                    "TopicDeleteDialog"
                )
            } else{
                val replyComments = ReplyComments()
                replyComments.reviewId = dynamicsComments?._id
                replyComments.replyNickname = dynamicsComments?.nickname
                setComment(2,replyComments)
            }

        }
        binding.headPortrait.setOnClickListener {
            MyDynamicActivity.start(this@DynamicDetailsActivity,conversations?.userId)
        }
        dynamicCommentAdapter?.setCommentOperationCallBack(object :
            DynamicCommentAdapter.SetCommentOperationCallBack {
            // Reply to a reply inside a comment. position selects the parent comment in
            // dynamicsCommentsList, which gives reviewId, and the reply target's user id, nickname
            // and image come from replyComment.
            override fun submitComment(replyComment: ReplyComment, position: Int?) {
                dynamicsComments = position?.let { dynamicsCommentsList?.get(it) }
                val replyComments = ReplyComments()
                replyComments.replyUserId = replyComment?.userId
                replyComments.replyNickname = replyComment?.nickname
                replyComments.replyImageUrl = replyComment?.imageUrl
                replyComments.reviewId = dynamicsComments?._id
                setComment(2,replyComments)

            }

            override fun handleComment(replyComment: ReplyComment, position: Int?) {
                // The two dialog flags are opposites: the first is true for someone else's reply
                // and the second for the user's own.
                val topicDeleteDialog = TopicDeleteDialog(replyComment?.userId!= AccountHelper.userId, replyComment?.userId== AccountHelper.userId)
                topicDeleteDialog.setOnTopicDialogs(CommentDeleteListener(replyComment,this@DynamicDetailsActivity))
                topicDeleteDialog.show(
                    this@DynamicDetailsActivity.supportFragmentManager,
                    "TopicDeleteDialog"
                )
            }
        })
        // Child-view taps on a comment row. position is stored before the branch so that the
        // comment-like observer can update the right row later.
        dynamicCommentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position]
            val dynamicsComments = if (item is DynamicsComments) {
                item
            } else {
                null
            }
            this@DynamicDetailsActivity.position = position
            when (view.id) {
                com.daltalix.fhrinstruments.R.id.tvSeeComment -> {
                    AllCommentsActivity.start(this,dynamicsComments)
                }
                com.daltalix.fhrinstruments.R.id.focusConstraintLayout -> {
                    // Comment likes use objectType 2, while the post uses 1 in setFocuse. Type 0
                    // removes a like and 1 adds one, and only adding plays the scale animation.
                    saveUserLike = SaveUserLike()
                    saveUserLike?.objectId = dynamicsComments?._id.toString()
                    saveUserLike?.objectType =2
                    saveUserLike?.userId = AccountHelper.userId
                    if (dynamicsComments?.isLike == true) {
                        saveUserLike?.type = 0

                    } else {
                        view.findViewById<ImageView>(com.daltalix.fhrinstruments.R.id.imgFocus)
                            .startAnimation(AnimationUtils().startScaleAnimation())
                        saveUserLike?.type = 1
                    }
                    mViewModel.updateCommentLike(saveUserLike?.objectId,saveUserLike?.objectType,saveUserLike?.type,saveUserLike?.userId)

                }
                com.daltalix.fhrinstruments.R.id.headPortrait -> {
                    MyDynamicActivity.start(this@DynamicDetailsActivity,dynamicsComments?.userId)
                }
            }
        }
        RvUtils.with(this).adapter(dynamicCommentAdapter).into(binding.commentRecyclerView)
        binding.edTextImg.setOnClickListener {
            setComment(1,null)
        }
        binding.fabulousConstraintLayout.setOnClickListener {
            setFocuse()
        }
        binding.collectionConstraintLayout.setOnClickListener {
            setCollection()
        }
        // With the post loaded and followStatus 0, the follow request goes out at once. Any other
        // status, or no loaded post, asks for confirmation first. Both branches send an
        // UpdateFollow with only focusUserId set, and the updateFollowLiveData result decides what
        // is shown.
        binding.tvFollow.setOnClickListener {
            if (conversations!=null&&conversations?.followStatus==0){
                val updateFollow = UpdateFollow()
                updateFollow.focusUserId = conversations!!.userId
                mViewModel.saveOrUpdateFollow(updateFollow)
            } else{
                val messageDialog = MessageDialog().setMessage("确定要取消关注吗？")
                    .setTitle("温馨提示")
                    .isCancelable(false)
                    .setLeftBtn(text = "取消") { dialog ->
                        dialog.dismiss()
                    }
                    .setRightBtn(text = "确定") {
                        it.dismiss()
                        val updateFollow = UpdateFollow()
                        updateFollow.focusUserId = conversations?.userId
                        mViewModel.saveOrUpdateFollow(updateFollow)
                    }
                messageDialog.show(
                    supportFragmentManager,"MessageDialog"
                )
            }

        }
        // Opens the topic the post belongs to; the row is hidden in setConversation when the post
        // has no topic name.
        binding.topicConstraintLayout.setOnClickListener {
            TopicDetailsActivity.start(this, conversations?.conversationId)
        }

    }

    /**
     * Draws the whole post from one ConversationById; null is accepted and leaves most views
     * empty. A post with shareContent shows a link card that opens a web page in place of the
     * media grid. It also builds a new image adapter and layout each time, sets the counters and
     * icons, and posts the post on the sync channel.
     */
    fun setConversation(conversation: ConversationById?) {
        val shareContent = conversation?.shareContent
        if (conversation != null&&shareContent!=null) {
            binding.ilContent.imgRecyclerView.visibility = View.GONE
            binding.ilContent.llCard.visibility = View.VISIBLE
            binding.ilContent.llCard.setOnClickListener {
                WebActivity.start(this@DynamicDetailsActivity,shareContent.url)

            }
            binding.ilContent.cardTitle.text = shareContent.title

        } else {
            binding.ilContent.imgRecyclerView.visibility = View.VISIBLE
            binding.ilContent.llCard.visibility = View.GONE
        }
        // Only hides the follow button for the user's own post; nothing here shows it again.
        if (conversation?.userId == AccountHelper.userId){
            binding.tvFollow.visibility = View.GONE
        }
        if (TextUtils.isEmpty(conversation?.titleName)){
            binding.tvTitle.visibility = View.GONE
        }else{
            binding.tvTitle.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(conversation?.content)){
            binding.tvContent.visibility = View.GONE
        }else{
            binding.tvContent.visibility = View.VISIBLE
        }
        Glide.with(this).load(conversation?.imageUrl).centerCrop().into(binding.headPortrait)
        binding.tvNickname.text = conversation?.nickname
        binding.tvTitle.text = conversation?.titleName
        binding.tvContent.text = conversation?.content
        binding.tvTime.text =  (conversation?.releaseTimeStr)
        // followStatus 0 is drawn as not followed, 1 as followed, and 2 as mutual; any other value
        // leaves the button as it was.
        when(conversation?.followStatus){
            0 -> {
                binding.tvFollow.text = "关注"
                binding.tvFollow.setTextColor(getColorExt(R.color.color_FF406F))
                binding.tvFollow.setBackgroundResource(R.drawable.bg_stroke_1_ff406f_round)
            }
            1 ->{
                binding.tvFollow.text = "已关注"
                binding.tvFollow.setTextColor(getColorExt(R.color.color_a4a4a4))
                binding.tvFollow.setBackgroundResource(R.drawable.bg_stroke_1_a4a4a4_round)
            }
            2 -> {
                binding.tvFollow.text = "互相关注"
                binding.tvFollow.setTextColor(getColorExt(R.color.color_a4a4a4))
                binding.tvFollow.setBackgroundResource(R.drawable.bg_stroke_1_a4a4a4_round)
            }
        }

        // A new adapter is made on every call, so redrawing after a follow change also rebuilds
        // the media grid.
        focusTopicsImageAdapter = FocusTopicsImageAdapter(mutableListOf())
        var topicsCpmtemtDescription : TopicsCpmtemtDescription? = null
        val gson = Gson()
        val type = object : TypeToken<TopicsCpmtemtDescription?>() {}.type
       // description is a JSON string that Gson parses into TopicsCpmtemtDescription. If parsing
       // fails, it falls back to type 0 (image) at a 1 by 1 size. An empty description leaves it
       // null, which matters for taps below.
       if (!conversation?.description.isNullOrEmpty()){
           try {
               topicsCpmtemtDescription = gson.fromJson<TopicsCpmtemtDescription>(conversation?.description, type)
           }catch (e:Exception){
               topicsCpmtemtDescription = TopicsCpmtemtDescription()
               topicsCpmtemtDescription.type = 0
               topicsCpmtemtDescription.width = 1f
               topicsCpmtemtDescription.height = 1f
           }
      }

        val rvUtils = RvUtils.with(this)
        // A video or a single image fills one column; several images use a 3-column grid
        var list = if (conversation != null && conversation.urlList!=null) {
            // Each URL becomes a TopicSquare: 3 for a video (type 1), 1 with the parsed size for a
            // single image, 2 otherwise. The grid column count is set on every item, but the
            // conditions are the same for each, so four image URLs give four type-2 squares in a
            // 3-column grid.
            conversation.urlList.map { imgUrl ->
                var topicSquare:TopicSquare
                if (topicsCpmtemtDescription!=null&&topicsCpmtemtDescription!!.type!=null&&topicsCpmtemtDescription!!.type==1){
                    topicSquare = TopicSquare(3, imageUrl = imgUrl)
                    rvUtils.gridLayout(1)
                } else {
                    if (conversation.urlList?.size == 1) {
                        topicSquare = TopicSquare(
                            1,
                            topicsCpmtemtDescription?.width,
                            topicsCpmtemtDescription?.height,
                            imageUrl = imgUrl
                        )
                        rvUtils.gridLayout(1)
                    } else {
                        topicSquare = TopicSquare(2, imageUrl = imgUrl)
                        rvUtils.gridLayout(3)
                    }
                }
                topicSquare
            }
        } else {
            mutableListOf()
        }
        focusTopicsImageAdapter?.setNewInstance(list.toMutableList())
        // Full URL list used by the preview and video player when a tile is tapped.
        val imageUrls = list?.map {
            it.imageUrl
        }
        // For type 0 the tapped image opens in the previewer at that position, after the storage
        // permission request. For type 1 the first URL plays as a video. With no description
        // (null), taps do nothing.
        focusTopicsImageAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            if (topicsCpmtemtDescription !=null&&topicsCpmtemtDescription.type!=null&&topicsCpmtemtDescription.type==0){
                getStoragePermissionAndPreviewImg(this, position, imageUrls!!)
            } else if (topicsCpmtemtDescription != null&&topicsCpmtemtDescription.type!=null&&topicsCpmtemtDescription.type==1&&!imageUrls.isNullOrEmpty()){
                GrowthTutorialVideoPlayActivity.start(this,"",imageUrls[0])
            }
        }
        // Gap of 5 dp, converted to pixels, between grid tiles.
        val itemWidth = Tools.dp2px(this, 5f)
        rvUtils
            .itemDecoration(RecycleGridDivider(itemWidth))
            .adapter(focusTopicsImageAdapter).into(binding.ilContent.imgRecyclerView)

        binding.fabulousTv.text = conversation?.likeNum.toString()
        binding.commentTv.text = conversation?.commentsNum.toString()
        binding.collectionTv.text = conversation?.collectionNum.toString()
        if (conversation != null&&conversation.isLike){
            binding.fabulousImg.setBackgroundResource(R.mipmap.fabulous_check)
        } else{
            binding.fabulousImg.setBackgroundResource(R.mipmap.fabulous_uncheck)
        }
        if (conversation!= null&&conversation.isCollection){
            binding.collectionImg.setBackgroundResource(R.mipmap.collection_check)
        } else{
            binding.collectionImg.setBackgroundResource(R.mipmap.collection_uncheck)
        }
        if (conversation?.conversationName.isNullOrEmpty()){
            binding.topicConstraintLayout.visibility = View.GONE
        } else{
            binding.topicConstraintLayout.visibility = View.VISIBLE
        }
        binding.tvTopic.text = conversation?.conversationName
        if (conversation != null&&conversation.isOfficial){
            binding.officialImg.visibility = View.VISIBLE
            binding.headerImg.visibility = View.VISIBLE
        }else{
            binding.officialImg.visibility = View.GONE
            binding.headerImg.visibility = View.GONE
        }
        // Posts the post as drawn on the item channel, so list screens match the detail view each
        // time it is drawn.
        conversation?.syncGrid()
    }

    /**
     * Type 2 opens a reply editor whose hint contains the target nickname, and any other type
     * opens the generic comment hint. SubmitCommentListener gets the type and the reply data so it
     * can tell a new comment from a reply.
     */
    fun setComment(type: Int, replyComments: ReplyComments?) {
        val str = if (type == 2) {
            "回复 ${replyComments?.replyNickname}"
        } else {
            "来说两句吧..."
        }
        val commentEditDialog = CommentEditDialog(str)
        commentEditDialog.setSubmitComments(SubmitCommentListener(type, this@DynamicDetailsActivity, replyComments))
        commentEditDialog.show(supportFragmentManager, "commentEditDialog")
    }

    /**
     * Declared on a nullable receiver, so a null post can also be posted.
     */
    private fun ConversationById?.syncGrid() {
        LiveEventBus.get<Any>("action_sync.item").post(this)
    }

    /**
     * Flips isLike at once, before the request, and posts the post right away. The count is
     * changed only later, in the saveUserLikeLiveData observer, which uses the type stored here.
     */
    fun setFocuse() {
        saveUserLike = SaveUserLike()
        saveUserLike?.objectId = conversations?.id.toString()
        saveUserLike?.objectType =1
        saveUserLike?.userId = AccountHelper.userId
        if (conversations?.isLike == true){
            saveUserLike?.type = 0
            conversations?.isLike = false
        }else{
            binding.fabulousImg.startAnimation(AnimationUtils().startScaleAnimation())
            saveUserLike?.type = 1
            conversations?.isLike = true
        }
        mViewModel.saveUserLike(saveUserLike?.objectId,saveUserLike?.objectType,saveUserLike?.type,saveUserLike?.userId)
        LiveEventBus.get<Any>("action_sync.item").post(conversations)
    }

    /**
     * Unlike setFocuse, this does not change isCollection itself. The saveUserCollectionLiveData
     * observer sets the flag and the count from the stored type once the request returns.
     */
    fun setCollection() {
        saveUserCollection = SaveUserCollection()
        saveUserCollection?.dynamicsId = conversations?.id
        if (conversations?.isCollection == true){
            saveUserCollection?.type = 0
        }else{
            binding.collectionImg.startAnimation(AnimationUtils().startScaleAnimation())
            saveUserCollection?.type = 1

        }
        mViewModel.saveUserCollection(saveUserCollection?.dynamicsId,saveUserCollection?.type, AccountHelper.userId )
    }
}
