/*
 * Shows a paged list of knowledge items for one category. start passes categoryId and categoryName
 * as intent extras, and the matching fields are used in initData for the title and the requests.
 * initData attaches the adapter, requests the first page through the view model and registers a
 * load-more listener that repeats the request. observe replaces the adapter's data whenever the
 * view model's list emits. Tapping an item opens its detail page, clears its new flag locally and
 * posts its id on an event bus.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.KnowledgeContentItemAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.ContentForApp
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityPregnancyDictionaryBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils

/**
 * <pre>
 *     @description:知识库目录
 * </pre>
 */
class PregnancyDictionaryActivity :
    BaseVMActivity<ActivityPregnancyDictionaryBinding, ContentCommunityViewModel>(ActivityPregnancyDictionaryBinding::inflate) {

    companion object {

        @JvmStatic
        fun start(context: Context?, categoryId: String? = null, categoryName: String?=null,) {
            val starter = Intent(context, PregnancyDictionaryActivity::class.java)
                .putExtra("categoryId", categoryId)
                .putExtra("categoryName", categoryName)
            context?.startActivity(starter)
        }

    }

    var knowledgeContentItemList: MutableList<KnowledgeContentItem>? = null

    private val knowledgeContentItemAdapter by lazy {
        KnowledgeContentItemAdapter()
    }

    @JvmField
    var categoryId: String? = null
    @JvmField
    var categoryName: String? = null
    override fun viewModelClass(): Class<ContentCommunityViewModel> =
        ContentCommunityViewModel::class.java

    override fun observe() {
        super.observe()
        mViewModel.getContentCommunityListData.observe(this) {
            // The code expects a non-null list, and each emission replaces the adapter's whole
            // data set.
            knowledgeContentItemAdapter.setNewInstance(it!!.toMutableList())
        }

    }

    override fun initData() {
        setTopTitle(categoryName)
        setToptitleBack( resources.getColor(R.color.white))

        knowledgeContentItemList = arrayListOf<KnowledgeContentItem>()
        RvUtils.with(this).adapter(knowledgeContentItemAdapter).into(binding.recyclerView)

        knowledgeContentItemAdapter.setOnItemClickListener { adapter, view, position ->
            val knowledgeContentItem = adapter.data[position] as? KnowledgeContentItem
            JumpUtils.jump(this, Constant.getFullPath("#/infoDetails"), knowledgeContentItem?.id)

            //刷新列表
            knowledgeContentItem?.newFlag = false
            // A full redraw is used so the cleared new flag shows on the tapped row.
            adapter.notifyDataSetChanged()

            // The id is posted under this key so other screens observing it can clear the same
            // item's flag.
            LiveEventBus.get<Any?>("liveevent_key_refresh_new_flag")
                .post(knowledgeContentItem?.id)

        }

        // The first page uses the default third argument, and the load-more listener below repeats
        // the same category request with true.
        mViewModel.getContentCommunityLoadmore(
            ContentForApp(categoryId = categoryId),
            knowledgeContentItemAdapter.loadMoreModule
        )
        knowledgeContentItemAdapter.loadMoreModule.setOnLoadMoreListener {
            //去做网络访问的一个操作
            mViewModel.getContentCommunityLoadmore(
                ContentForApp(categoryId = categoryId),
                knowledgeContentItemAdapter.loadMoreModule, true
            )
        }
    }


}
