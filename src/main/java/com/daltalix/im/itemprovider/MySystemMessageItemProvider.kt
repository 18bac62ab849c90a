/*
 * Displays and handles RongIM system messages in a conversation list. bindViewHolder first
 * collapses the row when extMap marks it hidden; otherwise it hands off to the base binding and
 * MessageItemProviderTools. bindMessageContentViewHolder fills in the title, content and optional
 * image, then reshapes the row from the extMap keys "messageType" and "type". A tap records a
 * tracking event picked by substrings of urlKey and then jumps through ImJumpUtils. A long press
 * posts a QuoteMessage on the LiveEventBus key "im_message_long_click". The single lazily created
 * sysHolder is shared by every row this provider binds.
 */
package com.daltalix.im.itemprovider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.ChatGroupTrackValue
import com.daltalix.common.utils.SetStringTextcolor
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.itemprovider.holder.SystemHolder
import com.daltalix.im.message.SystemMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class MySystemMessageItemProvider : BaseMessageItemProvider<SystemMessage>() {

    /**
     * One SystemHolder instance serves every row, so anything it keeps lives across all bound
     * messages.
     */
    val sysHolder by lazy { SystemHolder() }

    init {
        // The content bubble is turned off, so the inflated system layout is drawn without the
        // kit's bubble around it.
        mConfig.showContentBubble = false
    }

    /**
     * A null message or null lastMsgDisplayContent gets the fixed placeholder text instead.
     */
    override fun getSummarySpannable(context: Context?, message: SystemMessage?): Spannable =
        SpannableString(message?.lastMsgDisplayContent ?: "收到一个文件")

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder =
        LayoutInflater.from(parent?.context).inflate(R.layout.im_system_message_item, parent, false)
            .let { ViewHolder(it.context, it) }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: SystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Holders are recycled, so every view is reset first. Type, time, the fetal card and the
        // extra info start hidden and are switched on below only when their data exists. Line
        // breaks are removed from the title, so "A\r\nB" becomes "AB".
        holder
                ?.setVisible(R.id.tv_file_name, !message?.title.isNullOrBlank())
                ?.setVisible(R.id.tv_file_extra, !message?.content.isNullOrBlank())
                ?.setVisible(R.id.tv_type, false)
                ?.setVisible(R.id.tv_time, false)
                ?.setText(R.id.tv_file_name, message?.title?.replace(Regex("[\\r\\n]+"), "") ?: "")
                ?.setText(R.id.tv_file_extra, message?.content ?: "")
                ?.setVisible(R.id.fetalCon, false)
                ?.setVisible(R.id.tv_extra_info, false)
        // This undoes the single-line ellipsized style that the messageType 4 branch applies, so a
        // reused holder does not keep it.
        holder?.getView<TextView>(R.id.tv_file_extra)?.let {
            it.maxLines = Int.MAX_VALUE
            it.ellipsize = null
        }
        // The name reads the other way round: it is true when imageUrl is null or blank, so iv_pic
        // is shown only when a URL exists.
        val isPicMessage = message?.imageUrl.isNullOrBlank()
        holder?.setVisible(R.id.iv_pic, !isPicMessage) //是否显示图片
        if (!isPicMessage) {
            holder?.getView<ImageView>(R.id.iv_pic)?.let { imageView ->
                imageView.loadQiniuImage(message?.imageUrl ?: "") {
                    Glide.with(imageView)
                        .load(it)
                        .placeholder(com.daltalix.common.R.color.color_F7F7F7)
                        .fitCenter()
                        .into(imageView)
                }
            }
        }
        sysHolder.JumpTips(uiMessage, message, holder)

        // Everything below runs only when extMap is non-null, and inside it message is non-null.
        message?.extMap?.apply {
            // Both 3 and 3.0 are matched because a map filled from JSON may hold numbers as Double
            // rather than Int. The pulse line is shown only when the "extraInfo" key is present.
            if ((this["messageType"] == 3 || this["messageType"] == 3.0) && containsKey("extraInfo")) {
                holder?.setVisible(R.id.tv_extra_info, true)
                holder?.setText(R.id.tv_extra_info, "脉搏：${this["extraInfo"]}")
            } else if (this["messageType"] == 4 || this["messageType"] == 4.0) {
                // Type 4 rows limit the content to one line and cut it off at the end.
                holder?.getView<TextView>(R.id.tv_file_extra)?.let {
                    it.maxLines = 1
                    it.ellipsize = TextUtils.TruncateAt.END
                }
                if (containsKey("extraInfo")) {
                    val extraInfo = this["extraInfo"]?.toString()
                    if (!extraInfo.isNullOrBlank()) {
                        try {
                            // extraInfo is parsed as a JSON object, and Gson turns its numbers
                            // into Double. For example, obstetricName 2.0 gives " 第2次" appended to
                            // the title. A missing or non-numeric value gives " 第次". Any parse
                            // failure is swallowed and leaves the title as set above.
                            val obstetricName =
                                Gson().fromJson<Map<String, Any>>(
                                    extraInfo,
                                    object : TypeToken<Map<String, Any>>() {}.type
                                )["obstetricName"] as? Double
                            val obstetric = " 第${obstetricName?.toInt()?.toString() ?: ""}次"
                            holder?.setText(
                                R.id.tv_file_name,
                                if (!message.title.isNullOrBlank()) message.title + obstetric else obstetric
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                holder?.setVisible(R.id.tv_extra_info, false)
            }

            // This check is separate from messageType and appends a pink "立即前往››" tail to the
            // content.
            if (this["type"] == "reservationFive") {
                holder?.getView<TextView>(R.id.tv_file_extra)?.let { tvExtra ->
                    tvExtra.SetStringTextcolor("${message.content ?: ""}  立即前往››", "#FF4062", "  立即前往››")
                }
            }
            // Warning rows show tv_type, taking its color and text from the "status" map in
            // extMap. Color.parseColor throws on a string it cannot parse, and nothing here
            // catches it.
            if (this["type"] == "warning") {//传回风险项
                holder?.setVisible(R.id.tv_type, true)?.setVisible(R.id.fetalCon, false)
                message.extMap?.let {
                    it["status"]?.let { value ->
                        if (value is Map<*, *>) {
                            value["color"]?.let {
                                holder?.setTextColor(R.id.tv_type, Color.parseColor(it.toString()))
                            }
                            value["content"]?.let {
                                holder?.setText(R.id.tv_type, it.toString())
                            }
                        }
                    }
                }
            } else if (this["type"] == "interpret") {
                // Blue is used, and nothing is highlighted, unless the "status" map gives a color
                // and a phrase.
                var color = Color.BLUE
                var movestr = ""
                message.extMap?.get("status")?.let { status ->
                    if (status is Map<*, *>) {
                        status["color"]?.let { color = Color.parseColor(it.toString()) }
                        status["content"]?.let { movestr = it.toString() }
                    }
                }
                // Tapping the expand label removes the line limit on fetalDep and hides both the
                // label and its overlay.
                holder?.setOnClickListener(R.id.tvMessage) {
                    holder.getView<TextView>(R.id.fetalDep).maxLines = Int.MAX_VALUE
                    holder.setVisible(R.id.tvMessage, false) //是否显示展开的文字
                    holder.setVisible(R.id.viewMantle, false)  //是否显示展开的图层
                }
                // indexw is 0 when content is null, and also when movestr is empty, which gives a
                // zero-length span. For example, content "abc risk" with movestr "risk" colors
                // positions 4 to 8. The try guards setSpan against out-of-range bounds.
                val indexw = message.content?.indexOf(movestr) ?: 0
                val style = SpannableStringBuilder(message.content ?: "")
                if (indexw != -1) {
                    try {
                        style.setSpan(ForegroundColorSpan(color), indexw, indexw + movestr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Interpret rows hide the standard views and show only the fetal card, with the
                // title, the styled text and its own centerCropped image.
                holder?.setVisible(R.id.tv_file_name, false)?.setVisible(R.id.iv_pic, false)?.setVisible(R.id.tv_file_extra, false)
                        ?.setVisible(R.id.tv_type, false)?.setVisible(R.id.tv_time, false)?.setVisible(R.id.fetalCon, true)
                        ?.setText(R.id.fetalName, message.title ?: "")
                        ?.setText(R.id.fetalDep, style)
                holder?.getView<ImageView>(R.id.fetalPic)?.let { imageView ->
                    imageView.loadQiniuImage(message.imageUrl ?: "") {
                        Glide.with(imageView).load(it).placeholder(com.daltalix.common.R.color.color_F7F7F7).centerCrop().into(imageView)
                    }
                }
                (holder?.getView<TextView>(R.id.fetalDep)).apply {
                    // The check is posted so that lineCount is read after layout, since it reads 0
                    // before layout. Text longer than 7 lines is cut to 7 and shows the expand
                    // label and overlay. Text of 7 lines or fewer hides them again, which resets a
                    // recycled holder.
                    this?.post {
                        val lineCount = this?.lineCount?:0
                        if (lineCount <= 7){
                            holder?.setVisible(R.id.tvMessage, false) //是否显示展开的文字
                            holder?.setVisible(R.id.viewMantle, false)  //是否显示展开的图层
                        }else{
                            this?.setLines(7)
                            holder?.setVisible(R.id.tvMessage, true) //是否显示展开的文字
                            holder?.setVisible(R.id.viewMantle, true)  //是否显示展开的图层
                        }
                    }
                }
            }
            // Any extMap with a "date" entry shows it as the time, whatever its type.
            this["date"]?.let {
                holder?.setVisible(R.id.tv_time, true)?.setText(R.id.tv_time, it.toString())
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: SystemMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        TimLog.i("system msg urlKey: ${imageMessage?.urlKey} map: ${imageMessage?.map.toString()}")
        val urlKey = imageMessage?.urlKey ?: ""
        when {
            // The first matching branch wins, so order matters. A urlKey containing both "xuetang"
            // and "linkweight" is tracked as blood sugar. A key that matches no branch sends no
            // event.
            urlKey.contains("linkfingerblood") || urlKey.contains("xuetang") || urlKey.contains("bloodsugar") ->
                TrackHelper.onEvent(ChatGroupTrackValue.clickBloodSugarCard)
            urlKey.contains("linkpressure") || urlKey.contains("xueya") || urlKey.contains("bloodpressure") ->
                TrackHelper.onEvent(ChatGroupTrackValue.clickBloodPressureCard)
            urlKey.contains("linkweight") || urlKey.contains("tizhong") || urlKey.contains("weightpage") ->
                TrackHelper.onEvent(ChatGroupTrackValue.clickWeightCard)
            urlKey.contains("tiwen") || urlKey.contains("temperature") ->
                TrackHelper.onEvent(ChatGroupTrackValue.clickTemperatureCard)
            // && binds tighter than ||, so "#/report?" matches even alongside "reportdetails". A
            // bare "#/report" matches only without it. "#/reportdetails" therefore falls through
            // to the checkup report branch.
            urlKey.contains("#/report?") || urlKey.contains("#/report") && !urlKey.contains("reportdetails") ->
                TrackHelper.onEvent(ChatGroupTrackValue.clickStageSummaryCard)
            urlKey.contains("reportdetails") || urlKey.contains("editcheckupreport") || urlKey.contains("uploadcheckupreport") || urlKey.contains("userfinishreport") ->
                TrackHelper.onEvent(ChatGroupTrackValue.clickCheckupReportCard)
            urlKey.contains("newantenatalschedule") ->
                TrackHelper.onEvent(ChatGroupTrackValue.clickCheckupAppointmentCard)
        }

        // The jump runs whether or not a tracking event was sent, and returning true consumes the
        // click.
        ImJumpUtils.jump(imageMessage?.urlKey, holder.context, imageMessage?.map, uiMessage.uId)

        return  true
    }

    @SuppressLint("CheckResult")
    override fun onItemLongClick(
        holder: ViewHolder?,
        message: SystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // A long press always consumes the event. The quote is posted to whoever observes the bus
        // instead of opening a window here.
        showWindow(message, uiMessage, holder?.itemView)
        return true
    }

    private fun showWindow(message: SystemMessage?, uiMessage: UiMessage?, itemView: View?) {
        // A null content becomes an empty string. The sender name and objectName may be null.
        val messageContent = message?.content ?: ""
        val name = message?.userInfo?.name
        val objectName = uiMessage?.message?.objectName
        val mEvent = QuoteMessage(
            messageContent,
            name,
            objectName,
            false,
            message = uiMessage?.message,
            view = itemView
        )
        //触发事件，通知界面消息被长按
        LiveEventBus.get<Any>("im_message_long_click").post(mEvent)
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Self-destructing system messages are left to another provider.
        return message is SystemMessage && !message.isDestruct
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Only a Boolean false under "show" hides the row. A missing key, or a string such as
        // "false", leaves it visible.
        val isHideItem = (uiMessage?.message?.content as? SystemMessage)
                ?.extMap?.let { it["show"] == false } ?: false
        if (isHideItem) { //如果content包含了extMap，并且show为false时隐藏布局
            holder?.itemView?.visibility = View.GONE
            // Both GONE and a height of 0 are set, so the recycled row takes no space.
            holder?.itemView?.layoutParams?.height = 0
            return
        }
        // Visibility and WRAP_CONTENT height are restored for rows that a hidden message collapsed
        // earlier.
        holder?.itemView?.visibility = View.VISIBLE
        holder?.itemView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // The shared tool binding runs after the base binding, using this provider's bubble-free
        // config.
        MessageItemProviderTools.bindViewHolder(mConfig, holder, uiMessage, position, list, listener)
    }

    private fun TextView.urlkeyEquals(
        message: SystemMessage?,
        markStr: String,
        urlKeyEquals: String,
    ) {
        // Only when urlKey equals the given key is markStr appended to the content and colored
        // pink.
        if (urlKeyEquals == message?.urlKey) {
            val content = message?.content ?: ""
            SetStringTextcolor("$content$markStr", "#FF4062", markStr)
        }
    }
}
