/*
 * Shows the knowledge content of a single category, whose id comes from the "id" fragment
 * argument. initData creates the adapter, gives it an empty view and a click handler, and then
 * requests the category's content. The observer puts only the groups that have content into the
 * adapter. A LiveEventBus listener on the refresh key rebinds every group row that contains an
 * item whose id equals the event value, passing that value as the change payload.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.contentcommunity.activity.PregnancyDictionaryActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.KnowledgeContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContent
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentKnowledgeBinding

/**
 * 根据选择的标签页获取当前标签页的数据
 */
class KnowledgeItemFragment :
    BaseVMFragment<FragmentKnowledgeBinding, ContentCommunityViewModel>(
        FragmentKnowledgeBinding::inflate
    ) {

    var knowledgeContentAdapter: KnowledgeContentAdapter? = null
    var categoryId: String? = null
    var loadData = false

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    override fun observe() {
        super.observe()

        // Groups whose contentList is null or empty are dropped. For example, three groups with
        // one empty group give two rows.
        mViewModel.contentListByCategoryIdData.observe(this) {

            val newList =
                it.filter { knowledgeContent ->
                    //过滤数据。只更新数据不为空的
                    knowledgeContent.contentList.isNullOrEmpty().not()
                }

            // The safe call does nothing if the adapter has not been created yet. Otherwise
            // setList replaces all rows with the filtered list.
            knowledgeContentAdapter?.setList(newList)
        }

        //监听通讯组件，刷新是否有新内容
        LiveEventBus.get<Any>("liveevent_key_refresh_new_flag").observe(this) {
            //刷新data中对应数组的新内容标记
            knowledgeContentAdapter?.data?.forEachIndexed { index, knowledgeContent ->
                knowledgeContent.contentList?.forEachIndexed { _index, knowledgeContentItem ->
                    if (knowledgeContentItem.id == it) {
                        //更新数据
                        knowledgeContentAdapter?.notifyItemChanged(index, it)
                    }

                }

            }
        }
    }

    override fun initData() {
        //获取传递的id
        arguments?.getString("id").run {
            // A missing argument leaves categoryId null, and that null is passed on to the content
            // request.
            categoryId = this
        }

        knowledgeContentAdapter = KnowledgeContentAdapter()
        RvUtils.with(context)
            .adapter(knowledgeContentAdapter)
            .into(binding.recyclerView)

        // Sets the empty-state view, tinted with color_F0F4F9, for when a category has no groups.
        setAdapterEmpty(knowledgeContentAdapter!!, getColorExt(R.color.color_F0F4F9))

        knowledgeContentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (ClickUtils.isFastClick()) {
                // Taps that ClickUtils judges too fast are ignored.
                return@setOnItemChildClickListener
            }

            val item = adapter.data[position]
            // If the row is not a KnowledgeContent, bean is null and the activity is started with
            // a null category id and name.
            val bean = item as? KnowledgeContent

            when (view.id) {
                com.daltalix.fhrinstruments.R.id.tvMore -> {
                    //活动界面的跳转
                    PregnancyDictionaryActivity.start(
                        activity,
                        bean?.categoryId,
                        bean?.categoryName
                    )
                }
            }
        }
        // The request is sent last, after the adapter and its listener are in place.
        refreshData()
    }

    private fun refreshData() {
        //根据分类id获取数据
        mViewModel.getContentListByCategoryId(categoryId)
    }
}
