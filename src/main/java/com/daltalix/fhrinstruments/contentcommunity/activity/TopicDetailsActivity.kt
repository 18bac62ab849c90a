/*
 * Shows one topic's page: a collapsing header with the topic's name, heat, image and description,
 * above a paged list of posts for that topic. From the list the user can like, collect, follow
 * authors, open posts and share the topic to WeChat as a mini-program card. initData sends the
 * post-list and topic-info requests to ContentCommunityViewModel, builds the adapter and header,
 * and wires the listeners, while observe applies each LiveData result back onto the adapter. Taps
 * record a row index in position or collectionPosition, and later like, collection, follow and
 * sync results are written to that recorded row, so a newer tap made before a result arrives
 * retargets it.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Util
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.Conversation
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationById
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.view.AppBarStateChangeListener
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityTopicDetailsBinding
import com.daltalix.fhrinstruments.databinding.ActivityTopicDetailsHeaderBinding
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URL

class TopicDetailsActivity : BaseVMActivity<ActivityTopicDetailsBinding, ContentCommunityViewModel>(ActivityTopicDetailsBinding::inflate) {
    /**
     * Created in initData; until then it is null, which is why every observer reaches it through a
     * safe call.
     */
    var topicsContentAdapter: FocusTopicsContentAdapter? = null
    /**
     * Added to the adapter as a header view, so adapter positions are shifted by the header count
     * relative to indexes in the adapter's data list.
     */
    var headXml: ActivityTopicDetailsHeaderBinding? = null
    @JvmField
    var conversationId: String? = null // 话题id
    /**
     * Set only by setConversationInfo; share and post creation read it, so before the topic loads
     * they see null.
     */
    var conversation: Conversation? = null
    /**
     * Holds the last like request; its type (1 to like, 0 to unlike) is what the like observer
     * writes onto the row at position.
     */
    var saveUserLike: SaveUserLike? = null
    /**
     * Holds the last collection request; the collection observer reads its type rather than the
     * emitted value.
     */
    var saveUserCollection: SaveUserCollection? = null
    /**
     * Item of the last child-tapped row; the follow observer passes its userId along with
     * position.
     */
    var data: DynamicsInfo? = null
    /**
     * Index into the adapter's data list (header excluded) of the last tapped or child-tapped row,
     * shared by the like, follow and sync handlers.
     */
    var position = 0
    /**
     * Kept apart from position so a collection result lands on the row whose collection button was
     * tapped.
     */
    var collectionPosition = 0

    // 加载下一页数据
    private val loadMoreListener: (Int) -> Unit = { type ->
        val dynamicsList = DynamicsList()
        dynamicsList.conversationId = conversationId
        dynamicsList.isTopic = true
        mViewModel.getDynamicsList(dynamicsList, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, conversationId: String?) {
            context.startActivity(Intent(context, TopicDetailsActivity::class.java).putExtra("conversationId", conversationId))
        }
    }

    override fun viewModelClass() = ContentCommunityViewModel::class.java

    /**
     * Results come back asynchronously, and each handler uses the row index stored when the
     * request was sent, not one carried in the result.
     */
    override fun observe() {
        super.observe()
        // Replaces the whole list, both on the first load and on the refresh after a comment sync.
        mViewModel.dynamicsInfoLiveData.observe(this) {
            topicsContentAdapter?.setNewInstance(it)
        }
        mViewModel.conversationLiveData.observe(this) { setConversationInfo(it) }
        // The row is updated with the type stored in saveUserLike when the request was built, not
        // with the emitted value.
        mViewModel.saveUserLikeLiveData.observe(this) { topicsContentAdapter?.setNewValue(position, saveUserLike?.type) }
        mViewModel.saveUserCollectionLiveData.observe(this) { topicsContentAdapter?.setNewValueCollection(collectionPosition, saveUserCollection?.type) }
        // Applies the returned follow state together with the author id of the last child-tapped
        // item.
        mViewModel.updateFollowLiveData.observe(this) { topicsContentAdapter?.setFollowState(position, it?.follow, data?.userId) }
        // Status codes: 1 and 3 finish the page so paging continues, 2 ends paging but keeps the
        // footer visible. Any other value, or a disabled load-more module, changes nothing.
        mViewModel.dynamicsInfoMoreLiveData.observe(this) {
            topicsContentAdapter?.loadMoreModule?.run {
                if (isEnableLoadMore) {
                    when (it) {
                        1 -> {
                            loadMoreComplete()
                        }
                        2 -> {
                            loadMoreEnd(false) // 不隐藏加载更多布局
                        }
                        3 -> {
                            loadMoreComplete()
                        }
                    }
                }
            }

        }
        // 收到评论同步事件后刷新列表
        LiveEventBus.get<Any>("action_sync.dy.detail.comment").observe(this, Observer {
            if (it != null) {
                val dynamicsList = DynamicsList()
                dynamicsList.isTopic = true
                dynamicsList.conversationId = conversationId
                mViewModel.getDynamicsList(dynamicsList)
            }
        })
    }

    /**
     * The requests go out before the adapter exists; their results arrive later through the
     * LiveData observed in observe.
     */
    override fun initData() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(this@TopicDetailsActivity.window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        val dynamicsList = DynamicsList()
        dynamicsList.conversationId = conversationId
        dynamicsList.isTopic = true
        mViewModel.getDynamicsList(dynamicsList)
        mViewModel.getConversationById(conversationId)
        topicsContentAdapter = FocusTopicsContentAdapter(3)
        topicsContentAdapter?.setOnPreviewFiles(object : FocusTopicsContentAdapter.OnPreviewFile {
            override fun previewImage(dataImg: List<String?>, previewPosition: Int) {
                getStoragePermissionAndPreviewImg(this@TopicDetailsActivity, previewPosition, dataImg)
            }

            override fun previewVideo(dataVideo: List<String?>, previewPosition: Int) {
                // Only the first video is played, and an empty list is ignored.
                if (dataVideo.isNotEmpty()) {
                    GrowthTutorialVideoPlayActivity.start(this@TopicDetailsActivity, "", dataVideo[0])
                }
            }
        })


        RvUtils.with(this)
            ?.adapter(topicsContentAdapter)
            ?.into(binding.dynamicRecyclerView)

        // The view is inflated against the RecyclerView for layout params but not attached,
        // because addHeaderView attaches it.
        headXml = ActivityTopicDetailsHeaderBinding.inflate(layoutInflater, binding.dynamicRecyclerView, false)
        headXml?.root?.let { topicsContentAdapter?.addHeaderView(it) }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            // Expanded shows the light back icon and hides the title, collapsed shows the dark
            // icon and the title, and any other state only logs.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state === State.EXPANDED) {
                    Log.e("appBarLayout", "展开了")
                    binding.imgBack.setBackgroundResource(com.daltalix.common.R.mipmap.back_light)
                    binding.tvHospitalName.visibility = View.INVISIBLE


                } else if (state === State.COLLAPSED) {
                    Log.e("appBarLayout", "折叠了")
                    binding.imgBack.setBackgroundResource(R.mipmap.back_dark)
                    binding.tvHospitalName.visibility = View.VISIBLE

                } else {
                    Log.e("appBarLayout", "中间状态")
                }
            }
        })

        binding.imgBack.setOnClickListener { finish() }

        // Opens the post composer only when both the topic id and name have loaded; before that
        // the tap does nothing.
        binding.tvSendDynamic.setOnClickListener {
            val topicId = conversation?.id
            val topicName = conversation?.name
            if (topicId != null && topicName != null) {
                TopicDynamicActivity.startTopicDynamicActivity(this, topicId, topicName)
            }
        }

        // 话题简介详情
        headXml?.synopsisConstraintLayout?.setOnClickListener {
            // If the topic has not loaded, toString passes the text "null" for the description and
            // the name.
            TopicIntroductionDetailsActivity.start(this, conversation?.description.toString(), conversation?.name.toString())
        }

        // Kept hidden until setConversationInfo shows it, so sharing normally has topic data.
        binding.ivShare.visibility = View.INVISIBLE
        binding.ivShare.setOnClickListener {
            showToMiniProgram()
        }
        setListener()
    }

    private fun showToMiniProgram() {
        // The block runs only when the dialog is confirmed; missing topic fields become empty
        // strings.
        simpleSecondsTips(this, "是否分享到微信") {
            val topicId = conversation?.id ?: ""
            val title = conversation?.name ?: ""
            val content = conversation?.description ?: ""
            val imageUrl = conversation?.imageUrl ?: ""
            shareMiniProgram(topicId, title, content, imageUrl)
        }

    }

    /**
     * Runs on a new thread because the image may be read over the network. Any failure, such as a
     * malformed URL, a network error, or a null decode result assigned to the non-null Bitmap, is
     * printed and nothing is sent.
     */
    private fun shareMiniProgram(topicId: String, topicName: String, description: String, images: String) {
        Thread(Runnable {
            try {
                // With an empty URL, a bundled drawable is used as the card image.
                val bmp: Bitmap = if (TextUtils.isEmpty(images)) {
                    BitmapFactory.decodeResource(resources, com.daltalix.common.R.drawable.icon_payment_by_friends)
                } else {
                    val url = URL(images)
                    BitmapFactory.decodeStream(url.openStream())
                }
                val iwxApi: IWXAPI = WXAPIFactory.createWXAPI(this@TopicDetailsActivity, "WX_APP_ID_PLACEHOLDER")
                iwxApi.registerApp("WX_APP_ID_PLACEHOLDER")
                // 初始化小程序对象：兼容网页地址、小程序类型、小程序原始ID、页面路径
                val miniProgramObj = WXMiniProgramObject()
                // Uses the release mini-program type; webpageUrl is the page the WeChat SDK falls
                // back to where mini programs cannot open.
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                miniProgramObj.webpageUrl = "https://h5.vendor.example/#/tips"
                miniProgramObj.userName = "MINI_PROGRAM_ID_PLACEHOLDER"
                // The mini-program page receives the topic id and name as query parameters.
                miniProgramObj.path = "/pagesA/dynamic/topicDetail?topicId=$topicId&topicName=$topicName"

                // 用WXMediaMessage包装小程序对象
                val mediaMessage = WXMediaMessage(miniProgramObj)
                // 设置小程序卡片标题
                mediaMessage.title = topicName
                // 设置小程序卡片描述
                mediaMessage.description = description
                // 缩放卡片图片
                val thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 240, true)
                // The scaled copy is the only bitmap used afterwards, so the downloaded original
                // is recycled right after scaling.
                if (!bmp.isRecycled) {
                    bmp.recycle()
                }
                // 卡片缩略图
                mediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true)
                // WXSceneSession sends the card to a chat, and the empty transaction means no id
                // is set to match the response.
                val req = SendMessageToWX.Req()
                req.transaction = ""
                req.scene = SendMessageToWX.Req.WXSceneSession
                req.message = mediaMessage
                iwxApi.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    private fun setListener() {
        // Records the tapped row so a later sync event from the details page updates this same
        // row.
        topicsContentAdapter?.setOnItemClickListener { adapter, view, dataPosition ->
            // 跳转到动态详情
          val data = adapter.data[dataPosition] as? DynamicsInfo
            DynamicDetailsActivity.start(this, data?.id)
            position = dataPosition
        }

        // The lambda is wrapped with type 0.
        topicsContentAdapter?.loadMoreModule?.setOnLoadMoreListener(LoadMoreCallback(0, loadMoreListener))
        topicsContentAdapter?.setOnItemChildClickListener { adapter, view, currentPosition ->
            data = adapter.data[currentPosition] as? DynamicsInfo
            position = currentPosition
            when (view.getId()) {
                R.id.headPortrait -> { // 头像点击
                    // 跳转到个人页面
                    MyDynamicActivity.start(this, data?.userId)
                }
                // Toggles the like: a liked post sends type 0, otherwise the heart animates and
                // type 1 is sent, with objectType 1 for the post.
                R.id.fabulousCon -> {
                    position = currentPosition
                    saveUserLike = SaveUserLike()
                    saveUserLike?.objectId = data?.id.toString()
                    saveUserLike?.objectType = 1
                    saveUserLike?.userId = AccountHelper.userId
                    if (data?.isLike == true) { saveUserLike?.type = 0 } else {
                        AnimationUtils().run {
                            val startScaleAnimation = startScaleAnimation()
                            view.findViewById<ImageView>(R.id.fabulousImg).startAnimation(startScaleAnimation)
                        }
                        saveUserLike?.type = 1
                    }
                    saveUserLike?.let { mViewModel.saveUserLike(it.objectId, it.objectType, it.type, it.userId) }
                }
                // A null isCollection counts as not collected, so the tap collects, animates and
                // sends type 1; otherwise it sends type 0.
                R.id.collectionCon -> {
                    collectionPosition = currentPosition
                    saveUserCollection = SaveUserCollection()
                    saveUserCollection?.dynamicsId = data?.id
                    if (data?.isCollection != true) {
                        AnimationUtils().run {
                            val startScaleAnimation = startScaleAnimation()
                            view.findViewById<ImageView>(R.id.collectionImg).startAnimation(startScaleAnimation)
                        }
                        saveUserCollection?.type = 1
                    } else { saveUserCollection?.type = 0 }
                    saveUserCollection?.let { mViewModel.saveUserCollection(it.dynamicsId, it.type, AccountHelper.userId) }
                }
                R.id.tvFollow -> { // 关注
                    // A followed author (status 1) needs confirmation before the request is sent,
                    // while any other status sends it at once. Both branches send an UpdateFollow
                    // carrying only focusUserId, so the request itself has no direction.
                    if (data?.followStatus == 1) { // 取消关注
                        val dialog = MessageDialog().setMessage("确定要取消关注吗？")
                            .setTitle("温馨提示").isCancelable(false).setLeftBtn("取消") { it.dismiss() }.setRightBtn("确定") {
                                it.dismiss()
                                val updateFollow = UpdateFollow()
                                updateFollow.focusUserId = data?.userId
                                mViewModel.saveOrUpdateFollow(updateFollow)
                            }
                        dialog.show(supportFragmentManager, "MessageDialog")
                    } else {
                        val updateFollow = UpdateFollow()
                        updateFollow.focusUserId = data?.userId
                        mViewModel.saveOrUpdateFollow(updateFollow)
                    }
                }
                // Opens another instance of this activity for the post's topic, even when it is
                // the topic already shown.
                R.id.topicConstraintLayout -> {
                    val data = adapter.data[currentPosition] as? DynamicsInfo
                    start(this, data?.conversationId)
                }
            }
        }

        // Counts are copied only when the row at position still holds the dynamic with the synced
        // id; otherwise data is null and the field writes are skipped.
        LiveEventBus.get("action_sync.item", ConversationById::class.java).observe(this) { t ->
            if (t != null) {
                Log.e("更新item", t.toString())
                // Position is the row last tapped or child-tapped, so counts synced back from the
                // details page are written onto that row's item when it holds the synced dynamic.
                val data: DynamicsInfo? = topicsContentAdapter?.data?.getOrNull(position)?.takeIf { it.id == t.id }
                data?.followStatus = t.followStatus
                data?.likeNum = t.likeNum.toString()
                data?.isLike = t.isLike
                data?.commentsNum = t.commentsNum.toString()
                data?.collectionNum = t.collectionNum.toString()
                data?.isCollection = t.isCollection
                // 列表带有头部，刷新时需加上头部数量
                topicsContentAdapter?.let { it.notifyItemChanged(position + it.headerLayoutCount) }
            }
        }

    }

    /**
     * With a null topic the texts are cleared, but the heat line reads "null" after the label
     * because of string concatenation.
     */
    fun setConversationInfo(conversation: Conversation?) {
        this.conversation = conversation
        binding.tvName.text = conversation?.name
        binding.tvHospitalName.text = conversation?.name
        binding.tvHospitalLocation.text = getString(R.string.heat) + ": " + conversation?.heatResult
        headXml?.synopsisContent?.text = conversation?.description
        // The same image URL is loaded center-cropped into both ivHeadTop and superImg.
        Glide.with(this).load(conversation?.imageUrl). centerCrop().into(binding.ivHeadTop)
        Glide.with(this).load(conversation?.imageUrl). centerCrop().into(binding.superImg)

        // Showing share only here means the button appears once the topic data exists.
        binding.ivShare.visibility = View.VISIBLE
    }

    /**
     * Adapts the adapter's zero-argument load-more callback to the typed lambda by forwarding the
     * type stored at construction.
     */
    private class LoadMoreCallback(val type: Int, val listener: ((type: Int) -> Unit)) : OnLoadMoreListener {
        override fun onLoadMore() = onLoadMore(type)
        fun onLoadMore(type: Int) = listener.invoke(type)
    }

}
