/*
 * Renders tool messages in the conversation list as a row without the kit's content bubble. The
 * row shows a cleaned-up title and an optional thumbnail. A click passes the message's urlKey to
 * BaseProxyHolder's jumputils, and a long press is reported as handled without any action. After
 * the base binding, bindViewHolder passes the same config and holder to MessageItemProviderTools
 * for shared row handling.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.R
import com.daltalix.im.message.ToolsMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class MyToolsItemProvider : BaseMessageItemProvider<ToolsMessage>() {

    init {
        // The flag is set once in init, so rows of this type are drawn without the default content
        // bubble around the inflated layout.
        mConfig.showContentBubble = false
    }

    /**
     * 会话界面与会话列表中展示的摘要文字
     */
    override fun getSummarySpannable(context: Context?, message: ToolsMessage?): Spannable {
        return SpannableString("收到一个小工具")
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, position: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_tools_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: ToolsMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Every run of CR/LF characters is removed with no space put in its place, so
        // "Step\r\nCounter" becomes "StepCounter". A null message or title falls back to the fixed
        // default label.
        holder?.setText(R.id.tv_file_name, message?.title?.replace("[\\r\\n]+".toRegex(), "") ?: "小工具")
        val view = holder?.getView(R.id.iv_pic) as ImageView?
        if (message?.imageUrl.isNullOrBlank() || view == null) {
            holder?.setImageResource(R.id.iv_pic, R.mipmap.ic_file_base)
        } else {
            val context = parentHolder?.context ?: return
            // loadQiniuImage hands a value to the callback, which Glide loads into the view using
            // the parent holder's context. The default file icon shows until the image arrives.
            view.loadQiniuImage(message?.imageUrl ?: "") {
                Glide.with(context).load(it).placeholder(R.mipmap.ic_file_base).into(view)
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder, message: ToolsMessage?, uiMessage: UiMessage,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // A missing urlKey is passed on as an empty string, and returning true marks the click as
        // handled.
        TimLog.i("tool item click: ${message?.urlKey}")
        BaseProxyHolder.get().jumputils(holder.context, message?.urlKey ?: "")
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        t: ToolsMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns true without acting, so a long press on a tool message counts as handled and
        // triggers nothing here.
        return true
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Messages whose isDestruct flag is set are not claimed by this provider.
        return message is ToolsMessage && !message.isDestruct
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        data: MutableList<UiMessage?>?,
        statusListener: IViewProviderListener<UiMessage?>?
    ) {
        // The base class binds first, and MessageItemProviderTools then applies its shared
        // handling with this provider's mConfig.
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
}
