package com.daltalix.im.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.consultation.ConsultationEntryUiState
import com.daltalix.im.databinding.InputPanelLayoutBinding
import com.daltalix.im.psychology.PsychologyEntryUiState
import com.daltalix.im.sport.SportEntryUiState
import com.daltalix.im.todo.ChatGroupTodoAdapter
import com.daltalix.im.todo.ChatToolBarItem
import com.daltalix.im.todo.ImChatToolBarUiState
import com.daltalix.im.todo.ImUserTodoItem
import com.daltalix.im.ui.chat.ChatRoomActivity
import com.daltalix.im.utils.IMEmojiManager

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji

import java.net.URLEncoder

class InputPanel : FrameLayout {
    companion object {
        /**
         * 发送去重间隔（毫秒）
         */
        private const val SEND_DEBOUNCE_INTERVAL = 500L
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Only this constructor calls init(), and the other two delegate to it, so every construction
     * path wires the views once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Inflating with attachToRoot true adds the layout as this FrameLayout's child; the first
     * access happens inside init().
     */
    val binding by lazy {
        InputPanelLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** 输入框 */
    val inputEdit: EditText get() = binding.etInput
    private var inputType: Int = 0   // 0:文字， 1:语音
    /** 发送去重：上次发送时间戳，单位 ms */
    private var lastSendTime = 0L
    /**
     * Each callback slot holds a single listener, so a later setter call replaces the earlier one,
     * and null disables it.
     */
    private var clickMoreListener: (() -> Unit)? = null
    private var clickEmojiListener: (() -> Unit)? = null
    private var clickKeyboardListener: (() -> Unit)? = null
    private var clickSendListener: ((String) -> Unit)? = null
    private var inputTypeListener: ((Int) -> Unit)? = null
    private var closeTodoListener: ((ImUserTodoItem) -> Unit)? = null
    private var consultationAskListener: (() -> Unit)? = null
    private var consultationCancelListener: ((String) -> Unit)? = null
    private var toolBarUiState: ImChatToolBarUiState? = null
    private var listener: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    /**
     * Accessing this the first time gives the RecyclerView a horizontal layout manager and a new
     * adapter, then registers child clicks. Taps on items that are not ChatToolBarItem, or on
     * other child views, are ignored.
     */
    private val toolBarAdapter by lazy {
        (binding.groupChatTodoRv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ChatGroupTodoAdapter()
        }.adapter as ChatGroupTodoAdapter).apply {
            setOnItemChildClickListener { clickAdapter, view, position ->
                val item = clickAdapter.getItem(position) as? ChatToolBarItem
                if (item != null) {
                    when (view.id) {
                        R.id.todoClose -> onCloseTodoClick(clickAdapter, position, item)
                        R.id.mShadowLayout -> onToolBarItemClick(item)
                    }
                }
            }
        }
    }

    fun init() {
        binding.apply {
            ivKeyboard.setOnClickListener { clickKeyboardListener?.invoke() }
            ivEmoji.setOnClickListener { clickEmojiListener?.invoke() }
            ivMore.setOnClickListener { clickMoreListener?.invoke() }
            ivVoiceInput.setOnClickListener {
                // Toggles between 0 (text) and 1 (voice); refreshType then clears the field and
                // reports the new type.
                inputType = if (inputType == 0) 1 else 0
                refreshType()
            }
            // 仅记录触摸事件，不消费事件
            tvSend.setOnTouchListener { _, event ->
                LogCommon.e("TV_SEND_TOUCH", "action=${event.action} x=${event.x} y=${event.y}")
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                false
            }
            tvSend.setOnClickListener {
                TimLog.i("tv send is clicked")
                sendMsg()
            }
        }
        // Sets up text mode without notifying, since no input type listener can be registered yet
        // during construction.
        refreshType(false)
        // The watcher is attached after the initial clear, so that setText("") does not reach the
        // text change callback.
        this.binding.etInput.addTextChangedListener(inputWatch)
    }

    private val inputWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Forwards the raw change unchanged to the listener from setOnTextChangeListener.
            listener?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (IMEmojiManager.hasEmoji(it.toString())) {
                    // replaceEmoji detaches this watcher before it rewrites the text, otherwise
                    // its setText would re-enter afterTextChanged.
                    replaceEmoji(it.toString())
                }
            }
            // The send button is shown only while the field holds non-blank text, so clearing the
            // field in refreshType also hides it.
            binding.tvSend.visibility = if (s.isNullOrBlank()) GONE else VISIBLE
        }
    }

    private fun sendMsg() {
        try {
            val mEditText = binding.etInput.text
            // Blank input, such as spaces only, sends nothing and does not touch the debounce
            // timestamp.
            if (mEditText.isNullOrBlank()) return

            // 发送去重：距上次发送不足 SEND_DEBOUNCE_INTERVAL 时忽略本次点击
            val currentTime = System.currentTimeMillis()
            // For example, with lastSendTime 1000 a click at 1300 gives 300 < 500 and is dropped,
            // while a click at 1500 gives 500 and goes through.
            if (currentTime - lastSendTime < SEND_DEBOUNCE_INTERVAL) {
                LogCommon.e("TV_SEND_DEBOUNCE", "send ignored, interval=${currentTime - lastSendTime}ms")
                return
            }
            // The timestamp is updated before the callback runs, so a second tap during a slow
            // send is still throttled.
            lastSendTime = currentTime

            // The callback receives the text produced by IMEmojiManager.replaceEmojiText, not the
            // field's raw content; the field itself is not cleared here.
            IMEmojiManager.replaceEmojiText(mEditText.toString()).run {
                LogCommon.e("TAG", "init: $this")
                clickSendListener?.invoke(this)
            }

        } catch (e: Exception) {
            // Any exception from conversion or the callback is printed and swallowed, so a failed
            // send leaves the panel usable.
            e.printStackTrace()
        }
    }

    private fun refreshType(callListener: Boolean = true) {
        // Every mode switch drops the current draft.
        binding.etInput.setText("")
        when (inputType) {
            0 -> {
                binding.etInput.visibility = VISIBLE
                binding.tvRecordVoice.visibility = GONE
                binding.ivVoiceInput.setImageResource(R.mipmap.im_icon_voice_input)
            }

            1 -> {
                binding.ivVoiceInput.setImageResource(R.mipmap.im_icon_keyboard)
                binding.etInput.visibility = GONE
                binding.tvRecordVoice.visibility = VISIBLE
            }
        }
        // Passing false applies the mode silently, which init and setShowEmoji rely on.
        if (callListener) inputTypeListener?.invoke(inputType)
    }

    fun setOnInputTypeListener(listener: ((Int) -> Unit)?) {
        this.inputTypeListener = listener
    }

    fun setShowEmoji(show: Boolean) {
        // show true means the emoji panel is open, so the emoji icon is swapped for the keyboard
        // icon.
        binding.ivEmoji.visibility = if (show) GONE else VISIBLE
        binding.ivKeyboard.visibility = if (show) VISIBLE else GONE
        // Opening emoji while in voice mode forces text mode without calling the input type
        // listener.
        if (show && inputType == 1) {
            this.inputType = 0
            refreshType(false)
        }
    }

    fun setOnClickMore(listener: (() -> Unit)?) {
        clickMoreListener = listener
    }

    fun setOnClickEmoji(listener: (() -> Unit)?) {
        this.clickEmojiListener = listener
    }

    fun setOnClickKeyboard(listener: (() -> Unit)?) {
        this.clickKeyboardListener = listener
    }

    fun setOnClickSend(listener: ((String) -> Unit)? = null) {
        clickSendListener = listener
    }

    fun setOnCloseTodoListener(listener: ((ImUserTodoItem) -> Unit)?) {
        closeTodoListener = listener
    }

    fun setOnConsultationAskListener(listener: (() -> Unit)?) {
        consultationAskListener = listener
    }

    fun setOnConsultationCancelListener(listener: ((String) -> Unit)?) {
        consultationCancelListener = listener
    }

    private fun replaceEmoji(s: String) {
        binding.etInput.removeTextChangedListener(inputWatch)
        // The text is first passed through ensureEmoji, then emoji are turned into text form and
        // back into spans by the IM kit's AndroidEmoji.
        val text = AndroidEmoji.replaceEmojiWithText(IMEmojiManager.ensureEmoji(s), true)
        binding.etInput.setText((AndroidEmoji.ensure(text)), TextView.BufferType.SPANNABLE)
        // Puts the cursor at the end, because setText would otherwise leave it at the start.
        binding.etInput.setSelection(binding.etInput.text?.length ?: 0)
        binding.etInput.addTextChangedListener(inputWatch)
    }

    fun getInputType(): Int {
        return inputType
    }

    fun setOnTextChangeListener(listener: ((CharSequence?, Int, Int, Int) -> Unit)?) {
        this.listener = listener
    }

    fun updateToolBar(state: ImChatToolBarUiState) {
        // The state is kept because sport, psychology and consultation clicks read it later.
        toolBarUiState = state
        val toolBarItems = state.toolBarItems
        toolBarAdapter.setList(toolBarItems)
        refreshToolBarVisibility(toolBarItems)
    }

    fun updatePrivateChatToolBar() {
        // Clearing the state makes items of types 2, 3 and 9 inert in private chat, while 1, 4 and
        // the mental entries still act.
        toolBarUiState = null
        val toolBarItems = ChatToolBarItem.privateChatItems
        toolBarAdapter.setList(toolBarItems)
        refreshToolBarVisibility(toolBarItems)
    }

    // 1:待办 2:心理 3:运动 4:饮食 9:问诊，其余为私聊心理入口
    private fun onToolBarItemClick(item: ChatToolBarItem) {
        when (item.itemType) {
            1 -> item.todo?.let { openTodo(it) }
            3 -> toolBarUiState?.let { openSportEntry(it) }
            2 -> toolBarUiState?.let { openPsychologyEntry(it) }
            4 -> openDietRecordEntry()
            // Types 5 to 8 and 10 fall through to the private chat mental links; any other type
            // does nothing there.
            9 -> toolBarUiState?.let { openConsultationEntry(it) }
            else -> openPrivateChatMentalEntry(item.itemType)
        }
    }

    private fun onCloseTodoClick(adapter: BaseQuickAdapter<*, *>, position: Int, item: ChatToolBarItem) {
        val todo = item.todo ?: return
        TimLog.i("user try to close todo item: ${todo.displayContent}")
        // The item is removed locally before the close listener runs, so the row disappears even
        // if the listener does nothing.
        adapter.removeAt(position)
        closeTodoListener?.invoke(todo)
        if (adapter.itemCount == 0) {
            // Clearing the flag keeps showTodoAndSingleChatIfNeed from showing the now empty
            // container again.
            needShowTodoAndSingleChat = false
            hideTodoAndSingleChat()
        }
    }

    /**
     * Remembers whether the last item list was non-empty, so the container can be restored after
     * hideTodoAndSingleChat.
     */
    private var needShowTodoAndSingleChat = false
    private fun refreshToolBarVisibility(toolBarItems: List<ChatToolBarItem>) {
        needShowTodoAndSingleChat = toolBarItems.isNotEmpty()
        binding.todoAndSingleChatContainer.visibility = if (needShowTodoAndSingleChat) VISIBLE else GONE
    }

    private fun openTodo(item: ImUserTodoItem) {
        when (item.todoType) {
            1 -> {
                TimLog.i("item skipUrl: ${item.skipUrl}")
                ImJumpUtils.jump(item.skipUrl, context, mapOf("id" to item.businessKey))
            }
            2 -> {
                val url = "route.CheckPlan?id=${item.businessKey}"
                // The route is URL-encoded into the router query value, for example businessKey 42
                // gives route.CheckPlan%3Fid%3D42.
                val deepLink = "angeldoctor://kmp/main?router=" + URLEncoder.encode(url, "utf-8")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                context.startActivity(intent)
            }
            3 -> {
                val deepLink = "angeldoctor://kmp/main?router=route.MdtCheckDetail"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                context.startActivity(intent)
            }
        }
    }

    private fun openPsychologyEntry(state: ImChatToolBarUiState) {
        when (state.psychologyEntry) {
            PsychologyEntryUiState.HasReserved -> {
                // The chat target is the sender of the first single chat entry; when there is
                // none, a toast is shown instead of opening the chat.
                val targetUserId = state.todoData?.singleChatList?.firstOrNull()?.fromUserId.orEmpty()
                if (targetUserId.isNotEmpty()) {
                    ChatRoomActivity.startPsychologyChat(context, targetUserId)
                } else {
                    TimLog.i("psychology single chat target is empty")
                    toast("正在为您分配咨询师，请稍后")
                }
            }
            PsychologyEntryUiState.CanReserve -> BaseProxyHolder.get().jumputils(context, "angeldoctor://psychologyReservation")
            PsychologyEntryUiState.ServiceNotEnabled -> toast("服务暂未启用，请先联系工作人员启用服务")
            PsychologyEntryUiState.None -> Unit
        }
    }

    private fun openSportEntry(state: ImChatToolBarUiState) {
        when (state.sportEntry) {
            SportEntryUiState.HasReserved -> showSportReservedDialog()
            SportEntryUiState.CanReserve -> BaseProxyHolder.get().jumputils(context, "angeldoctor://sportReservation")
            SportEntryUiState.ServiceNotEnabled -> toast("服务暂未启用，请先联系工作人员启用服务")
            SportEntryUiState.None -> Unit
        }
    }

    private fun openConsultationEntry(state: ImChatToolBarUiState) {
        // Consultation actions are not handled here; they are handed to the host through the ask
        // and cancel callbacks.
        when (val entry = state.consultationEntry) {
            is ConsultationEntryUiState.CancelConsultation -> {
                consultationCancelListener?.invoke(entry.consultationId)
            }
            ConsultationEntryUiState.AskDoctor -> {
                consultationAskListener?.invoke()
            }
            ConsultationEntryUiState.None -> Unit
        }
    }

    private fun showSportReservedDialog() {
        // Confirming the dialog opens the exercise agent screen.
        val dialog = IconTipsDialog(
            title = "温馨提示",
            message = "您已有待服务的康复预约，在服务开始前，可使用运动智能体定制运动计划、观看运动课程，辅助康复",
            confirmText = "去运动智能体"
        ) {
            BaseProxyHolder.get().jumputils(context, "angeldoctor://exerciseAgent")
        }
        (ActivityManager.getTopActivity() as FragmentActivity?)?.supportFragmentManager?.let {
            dialog.show(it, "IconTipsDialog")
        }
    }

    private fun openPrivateChatMentalEntry(itemType: Int) {
        // Only 5, 6, 7, 8 and 10 have a link; any other type returns without navigating.
        val deepLink = when (itemType) {
            5 -> "angeldoctor://mentalDiary"
            6 -> "angeldoctor://mentalHistory"
            7 -> "angeldoctor://mentalLesson"
            8 -> "angeldoctor://mentalExplore"
            10 -> "angeldoctor://mentalAgent"
            else -> return
        }
        BaseProxyHolder.get().jumputils(context, deepLink)
    }

    private fun openDietRecordEntry() {
        BaseProxyHolder.get().jumputils(
            context,
            "angeldoctor://aiRecordDiet",
            mapOf("fromImGroup" to "true")
        )
    }

    fun hideTodoAndSingleChat() {
        // Hides the container without changing the flag, so showTodoAndSingleChatIfNeed can bring
        // it back.
        binding.todoAndSingleChatContainer.visibility = GONE
    }

    fun showTodoAndSingleChatIfNeed() {
        binding.todoAndSingleChatContainer.visibility = if (needShowTodoAndSingleChat) VISIBLE else GONE
    }
}
