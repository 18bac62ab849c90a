/*
 * Renders the card for the "mdtReservationConfirm" system notification and handles taps on it.
 * bind inflates a new item layout, adds it to the container and then builds one immutable UI state
 * before filling the header and reservation sections. That state mixes two sources: display fields
 * from the notification's ext map and the confirm status and hint from the chat message's
 * expansion map. The confirm status alone decides which of the two buttons appear, and only the
 * waiting state sends a click back through the listener. Tapping the card reads a numeric name
 * from the ext map and jumps to a detail route.
 */
package com.daltalix.im.itemprovider

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.databinding.ImSysNotifySpecialMdtReservationConfirmItemBinding
import com.daltalix.im.message.SysNotifySpecialMessage

import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class MdtReservationConfirmStrategy : SysNotifySpecialStrategy {

    override val messageType: String = "mdtReservationConfirm"

    override fun bind(
        container: ViewGroup,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Inflated against the container so layout params resolve, but not auto-attached; the next
        // line adds it, and nothing here removes earlier children of the container.
        val binding = ImSysNotifySpecialMdtReservationConfirmItemBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        container.addView(binding.root)
        // The state is built once so both sections read the same snapshot; with a null uiMessage
        // the hint is empty and the status is Unknown.
        val state = MdtReservationConfirmUiState.from(message, uiMessage)
        bindHeader(binding, state)
        bindReservationInfo(binding, state, uiMessage, listener)
    }

    override fun onItemClick(
        holder: ViewHolder,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage
    ): Boolean {
        val reservationName = parseReservationName(message)
        // The parsed name is put straight into the route's query string.
        val routerUrl =
            Uri.parse("angeldoctor://kmp/main?router=route.MdtCheckDetail?name=$reservationName").toString()
        ImJumpUtils.jump(routerUrl, holder.context, null, uiMessage.uId)
        // Returning true marks the click as consumed.
        return true
    }

    private fun parseReservationName(message: SysNotifySpecialMessage): Int? {
        // The value may arrive as a decimal string, so it goes through Double first: "12.0" gives
        // 12 and "12.7" gives 12 (truncated). Any text that is not a number, or a missing key,
        // gives null.
        return message.extMap?.get(EXT_NAME)?.toString()?.toDoubleOrNull()?.toInt()
    }

    private fun bindHeader(
        binding: ImSysNotifySpecialMdtReservationConfirmItemBinding,
        uiState: MdtReservationConfirmUiState
    ) {
        val iconUrl = uiState.iconUrl
        // A null or blank URL skips the network load and shows the bundled default icon instead.
        if (!iconUrl.isNullOrBlank()) {
            // The bundled icon also serves as the error fallback, so a failed load looks the same
            // as having no URL.
            binding.ivIcon.loadQiniuImage(iconUrl) { url ->
                Glide.with(binding.ivIcon)
                    .load(url)
                    .placeholder(com.daltalix.common.R.color.color_F7F7F7)
                    .error(R.mipmap.icon_reservation_message_mdt_img)
                    .centerCrop()
                    .into(binding.ivIcon)
            }
        } else {
            binding.ivIcon.setImageResource(R.mipmap.icon_reservation_message_mdt_img)
        }
        binding.tvTitle.text = uiState.title
    }

    private fun bindReservationInfo(
        binding: ImSysNotifySpecialMdtReservationConfirmItemBinding,
        uiState: MdtReservationConfirmUiState,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        binding.tvTimeValue.text = uiState.reservationTime
        binding.tvLocationValue.text = uiState.hospitalName
        binding.tvContent.text = uiState.contentText
        // Both buttons are hidden and their listeners cleared first, so only the matching branch
        // below decides what shows and what is clickable.
        binding.tvBtn1.visibility = View.GONE
        binding.tvBtn2.visibility = View.GONE
        binding.tvBtn1.setOnClickListener(null)
        binding.tvBtn2.setOnClickListener(null)

        when (uiState.confirm) {
            // Wait is the only state with an action. The click goes to the listener, or does
            // nothing when the listener is null, and passes the possibly null uiMessage.
            MdtReservationConfirmUiState.ConfirmStatus.Wait -> {
                binding.tvBtn2.visibility = View.VISIBLE
                binding.tvBtn2.text = "确认"
                binding.tvBtn2.setOnClickListener { listener?.onViewClick(10005, uiMessage) }
            }

            MdtReservationConfirmUiState.ConfirmStatus.Confirmed -> {
                binding.tvBtn1.text = "已确认"
                binding.tvBtn1.visibility = View.VISIBLE
            }

            MdtReservationConfirmUiState.ConfirmStatus.Invalid -> {
                binding.tvBtn1.text = "已失效"
                binding.tvBtn1.visibility = View.VISIBLE
            }

            // For Unknown, both buttons stay hidden from the reset above.
            MdtReservationConfirmUiState.ConfirmStatus.Unknown -> Unit
        }
    }

    private companion object {
        const val EXT_NAME = "name"
    }

    private data class MdtReservationConfirmUiState(
        val iconUrl: String? = null,
        val title: String = "",
        val reservationTime: String = "",
        val hospitalName: String = "",
        val hint: String = "",
        val confirm: ConfirmStatus = ConfirmStatus.Unknown
    ) {
        /**
         * Confirmed replaces the server hint with a fixed sentence; every other status shows the
         * hint, which is empty when the expansion lacks it.
         */
        val contentText: String
            get() = if (confirm == ConfirmStatus.Confirmed) CONFIRMED_HINT else hint

        companion object {
            private const val EXTRA_HINT = "hint"
            private const val EXTRA_CONFIRM = "confirm"
            private const val EXT_RESERVATION_TIME = "reservationTime"
            private const val EXT_HOSPITAL_NAME = "hospitalName"
            private const val CONFIRMED_HINT = "已确认预约，请按时前往"

            fun from(
                message: SysNotifySpecialMessage,
                uiMessage: UiMessage?
            ): MdtReservationConfirmUiState {
                // The expansion map belongs to the underlying chat message, a separate source from
                // the notification's extMap used for time and hospital.
                val extra = uiMessage?.message?.expansion
                return MdtReservationConfirmUiState(
                    iconUrl = message.imageUrl,
                    title = message.title.orEmpty(),
                    reservationTime = message.extString(EXT_RESERVATION_TIME),
                    hospitalName = message.extString(EXT_HOSPITAL_NAME),
                    hint = extra?.get(EXTRA_HINT).orEmpty(),
                    confirm = ConfirmStatus.fromCode(extra?.get(EXTRA_CONFIRM))
                )
            }

            /**
             * Non-string values are turned into text with toString; a missing map or key gives an
             * empty string.
             */
            private fun SysNotifySpecialMessage.extString(key: String): String =
                extMap?.get(key)?.toString().orEmpty()
        }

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
                 * This needs an exact string match, so "5" gives Wait but "5.0", " 5" or null give
                 * Unknown.
                 */
                fun fromCode(code: String?): ConfirmStatus =
                    when (code) {
                        CODE_WAIT -> Wait
                        CODE_CONFIRMED -> Confirmed
                        CODE_INVALID -> Invalid
                        else -> Unknown
                    }
            }
        }
    }
}
