/*
 * Shows topic categories in one RecyclerView and the conversations of the chosen category in
 * another, backed by ContentCommunityViewModel. initData sets the title bar, requests all
 * conversation lists for the selected hospital, and creates both adapters. observe refills the
 * category list whenever topicCategoryList emits and shows the first category's conversations.
 * Tapping a category swaps the conversation list. Tapping a conversation either returns it through
 * the event bus or opens its details, depending on entrance.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.contentcommunity.adapter.TopicSquareContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.adapter.TopicSquareTitleAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicCategory
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityTopicSquareBinding

/**
 * Topic square: topic categories in one list, the conversations of the selected category in the other.
 */
class TopicSquareActivity :
    BaseVMActivity<ActivityTopicSquareBinding, ContentCommunityViewModel>(TopicSquareInflater) {
    /**
     * Index of the highlighted category. It starts at 0, matching the first category whose
     * conversations observe shows.
     */
    var selectPos = 0
    var topicSquareContentAdapter: TopicSquareContentAdapter? = null
    var topicSquareTitleAdapter: TopicSquareTitleAdapter? = null
    var titleList: List<String?> =
        ArrayList()
    /**
     * 0 makes conversation taps open details. Null or any other value makes the tap post the
     * conversation and close the screen.
     */
    @JvmField
    var entrance:Int? = 0

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // titleList keeps only the category names, and a null list becomes empty. Adapters that
        // are still null skip these updates through the safe calls.
        mViewModel.topicCategoryList.observe(this) { list: List<TopicCategory>? ->
            titleList = list?.map { it.categoryName }?.toMutableList() ?: ArrayList()
            topicSquareTitleAdapter
                ?.setNewInstance(list?.toMutableList() ?: arrayListOf())
            topicSquareContentAdapter
                ?.setNewInstance(list?.firstOrNull()?.conversationList?.toMutableList())
        }
    }

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.topicSquare)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))
        mViewModel.getAllConversationList(AccountHelper.selectHospitalId ?: "")
        topicSquareTitleAdapter = TopicSquareTitleAdapter().apply {
            // The conversation list is replaced on every tap, even on the current category. Only
            // the highlight is skipped when nothing changed. Example: with selectPos 0, tapping
            // row 2 sets selectPos to 2 and redraws all titles.
            setOnItemClickListener { _, _, position ->
                var topicCategory = data[position] as? TopicCategory
                topicSquareContentAdapter
                    ?.setNewInstance(topicCategory?.conversationList?.toMutableList())
                if (selectPos != position) {
                    selectPos = position
                    topicSquareTitleAdapter?.setSelectPo(selectPos)
                    topicSquareTitleAdapter?.notifyDataSetChanged()
                }
            }
        }
        RvUtils.with(this).adapter(topicSquareTitleAdapter).into(binding.topicTitleRecyclerView)

        topicSquareContentAdapter = TopicSquareContentAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                var listConversationList: ConversationList? =
                    adapter.data[position] as? ConversationList
                // The tapped conversation, possibly null if the cast fails, is posted on
                // "action.add.topic.info" before the activity finishes.
                if (entrance == null || entrance != 0){
                    LiveEventBus.get<Any>("action.add.topic.info").post(listConversationList)
                    finish()
                } else {
                    // This path runs only when entrance is exactly 0.
                    TopicDetailsActivity.start(this@TopicSquareActivity, listConversationList?.id)
                }
            }
        }
        RvUtils.with(this).adapter(topicSquareContentAdapter).into(binding.topicContentRecyclerView)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, entrance:Int? = 0) {
            val starter = Intent(context, TopicSquareActivity::class.java)
                .putExtra("entrance", entrance)
            context.startActivity(starter)
        }
    }
}
