/*
 * Renders each reply as one TextView line. The author's nickname is coloured and clickable, and so
 * is the target's nickname when the reply is to someone else. Clicks go through NoLineClickSpan,
 * which opens MyDynamicActivity for its stored user id. LinkMovementMethod must be set on the
 * TextView for those spans to receive taps. tvComment is also registered as a child click view, so
 * the parent DynamicCommentAdapter can react to taps on the line.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.MyDynamicActivity
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment

class DynamicReplyCommentAdapter :
    BaseQuickAdapter<ReplyComment, BaseViewHolder>(R.layout.activity_dynamic_details_comment_item) {

    init {
        addChildClickViewIds(
            R.id.tvComment
        )
    }

    override fun convert(holder: BaseViewHolder, item: ReplyComment) {
        // A blank replyUserId means a direct reply with no target, shown as "nickname: content".
        if (item.replyUserId.isNullOrBlank()) {
            val content =
                item.nickname + ": " + item.commentsContent  //截取的内容
            val spannable = SpannableStringBuilder()
            // The span covers the nickname plus the ": " separator, so nickname "Ann" gives end 5
            // over "Ann: ". A null nickname prints as "null" in both the text and toString, so the
            // offsets still agree.
            val end = item.nickname.toString().length + 2
            spannable.append(content)
            spannable.setSpan(
                item.userId?.let { NoLineClickSpan(context, it) },
                0,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF406F")),
                0,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //设置文字的单击事件
            holder.getView<TextView>(R.id.tvComment).setMovementMethod(LinkMovementMethod.getInstance())
            holder.setText(R.id.tvComment,spannable)
        }else {
            // When the author replies to their own comment, the "回复 target" part is left out.
            val isSelfReply = item.userId == item.replyUserId
            val content = if (isSelfReply){
                item.nickname + ": " + item.commentsContent
            }else{
                item.nickname + "回复" + item.replyNickname + ": " + item.commentsContent  //截取的内容
            }

            val spannable = SpannableStringBuilder()
            spannable.append(content)
            // Here the span stops at the nickname itself: "Ann" gives end 3, which leaves the
            // separator or 回复 uncoloured and not clickable.
            val end = item.nickname.toString().length
            spannable.setSpan(
                item.userId?.let { NoLineClickSpan(context, it) },
                0,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // For "Ann回复Bo: hi", end02 is 5 and the second span covers offsets 5 to 7, exactly
            // "Bo".
            if (!isSelfReply) {
            // 回复对象昵称位于"回复"两个字之后
            val end02 = end + 2
            spannable.setSpan(
                NoLineClickSpan(context, item.replyUserId),
                end02,
                end02 + item.replyNickname.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            }
            //设置文字的前景色
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF406F")),
                0,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //设置文字的单击事件
            holder.getView<TextView>(R.id.tvComment).setMovementMethod(LinkMovementMethod.getInstance())
            holder.setText(R.id.tvComment,spannable)
        }


    }

    /**
     * A ClickableSpan that keeps the paint's link colour but drops the underline, and opens
     * MyDynamicActivity for the given user id on tap.
     */
    class NoLineClickSpan(
        var context: Context,
        var userId: String
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor // 设置文本颜色
            ds.isUnderlineText = false // 去除下划线
        }

        override fun onClick(widget: View) {
            MyDynamicActivity.start(context,userId)
        }
    }


}
