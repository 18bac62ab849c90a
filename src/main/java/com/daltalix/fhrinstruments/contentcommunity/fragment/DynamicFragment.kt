/*
 * Shows a searchable, paged list of community dynamics in a pull-to-refresh RecyclerView and turns
 * taps on its rows into likes, collections, follows, profile visits and detail screens. initData
 * builds the adapter, wires its listeners, binds it to the RecyclerView and runs the first search
 * with NewSearchActivity's keyword. observe then feeds ContentCommunityViewModel's LiveData back
 * into the adapter. Click handlers store the tapped row and the request they send in fields, and
 * the result observers read those fields back to find which row to update. Two LiveEventBus
 * channels copy changes made on other screens into the matching row.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.DynamicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.MyDynamicActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.NewSearchActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationById
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.contentcommunity.view.FragmentListener
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentDynamicBinding
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity

class DynamicFragment : BaseVMFragment<FragmentDynamicBinding, ContentCommunityViewModel>(
    FragmentDynamicBinding::inflate
), FragmentListener {
    var topicsContentAdapter: FocusTopicsContentAdapter? = null
    /**
     * Passed unchanged to getDynamicsList for both the first page and every later page.
     */
    var type = 1
    /**
     * Row of the last item or child click. The like result, the follow result and both bus
     * observers update this row, and each new click overwrites it.
     */
    var position = 0
    /**
     * Kept apart from position so a collection result updates the row whose collection button was
     * tapped.
     */
    var collectionPosition = 0
    /**
     * Dynamic of the last child-clicked row. The follow observer reads its userId.
     */
    var data: DynamicsInfo? = null
    /**
     * The like request is kept so its type (1 like, 0 unlike) can be applied to the row once the
     * view model reports back.
     */
    var saveUserLike: SaveUserLike? = null
    var saveUserCollection: SaveUserCollection? = null
    /**
     * Both are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: FragmentListener
    lateinit var name: String

    /**
     * Ignores its Int argument and requests the next page with the append flag true, using the
     * current keyword and type.
     */
    private val loadMoreListener: (Int) -> Unit = {
        mViewModel.getDynamicsList(NewSearchActivity.getKeyword(), type, true)
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    override fun observe() {
        super.observe()
        ///刷新dynamic的list
        mViewModel.dynamicsInfoLiveData.observe(this) {
            topicsContentAdapter?.setNewInstance(it as MutableList<DynamicsInfo>?)
            binding.srlRefresh.finishRefresh(true)
            // Enables pull-to-refresh only when the list has more than 8 entries. For example, 8
            // entries disable it and 9 enable it.
            setEnableRefresh(it.size)
        }
        //加载动态列表
        mViewModel.dynamicsInfoMoreLiveData.observe(this) {
            val loadMoreModule = topicsContentAdapter?.loadMoreModule
            // Paging results are dropped while load-more is disabled.
            if (loadMoreModule?.isEnableLoadMore == true) {
                // Codes 1 and 3 both finish the current page. Code 2 ends paging with
                // loadMoreEnd(false). Any other code changes nothing.
                when (it) {
                    1 -> {
                        //加载更多
                        loadMoreModule.loadMoreComplete()
                    }
                    2 -> {
                        //加载完毕（禁用load more功能）
                        loadMoreModule.loadMoreEnd(false)
                    }
                    3 -> {
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        mViewModel.apply {
            //朋友圈点赞
            saveUserLikeLiveData.observe(this@DynamicFragment) {
                // The emitted value is not read. The row is redrawn with the like type recorded
                // when the button was tapped.
                topicsContentAdapter?.setNewValue(
                    this@DynamicFragment.position,
                    saveUserLike?.type
                )
            }
            //收藏
            saveUserCollectionLiveData.observe(this@DynamicFragment) {
                topicsContentAdapter?.setNewValueCollection(
                    collectionPosition,
                    saveUserCollection?.type
                )
            }
            //设置关注
            updateFollowLiveData.observe(this@DynamicFragment) {
                // Uses the follow state from the result together with the userId of the last
                // child-clicked dynamic.
                topicsContentAdapter?.setFollowState(position, it?.follow, data?.userId)
            }

        }
        // A synced dynamic carries its counts as numbers, and they are stored on the row as
        // strings.
        LiveEventBus.get("action_sync.item", ConversationById::class.java)
            .observe(this) {
                if (it != null) {
                    Log.e("更新item", it.toString())
                    // Updates the row at the last child-clicked position, only while that row
                    // still holds the synced dynamic.
                    topicsContentAdapter?.data?.getOrNull(position)?.takeIf { d -> d.id == it.id }?.run {
                        this.followStatus = it.followStatus
                        this.likeNum = it.likeNum.toString()
                        this.isLike = it.isLike
                        this.commentsNum = it.commentsNum.toString()
                        this.collectionNum = it.collectionNum.toString()
                        this.isCollection = it.isCollection
                        topicsContentAdapter?.notifyItemChanged(position)
                    }
                }
            }
    }

    private fun setEnableRefresh(size: Int) {
        if (size > 8) {
            binding.srlRefresh.setEnableRefresh(true)
        } else {
            binding.srlRefresh.setEnableRefresh(false)
        }
    }

    override fun initData() {
        // The adapter must exist before setListener and setAdapterEmpty, which dereference it. The
        // first search runs before the load-more callback is attached.
        topicsContentAdapter = FocusTopicsContentAdapter(5)
        setListener()
        setAdapterEmpty(topicsContentAdapter!!)
        RvUtils.with(context)
            .adapter(topicsContentAdapter)
            .into(binding.contentRecyclerView)
        search()
        // The callback's type is always 0 here, and loadMoreListener ignores it.
        topicsContentAdapter?.loadMoreModule?.setOnLoadMoreListener(
            LoadMoreCallback(0, loadMoreListener)
        )
        initListener()
    }

    private fun initListener() {
        binding.srlRefresh.setOnRefreshListener { refreshData() }
    }

    /**
     * 刷新朋友圈数据
     */
    private fun refreshData() {
        search()
    }


    private fun setListener() {
        // Stores the row before opening the detail screen so the sync events that come back from
        // it target this row.
        topicsContentAdapter?.setOnItemClickListener { adapter, view, position ->
            this.position = position
            val o = adapter.data[position]
            DynamicDetailsActivity.start(
                activity,
                (o as? DynamicsInfo)?.id
            )
        }

        topicsContentAdapter?.setOnPreviewFiles(object : FocusTopicsContentAdapter.OnPreviewFile {
            override fun previewImage(list: List<String?>, position: Int) {
                // Hands the whole image list and the tapped index to the permission-then-preview
                // helper.
                getStoragePermissionAndPreviewImg(requireActivity(), position, list)
            }

            override fun previewVideo(list: List<String?>, position: Int) {
                // Only the first video URL is played, with an empty title, and the tapped index is
                // not used.
                if (list.isNotEmpty()) {
                    GrowthTutorialVideoPlayActivity.start(requireContext(), "", list[0])
                }
            }
        })

        // Records the dynamic and its row first, so each branch below and the later result
        // observers work on the same item.
        topicsContentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            data = adapter.data[position] as? DynamicsInfo
            this.position = position
            when (view.id) {
                R.id.headPortrait -> {
                    //跳转到用户动态界面
                    MyDynamicActivity.start(context, data?.userId)
                }
                //点赞
                R.id.fabulousCon -> {
                    this.position = position
                    saveUserLike = SaveUserLike()
                    saveUserLike?.objectId = data?.id.toString()
                    saveUserLike?.objectType = 1
                    saveUserLike?.userId = AccountHelper.userId
                    // Toggles the like. A liked row sends type 0, and any other row plays the
                    // scale animation and sends type 1.
                    if (data?.isLike == true) {
                        saveUserLike?.type = 0
                    } else {
                        view.findViewById<ImageView>(R.id.fabulousImg).startAnimation(
                            AnimationUtils().startScaleAnimation()
                        )
                        saveUserLike?.type = 1
                    }
                    mViewModel.saveUserLike(
                        saveUserLike?.objectId,
                        saveUserLike?.objectType,
                        saveUserLike?.type,
                        saveUserLike?.userId

                    )
                }
                //收藏
                R.id.collectionCon -> {
                    collectionPosition = position
                    saveUserCollection = SaveUserCollection()
                    saveUserCollection?.dynamicsId = data?.id
                    // Same toggle as likes: a collected row sends type 0, and any other row
                    // animates and sends type 1.
                    if (data?.isCollection == true) {
                        saveUserCollection?.type = 0
                    } else {
                        view.findViewById<ImageView>(R.id.collectionImg).startAnimation(
                            AnimationUtils().startScaleAnimation()
                        )
                        saveUserCollection?.type = 1
                    }
                    mViewModel.saveUserCollection(
                        saveUserCollection?.dynamicsId,
                        saveUserCollection?.type,
                        AccountHelper.userId
                    )
                }
                //设置关注
                R.id.tvFollow -> {
                    // Only focusUserId is set on the request, and the outcome arrives through
                    // updateFollowLiveData.
                    val follow = UpdateFollow();
                    follow.focusUserId = data?.userId
                    mViewModel.saveOrUpdateFollow(follow)
                }
            }
        }
        //同步评论数
        LiveEventBus.get<Any>("action_sync.comment").observe(this) {
            if (it != null) {
                topicsContentAdapter?.data?.get(position)?.run {
                    this.commentsNum = it.toString()
                    topicsContentAdapter?.notifyItemChanged(position)
                }
            }
        }

    }

    /**
     * Adapts the library's no-argument onLoadMore to a lambda, passing the type fixed at
     * construction.
     */
    private class LoadMoreCallback(val type: Int, val listener: (type: Int) -> Unit) : OnLoadMoreListener {
        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }

    /**
     * Requests the first page without the append flag, so dynamicsInfoLiveData replaces the whole
     * list. It runs at start-up and on every pull-to-refresh.
     */
    override fun search() {
        mViewModel?.getDynamicsList(NewSearchActivity.getKeyword(), type)
    }
}
