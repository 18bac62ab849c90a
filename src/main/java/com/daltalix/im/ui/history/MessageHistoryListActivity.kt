/*
 * Searches the text messages of one group conversation for the typed keyword and shows the hits in
 * a list. The group id arrives as the "targetId" intent extra, and initData reads it before the
 * views are wired. initViews then calls init, which creates the adapter, so the adapter exists
 * before any search result can arrive. Pressing the keyboard's search action calls searchMessage,
 * which asks RongCoreClient for one page of results and replaces the adapter's whole list with
 * them. SearchMessageAdapter fills each row from a TextMessage with its text, the sender's
 * portrait and name, and the send time.
 */
package com.daltalix.im.ui.history

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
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
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

@Deprecated("废弃")
class MessageHistoryListActivity : BaseVMActivity<ActivityMessageSearchLayoutBinding, MessageHistoryViewModel>(
    ActivityMessageSearchLayoutBinding::inflate
), IViewProviderListener<UiMessage> {

    /**
     * Puts targetId under the same "targetId" key that initData reads; with a null context the
     * intent is built but no screen is started.
     */
    companion object {
        @JvmStatic
        fun start(context: Context?, targetId: String?) {
            val intent = Intent(context, MessageHistoryListActivity::class.java)
                .putExtra("targetId", targetId)
            context?.startActivity(intent)
        }
    }

    /**
     * Stays null if the starting intent carried no "targetId" extra, and is passed as is to the
     * search.
     */
    var targetId: String? = null

    var commonAdapter: SearchMessageAdapter? = null
    /**
     * Together with pageCount this gives the search offset pageNum * pageCount, so the defaults 0
     * and 12 ask for results 0 to 11.
     */
    var pageNum = 0
    var pageCount = 12
    override fun viewModelClass(): Class<MessageHistoryViewModel> {
        return MessageHistoryViewModel::class.java
    }

    /**
     * targetId is read here, before the listeners exist, so every later searchMessage call sees
     * it.
     */
    override fun initData() {
        targetId = intent.getStringExtra("targetId")
        initViews()
    }

    fun initViews() {
        StatusBarUtils.setTranslucentBar(getWindow(), true, false, true)

        setTopviewGone()
        StatusBarUtils.replaceStatusBar(binding.statusBar)

        binding.searchCancel.setOnClickListener(this)
        binding.searchImg.setOnClickListener(this)
        binding.searchClear.setOnClickListener(this)
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The clear button shows only while the field has text; INVISIBLE rather than GONE
            // keeps its space in the layout.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text != null && text.length > 0) {
                  binding.searchClear.setVisibility(View.VISIBLE);
                } else {
                   binding.searchClear.setVisibility(View.INVISIBLE);
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 3 == EditorInfo.IME_ACTION_SEARCH
        binding.edit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == 3) {
                // The keyboard is hidden before the query starts, and returning true consumes the
                // search action so the IME does not handle it as well.
                KeyboardUtils.hideSoftInput(binding.edit)
                searchMessage()
                true
            } else false
        })
        
        init()
    }
    fun init() {

        // onSuccess reaches the adapter through a null-safe call, so results that arrived before
        // this line ran would be dropped silently.
        commonAdapter = SearchMessageAdapter(R.layout.search_message_item)
        binding.recyclerView.setAdapter(commonAdapter)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView!!.setLayoutManager(linearLayoutManager)
    }

    private fun searchMessage(){
        // The conversation type is always GROUP and the keyword is the field's current text, so an
        // empty field still sends a request.
        RongCoreClient.getInstance().searchMessages(Conversation.ConversationType.GROUP,
            targetId, binding.edit.text.toString(),
            0,
            System.currentTimeMillis() + 500654080,
            pageNum * pageCount,
            pageCount,
            object : IRongCoreCallback.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>?) {
                    // setNewInstance replaces the rows instead of appending them, and a null
                    // result leaves the current list as it is.
                    messages?.toMutableList()?.let { commonAdapter?.setNewInstance(it) }
                }

                override fun onError(e: IRongCoreEnum.CoreErrorCode) {
                    // A failed search is only logged, so the list keeps showing the previous
                    // results.
                    LogCommon.w("searchMessage", Gson().toJson(e))
                }
            })


    }

    class SearchMessageAdapter(layoutIds: Int) :
        BaseQuickAdapter<Message, BaseViewHolder>(layoutIds) {

        override fun convert(holder: BaseViewHolder, item: Message) {
            // Only TextMessage content fills in the text, portrait, name and time views.
            if (item?.content is TextMessage) {
                val content = item.content as TextMessage
                holder.setText(R.id.rc_content, content.content ?: "")

                val userInfo: UserInfo? = content.userInfo
                // The portrait is loaded only when the message carries user info that has a
                // portrait URI, so otherwise the view keeps whatever it showed before.
                if (userInfo != null && userInfo.portraitUri != null) {
                    RongConfigCenter.featureConfig().kitImageEngine.loadConversationPortrait(
                        context,
                        userInfo.portraitUri.toString(),
                        holder.getView<ImageView>(R.id.rc_left_portrait),
                        item
                    )
                }
                holder.setText(R.id.rc_user_name, userInfo?.name ?: "")

                // A missing sent time is formatted as 0, which is the epoch.
                holder.setText(R.id.rc_time, formatSendTime(item?.sentTime ?: 0L))

                // A null or non-JSON extra, or a replyMessage value that is not JSON, throws here
                // and is caught, so binding the row still finishes.
                try {
                    val jsonObject = JSONObject(content.extra)
                    val replyMessage = jsonObject.optString("replyMessage")
                    val jsonObject2 = JSONObject(replyMessage)
                    jsonObject2.optString("calcLastText")
                    jsonObject2.optString("calcLastName")
                } catch (e: Exception) {

                }
            }

            holder.getView<ConstraintLayout>(R.id.rc_cl_content).setOnClickListener {

            }
        }

        /**
         * Formats epoch milliseconds in the device's default time zone; in UTC, 1000 gives
         * "1970-01-01 00:00:01". Any exception gives an empty string.
         */
        fun formatSendTime(time: Long): String {
            return try {
                val date = Date()
                date.setTime(time)
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
            } catch (e: java.lang.Exception) {
                ""
            }
        }
    }

    override fun onViewClick(clickType: Int, data: UiMessage?) {

    }

    /**
     * Returning false means the long click is not consumed.
     */
    override fun onViewLongClick(clickType: Int, data: UiMessage?): Boolean {
        return false
    }
}
