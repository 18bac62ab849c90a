/*
 * Runs the chat room's bottom input area: the soft keyboard, the emoji and "more" panels,
 * press-and-hold voice recording, image and video picking, @-mention detection and sending text
 * messages. A single `status` integer records what is open (0 nothing, 1 keyboard, 2 more panel, 3
 * emoji panel). Panel toggles, keyboard callbacks and user scrolls of the message list all read
 * and write it, and opening something scrolls the list to its bottom. The constructor wires the
 * listeners through `initViewBinding`, each resume re-registers the mention handlers, and
 * `destroy` clears the context. Sending builds a text message, may attach quoted-reply JSON and a
 * client marker to its extra, then empties the input and clears `status`.
 */
package com.daltalix.im.ui.chat

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.RecyclerViewScrollDetector
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.expandLayout
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.toJson
import com.daltalix.im.R
import com.daltalix.im.databinding.FragmentChatRoomLayoutBinding
import com.daltalix.im.manager.IMAudioRecordManager
import com.daltalix.im.ui.chat.fragment.ChatRoomFragment
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.thread.PictureThreadUtils
import io.rong.imkit.IMCenter
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imkit.manager.AudioPlayManager
import io.rong.imlib.IMLibExtensionModuleManager
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HardwareResource
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONObject

/**
 * The Activity is the only held reference that is nullable and reassignable, so `destroy` can drop
 * it while the binding, conversation keys and view model stay fixed.
 */
class ChatRoomPanelHelper(
    context: Activity?,
    val chatBinding: FragmentChatRoomLayoutBinding,
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val viewModel: ChatRoomViewModel
) : LifecycleObserver {


    /**
     * 0 means nothing is open, 1 the soft keyboard, 2 the more panel and 3 the emoji panel.
     * `collapsing` branches on this value to decide what to close.
     */
    var status = 0

    /**
     * Measured heights of the two panels, filled in once after the first layout pass and 0 until
     * then. `scrollParent` only checks whether they are positive.
     */
    var moreHeight = 0

    var emojiHeight = 0

    private val inputPanel = chatBinding.inputPanel

    /**
     * Becomes null after `destroy`, after which the soft-input helpers and the record-button touch
     * handler return without acting.
     */
    var context: Activity? = context

    var animator: AnimatorSet? = null

    var isKeyboardOpened = false
        set(value) {
            LogCommon.d(">>>>>>", "键盘 状态 是否打开：" + value)
            TimLog.i("isKeyboardOpened is set $value")
            // Opening the keyboard hides both panels. Closing it resets status only while the
            // keyboard state is current, and leaves panel visibility alone.
            if (value) {
                keyboardUp()
            } else if (status == 1) {
                status = 0
            }
        }

    /**
     * `mUpDirection` is true while the finger sits past the cancel threshold above `mLastTouchY`,
     * which is the y position recorded at ACTION_DOWN.
     */
    var mUpDirection = false
    var mLastTouchY = 0f

    /**
     * Posts true when the mention manager asks for the member list in this conversation, and false
     * when typed text does not start a mention or when delete is pressed.
     */
    val showUserList = MutableLiveData<Boolean>()

    init {
        chatBinding.initViewBinding()
    }

    fun FragmentChatRoomLayoutBinding.initViewBinding() {
        val detector = RecyclerViewScrollDetector()
        detector.attachToRecyclerView(recyclerView)

        // Both panels are laid out visible so their heights can be read in a posted runnable, and
        // only then hidden.
        morePanel.post {
            moreHeight = morePanel.height
            morePanel.visibility = View.GONE
        }

        emojiPanel.post {
            emojiHeight = emojiPanel.height
            emojiPanel.visibility = View.GONE
        }

        inputPanel.setOnClickEmoji {
            hideSoftInput(context, inputPanel.binding.etInput)
            toggleEmoji()
        }

        inputPanel.setOnClickKeyboard {
            showKeyboard()
        }

        inputPanel.setOnClickMore {
            hideSoftInput(context, inputPanel.binding.etInput)
            toggleMore()
        }

        // Type 1 switches to voice input, so the keyboard and both panels are put away. Any other
        // type returns to text input and raises the keyboard.
        inputPanel.setOnInputTypeListener {
            if (it == 1) {
                hideSoftInput(context, inputPanel.binding.etInput)
                morePanel.visibility = View.GONE
                emojiPanel.visibility = View.GONE
                scrollParent(0)
                inputPanel.setShowEmoji(false)
            } else {
                showKeyboard()
            }
        }
        // Inserts the chosen emoji symbol at the cursor position rather than appending it.
        emojiPanel.setListener {
            val index = inputPanel.binding.etInput.selectionStart
            inputPanel.binding.etInput.text.insert(index, it.symbol)
        }

        // Menu id 1 opens the picker and id 2 opens it with the camera. Other ids are ignored.
        morePanel.setClickMenuListener {
            if (it.id == 1) {
                startGetImage()
            } else if (it.id == 2) {
                startGetImage(true)
            }
        }

        inputPanel.setOnClickSend {
            TimLog.i("input panel click send")
            TrackHelper.onEvent(MentalTrackValue.clickGroupSend)
            sendMessageDirectly(it)
        }

        // The cancel threshold is 70 density-independent pixels converted to pixels, for example
        // 210 px at density 3. It falls back to 70 px when no context is available.
        val density = context?.resources?.displayMetrics?.density ?: 1f
        var downY = 70f * density.toFloat()
        // Every path returns true, so the button keeps receiving the MOVE and UP events of a
        // press.
        inputPanel.binding.tvRecordVoice.setOnTouchListener { view, event ->
            val context = context ?: return@setOnTouchListener true
            // 先判断是否有麦克风权限
            val hasMicPermission = XXPermissions.isGranted(context, arrayOf(Permission.RECORD_AUDIO))
            // Without microphone permission, a touch only triggers the permission request and
            // records nothing.
            if (!hasMicPermission){
                // 申请权限
                requestPermission()
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (AudioPlayManager.getInstance().isPlaying) {
                        AudioPlayManager.getInstance().stopPlay()
                    }
                    // If the video or audio hardware is already claimed, for example by a call,
                    // recording is refused with a toast.
                    if (IMLibExtensionModuleManager.getInstance()
                            .onRequestHardwareResource(HardwareResource.ResourceType.VIDEO)
                        || IMLibExtensionModuleManager.getInstance()
                            .onRequestHardwareResource(HardwareResource.ResourceType.AUDIO)
                    ) {
                        toast(context?.getString(R.string.rc_voip_occupying))
                        return@setOnTouchListener true
                    }
                    IMAudioRecordManager.getInstance()
                        .startRecord(view.rootView, conversationType, targetId)
                    mLastTouchY = event.y
                    mUpDirection = false
                    inputPanel.binding.tvRecordVoice.setText(R.string.rc_voice_release_to_send)
                }

                MotionEvent.ACTION_MOVE -> {
                    // With a down at y=500 and a threshold of 210, moving to y=280 gives 220 >
                    // 210, so the recording is marked for cancel. The `mUpDirection` flag keeps
                    // this from firing again on every move.
                    if (mLastTouchY - event.y > downY && !mUpDirection) {
                        IMAudioRecordManager.getInstance().willCancelRecord()
                        mUpDirection = true
                        inputPanel.binding.tvRecordVoice.setText(R.string.rc_voice_press_to_input)
                        return@setOnTouchListener true
                    } else if (event.y - mLastTouchY > -downY && mUpDirection) {
                        IMAudioRecordManager.getInstance().continueRecord()
                        mUpDirection = false
                        inputPanel.binding.tvRecordVoice.setText(R.string.rc_voice_release_to_send)
                    }
                }

                // Lift and cancel both hand the end of recording to the manager, whether or not
                // the finger was in the cancel zone. The flag is reset on the next down.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    IMAudioRecordManager.getInstance().stopRecord()
                    inputPanel.binding.tvRecordVoice.setText(R.string.rc_voice_press_to_input)
                }
            }
            true
        }

        // Only scrolls the user drags collapse the open keyboard or panel. Programmatic and
        // momentum scrolls, such as the ones from `rvChatScrollBottom`, are only logged.
        detector.setScrollListener(object : RecyclerViewScrollDetector.ScrollListener {
            override fun onScroll(type: RecyclerViewScrollDetector.ScrollType, dx: Int, dy: Int) {
                when (type) {
                    RecyclerViewScrollDetector.ScrollType.USER_TOUCH -> {
                        TimLog.i("user touch in detector")
                        collapsing()
                        LogCommon.d("--键盘", "User touch scroll: dx=$dx, dy=$dy")
                    }
                    RecyclerViewScrollDetector.ScrollType.PROGRAMMATIC -> {
                        LogCommon.d("--键盘", "Programmatic scroll: dx=$dx, dy=$dy")
                    }
                    RecyclerViewScrollDetector.ScrollType.MOMENTUM -> {
                        LogCommon.d("--键盘", "Momentum scroll: dx=$dx, dy=$dy")
                    }
                }
            }
        })

        initMention()
    }

    fun showKeyboard() {
        showSoftInput(context, chatBinding.inputPanel.binding.etInput)
    }

    fun FragmentChatRoomLayoutBinding.toggleMore(show: Boolean? = null) {
        // When called with no argument, `isShow` equals `status == 2`, so neither guard fires and
        // the call flips the more panel.
        val isShow = (show ?: status) == 2
        if ((!isShow && status == 2) || (isShow && status != 2)) {
            return
        }

        // Closing also hides the emoji panel and resets the emoji button. Opening switches away
        // from the emoji panel and scrolls the list to the bottom.
        if (status == 2) {
            status = 0
            morePanel.visibility = View.GONE
            emojiPanel.visibility = View.GONE
            scrollParent(0)
            inputPanel.setShowEmoji(false)
            collapseLayout(morePanel, 100L)
        } else {
            status = 2
            morePanel.visibility = View.VISIBLE
            emojiPanel.visibility = View.GONE
            scrollParent(moreHeight)
            inputPanel.setShowEmoji(false)
            expandLayout(morePanel, 100L)
        }
    }

    fun FragmentChatRoomLayoutBinding.toggleEmoji() {
        // Unlike `toggleMore` there is no guard, so every call flips between the emoji panel and
        // nothing.
        if (status == 3) {
            status = 0
            LogCommon.d(">>>>>>>3", "打开键盘height:$status-")
            emojiPanel.visibility = View.GONE
            morePanel.visibility = View.GONE
            scrollParent(0)
            inputPanel.setShowEmoji(false)
            collapseLayout(emojiPanel, 100L)
        } else {
            LogCommon.d(">>>>>>>3", "打开键盘height:$emojiHeight")
            status = 3
            emojiPanel.visibility = View.VISIBLE
            morePanel.visibility = View.GONE
            scrollParent(emojiHeight)
            inputPanel.setShowEmoji(true)
            expandLayout(emojiPanel, 100L)
        }
    }


    /**
     * A null `content` leaves the input untouched. Otherwise the cursor is placed after the last
     * character so typing continues at the end.
     */
    fun setText(content: String?) {
        content?.let {
            chatBinding.inputPanel.binding.etInput.setText(it)
            val text = chatBinding.inputPanel.binding.etInput.text
            if (!text.isNullOrBlank()) {
                chatBinding.inputPanel.binding.etInput.text?.let { span ->
                    if (span.length >= 1)
                        chatBinding.inputPanel.binding.etInput.setSelection(span.length)
                }
            }
        }
    }

    fun collapsingFragment() {
        chatBinding.collapsing()
    }

    /**
     * Closes whatever `status` says is open. With status 0 nothing happens.
     */
    fun FragmentChatRoomLayoutBinding.collapsing() {
        TimLog.i("chat room layout collapsing: $status")
        when (status) {
            1 -> {
                hideSoftInput(context, chatBinding.inputPanel.binding.etInput)
            }
            2 -> toggleMore()
            3 -> toggleEmoji()
        }
    }

    /**
     * Reached from the `isKeyboardOpened` setter. The keyboard replaces both panels, and the list
     * is scrolled so the newest message stays above it.
     */
    fun keyboardUp() {
        status = 1
        chatBinding.emojiPanel.visibility = View.GONE
        chatBinding.morePanel.visibility = View.GONE
        chatBinding.inputPanel.setShowEmoji(false)
        chatBinding.rvChatScrollBottom()
    }

    /**
     * `scrollParent(0)` performs no scroll, so this effectively only clears `status`.
     */
    fun reset() {
        status = 0
        scrollParent(0)
    }

    /**
     * Unregisters four of the input panel listeners. The send, emoji-panel and record-button
     * listeners stay attached.
     */
    fun destroy() {
        context = null
        chatBinding.inputPanel.apply {
            setOnInputTypeListener(null)
            setOnClickMore(null)
            setOnClickKeyboard(null)
            setOnClickEmoji(null)
        }
    }

    /**
     * Focus is requested first, and the keyboard is dismissed through the view's application
     * window token.
     */
    fun hideSoftInput(context: Context?, v: View) {
        TimLog.i("hide soft input in helper")
        context ?: return
        v.requestFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
    }

    fun showSoftInput(context: Context?, v: View?) {
        TimLog.i("show soft input")
        context ?: return
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        v?.requestFocus()
        // Posting lets the focus request settle before the keyboard is asked to appear.
        v?.post {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }


    /**
     * Lets the user pick up to 9 images or videos, or take one with the camera. Each chosen item
     * is sent right away as its own message.
     */
    private fun startGetImage(openCamera: Boolean = false) {
        startSelectImage(context as FragmentActivity, selectNumber = 9, tips = "为了让您能够上传图片反馈问题，晴川健康需要获取您的文件存储权限",
            chooseMode = SelectMimeType.ofAll(),
            isCamera = openCamera,
            callback = {
                it.forEach { item ->
                    item?.let {
                        val realPath = item.availablePath ?: item.path
                        if ((item.mimeType ?: "").contains("video")) {
                            // A video without known dimensions is given 1080x1920 before sending. A
                            // null mimeType counts as non-video and is sent as an image.
                            if (item.width <= 0 || item.height <= 0) {
                                item.height = 1920
                                item.width = 1080
                            }
                            IMSendFileManager.getInstance()
                                .sendVideo(conversationType, targetId, item, false)
                        } else {
                            IMSendFileManager.getInstance()
                                .sendImage(conversationType, targetId, item, false)
                        }
                    }
                }
            })
    }

    // 动态申请单个权限
    private fun requestPermission() {
        // Granting does nothing further, so recording only starts on the user's next press. Denial
        // shows a toast.
        XXPermissions.with(context!!)
            .permission(arrayOf(Permission.RECORD_AUDIO)).request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    toast("使用语音消息功能需要授予读写存储卡、麦克风使用权限")
                }
            })
    }

    /**
     * The height passed in is only tested for being positive. It is not used as a scroll offset.
     */
    private fun scrollParent(nowScroll: Int) {
        if (nowScroll > 0) {
            chatBinding.rvChatScrollBottom()
        }
    }

    private fun initMention() {
        TimLog.i("mention in chat room panel helper is init")
        inputPanel.setOnTextChangeListener { sequence: CharSequence?, start: Int, before: Int, count: Int ->
            var start = start
            var before = before
            var count = count
            // A pure deletion is reshaped so that `count` becomes the negative of the removed
            // length. For example, start=5, before=1, count=0 becomes start=6 and count=-1, so a
            // deletion never opens the member list.
            if (count == 0) {
                start += before
                before = count - before
                count = before
            }
            val text = sequence.toString()
            var isShowDialog = false
            // A single typed "@" counts as a mention trigger at the start of the text, or when the
            // character before it is neither an ASCII letter nor a digit. For example, "hi @"
            // triggers but "a@" does not.
            if (count == 1 && !TextUtils.isEmpty(text)) {
                if (start == 0) {
                    isShowDialog = TextUtils.equals("@", text.substring(0, 1))
                } else {
                    val oldChar = text.substring(start - 1, start)
                    val curChar = text.substring(start, start + 1)
                    if (TextUtils.equals(curChar, "@")) {
                        isShowDialog = !oldChar.matches(Regex("^[a-zA-Z]*"))
                                && !oldChar.matches(Regex("^\\d+$"))
                    }
                }
            }
            // The detection here can only hide the list. Showing it is left to the mention
            // manager's listener registered in `setMention`.
            if (!isShowDialog) {
                showUserList.postValue(false)
            }
            // Every change, including deletions with their negative count, is still forwarded so
            // the mention manager can track mentioned spans in the text.
            RongMentionManager.getInstance()
                .onTextChanged(
                    BaseApplication.getInstance(),
                    conversationType,
                    targetId,
                    start,
                    count,
                    text,
                    inputPanel.binding.etInput
                )
        }
    }

    /**
     * Runs on each resume, so the key listener and mention listener are installed again every
     * time.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resume() {
        setMention()
    }

    private fun setMention() {
        // A delete key-down lets the mention manager handle removing a mention at the cursor, and
        // closes the member list.
        inputPanel.binding.etInput.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event != null && event.action == KeyEvent.ACTION_DOWN) {
                val index = inputPanel.binding.etInput.selectionStart
                RongMentionManager.getInstance()
                    .onDeleteClick(
                        conversationType,
                        targetId,
                        inputPanel.binding.etInput,
                        index
                    )
                showUserList.postValue(false)
            }
            // Returning false lets the EditText still process the key itself.
            false
        }
        RongMentionManager.getInstance()
            .createInstance(conversationType, targetId, inputPanel.binding.etInput)
        // Requests from other conversations are ignored. The listener returns true either way.
        RongMentionManager.getInstance()
            .setMentionedInputListener { conversationType: Conversation.ConversationType, targetId: String? ->
                if (this.conversationType == conversationType && this.targetId == targetId) {
                    LogCommon.d("ChatRoomPanelHelper", "弹出用户列表")
                    showUserList.postValue(true)
                }
                true
            }
    }

    fun FragmentChatRoomLayoutBinding.rvChatScrollBottom(
        footCount: Int = 0
    ) {
        // If the last item is not yet visible, the list jumps to position itemCount-1-footCount,
        // for example 19 for 20 items. 200 ms later it smooth-scrolls by that item's measured
        // height so the whole item clears the panel.
        PictureThreadUtils.runOnUiThread {
            val lastVisibleItem =
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            if (lastVisibleItem < itemCount - 1) {
                recyclerView.scrollToPosition(itemCount - 1 - footCount)
            }
            val finalItemCount = itemCount
            // If that position is not laid out, as with an empty list where the position is -1,
            // the height is 0 and the scroll does nothing.
            recyclerView.postDelayed({
                val itemHeight = recyclerView.layoutManager?.let {
                    it.findViewByPosition(
                        finalItemCount
                                - 1
                                - footCount
                    )?.measuredHeight ?: 0
                } ?: 0
                recyclerView.smoothScrollBy(0, itemHeight)
            }, 200)
        }
    }

    fun sendMessageDirectly(content: String) {
        val message = TextMessage.obtain(content)
        val msg = Message.obtain(targetId, conversationType, message)

        // The queued quote is attached only when it belongs to this conversation. It is written as
        // {"replyMessage":{calcLastName, calcLastText, calcLastType, sentTime}} to both the
        // message extra and the content extra.
        ChatRoomFragment.getQueueMessage()?.let {
            if(it.message?.targetId == targetId){
                // 引用消息
                val json = JSONObject()

                json.put("calcLastName", it.calcLastName)
                json.put("calcLastText", it.calcLastText)
                json.put("calcLastType", it.calcLastType)

                json.put("sentTime", it.message?.sentTime)


                // 用户构建聊天消息
                val object2 = JSONObject()
                object2.put("replyMessage", json)

                // 设置到 聊天 扩展字段
                msg.setExtra(object2.toString())
                msg?.content?.setExtra(object2.toString())
            }
        }

        // Called after the quote is attached, so the mention manager receives the message with its
        // reply extra already set.
        RongMentionManager.getInstance().onSendToggleClick(msg, inputPanel.binding.etInput)

        // The content extra always ends up carrying MarkUserClientMessage=true. An existing JSON
        // extra, such as the reply object, is parsed and the key is added beside its other keys.
        msg?.content?.apply {
            val oldContent = extra ?: ""
            if (TextUtils.isEmpty(oldContent)) {
                val map = mutableMapOf<String, Any>()
                map["MarkUserClientMessage"] = true
                setExtra(Gson().toJson(map))
            } else {
                val map = Gson().fromJson<Any>(
                    oldContent,
                    object : TypeToken<HashMap<String?, Any?>?>() {}.type
                ) as HashMap<String, Any>
                map["MarkUserClientMessage"] = true
                setExtra(map.toJson())
            }
        }
        // Success and failure both post the hide-quote event, and only success reaches the view
        // model.
        IMCenter.getInstance().sendMessage(msg, null, null,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message) {

                }

                override fun onSuccess(message: Message) {
                    LiveEventBus.get<Boolean>("hide_quote_view_message").post(true)
                    viewModel.onMessageSendSuccess(message)
                }

                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                    LiveEventBus.get<Boolean>("hide_quote_view_message").post(true)
                }

            })
        // The input is cleared and `status` reset right after the send is queued, without waiting
        // for its result.
        inputPanel.binding.etInput.setText("")
        reset()
    }
}
