/*
 * Shows a screen that searches one conversation's messages by keyword through the Rong core client
 * and lists the hits page by page. The target id and conversation type arrive as intent extras.
 * initData reads them, then initViews wires the search box and buttons, and init builds the list
 * and its load-more hook. The keyboard's search key, the search icon and load-more all run
 * searchMessage, which fetches page pageNum of pageCount messages and either replaces or extends
 * messageList. The inner adapter shows text messages with the keyword coloured, and a tap opens
 * MessageSearchListActivity at that message's sent time.
 */
package com.daltalix.im.ui.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.R
import com.daltalix.im.databinding.ActivityMessageSearchLayoutBinding

import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageSearchActivity :
    BaseVMActivity<ActivityMessageSearchLayoutBinding, MessageHistoryViewModel>(ActivityMessageSearchLayoutBinding::inflate),
    IViewProviderListener<UiMessage?> {
    var targetId: String? = null
    var commonAdapter: SearchMessageAdapter? = null
    /**
     * Zero-based index of the page last requested; it is reset to 0 for a new search, raised by
     * load-more and lowered again when a load fails.
     */
    var pageNum = 0
    var messageList: MutableList<Message> = ArrayList()
    /**
     * Page size: the number of messages asked for per request and the threshold below which paging
     * stops.
     */
    var pageCount = 100
    /**
     * Lowercase or uppercase conversation type name; searchMessage uppercases it to find the
     * Conversation.ConversationType constant.
     */
    var typeStr = ""

    companion object {
        @JvmStatic
        fun start(context: Context?, targetId: String?, type: String?) {
            // The extra keys "targetId" and "ConversationType" must match the keys read in
            // initData and initViews. If context is null, no activity is started.
            val intent = Intent(context, MessageSearchActivity::class.java)
                .putExtra("targetId", targetId)
                .putExtra("ConversationType", type)
            context?.startActivity(intent)
        }
    }

    override fun initData() {
        // targetId must be read before initViews, because init copies it into the adapter once,
        // when the adapter is created.
        targetId = intent.getStringExtra("targetId")
        initViews()
    }

    fun initViews() {
        // Falls back to "group" when the caller passed no type.
        typeStr = intent?.getStringExtra("ConversationType") ?: "group"
        LogCommon.w("searchMessage", "initViews");
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        setTopviewGone()
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.searchCancel.setOnClickListener(this)
        binding.searchImg.setOnClickListener(this)
        binding.searchClear.setOnClickListener(this)
        // Only toggles the clear button. INVISIBLE keeps its layout space, so the search box does
        // not shift as text comes and goes.
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text != null && text.isNotEmpty()) {
                    binding.searchClear.visibility = View.VISIBLE
                } else {
                    binding.searchClear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(text: Editable?) {}

        })
        // Returning true consumes the IME search action. Any other action returns false and is
        // left to default handling.
        binding.edit.setOnEditorActionListener { view: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(binding.edit)
                pageNum = 0
                searchMessage()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        init()
    }

    fun init() {
        // messageList is handed to the adapter here. Later searches change it in place and then
        // call notifyDataSetChanged, so the field must not be reassigned.
        commonAdapter = SearchMessageAdapter(R.layout.search_message_item, messageList)
        binding.recyclerView.adapter = commonAdapter
        commonAdapter?.targetId = targetId
        val mLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = mLayoutManager
        // Pull-to-refresh is off. The layout only pages forward, and each load-more raises pageNum
        // before searching, so page 1 starts at index 100.
        binding.smartRefreshlayout.setEnableRefresh(false)
        binding.smartRefreshlayout.setOnLoadMoreListener {
            pageNum++
            searchMessage()
        }
    }

    fun searchMessage() {
        val keyword = binding.edit.text.toString()
        commonAdapter?.keyword = keyword
        // Upper bound of the searched time range
        val tl = System.currentTimeMillis() + 1039228928
        val count = pageCount
        // Offset into the result set. For example, pageNum 2 with pageCount 100 asks for results
        // 200 to 299.
        val startIndex = pageCount * pageNum
        val type: Conversation.ConversationType? =
            typeStr?.uppercase(Locale.US)?.let { Conversation.ConversationType.valueOf(it) }
        RongCoreClient.getInstance().searchMessages(
            type,
            targetId,
            keyword,
            0L,
            tl,
            startIndex,
            count,
            object : IRongCoreCallback.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>?) {
                    binding.smartRefreshlayout.setEnableAutoLoadMore(true)
                    // A first page replaces the old results. Later pages are appended to them.
                    if (pageNum == 0) {
                        messageList.clear()
                    }
                    if (messages != null) {
                        messageList.addAll(messages)
                    } else {
                        // A null result is treated as the end: auto load-more is turned off.
                        binding.smartRefreshlayout.setEnableAutoLoadMore(false)
                    }
                    // A short page, such as 37 of 100, means no further results, so auto load-more
                    // stops. A full page keeps it on.
                    if (messages != null && messages.size < pageCount) {
                        binding.smartRefreshlayout.setEnableAutoLoadMore(false)
                    }
                    commonAdapter?.notifyDataSetChanged()
                    binding.smartRefreshlayout.finishLoadMore()
                }
                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                    // Undoes the increment made by load-more, so the next load-more asks for the
                    // same page again. Page 0 stays at 0.
                    if (pageNum > 0) {
                        pageNum--
                    }
                    binding.smartRefreshlayout.finishLoadMore(false)
                }
            })

    }


    override fun viewModelClass(): Class<MessageHistoryViewModel> {
        return MessageHistoryViewModel::class.java
    }

    inner class SearchMessageAdapter(layoutId: Int, data: MutableList<Message>? = null) :
        BaseQuickAdapter<Message, BaseViewHolder>(layoutId, data) {

        /**
         * Set once by init from the activity's targetId. Clicks do nothing while it is null.
         */
        var targetId: String? = null
        /**
         * Updated by searchMessage before every request, so rows bound later colour the current
         * query.
         */
        var keyword: String? = null
        override fun convert(holder: BaseViewHolder, message: Message) {
            // Only text messages get content, portrait, name and time set. Other message types
            // leave the row's views as they were, though the click handler is still attached.
            if (message.content is TextMessage) {
                val textContent = message.content as TextMessage
                holder.setText(
                    R.id.rc_content, getIndex(textContent.content ?: "", keyword)
                )
                val userInfo = textContent.userInfo
                // The portrait is loaded only when the sender info carries a portrait URI.
                if (userInfo?.portraitUri != null) {
                    RongConfigCenter.featureConfig().kitImageEngine.loadConversationPortrait(
                        context,
                        userInfo.portraitUri.toString(),
                        holder.getView(R.id.rc_left_portrait),
                        message
                    )
                }


                holder.setText(R.id.rc_user_name, userInfo?.name ?: "")
                holder.setText(R.id.rc_time, message.sentTime?.let { formatSendTime(it) } ?: "")
            }
            holder.getView<ConstraintLayout>(R.id.rc_cl_content)
                .setOnClickListener {
                    val currentTargetId = targetId
                    if (currentTargetId != null) {
                        // The keyword and sent time are stored in static BaseApplication fields
                        // and also passed as arguments to the next screen.
                        BaseApplication.keyword = keyword
                        BaseApplication.sentTime = message.sentTime
                        MessageSearchListActivity.start(
                            context,
                            currentTargetId,
                            message.sentTime,
                            keyword,
                            typeStr
                        )
                    }
                }
        }


        /**
         * Colours every non-overlapping match of pattern. It walks through shrinking suffixes and
         * keeps a running offset. For "abcab" and "ab", the first pass colours 0..2 and leaves
         * "cab". The second pass adds 3 to the running length, giving 5, and colours 3..5. An
         * empty or null pattern returns the text uncoloured.
         */
        private fun getIndex(content: String, pattern: String?): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(content ?: "")
            if (!pattern.isNullOrEmpty()) {
                var length = 0
                var matcher = content
                while (matcher.indexOf(pattern) != -1) {
                    // Covers everything up to and including the match, so its length moves the
                    // running offset to the match's end in the full content.
                    val index = matcher.substring(0, matcher.indexOf(pattern) + pattern.length)
                    length += index.length
                    val rep = length - pattern.length
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF4371")),
                        rep,
                        rep + pattern.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Continues from just after the match, so matches never overlap.
                    matcher = matcher.substring(matcher.indexOf(pattern) + pattern.length)
                }
            }
            return spannableStringBuilder
        }


        /**
         * 对聊天内容中的关键字进行高亮显示
         */
        fun formatContent(msg: String): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(msg)
            // Returns uncoloured for an empty keyword. A null keyword also ends up uncoloured,
            // because the key != null block is skipped.
            if (keyword?.isEmpty() == true) {
                return spannableStringBuilder
            }

            val colorRed = Color.RED
            val key = keyword

            if (key != null) {
                // Length of the key
                val keyLength = key.length

                // Start index of the rendered portion
                var start = 0

                var rest: String? = msg
                var indexed: Int? = 0
                // Colours each non-overlapping match in red. start tracks where rest begins inside
                // msg. For "xaxa" with key "a", it colours 1..2, then 3..4, and stops when indexOf
                // returns -1.
                while (indexed != null && indexed != -1) {
                    indexed = rest?.indexOf(key)
                    if (indexed != null && indexed != -1) {
                        val foregroundColorSpan = ForegroundColorSpan(colorRed)
                        spannableStringBuilder.setSpan(
                            foregroundColorSpan,
                            indexed + start,
                            indexed + start + keyLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        rest = rest?.substring(indexed + keyLength)
                        LogCommon.w("message12345678", "" + rest)

                        // Advances by the matched prefix plus the key, keeping start equal to
                        // rest's offset within msg.
                        start += indexed + keyLength
                    }
                }
            }

            return spannableStringBuilder
        }

        fun formatSendTime(time: Long): String {
            return try {
                val date = Date()
                date.time = time
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                simpleDateFormat.format(
                    date
                )
            } catch (e: java.lang.Exception) {
                ""
            }
        }
    }

    override fun onClick(view: View) {
        // Calls the base class's click handling first, then handles this screen's three buttons.
        super.onClick(view)
        when (view.id) {
            R.id.search_img -> {
                // The search icon starts a new search from page 0, which clears the previous
                // results when they arrive.
                pageNum = 0
                searchMessage()
            }

            R.id.search_clear -> {
                // Clearing the text fires the TextWatcher, which hides the clear button again.
                binding.edit.setText("")
            }

            R.id.search_cancel -> {
                finish()
            }
        }

    }

    override fun onViewClick(clickType: Int, uiMessage: UiMessage?) {
    }

    /**
     * Long clicks are reported as not handled.
     */
    override fun onViewLongClick(clickType: Int, uiMessage: UiMessage?): Boolean {
        return false
    }
}
