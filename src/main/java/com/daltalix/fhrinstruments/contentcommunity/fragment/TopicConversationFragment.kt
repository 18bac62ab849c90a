/*
 * Loads conversation search results into a list and keeps that list in step with the view model.
 * The initial load in initData, pull-to-refresh and the search() callback all call
 * getSearchConversationList with the keyword and type, while paging adds a trailing true. Two
 * LiveData streams drive the UI: searchCommunityData replaces the whole list and ends the refresh,
 * and searchCommunityMoreLiveData reports paging status codes. Both observers reach the adapter
 * through safe calls, so results that arrive before initData creates it are dropped.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.contentcommunity.activity.NewSearchActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.TopicConversationAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.view.FragmentListener
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentTopicConversationBinding

/**
 * Shows conversation search results for NewSearchActivity.getKeyword(). Every query re-reads that
 * shared keyword at call time, so refresh, search and paging always use its current value.
 */
class TopicConversationFragment :
    BaseVMFragment<FragmentTopicConversationBinding, ContentCommunityViewModel>(
        FragmentTopicConversationBinding::inflate
    ), FragmentListener {

    /**
     * Null until initData builds it, which is why every observer touches it through a safe call.
     */
    private var topicSquareContentAdapter: TopicConversationAdapter? = null

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    /**
     * Passed unchanged as the second argument of every conversation query; since it is public and
     * read at call time, changing it affects later queries.
     */
    var type = 2

    override fun observe() {
        super.observe()
        // Each emission replaces all rows rather than appending, then gates pull-to-refresh on how
        // many rows arrived.
        mViewModel.searchCommunityData.observe(this) {
            topicSquareContentAdapter?.setNewInstance(it)
            binding.srlRefresh.finishRefresh(true)
            setEnableRefresh(it.size)
        }
        mViewModel.searchCommunityMoreLiveData.observe(this) {
            topicSquareContentAdapter?.loadMoreModule?.run {
                // A status is ignored while the adapter's load-more is switched off.
                if (!isEnableLoadMore) {
                    return@run
                }
                // 1: page loaded, 2: no more data, 3: load finished without more pages
                when (it) {
                    1 -> loadMoreComplete()
                    2 -> loadMoreEnd(false)
                    3 -> loadMoreComplete()
                }
            }
        }
    }

    override fun initData() {
        var data = DynamicsList()
        data.isFollow = 1

        topicSquareContentAdapter = TopicConversationAdapter()
        // The first query goes out before the adapter is attached to the RecyclerView; its result
        // reaches the list later through the searchCommunityData observer.
        val value = NewSearchActivity.getKeyword()
        mViewModel.getSearchConversationList(value, type)
        setAdapterEmpty(topicSquareContentAdapter!!)
        RvUtils.with(context).adapter(topicSquareContentAdapter).dividerHeight(30)
            .into(binding.knowRecyclerView)
        setAdapterEmpty(topicSquareContentAdapter!!)
        // A row that is not a ConversationList still opens TopicDetailsActivity, but with a null
        // id.
        topicSquareContentAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            var c: ConversationList? = null
            c = if (item is ConversationList) {
                item as ConversationList
            } else {
                null
            }
            context?.let { context ->
                TopicDetailsActivity.start(context, c?.id)
            }
        }
        // Scrolling to the end goes through LoadMoreCallback into loadMoreListener.
        topicSquareContentAdapter?.loadMoreModule?.setOnLoadMoreListener(
            LoadMoreCallback(
                0,
                loadMoreListener
            )
        )
        initListener()
    }

    private fun initListener() {
        binding.srlRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        val value  =  NewSearchActivity.getKeyword()
        mViewModel?.getSearchConversationList(value, type)
    }

    /**
     * Differs from the refresh query only by the trailing true; the Int it receives is not used.
     */
    private val loadMoreListener: (Int) -> Unit = {
        val value  =  NewSearchActivity.getKeyword()
        mViewModel.getSearchConversationList(value, type, true)

    }

    /**
     * Adapts the library's no-argument OnLoadMoreListener to a Kotlin lambda, forwarding the type
     * it was built with.
     */
    private class LoadMoreCallback(
        val type: Int,
        val listener: (Int) -> Unit
    ) : OnLoadMoreListener {
        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }

    /**
     * Pull-to-refresh is allowed only with more than 8 rows: 9 rows enables it, while 8 or 0
     * disables it.
     */
    private fun setEnableRefresh(size: Int) {
        if (size > 8) {
            binding.srlRefresh.setEnableRefresh(true)
        } else {
            binding.srlRefresh.setEnableRefresh(false)
        }
    }

    /**
     * Runs the same query as pull-to-refresh, so a host can rerun the search after the shared
     * keyword changes.
     */
    override fun search() {
        val value  =  NewSearchActivity.getKeyword()
        mViewModel?.getSearchConversationList(value,type)
    }
}
