/*
 * Renders a doctor-reply chat message in a Rong IM message list. Each message is drawn either as a
 * structured card or as an older card layout, depending on the message. Each holder starts as an
 * empty wrap-content FrameLayout, and every bind reuses or swaps a single tagged child view of the
 * needed kind. The structured path binds three sections in a fixed order: the chief complaint, a
 * bulleted list built from line-separated text, and the reply text with an optional inline voice
 * player. The older path converts the message and hands it to a lazily created binder.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.daltalix.im.R
import com.daltalix.im.databinding.ImWanfaDoctorReplyV2MessageItemBinding
import com.daltalix.im.message.WanFaDoctorReplyV2Message
import com.daltalix.im.ui.voice.InlineVoicePlayer

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class WanFaDoctorReplyV2Provider : BaseMessageItemProvider<WanFaDoctorReplyV2Message>() {

    /**
     * Created on the first older-format bind, then shared by every older-format item this provider
     * binds.
     */
    private val legacyCardBinder by lazy { LegacyReplyCardBinder() }

    init {
        // Turns off the kit's content bubble, so the card is drawn without it.
        mConfig.showContentBubble = false
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        messages: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindViewHolder(holder, uiMessage, position, messages, listener)
        MessageItemProviderTools.bindViewHolder(
            mConfig,
            holder,
            uiMessage,
            position,
            messages,
            listener
        )
    }

    override fun getSummarySpannable(context: Context?, content: WanFaDoctorReplyV2Message?): Spannable {
        // Falls back to the fixed label when the content or its lastMsgDisplayContent is null.
        val summary = content?.lastMsgDisplayContent ?: "[医生回复]"
        return SpannableString(summary)
    }

    override fun isMessageViewType(message: MessageContent?): Boolean = message is WanFaDoctorReplyV2Message

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // Left empty on purpose, because the child layout can only be chosen at bind time from the
        // payload.
        val containerView = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(containerView.context, containerView)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        content: WanFaDoctorReplyV2Message?,
        uiMessage: UiMessage?,
        position: Int,
        messages: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Binding is skipped when the item view is not a ViewGroup or the content is null, so the
        // child from the previous bind stays in place.
        val container = holder?.itemView as? ViewGroup ?: return
        val replyContent = content ?: return

        if (replyContent.isV2Payload) {
            bindV2Card(container, replyContent, uiMessage)
        } else {
            bindLegacyCard(
                container = container,
                content = replyContent,
                uiMessage = uiMessage,
                parentHolder = parentHolder,
                position = position,
                messages = messages,
                listener = listener
            )
        }
    }

    private fun bindV2Card(container: ViewGroup, content: WanFaDoctorReplyV2Message, uiMessage: UiMessage?) {
        // A recycled holder that already shows the structured layout keeps its inflated view; only
        // the data is rebound.
        val childView = obtainChildView(container, CHILD_TYPE_V2) { parent ->
            LayoutInflater.from(parent.context)
                .inflate(R.layout.im_wanfa_doctor_reply_v2_message_item, parent, false)
        }
        // bindThreeDimensional reads layoutChiefComplaint's visibility, so bindChiefComplaint must
        // run before it.
        val binding = ImWanfaDoctorReplyV2MessageItemBinding.bind(childView)

        bindChiefComplaint(binding, content)
        bindThreeDimensional(binding, content)
        bindReply(binding, content, uiMessage)
    }

    private fun bindLegacyCard(
        container: ViewGroup,
        content: WanFaDoctorReplyV2Message,
        uiMessage: UiMessage?,
        parentHolder: ViewHolder?,
        position: Int,
        messages: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val childView = obtainChildView(container, CHILD_TYPE_LEGACY) { parent ->
            LayoutInflater.from(parent.context)
                .inflate(R.layout.im_wanfa_doctor_reply_message_item, parent, false)
        }
        // If conversion yields null, the child view is still attached but nothing is bound into
        // it.
        val legacyContent = content.toLegacyMessage() ?: return
        // A fresh ViewHolder wraps the reused child on every bind, so the binder sees only the
        // inner card view.
        val childHolder = ViewHolder(childView.context, childView)
        legacyCardBinder.bindContent(
            holder = childHolder,
            parentHolder = parentHolder,
            message = legacyContent,
            uiMessage = uiMessage,
            position = position,
            list = messages,
            listener = listener
        )
    }

    /**
     * Only index 0 is checked, so the container is expected to hold at most one child. Example: a
     * holder showing the structured card, now bound to an older message, has tag
     * "wanfaDoctorReplyV2" instead of "wanfaDoctorReplyV1", so it is cleared and the older layout
     * is inflated.
     */
    private fun obtainChildView(
        container: ViewGroup,
        childType: String,
        create: (ViewGroup) -> View
    ): View {
        val existing = container.getChildAt(0)
        if (existing?.tag == childType) return existing

        container.removeAllViews()
        return create(container).also { child ->
            child.tag = childType
            container.addView(child)
        }
    }

    private fun bindChiefComplaint(
        binding: ImWanfaDoctorReplyV2MessageItemBinding,
        content: WanFaDoctorReplyV2Message
    ) {
        // Null or whitespace-only text hides the section. The text is still assigned, so a
        // recycled view never keeps an earlier complaint.
        val chiefComplaint = content.chiefComplaint?.trim().orEmpty()
        val visible = chiefComplaint.isNotEmpty()
        binding.layoutChiefComplaint.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvChiefComplaint.text = chiefComplaint
    }

    private fun bindThreeDimensional(
        binding: ImWanfaDoctorReplyV2MessageItemBinding,
        content: WanFaDoctorReplyV2Message
    ) {
        val content3d = buildThreeDimensionalText(binding.root.context, content.threeDimensionalData)
        val visible = content3d.isNotEmpty()
        binding.layoutThreeDimensional.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvThreeDimensional.text = content3d
        // The divider shows if either upper section is visible, for example when there is a
        // complaint but no list.
        binding.vDivider.visibility =
            if (visible || binding.layoutChiefComplaint.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun bindReply(
        binding: ImWanfaDoctorReplyV2MessageItemBinding,
        content: WanFaDoctorReplyV2Message,
        uiMessage: UiMessage?
    ) {
        val replyText = content.textReply.orEmpty()
        binding.tvReplyContent.text = replyText
        binding.tvReplyContent.isVisible = replyText.isNotBlank()
        // Clearing the listener each bind stops a recycled view from keeping a handler from an
        // earlier message.
        binding.layoutVoice.setOnClickListener(null)

        // A null or blank URL hides the voice area and skips all player setup.
        val voiceUrl = content.voiceReplyUrl?.takeIf { it.isNotBlank() }
        if (voiceUrl == null) {
            binding.layoutVoice.visibility = View.GONE
            return
        }

        binding.layoutVoice.visibility = View.VISIBLE
        binding.seekVoiceProgress.setPadding(0, 0, 0, 0)
        val serverDurationText = content.voiceDuration?.takeIf { it.isNotBlank() }
        // Prefers the server's text, then a duration the player already knows for this URL, then
        // "--:--".
        val durationText = resolveVoiceDurationText(serverDurationText, voiceUrl)
        binding.tvVoiceTime.text = durationText
        binding.tvVoiceTime.isVisible = true

        val messageId = resolveVoiceMessageId(uiMessage)
        val views = InlineVoicePlayer.VoiceCardViews(
            messageId = messageId,
            url = voiceUrl,
            root = binding.root,
            playButton = binding.ivVoiceIcon,
            progressBar = binding.seekVoiceProgress,
            durationLabel = binding.tvVoiceTime,
            autoHideWhenStopped = true,
            fallbackProgressDurationMs = parseVoiceDurationMs(serverDurationText)
        )
        // The deferred-reveal flag is true only when the server sent no duration text.
        InlineVoicePlayer.attach(views, preferDeferredUrlReveal = serverDurationText == null)
        binding.ivVoiceIcon.setOnClickListener { InlineVoicePlayer.toggle(views, voiceUrl) }
    }

    /**
     * Reads colon-separated parts as base-60 digits and returns milliseconds. "1:05" gives 1*60+5
     * = 65 s = 65000. "2:03:04" gives (2*60+3)*60+4 = 7384 s. Null, blank or any non-integer part
     * such as "1.5" gives 0.
     */
    private fun parseVoiceDurationMs(durationText: String?): Int {
        val text = durationText?.trim().orEmpty()

        var seconds = 0
        text.split(':').forEach { part ->
            val value = part.trim().toIntOrNull() ?: return 0
            seconds = seconds * 60 + value
        }
        return seconds * 1000
    }

    private fun resolveVoiceDurationText(serverDurationText: String?, voiceUrl: String): String {
        if (!serverDurationText.isNullOrBlank()) return serverDurationText

        val knownDuration = InlineVoicePlayer.knownDurationText(voiceUrl)
        return knownDuration ?: UNKNOWN_VOICE_DURATION
    }

    private fun resolveVoiceMessageId(uiMessage: UiMessage?): String {
        val messageUid = uiMessage?.message?.uId
        // Uses the message uId when present. Otherwise it uses the numeric messageId as text, or
        // an empty string when uiMessage is null.
        if (!messageUid.isNullOrBlank()) return messageUid

        return uiMessage?.messageId?.toString().orEmpty()
    }

    private fun buildThreeDimensionalText(context: Context, raw: String?): CharSequence {
        // An empty result makes bindThreeDimensional hide the section.
        if (raw.isNullOrBlank()) return ""

        val bulletColor = ContextCompat.getColor(context, R.color.wanfa_section_dot)
        // Converts dp to pixels, truncated. At density 2.75 the indent is 11*2.75 = 30.25, giving
        // 30 px, and the gap is 2.75, giving 2 px.
        val bulletGapPx = (BULLET_INDENT_DP * context.resources.displayMetrics.density).toInt()
        val itemGapPx = (ITEM_GAP_DP * context.resources.displayMetrics.density).toInt()
        val builder = SpannableStringBuilder()

        // Splits on CRLF, on LF and on a literal backslash followed by n, so escaped line breaks
        // in the payload also start new items.
        raw.split(LINE_SEPARATORS).forEach { line ->
            val trimmed = line.trim()
            // Blank lines are dropped, so no empty bullets appear. Text that is only separators
            // gives an empty result.
            if (trimmed.isEmpty()) return@forEach

            // The gap goes only between items, never before the first one or after the last.
            if (builder.isNotEmpty()) appendItemGap(builder, itemGapPx)

            val lineStart = builder.length
            appendBullet(builder, bulletColor)
            builder.append(trimmed)
            // The first line has no indent and wrapped lines are indented by bulletGapPx. The span
            // covers the bullet and text of one item only.
            builder.setSpan(
                LeadingMarginSpan.Standard(0, bulletGapPx),
                lineStart,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    /**
     * The first newline ends the previous item. The second forms a blank line, and only that line
     * carries the AbsoluteSizeSpan, which sizes it by gapPx with the dip flag set.
     */
    private fun appendItemGap(builder: SpannableStringBuilder, gapPx: Int) {
        builder.append("\n")
        val gapStart = builder.length
        builder.append("\n")
        builder.setSpan(
            AbsoluteSizeSpan(gapPx, true),
            gapStart,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Only the bullet glyph is scaled to 0.6 and tinted. The space after it stays at the normal
     * size and color.
     */
    private fun appendBullet(builder: SpannableStringBuilder, dotColor: Int) {
        val start = builder.length
        builder.append(BULLET)
        builder.setSpan(
            RelativeSizeSpan(BULLET_SIZE_SCALE),
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(dotColor),
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(" ")
    }

    /**
     * Both handlers return true, reporting taps and long presses as handled without doing anything
     * further.
     */
    override fun onItemClick(
        holder: ViewHolder,
        content: WanFaDoctorReplyV2Message?,
        uiMessage: UiMessage,
        position: Int,
        messages: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean = true

    override fun onItemLongClick(
        holder: ViewHolder?,
        content: WanFaDoctorReplyV2Message?,
        uiMessage: UiMessage?,
        position: Int,
        messages: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean = true

    /**
     * The two child tags must differ, because obtainChildView reuses a child only when its tag
     * matches exactly.
     */
    private companion object {
        const val CHILD_TYPE_V2 = "wanfaDoctorReplyV2"
        const val CHILD_TYPE_LEGACY = "wanfaDoctorReplyV1"
        const val BULLET = "●"
        val LINE_SEPARATORS = Regex("\r\n|\n|\\\\n")
        const val BULLET_SIZE_SCALE = 0.6f
        const val BULLET_INDENT_DP = 11
        const val ITEM_GAP_DP = 1
        const val UNKNOWN_VOICE_DURATION = "--:--"
    }
}
