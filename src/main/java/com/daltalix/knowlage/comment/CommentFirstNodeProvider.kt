/*
 * Binds a top-level comment row in a node-based list: avatar, nickname, time, author label,
 * content text and an expand-replies button. Item type and layout id come from the constructor.
 * Taps on the content area report the row's current adapter position through clickcallback. The
 * expand button's visibility is worked out from the reply list, the expanded flag and the children
 * currently shown.
 */
package com.daltalix.knowlage.comment

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.loadImg
import com.daltalix.fhrinstruments.databinding.ItemKnowlageCommentLayout1Binding
import com.daltalix.fhrinstruments.databinding.ItemKnowlageCommentLayoutCommonUserInfoBinding
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments

//一级评论 相当于节点的Provider
class CommentFirstNodeProvider(
    private val itemType: Int,
    private val layoutResId: Int,
    val getAuthor: () -> String,
    val clickcallback: (position: Int) -> Unit,
) :
    BaseNodeProvider() {

    override val itemViewType: Int
        get() = itemType
    override val layoutId: Int
        get() = layoutResId

    /**
     * Only DynamicsComments items are bound; any other node leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (item as? DynamicsComments)?.let { data ->
            helper.itemView.run {
                val binding = ItemKnowlageCommentLayout1Binding.bind(this)
                val bindingUserInfo =
                    ItemKnowlageCommentLayoutCommonUserInfoBinding.bind(binding.layoutUserInfo.root)

                bindingUserInfo.ivUserImg.loadImg(data.imageUrl)
                bindingUserInfo.tvTitle.text = data.nickname
                bindingUserInfo.tvTime.text = data.createTimeStr
                // The label is hidden first, then shown only when isAuthor is true. A null value
                // counts as false.
                bindingUserInfo.tvLable.isVisible = false

                // The tag holds the position from bind time. The click reads
                // bindingAdapterPosition again, so it reports where the row is now.
                bindingUserInfo.btnContent.tag = helper.bindingAdapterPosition
                bindingUserInfo.btnContent.setOnClickListener {
                    if (it.tag is Int) {
                        clickcallback.invoke(helper.bindingAdapterPosition)
                    }
                }

                bindingUserInfo.contentView.tag = helper.bindingAdapterPosition
                bindingUserInfo.contentView.setOnClickListener {
                    clickcallback.invoke(helper.bindingAdapterPosition)
                }


                // A leading space is put before the content text.
                bindingUserInfo.tvContent.text = SpanUtils()
                    .append(" ${data.commentsContent}")
                    .create()
                bindingUserInfo.tvLable.isVisible = data.isAuthor == true


                binding.btnExpantComment.isVisible = false

                // A null replyList counts as 0. The button shows only when replies exist, the
                // comment is not fully expanded and no children are shown. For example, 3 replies
                // and no currentChildren gives "展开3条回复".
                if (data.replyList?.size ?: 0 > 0) {
                    if (data.isFullyExpanded) {
                        binding.btnExpantComment.isVisible = false
                    } else {
                        if (data.currentChildren?.size ?: 0 > 0) {
                            binding.btnExpantComment.isVisible = false
                        } else {
                            binding.btnExpantComment.isVisible = true
                            binding.tvExpant.text = "展开" + data.replyList?.size + "条回复"
                        }
                    }
                } else {
                    binding.btnExpantComment.isGone = true
                }
            }
        }
    }
}
