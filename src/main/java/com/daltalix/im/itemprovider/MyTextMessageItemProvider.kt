/*
 * Renders text chat messages in a RongCloud conversation list. Content starting with "<p>" goes to
 * an HTML text view whose link taps open a web page. Plain text gets emoji conversion, link
 * detection and a long-press that posts a quote event on the "im_message_long_click" bus. Plain
 * text under 150 characters is linkified on the main thread, while longer text is shown at once
 * and linkified on a background executor, and the result is reapplied only if the view's tag still
 * holds the same message id. After binding, a keyword stored on BaseApplication is highlighted in
 * uiMessage.contentSpannable when the message's sent time matches the stored one.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.web.WebActivity
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.itemprovider.holder.ReplyHolder
import com.daltalix.im.utils.IMEmojiManager
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.utils.ExecutorHelper
import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.utils.TextViewUtils
import io.rong.imkit.widget.ILinkClickListener
import io.rong.imkit.widget.LinkTextViewMovementMethod
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import java.util.Locale
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.RichTextHolder

class MyTextMessageItemProvider : BaseMessageItemProvider<TextMessage?>() {

    /**
     * Hides the progress and read-state indicators on every bubble drawn by this provider.
     */
    init {
        mConfig.showProgress = false
        mConfig.showReadState = false
    }

    /**
     * Produces a one-line preview: Html.fromHtml strips tags, newlines become spaces, then emoji
     * are converted; null or empty content gives an empty span.
     */
    override fun getSummarySpannable(context: Context?, textMessage: TextMessage?): Spannable? {
        if (textMessage == null || TextUtils.isEmpty(textMessage.content)) {
            return SpannableString("")
        }
        val fromHtml = Html.fromHtml(textMessage.content).toString().replace("\n", " ")
        val `val` = IMEmojiManager.ensureEmoji(fromHtml)
        val spannable = AndroidEmoji.replaceEmojiWithText(SpannableStringBuilder(`val`))
        AndroidEmoji.ensure(spannable)
        return SpannableString(spannable)
    }

    // Highlights every occurrence of keyword in mStyledText
    private fun getIndex(msg: String, keyword: String?, mStyledText: SpannableStringBuilder?) {
        var msg = msg
        // A null keyword also returns here because TextUtils.isEmpty treats null as empty, which
        // is what makes the later keyword!! safe.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(keyword)) return
        // i counts characters cut off so far, so i minus the keyword length is the match's offset
        // in the full text. For msg "abXabX" and keyword "X": the first pass gives i=3 and
        // start=2, and the second gives i=6 and start=5. Matches never overlap because the search
        // resumes after each one.
        var index = -1
        var i = 0
        while (msg.indexOf(keyword!!).also { index = it } != -1) {
            var str = msg.substring(0, index + keyword.length)
            i += str.length
            val start = i - keyword.length
            if (mStyledText != null) {
                mStyledText.setSpan(ForegroundColorSpan(Color.parseColor("#FF4371")), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            msg = msg.substring(index + keyword.length)
        }
    }


    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.rc_text_message_item, parent, false)
        return ViewHolder(parent?.context, inflate)
    }

    /**
     * Binds one message. The view tag, the background-thread linkify and the keyword highlight all
     * read or write uiMessage.contentSpannable, so the order of steps below matters.
     */
    override fun bindMessageContentViewHolder(holder: ViewHolder?, parentHolder: ViewHolder?, textMessage: TextMessage?, uiMessage: UiMessage?, i: Int, list: List<UiMessage?>?, iViewProviderListener: IViewProviderListener<UiMessage?>?) {
        val longClick: View? = holder?.getView(R.id.longClick)
        val rc_text: HtmlTextView? = holder?.getView(R.id.rc_text)
        // In right-to-left locales the text aligns to the view's end.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            rc_text?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        val isSendMsg = uiMessage?.message?.messageDirection == Message.MessageDirection.SEND
        parentHolder?.setBackgroundRes(R.id.rc_content, if (isSendMsg) R.drawable.im_user_send_msg_bg else R.drawable.im_user_receive_msg_bg)

        // Sent bubbles get a colour tint. Received ones set the tint to null so a recycled view
        // does not keep the sent colour.
        parentHolder?.getView<View>(R.id.rc_content)?.apply {
            backgroundTintList =
                if (isSendMsg) {
                    ColorStateList.valueOf(ContextCompat.getColor(parentHolder.context, R.color.im_user_send_msg_bg_color))
                } else {
                    null
                }
        }

        // The tag lets posted callbacks detect that this recycled view now shows a different
        // message and skip stale updates.
        rc_text?.tag = uiMessage?.messageId

        // Null content still gets an empty spannable and a long-press handler, so highlighting and
        // quoting have something to work on.
        if (textMessage?.content == null) {
            longClick?.visibility = View.VISIBLE
            uiMessage?.contentSpannable = SpannableStringBuilder("")
            longClick?.tag = if (uiMessage is UiMessage) uiMessage else null
            longClick?.setOnLongClickListener {
                val tag = it.tag
                showWindow(uiMessage?.content as? TextMessage, tag as? UiMessage, rc_text)
                true
            }
        } else {
            val content = textMessage!!.content
            if (content.startsWith("<p>")) {
                longClick?.visibility = View.GONE
                if (rc_text != null) {
                    // HTML rendering is deferred with post, so the tag is checked again before
                    // touching the view.
                    rc_text.post {
                        if (rc_text.tag != uiMessage?.messageId) {
                            return@post
                        }
                        val htmlTextView = rc_text

                        val holder = RichTextHolder()
                        // 设置文本点击事件

                        htmlTextView.setOnClickATagListener { widget, spannedText, href ->
                            if (isWebLink(href)) {
                                WebActivity.start(widget?.context, href)
                            }
                            true
                        }

                        holder.setHtmlText(textMessage.content, htmlTextView)
                    }
                }
            } else {
                // The long-press reads the UiMessage from the view's tag, so it follows whatever
                // message was bound most recently.
                longClick?.visibility = View.VISIBLE
                longClick?.tag = if (uiMessage is UiMessage) uiMessage else null
                longClick?.setOnLongClickListener {
                    val tag = it.tag
                    showWindow(uiMessage?.content as? TextMessage, tag as? UiMessage, rc_text)
                    true
                }
                val source = SpannableStringBuilder(IMEmojiManager.ensureEmoji(textMessage.content))
                val spannable = AndroidEmoji.replaceEmojiWithText(source)
                AndroidEmoji.ensure(spannable)
                // The threshold uses the source length before emoji replacement. A 149-character
                // text is linkified here, while a 150-character one takes the background path.
                if (source.length < 150) {
                    LogCommon.w("regularContent", "regularContent < 150")
                    regularContent(spannable)
                    rc_text?.text = spannable
                } else {
                    LogCommon.w("regularContent", "regularContent")
                    rc_text?.text = spannable
                    // Only a String snapshot crosses to the worker thread. collectUrlSpans builds
                    // its own builder and returns plain offsets, so the shared spannable is
                    // changed only on the main thread.
                    val contentText = spannable.toString()
                    // Long texts are linkified off the main thread
                    ExecutorHelper.getInstance().compressExecutor().execute {
                        val spans = collectUrlSpans(contentText)
                        if (spans.isNotEmpty() && rc_text != null) {
                            rc_text.post {
                                if (rc_text.tag != uiMessage?.messageId) {
                                    return@post
                                }
                                applyUrlSpans(spannable, spans)
                                uiMessage?.contentSpannable = spannable
                                rc_text.text = spannable
                            }
                        }
                    }
                }
                // Set before the async linkify finishes so the keyword highlight below sees this
                // message's text straight away.
                uiMessage?.contentSpannable = spannable
            }
        }

        val sentTime = BaseApplication.sentTime
        val keywords = BaseApplication.keyword
        // Highlighting applies only to the message whose sentTime equals the one stored in
        // BaseApplication, together with a non-empty keyword.
        if (sentTime == uiMessage?.sentTime && !TextUtils.isEmpty(keywords) && uiMessage != null){
            uiMessage.contentSpannable?.let {
                getIndex(it.toString(), keywords, uiMessage.contentSpannable)
                // HTML content keeps the text set by the HTML view, so only plain text is
                // reassigned with the highlighted spannable.
                if (textMessage?.content?.startsWith("<p>") == false) {
                    rc_text?.text = it
                }
            }
        }

        // The conversation click listener gets the link first, and a true result stops here.
        // Otherwise links whose lowercase form starts with "http" open the web route, and all
        // others return false.
        rc_text?.movementMethod = LinkTextViewMovementMethod(ILinkClickListener { link ->
            val onMessageLinkClick =
                RongConfigCenter.conversationConfig()
                    .conversationClickListener?.onMessageLinkClick(holder?.context, link, uiMessage?.message)
                    ?: false
            if (onMessageLinkClick) {
                return@ILinkClickListener true
            }
            var httpUrl = link
            val lowerCase = httpUrl.lowercase(Locale.ROOT)
            if (lowerCase.startsWith("http") || lowerCase.startsWith("https")) {
                RouteUtils.routeToWebActivity(rc_text?.context, httpUrl)
                return@ILinkClickListener true
            }
            onMessageLinkClick
        })
        ReplyHolder().replyHandler(holder?.itemView, textMessage, uiMessage)
    }

    /**
     * Wraps the text, the sender name, the object name and the text view into a QuoteMessage with
     * copy enabled, then broadcasts it. Missing content becomes an empty string.
     */
    private fun showWindow(message: TextMessage?, uiMessage: UiMessage?, rc_text: TextView?) {
        var message = QuoteMessage(
            message?.content ?: ""
            , message?.userInfo?.name
            , uiMessage?.message?.objectName
            , showCopy = true
            , message = uiMessage?.message
            , view = rc_text
        )
        LiveEventBus.get<Any>("im_message_long_click").post(message)

    }

    /**
     * The base binding runs first, then the shared helper applies the same mConfig.
     */
    override fun bindViewHolder(holder: ViewHolder?, data: UiMessage?, position: Int, list: MutableList<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?) {
        super.bindViewHolder(holder, data, position, list, listener)
        MessageItemProviderTools.bindViewHolder(mConfig,holder,data,position,list,listener)
    }

    /**
     * Taps on the bubble are not handled here.
     */
    override fun onItemClick(holder: ViewHolder?, t: TextMessage?, data: UiMessage?, position: Int, list: MutableList<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?): Boolean {
        return false
    }

    /**
     * Text messages flagged isDestruct are not drawn by this provider.
     */
    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is TextMessage && !message.isDestruct
    }

    /**
     * Linkify marks emails, phone numbers and web URLs. Each resulting URLSpan is then swapped for
     * a URLSpanNoUnderline over the same range, so links keep their target but lose the underline.
     */
    private fun regularContent(content: SpannableStringBuilder) {
        Linkify.addLinks(content, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.WEB_URLS)
        for (span in content.getSpans(0, content.length, URLSpan::class.java)) {
            val start = content.getSpanStart(span)
            val end = content.getSpanEnd(span)
            content.removeSpan(span)
            content.setSpan(TextViewUtils.URLSpanNoUnderline(span.url), start, end, 0)
        }
    }

    private fun isWebLink(href: String?): Boolean {
        if (href.isNullOrBlank()) {
            return false
        }
        val scheme = Uri.parse(href.trim()).scheme?.lowercase(Locale.ROOT)
        return scheme == "http" || scheme == "https"
    }

    /**
     * Holds plain offsets and a URL, so results can be built off the main thread without sharing
     * span objects.
     */
    private data class UrlSpanRange(val start: Int, val end: Int, val url: String)

    /**
     * Runs the same Linkify pass as regularContent on a private copy of the text and returns each
     * span's range and URL in the order getSpans gives them.
     */
    private fun collectUrlSpans(text: CharSequence?): List<UrlSpanRange> {
        if (TextUtils.isEmpty(text)) {
            return emptyList()
        }
        val builder = SpannableStringBuilder(text ?: "")
        Linkify.addLinks(builder, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.WEB_URLS)
        val spans = mutableListOf<UrlSpanRange>()
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            spans.add(UrlSpanRange(start, end, span.url))
        }
        return spans
    }

    /**
     * Each range is checked against the current length before use. With a 10-character spannable,
     * a range of 8..12 is skipped instead of throwing.
     */
    private fun applyUrlSpans(spannable: SpannableStringBuilder, spans: List<UrlSpanRange>) {
        spans.forEach { range ->
            if (range.start >= 0 && range.start < range.end && range.end <= spannable.length) {
                spannable.setSpan(TextViewUtils.URLSpanNoUnderline(range.url), range.start, range.end, 0)
            }
        }
    }
}
