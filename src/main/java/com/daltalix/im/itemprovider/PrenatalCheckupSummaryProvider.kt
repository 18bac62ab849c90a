/*
 * Shows a prenatal checkup summary message in a RongCloud IM chat list as a card with no content
 * bubble and no preview text in the conversation list. The kit picks this provider through
 * isMessageViewType and inflates the card in onCreateMessageContentViewHolder.
 * bindMessageContentViewHolder then copies each field of the message's dataBean into the card and
 * hides fields that are absent, using dateFormat for the checkup timestamp. A tap opens a detail
 * screen through a custom-scheme VIEW intent that carries the record id in the URI and the whole
 * dataBean as JSON.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.ChatGroupTrackValue
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.im.R
import com.daltalix.im.databinding.ImPrenatalCheckupSummaryMessageItemBinding
import com.daltalix.im.message.PrenatalCheckupSummaryMessage

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Desc: 产检小结
 */
class PrenatalCheckupSummaryProvider : BaseMessageItemProvider<PrenatalCheckupSummaryMessage>() {

    init {
        // Turns off the kit's content bubble, so the inflated card layout is shown on its own;
        // this same mConfig is later handed to MessageItemProviderTools.bindViewHolder.
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Matches only PrenatalCheckupSummaryMessage; also returns the same object, so logging the
        // message JSON on a match does not change the result, and any other content or null gives
        // false.
        return (message as? PrenatalCheckupSummaryMessage)?.also {
            Log.e("qqzzxx", "PrenatalCheckupSummaryProvider: ${it.toJson()}")
        } != null

    }

    /**
     * 获取会话列表中的消息内容
     *
     * @param context context
     * @param message message
     * @return 空内容
     */
    override fun getSummarySpannable(
        context: Context?,
        message: PrenatalCheckupSummaryMessage?
    ): Spannable {
        return SpannableString("")
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        // The base class binds the shared parts of the row first, and MessageItemProviderTools
        // then runs with the same arguments plus this provider's mConfig.
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        MessageItemProviderTools.bindViewHolder(
            mConfig,
            holder,
            uiMessage,
            position,
            list,
            listener
        )
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false so the adapter, not the inflater, adds the view to parent, while
        // parent's layout params still apply.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_prenatal_checkup_summary_message_item, parent,false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PrenatalCheckupSummaryMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        // Rows are recycled, so every branch below sets both the text and the visibility of its
        // views; leaving one out would let a value from an earlier message show on this card.
        holder?.itemView?.let {
            val binding = ImPrenatalCheckupSummaryMessageItemBinding.bind(it)

            message?.dataBean?.apply {
                // Inside apply the names refer to dataBean; a blank obstetricRoundName gives an
                // empty title, otherwise a value of 3 becomes 第（3）次产检小结 with full-width
                // parentheses.
                binding.tvTopTitle.text = if (obstetricRoundName.isNullOrBlank()) {
                    ""
                } else {
                    "第（${obstetricRoundName}）次产检小结"
                }

                // 1：姓名
                if (!userName.isNullOrBlank()) {
                    binding.tvName.text = userName
                    binding.tvName.visibility = View.VISIBLE
                } else {
                    // Header fields use INVISIBLE rather than GONE, so they keep their space and
                    // the neighbouring header views do not shift when one is missing.
                    binding.tvName.visibility = View.INVISIBLE
                }

                // 2：孕周
                if (!gestationalAge.isNullOrBlank()) {
                    // A gestationalAge of X is shown as (X), with the value used as given.
                    binding.tvWeek.text = "(${gestationalAge})"
                    binding.tvWeek.visibility = View.VISIBLE
                } else {
                    binding.tvWeek.visibility = View.INVISIBLE
                }

                // 3：检查日期
                dateFormat(consultationDate).let { data ->
                    if (data.isNotBlank()) {
                        binding.tvDateValue.text = data
                        binding.tvDateTitle.visibility = View.VISIBLE
                        binding.tvDateValue.visibility = View.VISIBLE
                    } else {
                        binding.tvDateTitle.visibility = View.INVISIBLE
                        binding.tvDateValue.visibility = View.INVISIBLE
                    }
                }

                // 4：体重
                if (weight != null) {
                    // weight is printed as is with kg appended, so 62.5 shows as 62.5kg.
                    binding.tvWeightValue.text = "${weight}kg"
                    binding.tvWeightTitle.visibility = View.VISIBLE
                    binding.tvWeightValue.visibility = View.VISIBLE
                } else {
                    binding.tvWeightTitle.visibility = View.INVISIBLE
                    binding.tvWeightValue.visibility = View.INVISIBLE
                }

                // 5：血压
                if (systolicPressure != null && diastolicPressure != null) {
                    // The null check above does not smart-cast these dataBean properties, hence
                    // the !!; toInt drops any fraction, so 120.6 and 80.2 show as 120/80. If only
                    // one of the two values is present the row is hidden.
                    binding.tvBpValue.text = "${systolicPressure!!.toInt()}/${diastolicPressure!!.toInt()}"
                    binding.tvBpTitle.visibility = View.VISIBLE
                    binding.tvBpValue.visibility = View.VISIBLE
                } else {
                    binding.tvBpTitle.visibility = View.INVISIBLE
                    binding.tvBpValue.visibility = View.INVISIBLE
                }

                // 6：本次产检项目
                if (!inspectionItems.isNullOrBlank()) {
                    binding.tvItem1Content.text = inspectionItems
                    binding.ivItem1Indicator.visibility = View.VISIBLE
                    binding.tvItem1Title.visibility = View.VISIBLE
                    binding.tvItem1Content.visibility = View.VISIBLE
                } else {
                    // The four detail sections use GONE, so an absent section takes no space and
                    // the card shrinks to the sections that have text.
                    binding.ivItem1Indicator.visibility = View.GONE
                    binding.tvItem1Title.visibility = View.GONE
                    binding.tvItem1Content.visibility = View.GONE
                }

                // 7：医嘱小结
                if (!doctorAdvice.isNullOrBlank()) {
                    binding.tvItem2Content.text = doctorAdvice
                    binding.ivItem2Indicator.visibility = View.VISIBLE
                    binding.tvItem2Title.visibility = View.VISIBLE
                    binding.tvItem2Content.visibility = View.VISIBLE
                } else {
                    binding.ivItem2Indicator.visibility = View.GONE
                    binding.tvItem2Title.visibility = View.GONE
                    binding.tvItem2Content.visibility = View.GONE
                }

                // 8：其他检查及报告时间
                if (!otherTestReportTimes.isNullOrBlank()) {
                    binding.tvItem3Content.text = otherTestReportTimes
                    binding.ivItem3Indicator.visibility = View.VISIBLE
                    binding.tvItem3Title.visibility = View.VISIBLE
                    binding.tvItem3Content.visibility = View.VISIBLE
                } else {
                    binding.ivItem3Indicator.visibility = View.GONE
                    binding.tvItem3Title.visibility = View.GONE
                    binding.tvItem3Content.visibility = View.GONE
                }

                // 9：温馨提示
                if (!attention.isNullOrBlank()) {
                    binding.tvItem4Content.text = attention
                    binding.ivItem4Indicator.visibility = View.VISIBLE
                    binding.tvItem4Title.visibility = View.VISIBLE
                    binding.tvItem4Content.visibility = View.VISIBLE
                } else {
                    binding.ivItem4Indicator.visibility = View.GONE
                    binding.tvItem4Title.visibility = View.GONE
                    binding.tvItem4Content.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 点击事件
     */
    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: PrenatalCheckupSummaryMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        // The tap is tracked before navigation, so the event is recorded even if starting the
        // activity then fails.
        TrackHelper.onEvent(ChatGroupTrackValue.clickCheckupSummaryCard)
        // diagnosticRecordId comes from the message's map, not from dataBean; when it is missing
        // the URI is built with an empty id.
        val id = imageMessage?.map?.get("diagnosticRecordId")?.toString() ?: ""
        holder.context.apply {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("angeldoctor://obstetric_examination_summary/detail?id=$id")
                // The whole dataBean goes along as a JSON extra, so the target screen receives the
                // summary fields as well as the id.
                putExtra("json", imageMessage?.dataBean.toJson())
            }
            startActivity(intent)
        }
        return true
    }

    /**
     * 长按事件
     */
    override fun onItemLongClick(
        holder: ViewHolder?,
        content: PrenatalCheckupSummaryMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        // The long press is reported as handled, with no action taken.
        return true
    }

    /**
     * 格式化时间戳
     *
     * @param timestamp 时间戳（毫秒）
     * @param format 目标格式，默认 "yyyy-MM-dd"
     *               其他常用格式：
     *               "yyyy年MM月dd日"
     *               "MM/dd/yyyy HH:mm:ss"
     *               "yyyy/M/d"
     * @return 格式化后的时间字符串
     */
    private fun dateFormat(timestamp: Long?, format: String = "yyyy-MM-dd"): String {
        if (timestamp == null || timestamp == 0L) return ""
        try {
            val date = Date(timestamp)
            val dateCalendar = Calendar.getInstance().apply { time = date }
            val currentCalendar = Calendar.getInstance()

            // 同年，去掉年份显示
            val adjustedFormat = if (dateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                format
                    .replace(Regex("yyyy[-/年. ]?"), "")
            } else {
                format
            }

            // Locale.CHINA fixes the output locale; an invalid pattern throws
            // IllegalArgumentException, which the catch below turns into an empty string.
            return SimpleDateFormat(adjustedFormat, Locale.CHINA).format(date)
        } catch (e: Exception) {
            return ""
        }
    }
}
