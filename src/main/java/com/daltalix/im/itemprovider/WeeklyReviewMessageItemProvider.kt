/*
 * Renders a weekly review message as a card without the default bubble, showing the title, health
 * status, rate, emotion and summary. Private build helpers turn the raw string fields into display
 * text, with placeholders for missing values. A tap first logs the message and sends a tracking
 * event. It then builds a target URL and a parameter map, filling gaps from the message and from
 * the current account's hospital, and passes both to ImJumpUtils.jump with the message uId. Long
 * clicks are consumed, and destruct messages are not matched by this provider.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.ChatGroupTrackValue
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.message.WeeklyReviewMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class WeeklyReviewMessageItemProvider : BaseMessageItemProvider<WeeklyReviewMessage>() {

    init {
        //disable默认气泡
        mConfig.showContentBubble = false
    }

    /**
     * 设置在会话界面和最近会话中该消息显示的内容
     *
     * @param context 应用上下文
     * @param message 消息类
     * @return 消息内容。
     */
    override fun getSummarySpannable(context: Context?, message: WeeklyReviewMessage?): Spannable {
        // The fallback order is lastMsgDisplayContent, then summary, then the fixed text.
        val text =
            message?.lastMsgDisplayContent ?: message?.summary ?: "收到一条每周复盘"
        return SpannableString(text)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, position: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_weekly_review_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: WeeklyReviewMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Each setText returns the holder, so the calls chain; a null holder skips all of them. A
        // blank title falls back to buildTitle, and a null summary shows as empty.
        holder?.setText(
            R.id.tv_title,
            message?.title?.takeIf { it.isNotBlank() } ?: buildTitle(message)
        )?.setText(
            R.id.tv_status_value,
            buildHealthStatus(message?.healthStatus)
        )?.setText(
            R.id.tv_rate_value,
            buildRateText(message?.overallRate)
        )?.setText(
            R.id.tv_emotion_value,
            buildEmotionText(message?.dominantEmotion)
        )?.setText(
            R.id.tv_summary,
            message?.summary ?: ""
        )
    }

    override fun onItemClick(
        holder: ViewHolder,
        message: WeeklyReviewMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        TimLog.i("weekly review msg urlKey: ${message?.urlKey} map: ${message?.map}")
        TrackHelper.onEvent(ChatGroupTrackValue.clickWeeklyReportCard)
        // If urlKey is null or blank, the URL is the H5 host followed by the fixed weeklyReview
        // route.
        val urlKey = message?.urlKey?.takeIf { it.isNotBlank() }
            ?: (BaseApplication.instance.h5NetHost + "#/weeklyReview")
        // toMutableMap makes a copy, so adding keys below leaves the message's own map unchanged.
        val map = message?.map?.toMutableMap() ?: mutableMapOf()
        // Values already in the message map win. A key is only added when it is missing and the
        // source value is non-null.
        if (!map.containsKey("weeklyReviewId")) {
            message?.weeklyReviewId?.let { map["weeklyReviewId"] = it }
        }
        // The hospital id comes from the logged-in account, not from the message.
        if (!map.containsKey("hospitalId")) {
            AccountHelper.hospital?.id?.let { map["hospitalId"] = it }
        }
        ImJumpUtils.jump(urlKey, holder.context, map, uiMessage.uId)
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder,
        message: WeeklyReviewMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // 不允许长按复制和转发
        return true
    }

    override fun isMessageViewType(message: MessageContent): Boolean {
        // Destruct messages return false here, so this card never shows them.
        return message is WeeklyReviewMessage && !message.isDestruct
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // The base binding runs first, then the shared helper with this provider's mConfig, which
        // has the bubble turned off.
        MessageItemProviderTools.bindViewHolder(mConfig, holder, uiMessage, position, list, listener)
    }

    private fun buildTitle(message: WeeklyReviewMessage?): String {
        // Example: week "12" gives 【孕12周复盘】, while a null or blank week puts "--" in its place.
        val week = message?.week?.takeIf { it.isNotBlank() } ?: "--"
        return "【孕${week}周复盘】"
    }

    /**
     * Numeric codes and their labels map to the same text. Example: "2" and "良好" both give "良好",
     * and " 3 " is trimmed to "3", giving "较稳定". A null value gives "--", and any other value is
     * returned untrimmed as received.
     */
    private fun buildHealthStatus(status: String?): String {
        val value = status?.trim() ?: return "--"
        return when (value) {
            "1", "优秀" -> "优秀"
            "2", "良好" -> "良好"
            "3", "较稳定" -> "较稳定"
            "4", "临界" -> "临界"
            "5", "需关注" -> "需关注"
            "6", "需干预" -> "需干预"
            else -> status
        }
    }

    /**
     * Example: "85" gives "85%", and "85%" stays "85%". A null, empty or "null" value, in any
     * letter case, gives "0%".
     */
    private fun buildRateText(rate: String?): String {
        val value = rate?.trim()
        if (value.isNullOrEmpty() || value.equals("null", true)) return "0%"
        return if (value.endsWith("%")) value else "$value%"
    }

    /**
     * Example: " calm " gives 【calm】, while a null value or one made only of spaces gives "--".
     */
    private fun buildEmotionText(emotion: String?): String {
        val value = emotion?.trim() ?: return "--"
        return if (value.isNotEmpty()) "【$value】" else "--"
    }
}
