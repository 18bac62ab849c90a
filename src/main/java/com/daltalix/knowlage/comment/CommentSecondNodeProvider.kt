/*
 * Binds a reply-comment row in a node-based multi-type list. For each ReplyComment item it fills
 * the included user-info block with avatar, nickname, time and author label. It builds the content
 * text as a reply prefix, then the replied-to nickname in grey, then the comment body. Tapping the
 * content area reports the row's current adapter position through the callback. The expand button
 * shows only when the item asks for it.
 */
package com.daltalix.knowlage.comment

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.loadImg
import com.daltalix.fhrinstruments.databinding.ItemKnowlageCommentLayout2Binding
import com.daltalix.fhrinstruments.databinding.ItemKnowlageCommentLayoutCommonUserInfoBinding
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyComment

class CommentSecondNodeProvider(
    override val itemViewType: Int,
    override val layoutId: Int,
    val clickcallback: (Int)->Unit,
    val getAuthor:()->String?,
) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes that are not ReplyComment are skipped, so the row keeps whatever it last
        // displayed.
        if (item !is ReplyComment){
            return
        }
        val binding= ItemKnowlageCommentLayout2Binding.bind(helper.itemView)
        // The user-info block is an included layout, so it gets its own binding from its root view
        // inside the row binding.
        val layoutInfo=ItemKnowlageCommentLayoutCommonUserInfoBinding.bind(binding.layoutUserInfo.root)
        layoutInfo.ivUserImg.loadImg(item.imageUrl)
        layoutInfo.tvTitle.text=item.nickname
        layoutInfo.tvContent.tag=item.replyUserId
        layoutInfo.tvContent.tag=helper.bindingAdapterPosition
        // The grey colour applies to the nickname segment just appended, and "-" is shown when the
        // replied-to nickname is null.
        layoutInfo.tvContent.text=SpanUtils().append("回复 ")
            .append(item.replyNickname?:"-").setForegroundColor(Color.parseColor("#FF999999"))
            .append(" ${item.commentsContent}").create()
        layoutInfo.contentView.tag=helper.bindingAdapterPosition
        layoutInfo.contentView.setOnClickListener {
            val tag=it.tag
            if (tag is Int){
                // The position is read again at click time rather than captured at bind time, so
                // it stays correct after rows above move.
                clickcallback(helper.bindingAdapterPosition)
            }
        }

        layoutInfo.tvTime.text=item.createTimeStr
        // Only an explicit true shows the label; null or false hides it.
        layoutInfo.tvLable.visibility=if (item.isAuthor==true){
            View.VISIBLE
        }else{
            View.GONE
        }


        if (item.isShowExpanded){
            binding.btnExpantCommentChild.visibility=View.VISIBLE
        }else{
            binding.btnExpantCommentChild.visibility=View.GONE
        }
    }

    class NoLineClickSpan(var context: Context, var userId:String): ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#ff999999")
            ds.isUnderlineText =false
        }

        override fun onClick(widget: View) {

        }

    }
}
