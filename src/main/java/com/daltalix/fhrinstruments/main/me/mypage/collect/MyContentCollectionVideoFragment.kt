/*
 * Lists the user's collected videos with paging. initDataVB attaches the adapter, asks for the
 * first page and registers a load-more listener that asks for later pages. Each request passes the
 * adapter's loadMoreModule so the ViewModel can update the loading state. observe() appends every
 * page emitted by getCollectionListListData, and tapping a row opens the video player with that
 * item.
 */
package com.daltalix.fhrinstruments.main.me.mypage.collect

import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityMyCollectionNewBinding
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.VideoVPListActivity

/**
 * ClassName      : MyContentCollectionVideoFragment
 * Description    : 视频 收藏
 */
class MyContentCollectionVideoFragment :
  BaseNewVMFragment<ActivityMyCollectionNewBinding, ContentCommunityViewModel>(
    ActivityMyCollectionNewBinding::inflate
  ){
  override fun viewModelClass(): Class<ContentCommunityViewModel> {
    return ContentCommunityViewModel::class.java
  }

  /**
   * Created on first access, which is in initDataVB, then kept for the fragment's lifetime.
   */
  val mCollectVideoItemAdapter : CollectVideoItemAdapter by lazy {
    CollectVideoItemAdapter()
  }

  override fun ActivityMyCollectionNewBinding.initDataVB() {

    //--------------------------------------- 视频收藏内容的适配器处理 -------------------------------------

    RvUtils.with(context).adapter(mCollectVideoItemAdapter).into(binding.recyclerView)
    setAdapterEmpty(mCollectVideoItemAdapter)
    // The item is read through the adapter field rather than the listener's adapter parameter;
    // both refer to the same adapter.
    mCollectVideoItemAdapter.setOnItemClickListener { adapter, view, position ->
        val item=mCollectVideoItemAdapter.getItem(position)
      //跳转至视频播放详情界面
      VideoVPListActivity.start(requireContext(),item, null,null)
    }

    // isMore = false marks the initial page, while the load-more listener below passes true for
    // each later page.
    mViewModel.getCollectionVideoList(mCollectVideoItemAdapter.loadMoreModule,isMore = false)
    mCollectVideoItemAdapter.loadMoreModule.setOnLoadMoreListener {
      mViewModel.getCollectionVideoList(mCollectVideoItemAdapter.loadMoreModule,isMore = true)
    }
    //----------------------------------------------------------------------------------
  }

  override fun observe() {
    super.observe()
    mViewModel.getCollectionListListData.observe(this) {
      // addData appends, so the first page and each later page build up in the order they arrive.
      mCollectVideoItemAdapter.addData(it)
    }
  }

  var position = 0
}
