/*
 * Renders a doctor-reply chat message as its own row in the IM kit's message list, with the
 * default content bubble turned off. bindMessageContentViewHolder binds the row's layout and then
 * runs three steps in order: the doctor header, the reply text with an optional inline voice card,
 * and the two evaluation buttons. The evaluation state is read from the message's expansion
 * through resolveEvaluate. Button taps go to the listener as view-click codes. Voice playback
 * state is held by InlineVoicePlayer, keyed by a message id that this provider derives.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.im.R
import com.daltalix.im.databinding.ImWanfaDoctorReplyMessageItemBinding
import com.daltalix.im.message.WanFaDoctorReplyMessage
import com.daltalix.im.ui.voice.InlineVoicePlayer
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * 医生回复气泡 provider（独立 viewType，与普通 txt 消息区分渲染）。
 *
 * 设计要点：
 *   1) `mConfig.showContentBubble = false`：去掉默认气泡外层，自己用 item 根布局承载，
 *      避免气泡嵌套气泡的"双气泡"问题。
 *   2) 语音回复存在了才显示，避免空区块。
 */
open class WanFaDoctorReplyProvider : BaseMessageItemProvider<WanFaDoctorReplyMessage>() {

    /**
     * Runs at construction, so every item this provider binds uses this setting.
     */
    init {
        mConfig.showContentBubble = false
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        content: WanFaDoctorReplyMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // A null holder or null content skips binding entirely, which leaves a recycled view
        // showing whatever it showed before.
        val itemView: View = holder?.itemView ?: return
        val msg: WanFaDoctorReplyMessage = content ?: return
        // Binds to the existing item view instead of inflating a new one, so the row created in
        // onCreateMessageContentViewHolder is reused.
        val binding: ImWanfaDoctorReplyMessageItemBinding =
            ImWanfaDoctorReplyMessageItemBinding.bind(itemView)

        bindDoctorInfo(binding, msg)
        bindReply(binding, msg, uiMessage)
        bindEvaluate(binding, msg, uiMessage, listener)
    }

    override fun getSummarySpannable(
        context: Context?,
        content: WanFaDoctorReplyMessage?
    ): Spannable {
        // Used as the conversation summary text. The elvis operator only catches null, so a
        // message whose display content is blank yields a blank summary, not the fixed label.
        val summary = content?.lastMsgDisplayContent ?: "[医生回复]"
        return SpannableString(summary)
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The base binding runs first, then the shared tool applies mConfig to the same holder.
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        MessageItemProviderTools.bindViewHolder(mConfig, holder, uiMessage, position, list, listener)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_wanfa_doctor_reply_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is WanFaDoctorReplyMessage
    }

    private fun bindDoctorInfo(binding: ImWanfaDoctorReplyMessageItemBinding, content: WanFaDoctorReplyMessage) {
        val doctor = content.doctorBean
        // A null doctor or null fields give empty text. The title view is hidden when the title is
        // blank.
        binding.tvDoctorName.text = doctor?.doctorName.orEmpty()
        binding.tvDoctorTitle.text = doctor?.professionalTitle.orEmpty()
        binding.tvDoctorTitle.visibility =
            if (doctor?.professionalTitle.isNullOrBlank()) View.GONE else View.VISIBLE

        // 只展示有效信息：医院 · 科室，空白项跳过；全部为空时留空
        val hospitalName = doctor?.hospitalName
        val departmentName = doctor?.departmentName
        // For example, hospital "A" with a blank department gives "A", both present gives "A·B",
        // and both missing gives "".
        binding.tvDoctorDepartment.text = listOfNotNull(
            hospitalName?.takeIf { it.isNotBlank() },
            departmentName?.takeIf { it.isNotBlank() }
        ).joinToString("·")

        bindAvatar(binding, doctor?.avatarUrl)
    }

    private fun bindAvatar(binding: ImWanfaDoctorReplyMessageItemBinding, avatarUrl: String?) {
        // This placeholder is shown for a blank URL and is also the Glide error image when loading
        // fails.
        val placeHolder = com.daltalix.common.R.mipmap.icon_base_doctor_pic
        if (avatarUrl.isNullOrBlank()) {
            binding.ivAvatar.setImageResource(placeHolder)
            return
        }
        // The value handed back by loadQiniuImage is passed straight to Glide, which circle-crops
        // it into the avatar.
        binding.ivAvatar.loadQiniuImage(avatarUrl) { modifier ->
            Glide.with(binding.ivAvatar)
                .load(modifier)
                .circleCrop()
                .error(placeHolder)
                .into(binding.ivAvatar)
        }
    }

    private fun bindReply(
        binding: ImWanfaDoctorReplyMessageItemBinding,
        content: WanFaDoctorReplyMessage,
        uiMessage: UiMessage?
    ) {
        // Falls back to "" when there is no text, so a recycled row does not keep old reply text.
        binding.tvReplyContent.text = content.replyBean?.textReply.orEmpty()

        // Clears any listener left by a previous binding. Neither path below sets a new one on
        // this layout.
        binding.layoutVoice.setOnClickListener(null)

        val voiceUrl = content.replyBean?.voiceReplyUrl?.takeIf { it.isNotBlank() }
        if (voiceUrl == null) {
            binding.layoutVoice.visibility = View.GONE
            return
        }

        binding.layoutVoice.visibility = View.VISIBLE
        // 服务端未给出时长时，首次绑定自动播放；点击图标切换播放 / 暂停。
        binding.seekVoiceProgress.setPadding(0, 0, 0, 0)
        // A blank server duration is treated as missing. That choice picks the duration text
        // source and also turns on auto-play at first bind.
        val duration = content.replyBean?.voiceDuration?.takeIf { it.isNotBlank() }
        binding.tvVoiceTime.text = resolveVoiceDurationText(duration, voiceUrl)
        binding.tvVoiceTime.visibility = View.VISIBLE
        val messageId = resolveVoiceMessageId(uiMessage)
        val views = InlineVoicePlayer.VoiceCardViews(
            messageId = messageId,
            url = voiceUrl,
            root = binding.root,
            playButton = binding.ivVoiceIcon,
            progressBar = binding.seekVoiceProgress,
            durationLabel = binding.tvVoiceTime
        )
        // Auto-play is requested only when the server gave no duration. Tapping the icon toggles
        // playback for this card's URL.
        InlineVoicePlayer.attach(views, autoPlayOnFirstBind = duration.isNullOrBlank())
        binding.ivVoiceIcon.setOnClickListener {
            InlineVoicePlayer.toggle(views, voiceUrl)
        }
    }

    /**
     * The text is resolved in order: the server value first, then any duration InlineVoicePlayer
     * already knows for this URL, then the "--:--" placeholder.
     */
    private fun resolveVoiceDurationText(serverDuration: String?, voiceUrl: String): String {
        if (!serverDuration.isNullOrBlank()) return serverDuration
        return InlineVoicePlayer.knownDurationText(voiceUrl) ?: UNKNOWN_VOICE_DURATION
    }

    /**
     * Prefers the message uId. If that is null or blank it uses messageId as a string, and it
     * returns "" when uiMessage is null.
     */
    private fun resolveVoiceMessageId(uiMessage: UiMessage?): String {
        val message = uiMessage?.message
        return message?.uId?.takeIf { it.isNotBlank() } ?: uiMessage?.messageId?.toString().orEmpty()
    }

    private fun bindEvaluate(
        binding: ImWanfaDoctorReplyMessageItemBinding,
        content: WanFaDoctorReplyMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val (leftText, rightText) = resolveEvaluateButtonText(content)

        // Both listeners are cleared first, so a row reused from an unevaluated message keeps no
        // stale click handler once it shows an evaluated one.
        binding.tvBtnLeft.setOnClickListener(null)
        binding.tvBtnRight.setOnClickListener(null)

        val state = content.resolveEvaluate(uiMessage?.message?.expansion)

        // When not yet evaluated, the right button gets the primary style and the left the
        // secondary style. A left tap reports 10014 and a right tap reports 10013 to the listener,
        // each with this uiMessage.
        if (!state.evaluated) {
            binding.tvBtnLeft.text = leftText
            binding.tvBtnRight.text = rightText
            applyButtonStyle(binding.tvBtnLeft, false)
            applyButtonStyle(binding.tvBtnRight, true)
            binding.tvBtnLeft.setOnClickListener { listener?.onViewClick(10014, uiMessage) }
            binding.tvBtnRight.setOnClickListener { listener?.onViewClick(10013, uiMessage) }
            return
        }

        // Only "1" and "2" map to labels. Any other result still counts as evaluated and shows a
        // bare "已评价" on the left button.
        val evaluationLabel = when (state.evaluationResult) {
            "1" -> SATISFIED_LABEL
            "2" -> DISSATISFIED_LABEL
            else -> ""
        }
        val labelText = if (evaluationLabel.isBlank()) "已评价" else "已评价：$evaluationLabel"
        // Traced cases: result "1" puts "已评价：满意" on the right button in primary style and keeps
        // the left button secondary. Result "2" puts "已评价：不满意" on the left button in primary style
        // and keeps the right one secondary.
        val isSatisfied = state.evaluationResult == "1"
        binding.tvBtnRight.text = if (isSatisfied) labelText else rightText
        binding.tvBtnLeft.text = if (isSatisfied) leftText else labelText
        applyButtonStyle(binding.tvBtnRight, isSatisfied)
        applyButtonStyle(binding.tvBtnLeft, !isSatisfied)
        // 已评价后不再设置点击事件，避免误触。
    }

    private fun resolveEvaluateButtonText(content: WanFaDoctorReplyMessage): Pair<String, String> {
        // Both texts are trimmed and blanks are dropped. Each button then takes the first label
        // that matches its meaning, whichever field that label came from. For example, a left text
        // of " 不满意 " and a null right text give "不满意" on the left and the default "满意" on the
        // right.
        val labels = listOfNotNull(content.leftButtonText, content.rightButtonText)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val leftText = labels.firstOrNull { it.contains(DISSATISFIED_LABEL) } ?: DISSATISFIED_LABEL
        // Uses isSatisfiedLabel rather than a plain contains check, because "不满意" itself contains
        // "满意" and would otherwise match.
        val rightText = labels.firstOrNull { label ->
            isSatisfiedLabel(label)
        } ?: SATISFIED_LABEL
        return leftText to rightText
    }

    /**
     * Sets both the background and the text color on each call, so a reused button never mixes
     * styles.
     */
    private fun applyButtonStyle(button: TextView, primary: Boolean) {
        if (primary) {
            button.setBackgroundResource(R.drawable.bg_wanfa_btn_primary_light)
            button.setTextColor(ContextCompat.getColor(button.context, R.color.wanfa_primary))
        } else {
            button.setBackgroundResource(R.drawable.bg_wanfa_btn_secondary)
            button.setTextColor(ContextCompat.getColor(button.context, R.color.color_5E6069))
        }
    }

    private fun isSatisfiedLabel(text: String): Boolean {
        // For example, "满意" returns true and "不满意" returns false.
        return text.contains(SATISFIED_LABEL) && !text.contains(DISSATISFIED_LABEL)
    }

    override fun onItemClick(
        holder: ViewHolder,
        content: WanFaDoctorReplyMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns true for any tap without doing anything else. Long press below does the same.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        content: WanFaDoctorReplyMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean = true

    private companion object {
        /**
         * Shown when neither the server nor the player knows the voice duration.
         */
        const val UNKNOWN_VOICE_DURATION = "--:--"
        const val SATISFIED_LABEL = "满意"
        const val DISSATISFIED_LABEL = "不满意"
    }
}
