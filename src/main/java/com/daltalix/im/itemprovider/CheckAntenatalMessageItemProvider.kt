/*
 * Renders a check-style chat message as a card with an optional title, optional body text and a
 * confirm button, and routes taps on it. The list inflates the layout in
 * onCreateMessageContentViewHolder; bindViewHolder then runs the base binding followed by
 * MessageItemProviderTools, and the framework calls bindMessageContentViewHolder to fill the card.
 * The button's label and enabled state are reset on every bind and then set from the "isDisable"
 * entry of the message's expansion map. A button tap goes to the listener, a tap on the item goes
 * to ImJumpUtils, and a long press posts a QuoteMessage on an event bus.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.SetStringTextcolor
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.bean.TitleTextColorBean
import com.daltalix.im.message.CheckAntenatalMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class CheckAntenatalMessageItemProvider : BaseMessageItemProvider<CheckAntenatalMessage>() {

    init {
        // Hides the framework's content bubble, so only the inflated layout is shown.
        mConfig.showContentBubble = false

    }

    override fun getSummarySpannable(context: Context?, message: CheckAntenatalMessage?): Spannable? {

        // Uses the fixed fallback text only when the message or its lastMsgDisplayContent is null;
        // an empty string is shown as it is.
        val displayMessage: String =
            message?.lastMsgDisplayContent?:"请核对您的信息"
        return SpannableString(displayMessage)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_check_antenatal_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(holder: ViewHolder?, parentHolder: ViewHolder?, message: CheckAntenatalMessage?, uiMessage: UiMessage?, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?) {
        // Hides each view when its field is null or blank and sets null text to "", so a recycled
        // holder never shows text from an earlier message.
        holder?.setVisible(R.id.title,!message?.title.isNullOrBlank())?.setVisible(R.id.content,!message?.content.isNullOrBlank())?.setText(R.id.title,message?.title?:"")?.setText(R.id.content,message?.content?:"")

        val expansion: Map<String, String?>? = uiMessage?.expansion;

        if (message?.params!=null){
            // Malformed params JSON gives null and skips the title recolor instead of failing the
            // bind.
            val titleColor = try { Gson().fromJson(message.params, TitleTextColorBean::class.java) } catch (e: JsonParseException) { null }
            // Uses only the first title_color entry and only when its status is non-null; an empty
            // list leaves the title as set above.
            titleColor?.title_color?.getOrNull(0)?.status?.let { content->
                holder?.getView<TextView>(R.id.title)?.SetStringTextcolor(message?.title,content.color,content.content)
            }

        }


        val button = holder?.itemView?.findViewById<Button>(R.id.check_btn)
        // Resets the label and enabled state on every bind, because holders are reused and a
        // disabled button from an earlier message would otherwise carry over.
        button?.text="确定"
        button?.isEnabled =true

        button?.setOnClickListener{
            // Passes the tap to the listener with code 10000 and the message instead of handling
            // it here.
            listener?.onViewClick(10000,uiMessage)
        }

        if (expansion!=null && expansion.isNotEmpty()){
            try {
                // "1": already confirmed, "2": expired
                val antenatal_sign = expansion["isDisable"]
                // Any other value, including a missing key, leaves the button enabled with the
                // default label.
                if (antenatal_sign=="1"){
                    button?.isEnabled =false
                    button?.text="已确定"
                }else if (antenatal_sign=="2"){
                    button?.isEnabled =false
                    button?.text="已失效"
                }
            }catch (e: java.lang.Exception){

            }
        }

    }

    override fun onItemClick(holder: ViewHolder, imageMessage: CheckAntenatalMessage?, uiMessage: UiMessage, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {


        // Takes the jump target and its parameters from the message's urlKey and map; returning
        // true marks the click as consumed.
        ImJumpUtils.jump(imageMessage?.urlKey, holder.context,imageMessage?.map)
        return true
    }

    override fun onItemLongClick(holder: ViewHolder?, t: CheckAntenatalMessage?, uiMessage: UiMessage?, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {
        showWindow(t,uiMessage,holder?.itemView)
        return true
    }

    private fun showWindow(
        message: CheckAntenatalMessage?,
        uiMessage: UiMessage?,
        itemView: View?
    ) {
        val content = QuoteMessage(
            message?.content?:"",
            message?.userInfo?.name,
            uiMessage?.message?.objectName,showCopy = false,message = uiMessage?.message,view = itemView
        )

        // Opens no menu here; it posts the quote, with copy turned off, to the
        // "im_message_long_click" bus topic for whatever subscribes to it.
        LiveEventBus.get<Any>("im_message_long_click").post(content)
    }


    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is CheckAntenatalMessage
    }

    override fun bindViewHolder(holder: ViewHolder?, uiMessage: UiMessage?, position: Int, list: MutableList<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // The cast of the list to non-null elements is unchecked; the shared helper runs after the
        // base binding.
        MessageItemProviderTools.bindViewHolder(mConfig,holder, uiMessage, position, list as MutableList<UiMessage>?, listener)
    }
}
