/*
 * Lists the user's collected knowledge and article items. initDataVB creates the adapter, attaches
 * it and an empty view to the RecyclerView, and makes a row click open the H5 detail page with the
 * item's id. It then observes myCollectBeanData and requests the collection, so the reply fills
 * the list. Each emission replaces the whole list instead of adding to it.
 */
package com.daltalix.fhrinstruments.main.me.mypage.collect

import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.contentcommunity.adapter.KnowledgeContentItemAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityMyCollectionNewBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils

/**
 * ClassName      : MyContentCollectionFragment
 * Description    : 知识&文章 收藏
 */
class MyContentCollectionFragment :
  BaseNewVMFragment<ActivityMyCollectionNewBinding, ContentCommunityViewModel>(
    ActivityMyCollectionNewBinding::inflate
  ) {
  /**
   * Tells the base fragment which ViewModel class backs mViewModel.
   */
  override fun viewModelClass(): Class<ContentCommunityViewModel> {
    return ContentCommunityViewModel::class.java
  }
  /**
   * Stays null until initDataVB assigns it, which is why later uses go through ?. or !!.
   */
  var knowledgeContentAdapter: KnowledgeContentItemAdapter? = null

  override fun ActivityMyCollectionNewBinding.initDataVB() {

    //--------------------------------------- 一般知识内容的适配器处理 -------------------------------------
    knowledgeContentAdapter = KnowledgeContentItemAdapter()
    RvUtils.with(context).adapter(knowledgeContentAdapter).into(binding.recyclerView)
    // The !! holds because the adapter was assigned two lines above.
    setAdapterEmpty(knowledgeContentAdapter!!)
    knowledgeContentAdapter?.setOnItemClickListener { adapter, view, position ->
      if (ClickUtils.isFastClick()) return@setOnItemClickListener
      // The safe cast yields null for an entry that is not a KnowledgeContentItem, and then null
      // is passed as the id.
      val item = adapter.data[position] as? KnowledgeContentItem
      JumpUtils.jump(
        context,
        "http://h5.vendor.example/#/infoDetails",
        item?.id
      )
    }
    //----------------------------------------------------------------------------------

    // --------------------------------------- 我的收藏观察成功回调 ----------------------------------------------------

    mViewModel.myCollectBeanData.observe(this@MyContentCollectionFragment) {
      // Replaces the adapter's data with a fresh mutable copy of the emitted list, and passes null
      // when the emission is null.
      knowledgeContentAdapter?.setNewInstance(it?.toMutableList())
    }

    // The request is made after the observer is registered, so its result arrives in the callback
    // above.
    mViewModel.getContentUserCollection()

    // --------------------------------------- 我的收藏观察成功回调 ----------------------------------------------------
  }

  var position = 0
}
