/*
 * Shows a paged list of collected community posts and lets the user like or unlike, collect or
 * uncollect, preview media and open details from each row. Each resume requests the list with
 * isCollection set to 1, and the view model's live data feeds the full list, the paging state and
 * the like and collection results back into the adapter. Click handlers store the tapped row in
 * position or collectionPosition and the request in saveUserLike or saveUserCollection before
 * calling the view model. The result observers read those fields back, so a click must come before
 * its result.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityMyCollectionBinding
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity

class MyCollectionActivity :
    BaseVMActivity<ActivityMyCollectionBinding, ContentCommunityViewModel>(ActivityMyCollectionBinding::inflate) {

    /**
     * Created in initData; the observers use it null-safely, so results arriving before it exists
     * are ignored.
     */
    var topicsContentAdapter: FocusTopicsContentAdapter? = null
    /**
     * Row index of the last like tap, read by the like-result observer to update that row.
     */
    var position = 0
    /**
     * Row index of the last collection tap, read by the collection-result observer.
     */
    var collectionPosition = 0
    /**
     * Sent as searchUserId in every first-page and load-more request.
     */
    @JvmField
    var searchUserId: String? = null
    /**
     * Last like request built by the click handler; its type (1 like, 0 unlike) is applied to the
     * row when the result arrives.
     */
    var saveUserLike: SaveUserLike? = null
    var saveUserCollection: SaveUserCollection? = null

    override fun viewModelClass() = ContentCommunityViewModel::class.java

    override fun observe() {
        super.observe()

        // Replaces the whole adapter list; a null result becomes a null list.
        mViewModel.dynamicsInfoLiveData.observe(this) {
            topicsContentAdapter?.setNewInstance(it?.toMutableList())

        }

        mViewModel.saveUserLikeLiveData.observe(this) {
            // Uses the stored position and requested type, not the emitted value, so the row shows
            // the state that was asked for.
            topicsContentAdapter?.setNewValue(position, saveUserLike?.type)

        }

        mViewModel.saveUserCollectionLiveData.observe(this) {
            topicsContentAdapter?.setNewValueCollection(collectionPosition, saveUserCollection?.type)
        }


        // Paging outcome: 1 and 3 end the current load normally, 2 marks that no pages remain, and
        // other values, or a disabled load-more module, leave the footer unchanged.
        mViewModel.dynamicsInfoMoreLiveData.observe(this) {
            topicsContentAdapter?.loadMoreModule?.apply {
                if (isEnableLoadMore) {
                    when (it) {
                        1 -> {
                            loadMoreComplete()
                        }
                        2 -> {
                            loadMoreEnd()
                        }
                        3 -> {
                            loadMoreComplete()
                        }
                    }

                }
            }

        }
    }

    /**
     * Reloads from the first page on every resume, so changes made in detail screens show on
     * return.
     */
    override fun onResume() {
        super.onResume()
        val dynamicsList = DynamicsList()
        dynamicsList.isCollection = 1
        dynamicsList.searchUserId = searchUserId
        mViewModel.getDynamicsList(dynamicsList)
    }

    override fun initData() {

        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, false)
        StatusBarUtils.replaceStatusBar(binding.statusbar)
        binding.topConlayout.topConlayouts.setBackgroundColor(resources.getColor(com.daltalix.common.R.color.color_FF406F))
        binding.topConlayout.leftImgs.setImageResource(com.daltalix.common.R.mipmap.back_light)
        binding.topConlayout.topTitles.text = getString(com.daltalix.common.R.string.myCollection)

        binding.topConlayout.llLeftImgs.setOnClickListener { finish() }

        binding.topConlayout.topTitles.setTextColor(resources.getColor(R.color.white))
        topicsContentAdapter = FocusTopicsContentAdapter(5)
        // Asks for the next page with the same filter and true as second argument; its outcome
        // arrives through dynamicsInfoMoreLiveData.
        topicsContentAdapter?.loadMoreModule?.setOnLoadMoreListener {

            val dynamicsLists = DynamicsList()
            dynamicsLists.isCollection = 1
            dynamicsLists.searchUserId = searchUserId
            mViewModel.getDynamicsList(dynamicsLists, true)

        }

        // Opens the post's detail screen by id; a row that is not a DynamicsInfo passes null.
        topicsContentAdapter?.setOnItemClickListener { adapter, _, position ->
            val mListBean = adapter.data[position] as? DynamicsInfo
            DynamicDetailsActivity.start(this, mListBean?.id)

        }

        topicsContentAdapter?.setOnPreviewFiles(object : FocusTopicsContentAdapter.OnPreviewFile {
            override fun previewImage(list: List<String?>, position: Int) {
                getStoragePermissionAndPreviewImg(this@MyCollectionActivity, position, list)

            }

            // Plays only the first video URL with an empty title; an empty list does nothing.
            override fun previewVideo(list: List<String?>, position: Int) {
                if (list.isNotEmpty()) {
                    GrowthTutorialVideoPlayActivity.start(this@MyCollectionActivity, "", list[0])
                }

            }

        })


        topicsContentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val dynamicsInfo = adapter.data[position] as? DynamicsInfo

            when (view.id) {
                R.id.fabulousCon -> {
                    // Qualified with this because the lambda parameter shadows the field.
                    this.position = position

                    saveUserLike = SaveUserLike().apply {
                        objectId = dynamicsInfo?.id.toString()
                    }
                    saveUserLike?.objectType = 1
                    saveUserLike?.userId = AccountHelper.userId
                    // A post already liked sends type 0; otherwise the icon animates and type 1 is
                    // sent, with objectType 1 and the signed-in user id in both cases. Example:
                    // tapping a liked row at index 3 stores position 3 and type 0, and the
                    // observer then calls setNewValue(3, 0).
                    if (dynamicsInfo?.isLike == true) {
                        saveUserLike?.type = 0
                    } else {
                        view.findViewById<ImageView>(R.id.fabulousImg).startAnimation(AnimationUtils().startScaleAnimation())

                        saveUserLike?.type = 1
                    }

                    mViewModel.saveUserLike(
                        saveUserLike?.objectId,
                        saveUserLike?.objectType,
                        saveUserLike?.type,
                        saveUserLike?.userId
                    )
                }
                R.id.collectionCon -> {
                    collectionPosition = position

                    saveUserCollection = SaveUserCollection().apply {
                        dynamicsId = dynamicsInfo?.id
                    }

                    // Same toggle for collecting, keyed by the post id and the signed-in user id.
                    if (dynamicsInfo?.isCollection == true) {
                        saveUserCollection?.type = 0
                    } else {
                        view.findViewById<ImageView>(R.id.collectionImg).startAnimation(AnimationUtils().startScaleAnimation())

                        saveUserCollection?.type = 1
                    }

                    mViewModel.saveUserCollection(
                        saveUserCollection?.dynamicsId,
                        saveUserCollection?.type,
                        AccountHelper.userId
                    )
                }

                R.id.topicConstraintLayout -> {
                    // Opens the topic the post belongs to by its conversationId.
                    val topicInfo = adapter.data[position] as? DynamicsInfo
                    TopicDetailsActivity.start(this@MyCollectionActivity, topicInfo?.conversationId)

                }

                else -> {}
            }

        }
        // The non-null assertion holds because the adapter was assigned above in this method.
        setAdapterEmpty(topicsContentAdapter!!)
        RvUtils.with(this).adapter(topicsContentAdapter).into(binding.recyclerView)

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.leftImgs -> {
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, searchUserId: String? = null) {
            val intent = Intent(context, MyCollectionActivity::class.java)
            intent.putExtra("searchUserId", searchUserId)
            context?.startActivity(intent)
        }
    }


}
