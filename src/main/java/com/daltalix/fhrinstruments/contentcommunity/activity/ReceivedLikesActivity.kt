/*
 * Shows the notices held in one IM conversation as a list. initData finds the conversation whose
 * id is targetId, fetches up to PAGE_SIZE of its messages, parses each SystemMessage's
 * businessData with Gson and hands the result to the adapter on the UI thread. initView has
 * already wired the adapter and its clicks by then. Subclasses reuse the page for other notice
 * kinds by overriding targetId, adapterType and pageTitle.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.google.gson.Gson
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.bean.ReceivedContentInfo
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.ReceivedLikesAdapter
import com.daltalix.fhrinstruments.databinding.ActivityReceivedLikesBinding
import com.daltalix.im.message.SystemMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 收到的点赞收藏 (route /received/likes): the notices of the IM conversation the message centre
 * counts them in, newest first, each notice's businessData read as a [ReceivedContentInfo]. A row
 * opens its post, the avatar the sender's posts.
 */
open class ReceivedLikesActivity :
    BaseBindActivity<ActivityReceivedLikesBinding>(ActivityReceivedLikesBinding::inflate) {

    /** The IM conversation whose notices this page lists. */
    protected open val targetId = "1400623607935275012"

    /** 0: likes and collections; otherwise comments and replies (see [ReceivedLikesAdapter]). */
    protected open val adapterType = 0

    protected open val pageTitle = "收到的点赞"

    /**
     * Built lazily so adapterType is read on first use in initView, after construction. A plain
     * initializer would run in this class's constructor and read a subclass override before the
     * subclass has set it, giving 0.
     */
    private val adapter by lazy { ReceivedLikesAdapter(adapterType) }

    override fun initView() {
        setTopTitle(pageTitle)
        RvUtils.with(this).adapter(adapter).into(binding.recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            DynamicDetailsActivity.start(this, adapter.getItem(position).dynamicsId)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.superImg) {
                MyDynamicActivity.start(this, adapter.getItem(position).commentsUserId)
            }
        }
    }

    override fun initData() {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                // A null list, or no conversation with targetId, returns without touching the
                // adapter, so the page stays empty.
                val conversation = t?.firstOrNull { it.targetId == targetId } ?: return
                RongIMClient.getInstance().getHistoryMessages(
                    conversation.conversationType, targetId, "", -1, PAGE_SIZE,
                    object : RongIMClient.ResultCallback<List<Message>>() {
                        override fun onSuccess(messages: List<Message>?) {
                            val list = messages.orEmpty().mapNotNull { it.toReceivedContent() }
                            // setList changes the RecyclerView's data, which belongs on the main
                            // thread. runOnUiThread runs it at once when already there and posts
                            // it otherwise.
                            runOnUiThread { adapter.setList(list) }
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode?) {}
                    })
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
        })
    }

    /** A notice whose businessData is missing or not JSON is left out. */
    private fun Message.toReceivedContent(): ReceivedContentInfo? {
        val data = (content as? SystemMessage)?.businessData ?: return null
        // Malformed JSON makes Gson throw. Catching here drops only that notice instead of losing
        // the whole list.
        return try {
            Gson().fromJson(data, ReceivedContentInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
