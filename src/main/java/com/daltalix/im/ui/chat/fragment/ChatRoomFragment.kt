/*
 * Runs one chat screen on the Rong IM kit. It resolves the conversation from the host activity's
 * intent, binds a MessageViewModel to it, and renders that view model's UiMessage list through
 * MessageListAdapter, or through OrderMessageAdapter for the order system group. Page events from
 * MessageViewModel drive refresh, scrolling and the long-press dialog. ChatRoomViewModel supplies
 * group data and toolbar state, and it runs the business calls behind card buttons; their results
 * come back as message expansion changes that are merged into the adapter rows. Quote and mention
 * state flows into the input panel: the long-press popup fills the companion's quoted message, and
 * builderQuoteView mirrors it. The lateinit fields type and groupId are only set inside initData,
 * so anything that reads them needs initData to have run first.
 */
package com.daltalix.im.ui.chat.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.bean.OnSaveOrUpdateReservationBean
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.toast
import com.daltalix.im.IMConstant
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.bean.AntepartumPlan
import com.daltalix.im.bean.EditVipSatisfactionSurveyRequest
import com.daltalix.im.bean.IMGroupMember
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.bean.ReplyClickBean
import com.daltalix.im.databinding.FragmentChatRoomLayoutBinding
import com.daltalix.im.databinding.HeadChatRoomGroupBinding
import com.daltalix.im.group.IMGroupDisplayItem
import com.daltalix.im.itemprovider.WanFaConsultationAskStrategy
import com.daltalix.im.mention.ChatRoomMentionUserAdapter
import com.daltalix.im.message.CheckAntenatalMessage
import com.daltalix.im.message.FileMessage
import com.daltalix.im.message.PregnancyCheckupServerCommentMessage
import com.daltalix.im.message.PsychologyReservationMessage
import com.daltalix.im.message.SportReservationMessage
import com.daltalix.im.message.SysNotifySpecialMessage
import com.daltalix.im.message.SystemMessage
import com.daltalix.im.message.VideoMessage
import com.daltalix.im.message.WanFaConsultationCardMessage
import com.daltalix.im.message.WanFaDoctorReplyMessage
import com.daltalix.im.message.WanFaDoctorReplyV2Message
import com.daltalix.im.message.WanFaFollowUpMessage
import com.daltalix.im.message.isWanFaConsultationCanceled
import com.daltalix.im.message.stateValue
import com.daltalix.im.ui.chat.ChatRoomPanelHelper
import com.daltalix.im.ui.chat.ChatRoomViewModel
import com.daltalix.im.ui.chat.OrderMessageAdapter
import com.daltalix.im.ui.history.MessageHistoryActivity
import com.daltalix.im.ui.wanfa.WanFaConsultationCancelDialog
import com.daltalix.im.ui.wanfa.WanFaEvaluateReplyDialog
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.MessageItemLongClickAction
import io.rong.imkit.MessageItemLongClickActionManager
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.conversation.messgelist.viewmodel.MessageItemLongClickBean
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imkit.event.Event
import io.rong.imkit.event.uievent.InputBarEvent
import io.rong.imkit.event.uievent.PageDestroyEvent
import io.rong.imkit.event.uievent.PageEvent
import io.rong.imkit.event.uievent.ScrollEvent
import io.rong.imkit.event.uievent.ScrollToEndEvent
import io.rong.imkit.event.uievent.ShowLongClickDialogEvent
import io.rong.imkit.event.uievent.ShowWarningDialogEvent
import io.rong.imkit.event.uievent.SmoothScrollEvent
import io.rong.imkit.event.uievent.ToastEvent
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.dialog.OptionsPopupDialog
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Group
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.ImageMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Besides being the screen, the fragment is the item listener passed to MessageListAdapter, so row
 * clicks land in onViewClick and onViewLongClick. It is also the expansion listener that
 * initMessageViewModel registers on the RongIMClient singleton, so expansion changes on any
 * message reach onMessageExpansionUpdate while this instance is the registered one.
 */
class ChatRoomFragment :
    BaseNewVMFragment<FragmentChatRoomLayoutBinding, ChatRoomViewModel>(FragmentChatRoomLayoutBinding::inflate),
    IViewProviderListener<UiMessage>,
    RongIMClient.MessageExpansionListener {
    /**
     * Set in initData from the ConversationType string, upper-cased with Locale.US. It falls back
     * to GROUP when no type string is found. It decides which toolbar, panels, filters and mention
     * features are active.
     */
    lateinit var type: Conversation.ConversationType
    /**
     * Holds the conversation target id for every conversation type, including private and system
     * ones, not only groups. It is compared against incoming bus events so that events for other
     * conversations are ignored.
     */
    lateinit var groupId: String
    private var question: String? = null

    /**
     * refreshList uses this flag to schedule one scroll to the bottom (after 350 ms) on the first
     * list delivery and then clears it. Later deliveries keep the current scroll position unless a
     * page event asks for a scroll.
     */
    var firstLoad = true
    /**
     * Only attached to the RecyclerView when isOrderChat is true. initRONGIM picks the adapter
     * once, so the flag must be known before that call.
     */
    private val orderAdapter by lazy {
        OrderMessageAdapter()
    }
    /**
     * Constructed with this fragment as its IViewProviderListener. Its headersCount and
     * footersCount are also used for every scroll offset and for MessageViewModel.onScrolled, even
     * when the order adapter is the one on screen.
     */
    private val mAdapter: MessageListAdapter by lazy { MessageListAdapter(this) }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives and dies with the
     * fragment, not with the activity.
     */
    private val messageViewModel by lazy { ViewModelProvider(this)[MessageViewModel::class.java] }

    /**
     * Inflated lazily against the RecyclerView with attachToRoot false. The history link text is
     * built from two spans, and only the second span gets the accent colour. The click listener is
     * attached in initData for non-system chats, and group chats make the link visible once the
     * remote history load has finished.
     */
    private val headBinding by lazy {
        HeadChatRoomGroupBinding.inflate(layoutInflater, binding.recyclerView, false).apply {
            tvHistory.text = SpanUtils()
                .append("更多消息请在消息记录中查询 ")
                .append("打开消息记录")
                .setForegroundColor(getCol(R.color.color_FF406F))
                .create()
        }
    }

    // 正在处理中的随访消息 UID，防止重复点击
    private val wanFaFollowUpProcessing: MutableSet<String> = LinkedHashSet()

    /**
     * Parsed lazily from the fragment arguments. It is 0 when the argument is absent or the parse
     * yields null. refreshList uses it in private chats to hide messages sent at or before this
     * instant.
     */
    val deleteTime by lazy {
        DateUtils.StringToDate(arguments?.getString("deleteTime"))?.time ?: 0L
    }

    override fun viewModelClass(): Class<ChatRoomViewModel> {
        return ChatRoomViewModel::class.java
    }

    /**
     * Stays null for SYSTEM conversations and after onDestroy, which is why every use of it goes
     * through a safe call.
     */
    private var panelHelper: ChatRoomPanelHelper? = null
    /**
     * Only assigned in initBottomSheet, which runs for non-system chats. For system chats
     * showUserList therefore changes no sheet state.
     */
    private var bottomSheet: BottomSheetBehavior<*>? = null

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun initData() {
        // The target id and type come from one of two sources. A VIEW intent carries them in its
        // data Uri. Any other launch carries them as activity intent extras. Fragment arguments
        // are not consulted here, even though newInstance writes the same keys into them.
        val targetId: String?
        val conversationType: String?
        if (Intent.ACTION_VIEW == requireActivity().intent.action
            && requireActivity().intent != null
        ) {
            val data = requireActivity().intent.data
            if (data != null) {
                // A deep link always opens a group chat. Only the groupId query parameter is read,
                // and a Uri without it ends in the "not found" branch below.
                targetId = data.getQueryParameter("groupId")
                conversationType = "group"
            } else {
                targetId = null
                conversationType = null
            }
        } else {
            targetId = requireActivity().intent.getStringExtra("targetId")
            conversationType = requireActivity().intent.getStringExtra("ConversationType")
        }
        question = requireActivity().intent.getStringExtra("question")
        // Kotlin's enum valueOf needs the exact constant name. The upper-casing lets "group" or
        // "private" match, and a missing string becomes GROUP.
        type = Conversation.ConversationType.valueOf(
            conversationType?.uppercase(Locale.US) ?: "GROUP"
        )
        // A blank or missing target id cannot identify a conversation, so the host activity is
        // closed and the rest of setup is skipped. This return also keeps groupId unset, so
        // nothing below may run.
        if (targetId.isNullOrBlank()) {
            "未找到会话".toast()
            requireActivity().finish()
            return
        } else {
            groupId = targetId
            if (type == Conversation.ConversationType.GROUP) {
                // Group data feeds user-info lookup, the work notice and the group name through
                // the groupData observer. Other types skip this request.
                mViewModel.getGroupData(groupId)
            }
        }
        // Must be set before initRONGIM, which picks orderAdapter or mAdapter from this flag and
        // only wires the order item click when it is true.
        isOrderChat = groupId == IMConstant.SystemGroup.ORDER.targetId
        initRONGIM(binding)
        binding.recyclerView.also {
            // With no item animator, RecyclerView plays no change animations, so the frequent
            // notifyDataSetChanged calls redraw rows in place.
            it.itemAnimator = null
        }
        // System conversations are read-only: the input panel and the member list are hidden, and
        // the empty view stays on screen until refreshList receives a non-empty list.
        if (type == Conversation.ConversationType.SYSTEM) {
            TimLog.i("enter system msg")
            binding.inputPanel.visibility = View.GONE
            binding.flPanelLayout.visibility = View.GONE
            binding.recyclerView.setGone(true)
            binding.includeEmpty.root.setGone(false)
            binding.rlUserList.setGone(true)
        } else {
            headBinding.tvHistory.setOnClickListener {
                MessageHistoryActivity.start(requireActivity(), groupId)
            }
            binding.inputPanel.visibility = View.VISIBLE
            // The helper owns the input panel behaviour for this conversation. It is added as a
            // lifecycle observer so it follows this fragment's lifecycle, and it is destroyed
            // explicitly in onDestroy.
            this.panelHelper = ChatRoomPanelHelper(
                requireActivity(),
                binding,
                type,
                groupId,
                mViewModel
            )
            // The matching unregister in onDestroy only runs while panelHelper is non-null.
            // Registering only in this branch, where the helper exists, keeps register and
            // unregister paired.
            setupKeyboardListener() // 在Activity中设置键盘监听
            this.panelHelper?.let { lifecycle.addObserver(it) }
            initBottomSheet()
            // The helper signals member-list requests through LiveData. A true value makes
            // showUserList fetch the members and expand the bottom sheet.
            this.panelHelper?.showUserList?.observe(this) {
                showUserList(it)
            }
            binding.rlUserList.setGone(false)

            // In private chats a non-zero status argument keeps the panels usable. Status 0, which
            // is also the default when the argument is missing, switches to the "service ended"
            // state and hides the input panel.
            if (type == Conversation.ConversationType.PRIVATE) {
                val status = arguments?.getInt("status", 0);
                if (status != 0) {
                    binding.rlUserList.setGone(false)
                    binding.inputPanel.visibility = View.VISIBLE
                    binding.flPanelLayout.visibility = View.VISIBLE
                } else {
                    setEndService()
                }
                // Installs a message interceptor on the IMCenter singleton. Only private chats do
                // this.
                setSendListener()
            }

        }
        initMessageViewModel()
        initMoreLayout()
        // Closing the quote preview clears the quoted message kept in the companion, then rebuilds
        // the preview, which hides it.
        binding.inputPanel.binding.quoteClose.setOnClickListener {
            queueMessage = null;
            builderQuoteView();
        }
        // Needs type and groupId, so it runs after they are resolved.
        handlerUnReadMentionMessages(binding)
        if (type == Conversation.ConversationType.GROUP) {
            mViewModel.getChatTodoData()
            // Each toolbar state emitted by the view model replaces the panel's toolbar.
            // getChatTodoData is also called again on every onResume and after consultation
            // changes, which keeps this toolbar current.
            mViewModel.toolBarUiState.observe(this) { state ->
                TimLog.i("tool bar state: ${state.toJson()}")
                binding.inputPanel.updateToolBar(state)
            }
            binding.inputPanel.setOnCloseTodoListener {
                mViewModel.modifyCloseStatus(it.id)
            }
            binding.inputPanel.setOnConsultationAskListener {
                // Sends the consultation ask card for this group. Only failures are reported, as a
                // toast of the error text when there is one.
                mViewModel.sendConsultationAskCard(groupId) { success, error ->
                    if (!success) {
                        error?.toast()
                    }
                }
            }
            binding.inputPanel.setOnConsultationCancelListener { consultationId ->
                WanFaConsultationCancelDialog.show(childFragmentManager) {
                    (mViewModel as ChatRoomViewModel).cancelConsultationByEntry(consultationId) { ok, error ->
                        error?.toast()
                        if (ok) {
                            mViewModel.getChatTodoData()
                        }
                    }
                }
            }
        } else {
            binding.inputPanel.updatePrivateChatToolBar()
        }
    }

    fun setSendListener() {
        // Every hook returns false, so nothing is blocked and the SDK goes on sending, inserting
        // and receiving as usual. The interceptor only exists to react to sent messages.
        IMCenter.getInstance().setMessageInterceptor(object : MessageInterceptor {
            override fun interceptOnSendMessage(message: Message?): Boolean {
                return false
            }

            // Each message sent while the interceptor is installed triggers enabledSingleChat for
            // this target and the current user id before the SDK continues.
            override fun interceptOnSentMessage(message: Message?): Boolean {
                mViewModel.enabledSingleChat(
                    groupId,
                    BaseApplication.instance.getUserId_2()
                )//开启私聊
                return false
            }

            override fun interceptOnInsertOutgoingMessage(
                type: Conversation.ConversationType?,
                targetId: String?,
                sentStatus: Message.SentStatus?,
                content: MessageContent?,
                sentTime: Long
            ): Boolean {
                return false
            }

            override fun interceptOnInsertIncomingMessage(
                type: Conversation.ConversationType?,
                targetId: String?,
                senderId: String?,
                receivedStatus: Message.ReceivedStatus?,
                content: MessageContent?,
                sentTime: Long
            ): Boolean {
                return false
            }

            override fun interceptReceivedMessage(
                message: Message?,
                left: Int,
                hasPackage: Boolean,
                offline: Boolean
            ): Boolean {

                return false
            }

        });
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observe() {
        super.observe()
        // The emitted pair is the clicked UiMessage and the chosen score. The score is written as
        // the message's isSatisfied expansion entry, which updateMessage then merges locally.
        mViewModel.editVipSatisfactionSurveyData.observe(this) {
            val map = hashMapOf("isSatisfied" to "${it.second}")
            updateMessage(it.first.message, map)
        }
        mViewModel.groupMembersLiveData.observe(this) {
            TimLog.i("user list: ${it.toJson()}")
            userListAdapter.setList(it)
        }


        // Each group payload rebuilds who is shown in the chat. User-info lookups are answered
        // from the payload's member list, cached user entries are refreshed with non-empty names
        // and avatars, and the group name and avatar are pushed to the group cache.
        mViewModel.groupData.observe(this) {
            if (it != null) {
                binding.workNotice.visibility = View.GONE
                val currentUserId = AccountHelper.userId
                BaseApplication.isPregnantMother = true;
                BaseApplication.pregnantMotherUserId = it.userId
                // The provider searches it.list by userId and returns null for ids not in the
                // list. The lambda captures this payload, so each new groupData value replaces the
                // lookup source.
                RongUserInfoManager.getInstance().setUserInfoProvider({ id ->
                    it.list?.firstOrNull { it.userId == id }?.let {
                        UserInfo(id, it.userName, Uri.parse(it.userImg ?: ""))
                    }
                }, true)
                var identity = ""
                it.list?.forEach { info ->
                    if (currentUserId == info.userId) {
                        // isPregnantMother starts as true for every payload and flips to false
                        // only when the current user's own entry has an identity other than 3.
                        if (info.identity != 3) {
                            BaseApplication.isPregnantMother = false
                        }
                    }
                    // Only users already known to RongUserInfoManager are updated. A name or
                    // avatar is overwritten only when the payload's value is non-empty, so blank
                    // payload fields keep the cached ones.
                    val userInfo =
                        RongUserInfoManager.getInstance().getUserInfo(info.userId)
                    userInfo?.apply {
                        if (TextUtils.isEmpty(info.userName).not()) {
                            name = info.userName
                        }
                        if (TextUtils.isEmpty(info.userImg).not()) {
                            portraitUri = Uri.parse(info.userImg)
                        }
                        RongUserInfoManager.getInstance().refreshUserInfoCache(this)
                    }
                    identity += "staffs,"


                }

                // identity gets "staffs," appended once per listed member, so a list of three
                // members stores "staffs,staffs,staffs," and an empty or null list stores an empty
                // string.
                MMKVTools.encode("group_is_identity_staff", identity)
                // The work notice and the group cache update both need a non-blank group name.
                // Without one, the notice stays hidden from the GONE set above.
                if (!it.groupName.isNullOrBlank()) {
                    if (!it.workTimeDesc.isNullOrEmpty()) {
                        binding.workNotice.text = it.workTimeDesc
                        binding.workNotice.visibility = View.VISIBLE
                    }
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(
                        Group(
                            groupId,
                            it.groupName,
                            if (it.groupImg.isNullOrBlank()) null else Uri.parse(it.groupImg)
                        )
                    )
                }
            }
            // Runs for null payloads too, so the rows re-read names and avatars from the refreshed
            // caches.
            mAdapter.notifyDataSetChanged()
        }

        // A null value is ignored. true opens the order list route and false opens the shop mall.
        mViewModel.multiService.observe(this) {
            if (it != null) {
                if (it) {
                    LRouter.build("/order/my_order")
                        .navigation(requireActivity());
                } else {
                    CommonJumpUtils.goShopMall(requireActivity());
                }
            }
        }
        // A saved reservation tells the inspection screens to reload through two bus keys, then
        // sets isDisable to "1" on the card's message so its button renders as used.
        mViewModel.saveOrUpdateReservationLiveData.observe(this) {
            LiveEventBus.get<Boolean>("refresh_inspection").post(true)
            LiveEventBus.get<Boolean>("refresh_inspection_detail").post(true)
            val map = hashMapOf("isDisable" to "1")
            updateMessage(it.message, map)
        }

        // Both bus keys carry the already-updated Message. Its expansion is copied onto the
        // matching adapter row, and values of other types are ignored.
        LiveEventBus.get<Any>("refresh_inspection_im").observe(this) {
            if (it is Message) {
                this.refreshMsgExpansionAdapter(it, false)
                LogCommon.w("updateMessage", "updateMessage ChatRoomActivity")
            }
        }
        LiveEventBus.get<Any>("refresh_nursing_status_im").observe(this) {
            if (it is Message) {
                this.refreshMsgExpansionAdapter(it, false)
                LogCommon.w("updateMessage", "updateMessage ChatRoomActivity")
            }
        }
        LiveEventBus.get<Any>("refresh_consultation_entry").observe(this) {
            mViewModel.getChatTodoData()
        }

        // The long-press popup is driven through the bus, not through onViewLongClick. showWindows
        // ignores payloads for other conversations.
        LiveEventBus.get<Any>("im_message_long_click").observe(this) {
            if (it is QuoteMessage) {
                this.showWindows(it)
            }
        }
        // Clears the quote, hides the preview and scrolls to the bottom after the default 10 ms,
        // so the view settles at the end once the input area shrinks.
        LiveEventBus.get<Any>("hide_quote_view_message").observe(this) {
            queueMessage = null;
            builderQuoteView()
            binding?.rvChatScrollBottom();
        }

        // Reply taps from any chat are broadcast. Only taps whose group id equals this
        // conversation's target id jump to the quoted message.
        LiveEventBus.get<Any>("liveevent_key_find_chat_msg").observe(this) {
            if (it is ReplyClickBean) {
                if (it.groupid == groupId) {
                    findMessage(it.sentTime)
                }
            }
        }
        // The payload is expected as a Pair of the UiMessage and an Int score. The id sent to the
        // survey request is read from the card's businessData JSON, and malformed JSON is caught
        // and logged, so nothing is sent.
        LiveEventBus.get<Any>("im_message_pregnancycheck_server_comment_btn_click").observe(this) {
            if (it is Pair<*, *>) {
                if (it.first is UiMessage) {
                    val checkUpDetail = it.first as UiMessage
                    val score = it.second as Int
                    if (checkUpDetail.content is PregnancyCheckupServerCommentMessage) {
                        val businessData =
                            (checkUpDetail.content as PregnancyCheckupServerCommentMessage).businessData
                        try {
                            businessData?.let { data ->
                                val id = JSONObject(data).optString("id")
                                mViewModel.editVipSatisfactionSurvey(
                                    checkUpDetail,
                                    score,
                                    EditVipSatisfactionSurveyRequest(id, score)
                                )
                            }
                        } catch (e: Exception) {
                            TimLog.e("checkup comment msg failed: ${e.message}")
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the long-press popup with copy, quote and recall actions above the pressed view. It
     * returns early for a null payload, for a message from another conversation, and while the
     * activity's decor view is not visible.
     */
    private fun showWindows(qm: QuoteMessage?) {
        if (qm == null || qm.message?.targetId != groupId) {
            return
        }
        val window = requireActivity().window
        val decorView = window?.decorView
        if (decorView?.visibility != View.VISIBLE) {
            return
        }
        // 一小时内自己发送的消息才可撤回
        val quotedMessage = qm.message
        // 1000 * 60 * 60 is 3,600,000 ms. A message sent 59 minutes ago by this user shows the
        // recall item, while one sent 61 minutes ago, or any received message, hides it.
        val withdrawVisisble =
            if (quotedMessage != null && (System.currentTimeMillis() - quotedMessage.sentTime) <= 1000 * 60 * 60 && quotedMessage.messageDirection == Message.MessageDirection.SEND) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Only an explicit true shows copy. Null and false both hide it.
        val copyVisible = if (qm.showCopy == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val contentView: View = LayoutInflater.from(
            requireActivity()
        ).inflate(R.layout.dialog_im_message_new_layout, null, false)
        // The final true makes the popup focusable, so a touch outside or the back key dismisses
        // it.
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isTouchable = true

        // If the view is null the array stays {0, 0}. y <= 0 then falls back to half the screen
        // height, so the popup is not pushed above the top edge.
        val location = IntArray(2)
        qm.view?.getLocationOnScreen(location)
        // 获取需要在其上方显示的控件的位置信息
        var x = location[0]
        var y = location[1]
        if (y <= 0) {
            y = resources.displayMetrics.heightPixels / 2
        }
        val copy =
            contentView.findViewById<RelativeLayout>(R.id.copy)

        copy.visibility = copyVisible
        copy.setOnClickListener {
            popupWindow.dismiss()
            copyMessage(qm)
        }
        val quote =
            contentView.findViewById<RelativeLayout>(R.id.quote)
        quote.visibility = View.VISIBLE
        val withdraw =
            contentView.findViewById<RelativeLayout>(R.id.withdraw)

        quote?.setOnClickListener {
            popupWindow.dismiss()
            quoteMessage(qm.message)
        }
        withdraw.visibility = withdrawVisisble
        withdraw.setOnClickListener {
            popupWindow.dismiss()
            withdrawMessage(qm.message)
        }

        // 决定菜单显示位置（基于需要在其上方显示的组件）
        val showX = x - 120
        // 顶部
        val showY = (y - 320)
        // The popup is shifted 120 px left and 320 px up from the view's screen position. A view
        // at (400, 1000) puts it at (280, 680), and the fallback y on a 2000 px screen gives 680
        // as well.
        popupWindow.showAtLocation(qm.view, Gravity.NO_GRAVITY, showX, showY)
    }


    /**
     * Asks the server to recall the message with a single-space push text. On success the local
     * rows are patched so the recall notice replaces the content without waiting for a reload, and
     * on failure a toast is shown.
     */
    private fun withdrawMessage(uiMessage: Message?) {
        RongIMClient.getInstance().recallMessage(
            uiMessage,
            " ",
            object : RongIMClient.ResultCallback<RecallNotificationMessage?>() {
                override fun onSuccess(recallNotificationMessage: RecallNotificationMessage?) {
                    // Rows are matched by sentTime, not by uid. return@forEachIndexed only ends
                    // the current iteration, so every row sharing that timestamp gets the recall
                    // content.
                    mAdapter.data?.forEachIndexed { index, msg ->
                        if (msg?.message?.sentTime == uiMessage?.sentTime) {
                            msg?.message?.content = recallNotificationMessage
                            return@forEachIndexed
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                    "消息撤回失败,请稍后重试!".toast()
                }
            })
    }

    /**
     * Copies the quote payload's display text as plain text with no label, then confirms with a
     * toast.
     */
    private fun copyMessage(message: QuoteMessage?) {
        val textToCopy = message?.calcLastText
        // 获取系统剪贴板
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        // 创建剪贴板数据
        val clipData = ClipData.newPlainText(null, textToCopy)
        // 将数据放入剪贴板
        clipboard!!.setPrimaryClip(clipData)
        "复制成功".toast()
    }

    /**
     * Writes the entries to the server-side expansion of the message. Only after the server
     * accepts them are they merged over the message's existing expansion, with new keys winning,
     * and the adapter row refreshed. On error the local message is left unchanged.
     */
    private fun updateMessage(message: Message, ext: HashMap<String, String>) {
        RongIMClient.getInstance()
            .updateMessageExpansion(ext, message.uId, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    val merged = HashMap<String, String>()
                    message.expansion?.let { merged.putAll(it) }
                    merged.putAll(ext)
                    message.setExpansion(merged)
                    refreshMsgExpansionAdapter(message, true)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshMsgExpansionAdapter(message: Message, isUpdate: Boolean) {
        try {
            val data = mAdapter.data
            if (data.isNotEmpty()) {
                var index = -1
                data.forEachIndexed { i, uiMessage ->
                    if (message.uId == uiMessage.uId) {
                        index = i
                    }
                }
                if (index != -1) {
                    val item = mAdapter.getItem(index)
                    if (item != null) {
                        item.expansion = message.expansion as HashMap<String, String>
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set once in initData from the target id. It decides the adapter, the order item click and
     * which data set refreshList feeds.
     */
    private var isOrderChat = false

    /**
     * Posts the scroll so it runs after pending layout, delay milliseconds later. With 20 messages
     * and one header it scrolls to position 20, which is the last message row. An empty list is
     * skipped.
     */
    fun FragmentChatRoomLayoutBinding.rvChatScrollBottom(delay: Long = 10L) {
        this@ChatRoomFragment.binding.recyclerView.postDelayed({
            val chatCount = mAdapter.data.count()
            if (chatCount == 0) {
                return@postDelayed
            }
            try {
                this@ChatRoomFragment.binding.recyclerView.scrollToPosition(chatCount - 1 + mAdapter.headersCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, delay)
    }

    /**
     * Receives every message list from MessageViewModel. It is registered with observeForever, so
     * it keeps firing regardless of the fragment's lifecycle until onDestroy removes it.
     */
    private val mListObserver: Observer<List<UiMessage>?> = Observer<List<UiMessage>?> { list ->
        LogCommon.d(
            ">>>chat",
            "刷新数据:" + (list?.size?.let { it } ?: null).toString()
        )
        refreshList(list)
    }

    /**
     * Binds MessageViewModel to this conversation with the activity intent extras, then subscribes
     * to its page events and message list. The two unread-count LiveData are observed with this
     * fragment as owner.
     */
    private fun initMessageViewModel() {
        messageViewModel.bindConversation(
            ConversationIdentifier(type, groupId),
            requireActivity().intent.extras
        )
        // These two observers are not lifecycle-bound. onDestroy must remove them, or they would
        // keep this fragment and its binding reachable.
        messageViewModel.pageEventLiveData.observeForever(mPageObserver)
        messageViewModel.uiMessageLiveData.observeForever(mListObserver)
        messageViewModel.newMessageUnreadLiveData.observe(this, mNewMessageUnreadObserver)
        messageViewModel.historyMessageUnreadLiveData.observe(this, mHistoryMessageUnreadObserver)
        // After 350 ms it jumps to the last row plus the header offset, if any messages have
        // arrived by then.
        binding.recyclerView.postDelayed({
            if (mAdapter.data.isEmpty()) {
                return@postDelayed
            }
            binding.recyclerView?.scrollToPosition(
                mAdapter.data.size - 1 + mAdapter.headersCount
            )
            LogCommon.d(">>>", ">>>》》》》》》 markUid 滑动到最后: ")
        }, 350)
        // The listener lives on the RongIMClient singleton, so the most recently created chat
        // fragment receives all expansion callbacks.
        RongIMClient.getInstance().setMessageExpansionListener(this)
    }

    private val mNewMessageUnreadObserver: Observer<Int> = Observer<Int> {
        RongConfigCenter.conversationConfig().isShowNewMessageBar(messageViewModel.curConversationType)
    }
    private val mHistoryMessageUnreadObserver: Observer<Int> = Observer<Int> {
        RongConfigCenter.conversationConfig()
            .isShowHistoryMessageBar(messageViewModel.curConversationType)
    }

    /**
     * Handles MessageViewModel page events. Any custom view processor that returns true takes the
     * event and stops the handling below.
     */
    private val mPageObserver: Observer<PageEvent> = Observer<PageEvent> { event ->
        // 先交给会话页面的自定义处理器，已处理的事件不再继续
        TimLog.i("----  event:$event")
        for (viewProcessor in RongConfigCenter.conversationConfig().viewProcessors) {
            if (viewProcessor.handlePageEvent(event)) {
                return@Observer
            }
        }

        // Ends the pull-to-refresh or load-more animation that matches the finished state. Group
        // chats also reveal the history link once remote loading is complete.
        if (event is Event.RefreshEvent) {
            if (type == Conversation.ConversationType.GROUP && messageViewModel.isRemoteMessageLoadFinish) {
                headBinding.tvHistory.isVisible = true
            }
            if (event.state == RefreshState.RefreshFinish) {
                binding.rcRefresh.finishRefresh()
            } else if (event.state == RefreshState.LoadFinish) {
                binding.rcRefresh.finishLoadMore()
            }
        } else if (event is ToastEvent) {
            if (!TextUtils.isEmpty(event.message)) {
                event.message.toast()
            }
        } else if (event is ScrollToEndEvent) {
            // Uses a 50 ms delay so the scroll runs after the new rows have been laid out.
            binding?.rvChatScrollBottom(50L)
        } else if (event is ScrollEvent) {
            //滚动事件
            TimLog.i("----接收消息滚动  ScrollEvent()")
            // Event positions count only message rows, so the header count is added. Position 5
            // with one header scrolls to adapter position 6.
            binding.recyclerView.scrollToPosition((event.position + mAdapter.headersCount))
        } else if (event is SmoothScrollEvent) {
            //滚动事件
            TimLog.i("----接收消息滚动  SmoothScrollEvent()")
            binding.recyclerView.smoothScrollToPosition((event.position + mAdapter.headersCount))
        } else if (event is ShowLongClickDialogEvent) {
            // Actions are sorted by descending priority, since o2 minus o1 puts larger values
            // first, so priorities 1, 5, 3 are listed as 5, 3, 1. Option index which then maps
            // back to actions[which].
            val bean: MessageItemLongClickBean = event.bean
            val actions: MutableList<MessageItemLongClickAction> =
                bean.messageItemLongClickActions ?: ArrayList()
            Collections.sort(
                actions,
                Comparator { o1: MessageItemLongClickAction, o2: MessageItemLongClickAction ->
                    o2.priority - o1.priority
                })
            val titleList: MutableList<String?> = ArrayList()
            for (action in actions) {
                titleList.add(action.getTitle(requireActivity()))
            }
            val dialog =
                OptionsPopupDialog.newInstance(
                    requireActivity(),
                    titleList.toTypedArray<String?>()
                )
                    .setOptionsPopupDialogListener { which ->
                        actions[which].listener.onMessageItemLongClick(
                            requireActivity(), bean.uiMessage
                        )
                    }

            // The manager holds the open dialog and its message while it is shown, and dismissal
            // clears both so no stale message is kept.
            MessageItemLongClickActionManager
                .getInstance()
                .setLongClickDialog(dialog)
            MessageItemLongClickActionManager
                .getInstance()
                .setLongClickMessage(bean.uiMessage.message)

            dialog.setOnDismissListener {
                MessageItemLongClickActionManager
                    .getInstance()
                    .setLongClickDialog(null)
                MessageItemLongClickActionManager
                    .getInstance()
                    .setLongClickMessage(null)
            }
            dialog.show()
        } else if (event is PageDestroyEvent) {
            // Pops a child back-stack entry if one exists; otherwise the whole host activity is
            // closed.
            val fragmentManager = childFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        } else if (event is ShowWarningDialogEvent) {
            onWarningDialog(event.message)
        } else if (event is InputBarEvent) {
            val inputBarEvent = event
            // Re-edit puts the event's extra text back into the input field through the panel
            // helper.
            if (inputBarEvent.mType === InputBarEvent.Type.ReEdit) {
                panelHelper?.setText(inputBarEvent.mExtra)
            }
        }
    }


    override fun FragmentChatRoomLayoutBinding.initDataVB() {

    }


    override fun onResume() {
        super.onResume()
        try {
            messageViewModel.onResume()
            mViewModel.getChatTodoData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        messageViewModel.onPause()
    }

    override fun onStop() {
        super.onStop()
        messageViewModel.onStop()
    }

    /**
     * The forever observers are removed first. The keyboard listener is unregistered while
     * panelHelper is still set, because it is only unregistered when the helper exists, and only
     * then is the helper reference dropped.
     */
    override fun onDestroy() {
        messageViewModel.pageEventLiveData.removeObserver(mPageObserver)
        messageViewModel.uiMessageLiveData.removeObserver(mListObserver)
        panelHelper?.destroy()
        activity?.window?.let {
            this.panelHelper?.let { _ ->
                KeyboardUtils.unregisterSoftInputChangedListener(it)
            }
        }
        this.panelHelper = null
        super.onDestroy()
    }

    /**
     * Replaces the input panel with the ended-service label and collapses any open panel.
     */
    private fun setEndService() {
        binding.tvEndService.text = "服务已结束"
        binding.tvEndService.setTextColor(getColorExt(R.color.theme_color_pink))
        panelHelper?.collapsingFragment()
        binding.inputPanel.setGone(true)
        binding.tvEndService.setGone(false)
    }

    /**
     * Click type 10006 is handled here for group chats only. Every other long click, and 10006 in
     * other chat types, goes to MessageViewModel's default handling.
     */
    override fun onViewLongClick(clickType: Int, data: UiMessage?): Boolean {
        // 长按头像快速 @ 成员
        if (clickType == 10006) {
            return quickMentionMember(data)
        }
        return messageViewModel.onViewLongClick(clickType, data)
    }

    /**
     * Card buttons report custom click types that map to ChatRoomViewModel business calls. Any
     * unlisted type falls through to MessageViewModel's default click handling.
     */
    override fun onViewClick(clickType: Int, data: UiMessage?) {
        when (clickType) {
            10000 -> {
                try {
                    TrackHelper.onEvent(MentalTrackValue.clickGroupToolCheckupConfirm)
                    (data?.message?.content as? CheckAntenatalMessage)?.businessData?.also {
                        val id = JSONObject(it).optString("id")
                        mViewModel.saveOrUpdateReservation(
                            AntepartumPlan().apply {
                                this.id = id
                                this.status = 6
                            },
                            data
                        )
                    }
                } catch (e: Exception) {
                    TimLog.e("on view click: ${e.message}")
                    "操作失败，请稍后重试!".toast()
                }
            }

            10003 -> {
                // The reservation id is taken from the row's businessId expansion first, then from
                // the card's extMap, and becomes "" if neither has one. The request is sent with
                // status 3 even when the id is empty.
                val reservationId = data?.expansion?.get("businessId")
                    ?: (data?.content as? PsychologyReservationMessage)?.extMap?.get("businessId")
                        ?.toString() ?: ""
                val bean = OnSaveOrUpdateReservationBean(
                    id = reservationId,
                    status = 3,
                )
                (mViewModel as ChatRoomViewModel).saveOrUpdatePsychologyReservation(bean) { success, error, _ ->
                    if (!success) {
                        error?.toast()
                    }
                }
            }

            10004 -> {
                val reservationId = data?.expansion?.get("businessId")
                    ?: (data?.content as? SportReservationMessage)?.extMap?.get("businessId")
                        ?.toString() ?: ""
                // serviceType is parsed from the card's extMap. A missing or non-numeric value
                // becomes null and is passed as such.
                val sportType =
                    (data?.content as? SportReservationMessage)?.extMap?.get("serviceType")?.toString()
                        ?.toIntOrNull()
                val bean = OnSaveOrUpdateReservationBean(
                    id = reservationId,
                    status = 3,
                    serviceType = sportType
                )
                (mViewModel as ChatRoomViewModel).saveOrUpdatePsychologyReservation(bean) { success, error, _ ->
                    if (!success) {
                        error?.toast()
                    }
                }
            }

            10005 -> {
                // The request is only made when a reservation id is found. The error text, when
                // present, is shown whether or not the call succeeded.
                val reservationId = data?.expansion?.get("reservationId")
                    ?: (data?.content as? SysNotifySpecialMessage)?.extMap?.get("reservationId")
                        ?.toString() ?: ""
                if (reservationId.isNotBlank()) {
                    (mViewModel as ChatRoomViewModel).confirmMdtReservation(reservationId) { _, error ->
                        error?.toast()
                    }
                }
            }

            10007 -> {
                // Both types update the same report and differ only in the status sent, 3 here and
                // 2 for click type 10008.
                handleMdtReportInterpretAction(data, 3)
            }

            10008 -> {
                handleMdtReportInterpretAction(data, 2)
            }

            10009 -> {
                val reservationId = data?.expansion?.get("reservationId")
                    ?: (data?.content as? SysNotifySpecialMessage)?.extMap?.get("reservationId")
                        ?.toString() ?: ""
                if (reservationId.isNotBlank()) {
                    (mViewModel as ChatRoomViewModel).confirmReproReservation(reservationId) { _, error ->
                        error?.toast()
                    }
                }
            }

            10010 -> {
                // The two follow-up types share one handler and differ only in which button text
                // is sent after success, left for 10010 and right for 10011.
                handleWanFaFollowUpClick(data, true)
            }

            10011 -> {
                handleWanFaFollowUpClick(data, false)
            }

            10013 -> {
                // The two evaluation types open the same dialog and pass result 1 or 2
                // respectively.
                evaluateWanFaReply(data, 1)
            }

            10014 -> {
                evaluateWanFaReply(data, 2)
            }

            10015 -> {
                // 拒绝接入
                handleWanFaAskCardRefuse(data)
            }

            10016 -> {
                // 接入问诊
                handleWanFaAskCardConfirm(data)
            }

            else -> messageViewModel.onViewClick(clickType, data)
        }
    }

    /**
     * Completes a follow-up card. Once the server reports success, the chosen button's text is
     * sent as a chat message. A failure releases the card so it can be tapped again, and its error
     * is toasted.
     */
    private fun handleWanFaFollowUpClick(data: UiMessage?, isLeftButton: Boolean) {
        val content = data?.content as? WanFaFollowUpMessage ?: return
        val messageUID = data.message?.uId.orEmpty()
        // add returns false for a uid already in the set, so a second tap is ignored while the
        // first is pending. After a success the uid is never removed, so that card stays locked
        // for this fragment's lifetime. A blank uid skips this check.
        if (messageUID.isNotBlank() && !wanFaFollowUpProcessing.add(messageUID)) {
            TimLog.i("wanFa follow up ignored, messageUID is processing: $messageUID")
            return
        }
        val buttonText = if (isLeftButton) {
            content.leftButtonText
        } else {
            content.rightButtonText
        }
        // Guards against the callback running more than once, so the button text is sent and the
        // lock released at most once.
        var completed = false
        mViewModel.clickWanFaFollowUp(messageUID) { completeSuccess, errorMessage ->
            if (completed) {
                return@clickWanFaFollowUp
            }
            completed = true
            if (completeSuccess) {
                if (!buttonText.isNullOrBlank()) {
                    panelHelper?.sendMessageDirectly(buttonText)
                }
            } else {
                if (messageUID.isNotBlank()) {
                    wanFaFollowUpProcessing.remove(messageUID)
                }
                errorMessage?.toast()
            }
        }
    }

    /**
     * Needs the message uid to address the evaluation, so rows without one do nothing. A blank
     * remark is sent as null.
     */
    private fun evaluateWanFaReply(data: UiMessage?, evaluationResult: Int) {
        val messageUID = data?.message?.uId.orEmpty()
        if (messageUID.isBlank()) {
            return
        }
        WanFaEvaluateReplyDialog { remark ->
            mViewModel.evaluateWanFaReply(messageUID, evaluationResult, remark.ifBlank { null }) { success, error ->
                if (!success) {
                    error?.toast()
                }
            }
        }.show(childFragmentManager, "WanFaEvaluateReplyDialog")
    }

    private fun handleWanFaAskCardRefuse(data: UiMessage?) {
        // Cards without a parsable msgId stop here; the parser has already shown a toast.
        val msgId = parseWanFaAskCardMsgId(data) ?: return
        (mViewModel as ChatRoomViewModel).updateConsultationAskCard(groupId, msgId) { success, error ->
            if (!success) {
                error?.toast()
            }
        }
    }

    private fun handleWanFaAskCardConfirm(data: UiMessage?) {
        val msgId = parseWanFaAskCardMsgId(data) ?: return
        (mViewModel as ChatRoomViewModel).startConsultation(groupId, msgId) { success, error ->
            if (success) {
                mViewModel.getChatTodoData()
            } else {
                error?.toast()
            }
        }
    }

    /**
     * Reads msgId from the ask card's extra info and converts it to Long. Non-numeric or missing
     * values give null together with a "card info missing" toast.
     */
    private fun parseWanFaAskCardMsgId(data: UiMessage?): Long? {
        val content = data?.content as? SysNotifySpecialMessage ?: return null
        val msgId = stateValue(
            WanFaConsultationAskStrategy.parseExtraInfo(content),
            "msgId"
        )?.toLongOrNull()
        if (msgId == null) {
            "卡片信息缺失".toast()
        }
        return msgId
    }

    /**
     * Both report buttons need a report id from the card. An empty id toasts and returns before
     * any request is made.
     */
    private fun handleMdtReportInterpretAction(data: UiMessage?, ppiStatus: Int) {
        val reportId = parseMdtReportId(data)
        if (reportId.isBlank()) {
            "报告ID为空".toast()
            return
        }
        (mViewModel as ChatRoomViewModel).updatePhoneInterpretStatus(reportId, ppiStatus) { _, error ->
            error?.toast()
        }
    }

    /**
     * Returns "" for non-system cards, for missing businessData and for JSON that fails to parse,
     * and optString also gives "" when reportId is absent, so callers only need to check for
     * blank.
     */
    private fun parseMdtReportId(data: UiMessage?): String {
        val content = data?.message?.content as? SysNotifySpecialMessage ?: return ""
        val businessData = content.businessData ?: return ""
        return try {
            JSONObject(businessData).optString("reportId")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returning true consumes the long press. Messages with no usable sender, including this
     * user's own messages, therefore do nothing visible instead of opening the default menu.
     */
    private fun quickMentionMember(data: UiMessage?): Boolean {
        if (type != Conversation.ConversationType.GROUP) {
            return false
        }
        val messageUserInfo = buildMentionUser(data) ?: return true
        val editText = binding.inputPanel.inputEdit
        editText.requestFocus()
        // The cursor is moved to the end first, so the "@" prefix and the mention are appended
        // after any text already typed.
        editText.setSelection(editText.text.length)
        appendQuickMentionPrefix(editText)
        RongMentionManager.getInstance().mentionMember(messageUserInfo)
        editText.setSelection(editText.text.length)
        panelHelper?.showKeyboard()
        return true
    }

    /**
     * Builds the mention target from the message. The message's own user info wins over the group
     * member record, and the avatar comes from the member record only when the message has none
     * and the record's image is not blank.
     */
    private fun buildMentionUser(data: UiMessage?): UserInfo? {
        val messageSenderUserId = data?.senderUserId ?: data?.message?.senderUserId ?: return null
        if (messageSenderUserId == AccountHelper.userId) {
            return null
        }
        val messageUserInfo = data?.userInfo ?: data?.message?.content?.userInfo
        val messageSenderName = messageUserInfo?.name
        val msgMember = findMentionMember(messageSenderUserId)
        // Without a name on the message, a member record is required; if none is found the whole
        // lookup gives null and no mention is made.
        val userName = messageSenderName ?: (msgMember ?: return null).userName
        val userImg = messageUserInfo?.portraitUri
            ?: msgMember?.userImg
                ?.takeUnless { it.isBlank() }
                ?.let { Uri.parse(it) }
        return UserInfo(messageSenderUserId, userName, userImg)
    }

    /**
     * Searches family members, then the MDT team, then the offline team, then the health
     * assistant, and returns the first record whose userId matches. It returns null before group
     * data has loaded.
     */
    private fun findMentionMember(messageSenderUserId: String): IMGroupMember? {
        val groupDetail = (mViewModel as ChatRoomViewModel).groupData.value ?: return null
        return groupDetail.familyMembers?.firstOrNull { it.userId == messageSenderUserId }
            ?: groupDetail.mdtTeamMembers?.firstOrNull { it.userId == messageSenderUserId }
            ?: groupDetail.offlineTeamMembers?.firstOrNull { it.userId == messageSenderUserId }
            ?: groupDetail.healthAssistant?.takeIf { it.userId == messageSenderUserId }
    }

    /**
     * Inserts "@" at the cursor, with a space in front when the previous character is not
     * whitespace. For "hi" with the cursor at 2 the text becomes "hi @" with the cursor at 4. An
     * empty field gets "@" with the cursor at 1.
     */
    private fun appendQuickMentionPrefix(editText: EditText) {
        val text = editText.text ?: return
        val selectionStart = editText.selectionStart.coerceAtLeast(0)
        if (selectionStart > 0 && !text[selectionStart - 1].isWhitespace()) {
            text.insert(selectionStart, " @")
            editText.setSelection(selectionStart + 2)
            return
        }
        text.insert(selectionStart, "@")
        editText.setSelection(selectionStart + 1)
    }

    override fun onMessageExpansionUpdate(expansion: MutableMap<String, String>?, message: Message?){
        if(message == null) return
        try {
            // Callbacks arrive through the global listener even when this fragment is detached or
            // its activity is closing, and requireActivity would throw when detached. All work is
            // skipped in those cases.
            if(isAdded && !requireActivity().isFinishing) {
                val readList = expansion?.get("readingList") ?: ""
                if(!TextUtils.isEmpty(readList)){
                    // The membership test runs on the raw JSON text. Only when the id is absent is
                    // the array parsed, extended and written back, so repeated callbacks do not
                    // append the same id again.
                    if(!readList.contains(AccountHelper.userId)){
                        try {
                            LogCommon.d("---消息", readList)
                            val json = Gson().fromJson<ArrayList<String>>(
                                readList,
                                object : TypeToken<ArrayList<String?>?>() {}.type
                            )
                            json.add(AccountHelper.userId);
                            expansion?.put("readingList", Gson().toJson(json))
                            RongIMClient.getInstance()
                                .updateMessageExpansion(expansion, message.uId, object : RongIMClient.OperationCallback() {
                                    override fun onSuccess() {}
                                    override fun onError(errorCode: RongIMClient.ErrorCode?) {}
                                })
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }else if (expansion != null) {
                    val list = ArrayList<String>();
                    list.add(AccountHelper.userId)
                    expansion.put("readingList", Gson().toJson(list))
                    RongIMClient.getInstance()
                        .updateMessageExpansion(expansion, message.uId, object : RongIMClient.OperationCallback() {
                            override fun onSuccess() {}
                            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
                        })
                }
                if (message.content is PsychologyReservationMessage ||
                    message.content is SportReservationMessage ||
                    message.content is SysNotifySpecialMessage ||
                    message.content is WanFaFollowUpMessage ||
                    message.content is WanFaDoctorReplyMessage ||
                    message.content is WanFaDoctorReplyV2Message ||
                    message.content is WanFaConsultationCardMessage
                ) {
                    // These card types read their button state from the expansion, so the message
                    // is redrawn through IMCenter.
                    IMCenter.getInstance().refreshMessage(message)
                }
                if (isWanFaConsultationCanceled(message.content, expansion)) {
                    mViewModel.getChatTodoData()
                }
            }
            LogCommon.w("updateMessage", "onMessageExpansionUpdate")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessageExpansionRemove(expansion: MutableList<String>?, message: Message?) {
    }

    /**
     * Prepares each incoming list before handing it to the adapter: it fills in missing sender
     * names and avatars, records this user as a reader of other users' text messages, and then
     * applies the per-type filtering and adapter choice.
     */
    private fun refreshList(originData: List<UiMessage>?) {
        TimLog.i("ui msg $originData")
        TimLog.i("ui msg ${originData.toJson()}")
        if (type == Conversation.ConversationType.SYSTEM) {
            binding.recyclerView.setGone(
                originData.isNullOrEmpty())
            binding.includeEmpty.root.setGone(originData?.isNotEmpty() ?: false)
        }
        // 若数据刷新时正处于布局过程，待布局完成后重试
        if (binding.recyclerView.isComputingLayout) {
            // A retry is posted to run after the current layout pass, since changing adapter data
            // during layout makes RecyclerView throw.
            binding.recyclerView.post { refreshList(originData) }
            return
        }
        // Rows with no user info, or whose name is just the sender id, borrow the name and avatar
        // carried in the message content. A new UserInfo is attached when the row has none, and
        // only non-blank values are copied.
        originData?.forEach { msg ->
            if (msg != null && (msg.userInfo == null || msg.userInfo.name == msg.message.senderUserId)) {
                var rUserInfo = msg.message?.content?.userInfo
                if (rUserInfo != null) {
                    (msg.userInfo ?: UserInfo(rUserInfo.userId, rUserInfo.name, rUserInfo.portraitUri).also { msg.userInfo = it }).apply {
                        if (rUserInfo.name.notNullOrBack()) {
                            name = rUserInfo.name
                        }
                        if (rUserInfo.portraitUri?.toString().notNullOrBack()) {
                            portraitUri = rUserInfo.portraitUri
                        }
                    }
                }
            }
            // Only text messages from other users are marked as read. A row without an expansion
            // map is skipped, because the list is written back into that same map.
            if (msg?.senderUserId != AccountHelper.userId && msg?.objectName == "RC:TxtMsg") {
                msg?.expansion?.let { extension ->
                    val readList = extension["readingList"] ?: ""
                    if(!TextUtils.isEmpty(readList)){
                        if(!readList.contains(AccountHelper.userId)){
                            try {
                                val msgReadData = Gson().fromJson<ArrayList<String>>(
                                    readList,
                                    object : TypeToken<ArrayList<String?>?>() {}.type
                                )
                                msgReadData?.add(AccountHelper.userId);
                                extension["readingList"] = Gson().toJson(msgReadData)
                                RongIMClient.getInstance()
                                    .updateMessageExpansion(extension, msg.uId, object : RongIMClient.OperationCallback() {
                                        override fun onSuccess() {}
                                        override fun onError(errorCode: RongIMClient.ErrorCode?) {}
                                    })
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }else{
                        val list = ArrayList<String>();
                        list.add(AccountHelper.userId)
                        extension["readingList"] = Gson().toJson(list)
                        RongIMClient.getInstance()
                            .updateMessageExpansion(extension, msg.uId, object : RongIMClient.OperationCallback() {
                                override fun onSuccess() {}
                                override fun onError(errorCode: RongIMClient.ErrorCode?) {}
                            })
                    }
                }
            }
        }
        // Revealed here as well as on refresh events, so the history link appears even when no
        // refresh event follows the final remote load.
        if (type == Conversation.ConversationType.GROUP && messageViewModel.isRemoteMessageLoadFinish) {
            headBinding.tvHistory.isVisible = true
        }
        if (isOrderChat) {
            if (orderAdapter.data.isNotEmpty()) {
                binding.recyclerView.canScrollVertically(1);
            }
        } else {
            if (mAdapter.data.isNotEmpty()) {
                binding.recyclerView.canScrollVertically(1);
            }
        }

        // Private chats drop messages sent at or before deleteTime. With deleteTime 1000, a
        // message at 1000 is hidden and one at 1001 is shown, and with the default 0 every message
        // with a positive sentTime is kept.
        if (type === Conversation.ConversationType.PRIVATE) {
            mAdapter.setDataCollection(originData?.filter {
                (it?.sentTime ?: 0L) > deleteTime
            })
        } else if (isOrderChat) {
            orderAdapter.setDataCollection(originData);
        } else {
            mAdapter.setDataCollection(originData);
        }
        if (firstLoad) {
            firstLoad = false
            binding.rvChatScrollBottom(350L)
        }
    }


    /**
     * Requests up to 100 unread messages that mention the current user for this conversation,
     * handing the binding and this fragment to UnReadMentionMessagesCallback.
     */
    fun handlerUnReadMentionMessages(binding: FragmentChatRoomLayoutBinding) {
        //未读@消息获取
        RongCoreClient.getInstance()
            .getUnreadMentionedMessages(
                type,
                groupId,
                100,
                true,
                UnReadMentionMessagesCallback(binding, this)
            )
        binding.targetingMentions.setOnClickListener {
            var message: Message? = null
            if (mentionMessageList != null) {
                // Each tap jumps to the message at the end of mentionMessageList and removes it.
                // With three entries, a tap leaves two and the banner reads "2人提到了你". With one
                // left, it names that sender, and at zero the banner is hidden.
                message = mentionMessageList!!.removeAt(mentionMessageList!!.count() - 1)
                findMessage(message?.sentTime)
            }
            val uList = mentionMessageList?.count()
            when (uList) {
                0 -> binding.targetingMentions.visibility = View.GONE
                1 -> binding.targetingMentions.text =
                    (mentionMessageList?.get(0)?.content?.userInfo?.name ?: "") + "提到了你"

                else -> binding.targetingMentions.text = "" + uList + "人提到了你"
            }
        }
    }

    var isMoreMention = false;
    /**
     * Jumps the list to the message sent at sentTime. It loads the single newest message at or
     * before that time, flags it for highlighting when the times match exactly, and makes
     * MessageViewModel reload around it, then refresh and load more in both directions. A null
     * time does nothing.
     */
    fun findMessage(sentTime: Long?) {
        if (sentTime != null) {
            // The history query excludes its dataTime bound, hence the +1. For sentTime 5000,
            // dataTime 5001 returns the newest message sent at or before 5000.
            val option = HistoryMessageOption()
            option.order = HistoryMessageOption.PullOrder.DESCEND
            option.count = 1;
            // 取发送时间不晚于 sentTime 的最近一条消息
            option.dataTime = (sentTime + 1L)
            RongCoreClient.getInstance().getMessages(
                type,
                groupId,
                option,
                IRongCoreCallback.GetMessageCallback { list, _ ->
                    if (!list.isNullOrEmpty()) {
                        val message = list[0]
                        if (message != null) {
                            val messageSentTime = message.sentTime;
                            // The highlight flag is only set on an exact time match. When the
                            // target is gone, the nearest earlier message is loaded without a
                            // highlight.
                            if (sentTime != null && sentTime == messageSentTime) {
                                val extraMap = mutableMapOf<String, Any>()
                                extraMap["isHighlightBg"] = true;
                                message.extra = Gson().toJson(extraMap);
                            }
                        }

                    }
                    messageViewModel.onReloadMessage(list)
                    messageViewModel.onRefresh()
                    messageViewModel.onLoadMore()
                })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initRONGIM(binding: FragmentChatRoomLayoutBinding) {
        val manager: LinearLayoutManager = LinearLayoutManager(requireActivity())
        RvUtils.with(requireActivity())
            .layoutManager(manager)
            .adapter(if (isOrderChat) orderAdapter else mAdapter)
            .into(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The header and footer counts always come from mAdapter, even when the order adapter
            // is attached.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 滚动状态交给 MessageViewModel 处理
                messageViewModel.onScrolled(
                    recyclerView,
                    dx,
                    dy,
                    mAdapter.headersCount,
                    mAdapter.footersCount
                )
            }
        })
        // Order rows open the target described by their SystemMessage through ImJumpUtils. Rows
        // with any other content ignore taps.
        if (isOrderChat)
            orderAdapter.setOnItemClickListener { adapter, view, position ->
                val item = orderAdapter.getItem(position)
                val body = item?.message?.content
                if (body is SystemMessage) {
                    ImJumpUtils.jump(
                        body.urlKey,
                        requireContext(),
                        body.map,
                        item.message?.uId ?: ""
                    )
                }
            }
        binding.rcRefresh.setOnRefreshListener { messageViewModel.onRefresh() }
        binding.rcRefresh.setOnLoadMoreListener { messageViewModel.onLoadMore() }
        binding.rcRefresh.setRefreshHeader(ClassicsHeader(requireActivity()))
        binding.rcRefresh.setRefreshFooter(ClassicsFooter(requireActivity()))
    }


    private fun onWarningDialog(msg: String) {}
    private fun initMoreLayout() {}
    /**
     * Reported heights above 100 px count as open. The handler then receives
     * BaseApplication.keyboardHeight, not the height passed in.
     */
    val listener: KeyboardUtils.OnSoftInputChangedListener = object : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
            if (height > 100) {
                onKeyboardOpened(BaseApplication.keyboardHeight)
            } else {
                onKeyboardClosed()
            }
        }
    }

    // 键盘弹起
    private fun onKeyboardOpened(keyboardHeight: Int) {
        TimLog.i("on keyboard open")
        panelHelper?.isKeyboardOpened = true
        binding.inputPanel.hideTodoAndSingleChat()
    }

    // 键盘关闭
    private fun onKeyboardClosed() {
        TimLog.i("on keyboard close")
        panelHelper?.isKeyboardOpened = false
        binding.inputPanel.showTodoAndSingleChatIfNeed()
    }

    private fun setupKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), listener)
    }

    /**
     * Sets the member list up as a bottom sheet that starts hidden, with its adapter and its close
     * actions.
     */
    private fun initBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(binding.rlUserList)
        showUserList(false)
        // Touches above the visible sheet background are consumed, and lifting the finger there
        // closes the sheet. Touches on the background pass through to the list.
        binding.rlUserList.setOnTouchListener { _, event ->
            if (event.y < binding.viewUserListBg.top) {
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    showUserList(false)
                }
                true
            } else {
                false
            }
        }
        binding.ivUserListClose.setOnClickListener {
            showUserList(false)
        }
        binding.rvUserList.layoutManager = LinearLayoutManager(context)
        binding.rvUserList.adapter = userListAdapter
        // Tapping a member with a record mentions that member, opens the keyboard and moves the
        // cursor to the end. The row is cast to IMGroupDisplayItem, and rows without a member do
        // nothing.
        userListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = userListAdapter.data[position] as IMGroupDisplayItem
            val user = item.member
            if (user != null) {
                val userInfo =
                    UserInfo(user?.userId, user?.userName, Uri.parse(user?.userImg ?: ""))
                RongMentionManager.getInstance().mentionMember(userInfo)
                panelHelper?.showKeyboard()
                binding.inputPanel.inputEdit.requestFocus()
                binding.inputPanel.inputEdit.setSelection(binding.inputPanel.inputEdit.text.length)
            }
        }
    }

    /**
     * Showing the sheet re-fetches the group members and hides the soft keyboard. A null or false
     * value only hides the sheet.
     */
    private fun showUserList(show: Boolean?) {
        if (show == true) {
            mViewModel.getGroupUser(groupId)
        }
        bottomSheet?.state =
            if (show == true) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN

        if (show == true)
            panelHelper?.hideSoftInput(
                context,
                binding.rlUserList
            )
    }


    /**
     * Filled by the groupMembersLiveData observer whenever getGroupUser returns.
     */
    private val userListAdapter by lazy { ChatRoomMentionUserAdapter() }


    companion object {

        /**
         * Lives in the companion, so one quoted message is shared by every instance of this
         * fragment and stays set after the fragment is destroyed, until it is cleared or replaced.
         */
        private var queueMessage: QuoteMessage? = null
        /**
         * Packs the conversation into a Bundle set as the fragment's arguments. status and
         * deleteTime are read back from these arguments, while initData reads the target and type
         * from the activity intent.
         */
        fun newInstance(
            type: Conversation.ConversationType,
            groupId: String,
            userId: String?,
            status: Int = 0,
            deleteTime: String? = null,
            question: String? = null
        ): ChatRoomFragment {
            val intent = Bundle().apply {
                putString("targetId", groupId)
                putString("ConversationType", type.name)
                putString("userId", userId)
                putInt("status", status)
                putString("deleteTime", deleteTime)
                putString("question", question)
            }
            return ChatRoomFragment().apply {
                arguments = intent
            }
        }

        fun getQueueMessage(): QuoteMessage? {
            return queueMessage
        }

        fun setQueueMessage(queueMessage: QuoteMessage?) {
            Companion.queueMessage = queueMessage
        }
    }

    /**
     * Read and shrunk by the mention banner's click handler, which treats the last entry as the
     * next one to jump to.
     */
    var mentionMessageList: MutableList<Message>? = null

    /**
     * Builds the quote payload for the supported content types and shows it in the input panel.
     * Text quotes keep the text itself with copy allowed. Images keep the remote, then local, then
     * thumbnail Uri. The other types keep a short label, with copy turned off.
     */
    private fun quoteMessage(message: Message?) {
        if (message == null) return
        val objectName = message?.objectName ?: return
        when (val content = message.content) {
            is TextMessage -> {
                queueMessage =
                    QuoteMessage(content.content, content.userInfo.name, "RC:TxtMsg", true, message)
            }

            is ImageMessage -> {
                queueMessage = QuoteMessage(
                    (content.remoteUri ?: (content.localUri ?: content.thumUri)).toString(),
                    content.userInfo.name,
                    "RC:ImgMsg",
                    false,
                    message
                )
            }

            is FileMessage -> {
                queueMessage = QuoteMessage(
                    "[文件]-" + content.fileName,
                    message.content.userInfo.name,
                    "RC:FileMsg",
                    false,
                    message
                )
            }

            is VideoMessage -> {
                queueMessage = QuoteMessage(
                    "[视频]-" + content.videoName,
                    content.userInfo.name,
                    "RC:VideoMsg",
                    false,
                    message
                )
            }

            is SystemMessage -> {
                queueMessage = QuoteMessage(
                    "[系统消息]-" + content.title,
                    content.userInfo.name,
                    "AD:SysNotify",
                    false,
                    message
                )
            }

            is VoiceMessage -> {
                queueMessage = QuoteMessage(
                    "[语音]-" + content.duration,
                    content.userInfo.name,
                    objectName,
                    false,
                    message
                )
            }

            else -> {
                // Two object names with no content class match here and get fixed labels. Any
                // other content returns without changing the current quote or its preview.
                if (objectName == "RC:HQVCMsg") {
                    queueMessage = QuoteMessage(
                        "[语音]",
                        content?.userInfo?.name,
                        objectName,
                        false,
                        message
                    )
                    builderQuoteView()
                    return
                }
                if (objectName == "AD:VideoMsg") {
                    queueMessage = QuoteMessage(
                        "[视频]",
                        content?.userInfo?.name,
                        "RC:VideoMsg",
                        false,
                        message
                    );
                    builderQuoteView()
                }
                return
            }
        }
        builderQuoteView()
    }

    /**
     * Always hides the preview first, so a null quote leaves it hidden. An image quote loads its
     * Uri into the thumbnail, and every other type shows its text.
     */
    private fun builderQuoteView() {
        binding.inputPanel.binding.quote.visibility = View.GONE
        queueMessage?.apply {
            binding.inputPanel.binding.quote.visibility = View.VISIBLE
            binding.inputPanel.binding.replyUser.text =
                "回复:${calcLastName}"
            if (calcLastType == "RC:ImgMsg") {
                binding.inputPanel.binding.replyContent.visibility = View.GONE
                binding.inputPanel.binding.replyImg.visibility = View.VISIBLE
                loadingBigImage(
                    calcLastText ?: "",
                    binding.inputPanel.binding.replyImg
                );
            } else {
                binding.inputPanel.binding.replyContent.visibility = View.VISIBLE
                binding.inputPanel.binding.replyImg.visibility = View.GONE
                binding.inputPanel.binding.replyContent.text = calcLastText
            }
        }
    }

    // 加载引用图片到预览控件
    private fun loadingBigImage(
        url: String,
        bigImage: ImageView
    ) {
        // Skips the load for an empty Uri. The CustomTarget only sets the drawable once it is
        // ready and leaves the view untouched when the request is cleared.
        if (url != "") {
            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    bigImage.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
            Glide.with(
                bigImage.context
            ).load(url)
                .into(target)
        }
    }

}
