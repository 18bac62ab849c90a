/*
 * Renders blood-oxygen reading messages as a bubble-less card. The message's title and image are
 * shown, and when the message carries an oxygenItem, its value, status, today's range and average
 * are shown as percentages. The record date is taken from the message's extMap. A click opens an
 * H5 record page in WebCommonActivity for that item's recordTime. A long press does not show any
 * window in this class; it wraps the message in a QuoteMessage and posts it on LiveEventBus for
 * whatever observes that key.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.isNotNUllOrEmptyExt
import com.daltalix.common.utils.setCommonRes
import com.daltalix.common.web.newweb.WebCommonActivity
import com.daltalix.im.R
import com.daltalix.im.bean.IMOxygenBean
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.databinding.ImOxygenCommentMessageItemBinding
import com.daltalix.im.message.OxygenMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class OxygenProvider : BaseMessageItemProvider<OxygenMessage>() {

    init {
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Every OxygenMessage is claimed, with no isDestruct check as the tool provider has.
        return message is OxygenMessage
    }

    override fun getSummarySpannable(context: Context?, message: OxygenMessage?): Spannable {
        // A null message or null display content gives an empty summary.
        return SpannableString(message?.lastMsgDisplayContent ?: "")
    }


    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        data: MutableList<UiMessage?>?,
        statusListener: IViewProviderListener<UiMessage?>?
    ) {
        // The base binding runs before the shared MessageItemProviderTools handling, matching the
        // other providers in this package.
        super.bindViewHolder(holder, uiMessage, position, data, statusListener)
        MessageItemProviderTools.bindViewHolder(
            mConfig,
            holder,
            uiMessage,
            position,
            data,
            statusListener
        )
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        position: Int
    ): ViewHolder {
        // The view is inflated without attaching it to the parent; its children are reached later
        // through ImOxygenCommentMessageItemBinding.
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_oxygen_comment_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: OxygenMessage?,
        uiMessage: UiMessage?,
        position: Int,
        data: MutableList<UiMessage>?,
        statusListener: IViewProviderListener<UiMessage>?
    ) {
        holder?.itemView?.let { itemView ->
            ImOxygenCommentMessageItemBinding.bind(itemView).apply {
                tvTitle.text = message?.title ?: ""
                // The URL is passed as is, even when null, and setCommonRes decides what to show
                // for it.
                ivPic.setCommonRes(message?.imageUrl)
                // Without oxygenItem, the reading fields are cleared.
                message?.oxygenItem?.let { item ->
                    tvValue.text = "测量值：${item.value}%"
                    tvStatus.text = item.monitorResults
                    // The status text colour changes only when color is not empty. The string goes
                    // to Color.parseColor, so it must use a form that method accepts, such as
                    // #RRGGBB.
                    item.color.isNotNUllOrEmptyExt() {
                        tvStatus.setTextColor(Color.parseColor(it))
                    }
                    tvTodayArea.text = "今日范围：${item.minValue}%~${item.maxValue}%"
                    tvTodayAvg.text = "今日平均：${item.ave}%"
                    // The shown time comes from the date entry of extMap, not from the oxygen
                    // item. A missing entry, or one that is not a String, shows an empty text.
                    tvRecordTime.text = (message.extMap?.get("date") as? String) ?: ""
                } ?: run {
                    tvValue.text = ""
                    tvStatus.text = ""
                    tvTodayArea.text = ""
                    tvTodayAvg.text = ""
                    tvRecordTime.text = ""
                }
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: OxygenMessage?,
        uiMessage: UiMessage,
        position: Int,
        data: MutableList<out UiMessage>?,
        statusListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        val oxygenItem: IMOxygenBean? = imageMessage?.oxygenItem
        // The relative path carries clientFlag=1 and the item's recordTime, and getFullPathParams
        // builds the full page address from it. With no oxygenItem, the query ends in recordTime=
        // with an empty value.
        WebCommonActivity.start(
            holder.context, Constant.H5Path.getFullPathParams(
                "/#/oxygenBloodRecord?clientFlag=1&recordTime=${oxygenItem?.recordTime ?: ""}"
            )
        )
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: OxygenMessage?,
        uiMessage: UiMessage?,
        position: Int,
        data: MutableList<UiMessage>?,
        statusListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The row's itemView is forwarded so that the posted event carries the pressed view.
        showWindow(t, uiMessage, holder?.itemView)
        return true
    }

    /**
     * 通过 LiveEventBus 发送消息长按事件
     */
    private fun showWindow(message: OxygenMessage?, uiMessage: UiMessage?, itemView: View?) {
        // Null content becomes an empty string, while the sender name, object name and underlying
        // message may stay null.
        val messageBack = QuoteMessage(
            message?.content ?: "",
            message?.userInfo?.name,
            uiMessage?.message?.objectName,
            false,
            uiMessage?.message,
            itemView
        )
        // Observers of the im_message_long_click key receive this QuoteMessage and decide what to
        // show.
        LiveEventBus.get<QuoteMessage>("im_message_long_click").post(messageBack)
    }


}
