/*
 * Renders a DynamicsSugarMessage as a glucose summary card in the RongCloud message list, but only
 * when its extMap "messageType" parses to 2.0. isMessageViewType claims the message,
 * onCreateMessageContentViewHolder inflates the summary layout, and bindMessageContentViewHolder
 * fills one row per metric from dataBean. Each row gets a value, a green or red colour from its
 * status flag, and a control-target line. The date range is shown through getDateString, which
 * compares local day-start timestamps from getTodayStartTimestamp. Clicks and long clicks are
 * consumed, and the conversation-list summary is empty.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltalix.im.R
import com.daltalix.im.databinding.ImDynamicsSugarSummaryMessageItemBinding
import com.daltalix.im.message.DynamicsSugarMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DynamicsSugarSummaryProvider : BaseMessageItemProvider<DynamicsSugarMessage>() {

    init {
        // mConfig is also passed to MessageItemProviderTools.bindViewHolder, so turning the bubble
        // off here affects both the base binding and that helper.
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        val message = messageContent as? DynamicsSugarMessage
        val extMap = message?.extMap
        if (extMap != null && extMap.containsKey("messageType")) {
            val messageType = extMap["messageType"].toString().toDoubleOrNull()
            if (messageType == 2.0) {
                return true
            }
        }
        return false
    }

    override fun getSummarySpannable(context: Context?, message: DynamicsSugarMessage?): Spannable {
        // An empty spannable means this card contributes no summary text wherever the provider's
        // summary is shown.
        return SpannableString("")
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        t: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindViewHolder(holder, t, position, list, listener)
        // The base binding runs first, then the helper receives the same arguments plus mConfig,
        // so the bubble setting from init applies there too.
        MessageItemProviderTools.bindViewHolder(mConfig, holder, t, position, list, listener)
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false so the view takes the parent's layout params while the adapter
        // stays responsible for attaching it.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_dynamics_sugar_summary_message_item, parent, false)
        return ViewHolder(view.context, view)
    }


    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: DynamicsSugarMessage?,
        t: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {

        if (holder != null && holder.itemView != null) {

            // The binding is created again on every bind from the recycled itemView rather than
            // cached on the holder.
            val bindingName = ImDynamicsSugarSummaryMessageItemBinding.bind(holder.itemView)

            message?.let {

                // A missing dataBean or missing times fall back to 0, which getDateString formats
                // as a full epoch-based date, not as blank text.
                val startTime = message.dataBean?.startTime ?: 0
                val endTime = message.dataBean?.lastTime ?: 0
                bindingName.tvDateRange.text = "汇总数据范围：" + getDateString(startTime) + "-" + getDateString(endTime)
                bindingName.tvTirValue.text = "${message.dataBean?.tir ?: 0}" + "%"
                // Only a status of exactly 1 gives green; any other value, including null, gives
                // red. The same rule applies to every metric row below.
                bindingName.tvTirValue.setTextColor(Color.parseColor(if (message.dataBean?.tirStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                bindingName.tvTirControl.text = "控制目标>${message.dataBean?.tirScopeLow ?: 0}" + "%"

                bindingName.tvTbrValue.text = "一级低血糖：${message.dataBean?.oneTbr ?: 0}" + "%"
                bindingName.tvTbrValue.setTextColor(Color.parseColor(if (message.dataBean?.oneTbrStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                bindingName.tvTbrControl.text = "一级：控制目标<${message.dataBean?.oneTbrScopeUp ?: 0}" + "%"

                // The second-level row is made visible only when twoTbr is present. It is
                // hidden otherwise.
                bindingName.tvTbrValue2.visibility = View.GONE
                message.dataBean?.twoTbr?.let {
                    bindingName.tvTbrValue2.visibility = View.VISIBLE
                    bindingName.tvTbrValue2.text = "二级低血糖：${it}" + "%"
                    bindingName.tvTbrValue2.setTextColor(Color.parseColor(if (message.dataBean?.twoTbrStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                }

                // The holder is recycled across messages, so each optional row is reset to GONE
                // before its check. Without the reset, a row shown for an earlier message would
                // stay visible. The value and control rows are toggled independently, so a target
                // can appear without its value.
                bindingName.tvTbrControl2.visibility = View.GONE
                message.dataBean?.twoTbrScopeUp?.let {
                    bindingName.tvTbrControl2.visibility = View.VISIBLE
                    bindingName.tvTbrControl2.text = "二级：控制目标<${it}" + "%"
                }

                // High-glucose rows follow the same pattern as the low-glucose rows: the first
                // level is always shown, and the second level is optional.
                bindingName.tvTarValue.text = "一级高血糖：${message.dataBean?.oneTar ?: 0}" + "%"
                bindingName.tvTarValue.setTextColor(Color.parseColor(if (message.dataBean?.oneTarStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                bindingName.tvTarControl.text = "一级：控制目标<${message.dataBean?.oneTarScopeUp ?: 0}" + "%"

                bindingName.tvTarValue2.visibility = View.GONE
                message.dataBean?.twoTar?.let {
                    bindingName.tvTarValue2.visibility = View.VISIBLE
                    bindingName.tvTarValue2.text = "二级高血糖：${it}" + "%"
                    bindingName.tvTarValue2.setTextColor(Color.parseColor(if (message.dataBean?.twoTarStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                }

                bindingName.tvTarControl2.visibility = View.GONE
                message.dataBean?.twoTarScopeUp?.let {
                    bindingName.tvTarControl2.visibility = View.VISIBLE
                    bindingName.tvTarControl2.text = "二级：控制目标<${it}" + "%"
                }

                // Mean glucose is the only metric shown in mmol/L; the others are percentages.
                bindingName.tvMgValue.text = "${message.dataBean?.mg ?: 0}" + "mmol/L"
                bindingName.tvMgValue.setTextColor(Color.parseColor(if (message.dataBean?.mgStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                bindingName.tvMgControl.text = "控制目标<${message.dataBean?.mgScopeUp ?: 0}" + "mmol/L"

                bindingName.tvCvValue.text = "${message.dataBean?.cv ?: 0}" + "%"
                bindingName.tvCvValue.setTextColor(Color.parseColor(if (message.dataBean?.cvStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                // The CV target is written with ≤, while the other upper targets use <.
                bindingName.tvCvControl.text = "控制目标≤${message.dataBean?.cvScopeUp ?: 0}" + "%"

                bindingName.tvGmiValue.text = "${message.dataBean?.gmi ?: 0}" + "%"
                bindingName.tvGmiValue.setTextColor(Color.parseColor(if (message.dataBean?.gmiStatus == 1) "#FF29D26B" else "#FFFF0A0A"))
                bindingName.tvGmiControl.text = "控制目标<${message.dataBean?.gmiScopeUp ?: 0}" + "%"
            }
        }
    }


    /**
     * With no argument it uses the current time. Clearing hour, minute, second and millisecond
     * gives local midnight of that day in the default time zone, so 15:30 and 08:05 on the same
     * day both map to the same value.
     */
    private fun getTodayStartTimestamp(timestamp: Long? = null): Long {
        val calendar = Calendar.getInstance()
        timestamp?.let {
            calendar.time = Date(it)
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun getDateString(timestamp: Long): String {
        // Both values are local midnights, so the comparison ignores the time of day and only asks
        // which day each timestamp falls on.
        val todayStartTimestamp = getTodayStartTimestamp()
        val targetDayStartTimestamp = getTodayStartTimestamp(timestamp)
        // A target midnight equal to today's gives "今天HH:mm". One exactly 86,400,000 ms earlier
        // gives "昨天HH:mm". Older days and future days, which give a negative difference, fall to
        // the full date format.
        return when {
            // 判断是否是今天
            todayStartTimestamp == targetDayStartTimestamp -> {
                "今天" + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(timestamp)
            }
            // 判断是否是昨天
            todayStartTimestamp - targetDayStartTimestamp == 24 * 60 * 60 * 1000L -> {
                "昨天" + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(timestamp)
            }
            // 其他
            else -> {
                // A new SimpleDateFormat is built on each call, using the device's default locale.
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm",
                    Locale.getDefault()
                ).format(timestamp)
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: DynamicsSugarMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning true marks the click as handled, and the method performs no other action.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: DynamicsSugarMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The long click is likewise reported as handled without any other action.
        return true
    }


}
