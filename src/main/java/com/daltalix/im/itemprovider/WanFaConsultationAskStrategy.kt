/*
 * Draws the "wanFaConsultationAsk" notification card. The message becomes a UI state: the title,
 * used and remaining consultation counts read from the extMap "extraInfo" JSON, and whether to
 * show buttons. The bind helpers then write that state into a freshly inflated layout. The two
 * buttons appear only while the message expansion has "confirm" set to "1", and their clicks are
 * passed to the listener. A tap on the item itself does nothing but is reported as handled.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.im.R
import com.daltalix.im.databinding.ImSysNotifySpecialWanfaConsultationAskItemBinding
import com.daltalix.im.message.SysNotifySpecialMessage
import com.daltalix.im.message.stateValue
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class WanFaConsultationAskStrategy : SysNotifySpecialStrategy {
    override val messageType: String = "wanFaConsultationAsk"

    override fun bind(
        container: ViewGroup,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Inflates without attaching and then adds the root explicitly. The provider has already
        // emptied the container, so this card is its only child.
        val binding = ImSysNotifySpecialWanfaConsultationAskItemBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        container.addView(binding.root)

        // Builds the state once per bind, and all three helpers read from it.
        val state = WanFaConsultationAskUiState.from(message, uiMessage)
        bindTitle(binding, state)
        bindConsultationRights(binding, state)
        bindButtons(binding, state, uiMessage, listener)
    }

    /**
     * Always reports the tap as handled and takes no action.
     */
    override fun onItemClick(
        holder: ViewHolder,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage
    ): Boolean = true

    private fun bindTitle(
        binding: ImSysNotifySpecialWanfaConsultationAskItemBinding,
        uiState: WanFaConsultationAskUiState
    ) {
        binding.tvTitle.text = uiState.title
    }

    private fun bindConsultationRights(
        binding: ImSysNotifySpecialWanfaConsultationAskItemBinding,
        uiState: WanFaConsultationAskUiState
    ) {
        // Joins the prefix, used count, middle, remaining count and suffix. For example, usedTimes
        // "2" and remainingTimes "3" make the prefix + "2" + middle + "3" + suffix, with only "2"
        // and "3" colored and bold.
        val rights = SpannableStringBuilder().apply {
            append(RIGHTS_PREFIX)
            // Records the offset before appending, so the span covers only the number and not the
            // prefix.
            val usedStart = length
            append(uiState.usedTimes)
            highlightNumber(binding.root.context, usedStart, this)

            append(RIGHTS_MIDDLE)
            val remainingStart = length
            append(uiState.remainingTimes)
            highlightNumber(binding.root.context, remainingStart, this)

            append(RIGHTS_SUFFIX)
        }
        binding.tvRights.text = rights
    }

    /**
     * Styles the range from start to the builder's current end. It must be called right after the
     * number is appended and before the next text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
     * later at the end outside the span.
     */
    private fun highlightNumber(
        context: Context,
        start: Int,
        builder: SpannableStringBuilder
    ) {
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.wanfa_primary)),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun bindButtons(
        binding: ImSysNotifySpecialWanfaConsultationAskItemBinding,
        uiState: WanFaConsultationAskUiState,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Hides both buttons and clears their listeners first, so a state without buttons leaves
        // nothing visible or clickable.
        binding.llBtn.visibility = View.GONE
        binding.tvBtn1.visibility = View.GONE
        binding.tvBtn2.visibility = View.GONE
        binding.tvBtn1.setOnClickListener(null)
        binding.tvBtn2.setOnClickListener(null)

        if (!uiState.showButtons) {
            return
        }

        binding.llBtn.visibility = View.VISIBLE
        binding.tvBtn1.visibility = View.VISIBLE
        binding.tvBtn2.visibility = View.VISIBLE
        // Button clicks are reported to the listener with their own click codes.
        binding.tvBtn1.setOnClickListener { listener?.onViewClick(10015, uiMessage) }
        binding.tvBtn2.setOnClickListener { listener?.onViewClick(10016, uiMessage) }
    }

    /**
     * Defaults are an empty title, "0" for both counts and hidden buttons.
     */
    private data class WanFaConsultationAskUiState(
        val title: String = "",
        val usedTimes: String = DEFAULT_TIMES,
        val remainingTimes: String = DEFAULT_TIMES,
        val showButtons: Boolean = false
    ) {
        companion object {
            fun from(
                message: SysNotifySpecialMessage,
                uiMessage: UiMessage?
            ): WanFaConsultationAskUiState {
                val extraInfo = parseExtraInfo(message)
                return WanFaConsultationAskUiState(
                    title = message.title ?: DEFAULT_TITLE,
                    usedTimes = stateValue(extraInfo, KEY_USED_TIMES) ?: DEFAULT_TIMES,
                    remainingTimes = stateValue(extraInfo, KEY_REMAINING_TIMES) ?: DEFAULT_TIMES,
                    showButtons = uiMessage?.message?.expansion?.get(KEY_CONFIRM) == CONFIRM_INIT
                )
            }
        }
    }

    companion object {
        const val KEY_MSG_ID = "msgId"
        private const val KEY_EXTRA_INFO = "extraInfo"
        private const val KEY_CONFIRM = "confirm"
        private const val KEY_USED_TIMES = "usedTimes"
        private const val KEY_REMAINING_TIMES = "remainingTimes"
        private const val RIGHTS_PREFIX = "问诊权益：已使用"
        private const val RIGHTS_MIDDLE = "次，剩余"
        private const val RIGHTS_SUFFIX = "次"
        private const val DEFAULT_TITLE = "是否要发起一次线下医生问诊？"
        private const val DEFAULT_TIMES = "0"
        private const val CONFIRM_INIT = "1"

        /**
         * Returns null when "extraInfo" is absent or blank, or when Gson fails to parse it; a
         * parse failure also prints the stack trace. With a Map<String, Any> target, Gson turns
         * JSON numbers into Double, so {"usedTimes":2} holds 2.0.
         */
        fun parseExtraInfo(message: SysNotifySpecialMessage): Map<String, Any>? {
            val json = message.extMap?.get(KEY_EXTRA_INFO)?.toString()
            if (json.isNullOrBlank()) {
                return null
            }
            return try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                Gson().fromJson<Map<String, Any>>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
