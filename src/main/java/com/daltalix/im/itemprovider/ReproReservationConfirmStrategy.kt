/*
 * Renders the reservation-confirm special system notification into a container supplied by the
 * caller. bind inflates the item layout and appends it, then builds an immutable UiState from the
 * message's extMap and the UiMessage's expansion. It passes that state first to the header binder
 * and then to the info binder. The time and item lines are two-colour labelled spans. The confirm
 * code picks at most one of two buttons, and only the waiting state's button is clickable.
 */
package com.daltalix.im.itemprovider

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltalix.im.databinding.ImSysNotifySpecialReproReservationConfirmItemBinding
import com.daltalix.im.message.SysNotifySpecialMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

/**
 * 生殖预约确认通知：展示检查时间、检查项目及确认状态，待确认时提供“确认”按钮。
 */
class ReproReservationConfirmStrategy : SysNotifySpecialStrategy {

    /**
     * This key is taken from SysNotifySpecialMessageType and identifies the notification type this
     * strategy handles.
     */
    override val messageType: String = SysNotifySpecialMessageType.REPRO_RESERVATION_CONFIRM

    override fun bind(
        container: ViewGroup,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The layout is inflated with attachToRoot false and then added explicitly, so every call
        // appends a new view without removing children already in the container.
        val binding = ImSysNotifySpecialReproReservationConfirmItemBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        container.addView(binding.root)

        val uiState = ReproReservationConfirmUiState.from(message, uiMessage)
        bindHeader(binding, uiState)
        bindReservationInfo(binding, uiState, uiMessage, listener)
    }

    /**
     * Returns true without doing anything, so a tap on the item itself has no effect beyond the
     * buttons.
     */
    override fun onItemClick(holder: ViewHolder, message: SysNotifySpecialMessage, uiMessage: UiMessage): Boolean {
        return true
    }

    private fun bindHeader(
        binding: ImSysNotifySpecialReproReservationConfirmItemBinding,
        uiState: ReproReservationConfirmUiState,
    ) {
        binding.tvTitle.text = uiState.title
    }

    private fun bindReservationInfo(
        binding: ImSysNotifySpecialReproReservationConfirmItemBinding,
        uiState: ReproReservationConfirmUiState,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Both lines share the label/value span layout, so a missing time or item list shows just
        // the label.
        binding.tvTime.text = buildLabeledText(LABEL_CHECK_TIME, uiState.reservationTime)
        binding.tvContent.text = buildLabeledText(LABEL_CHECK_ITEM, uiState.itemNames)

        // Both buttons start hidden and without a listener, and the branch below shows at most one
        // of them.
        binding.tvBtn1.visibility = View.GONE
        binding.tvBtn2.visibility = View.GONE
        binding.tvBtn1.setOnClickListener(null)
        binding.tvBtn2.setOnClickListener(null)

        when (uiState.confirm) {
            // Confirmed and Invalid both use tvBtn1 as a plain status label with no click
            // handling.
            ReproReservationConfirmUiState.ConfirmStatus.Confirmed -> {
                binding.tvBtn1.visibility = View.VISIBLE
                binding.tvBtn1.text = "已确认"
            }
            ReproReservationConfirmUiState.ConfirmStatus.Invalid -> {
                binding.tvBtn1.visibility = View.VISIBLE
                binding.tvBtn1.text = "已失效"
            }
            // Only the waiting state uses tvBtn2. Its click passes 10009 and the uiMessage, which
            // may be null, to the listener if there is one.
            ReproReservationConfirmUiState.ConfirmStatus.Wait -> {
                binding.tvBtn2.visibility = View.VISIBLE
                binding.tvBtn2.text = "确认"
                binding.tvBtn2.setOnClickListener {
                    listener?.onViewClick(10009, uiMessage)
                }
            }
            // Unknown covers a missing expansion and any unmapped code, and leaves both buttons
            // hidden.
            ReproReservationConfirmUiState.ConfirmStatus.Unknown -> Unit
        }
    }

    /**
     * For example, label "检查时间：" (5 chars) plus "09:30" gives a 10-char string. Chars 0–5 get
     * LABEL_COLOR, and chars 5–10 get VALUE_COLOR and bold.
     */
    private fun buildLabeledText(label: String, value: String): CharSequence {
        val text = label + value
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor(LABEL_COLOR)),
                0,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor(VALUE_COLOR)),
                label.length,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                label.length,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private data class ReproReservationConfirmUiState(
        val title: String = "",
        val reservationTime: String = "",
        val itemNames: String = "",
        val confirm: ConfirmStatus = ConfirmStatus.Unknown
    ) {
        enum class ConfirmStatus {
            Wait,
            Confirmed,
            Invalid,
            Unknown;

            companion object {
                private const val CODE_WAIT = "5"
                private const val CODE_CONFIRMED = "6"
                private const val CODE_INVALID = "0"

                /**
                 * Matches the code exactly: "5" gives Wait, "6" gives Confirmed and "0" gives
                 * Invalid. Null or any other string, including a padded one, gives Unknown.
                 */
                fun fromCode(code: String?): ConfirmStatus {
                    return when (code) {
                        CODE_WAIT -> Wait
                        CODE_CONFIRMED -> Confirmed
                        CODE_INVALID -> Invalid
                        else -> Unknown
                    }
                }
            }
        }

        companion object {
            private const val EXTRA_CONFIRM = "confirm"
            private const val EXT_RESERVATION_TIME = "reservationTime"
            private const val EXT_ITEM_NAMES = "itemNames"

            /**
             * Title and ext fields come from the message, but confirm is read only from the
             * UiMessage's expansion. A null uiMessage or a missing expansion therefore yields
             * Unknown.
             */
            fun from(message: SysNotifySpecialMessage, uiMessage: UiMessage?): ReproReservationConfirmUiState {
                val expansion = uiMessage?.message?.expansion
                return ReproReservationConfirmUiState(
                    title = message.title ?: "",
                    reservationTime = message.extString(EXT_RESERVATION_TIME),
                    itemNames = message.extString(EXT_ITEM_NAMES),
                    confirm = ConfirmStatus.fromCode(expansion?.get(EXTRA_CONFIRM))
                )
            }

            private fun SysNotifySpecialMessage.extString(key: String): String {
                // A missing key or a null value becomes an empty string; any other value is
                // stringified.
                return (extMap?.get(key)?.toString()).orEmpty()
            }
        }
    }

    private companion object {
        @Deprecated("移除 XML 后直接在策略内构建标签")
        const val LABEL_CHECK_TIME = "检查时间："
        @Deprecated("移除 XML 后直接在策略内构建标签")
        const val LABEL_CHECK_ITEM = "检查项目："
        @Deprecated("移除 XML 后直接在策略内定义颜色")
        const val LABEL_COLOR = "#FF666666"
        @Deprecated("移除 XML 后直接在策略内定义颜色")
        const val VALUE_COLOR = "#FF333333"
    }
}
