/*
 * Shows the top-level comments of a dynamic, each with up to three inline replies, a like count
 * and a like icon, and pages through LoadMoreModule. Taps on a reply's text in the nested
 * DynamicReplyCommentAdapter go to a SetCommentOperationCallBack. They call handleComment for the
 * current user's own replies and submitComment for replies by others. After a like toggle the host
 * calls setNewValue, which edits that row's like list and rebinds the row.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComments
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment

class DynamicCommentAdapter : BaseQuickAdapter<DynamicsComments, BaseViewHolder>
    (R.layout.activity_dynamic_details_comment), LoadMoreModule {

    /**
     * Overwritten each time a row with replies is bound, so it holds the nested adapter of the
     * latest such row.
     */
    var dynamicReplyCommentAdapter: DynamicReplyCommentAdapter? = null

    /**
     * Receives reply taps. While it is null, the safe calls drop those taps.
     */
    var setCommentOperationCallBack: SetCommentOperationCallBack ?= null

    fun setCommentOperationCallBack(setCommentOperationCallBack: SetCommentOperationCallBack){
        this.setCommentOperationCallBack = setCommentOperationCallBack
    }

    /**
     * These ids only become clickable for the host's item-child listener, and this adapter does
     * not handle them itself.
     */
    init {
        addChildClickViewIds(
            R.id.tvSeeComment,
            R.id.secondaryCommentsRecyclerView,
            R.id.focusConstraintLayout,
            R.id.headPortrait
        )
    }

    override fun convert(holder: BaseViewHolder, item: DynamicsComments) {

        holder.setText(R.id.tvNickname, item.nickname)
        holder.setText(R.id.tvTime, item.createTimeStr)
        holder.setText(R.id.tvContent, item.commentsContent)
        val img = holder.getView<ImageView>(R.id.headPortrait)
        val replyCommentRv = holder.getView<RecyclerView>(R.id.secondaryCommentsRecyclerView)
        Glide.with(context).load(item.imageUrl).centerCrop().into(img)
        // Rows without replies hide the whole reply block. Rows with replies must set it visible
        // again because views are recycled.
        if (item.replyList.isNullOrEmpty()) {
            holder.setGone(R.id.secondaryCommentsConstraintLayout, true)
        } else {
            dynamicReplyCommentAdapter = DynamicReplyCommentAdapter()
            RvUtils.with(context).adapter(dynamicReplyCommentAdapter).into(replyCommentRv)

            dynamicReplyCommentAdapter?.setNewInstance(item.replyList?.take(3)?.toMutableList())
            dynamicReplyCommentAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.tvComment -> {
                        adapter.data[position].let {
                            (it as? ReplyComment)?.let { model ->
                                if (model.userId == AccountHelper.userId){
                                    // Passes holder.adapterPosition, the outer comment's position,
                                    // not the reply's index. The current user is detected by
                                    // comparing the reply's userId with AccountHelper.userId.
                                    setCommentOperationCallBack?.handleComment(model,holder.adapterPosition)
                                }else{
                                    setCommentOperationCallBack?.submitComment(model,holder.adapterPosition)
                                }

                            }
                        }

                    }
                }
            }

            holder.setVisible(R.id.secondaryCommentsConstraintLayout, true)
            // The see-all link appears only when there are more than three replies, and it shows
            // the full count. For example, five replies show three inline and a link with 5.
            if (item.replyList!!.size > 3) {
                holder.setVisible(R.id.tvSeeComment, true)
                holder.setText(R.id.tvSeeComment, "-查看全部回复${item.replyList!!.size}条")
            } else {
                holder.setGone(R.id.tvSeeComment, true)
            }
        }


        if (!item.likeUserIdList.isNullOrEmpty()) {
            holder.setVisible(R.id.focusConstraintLayout, true)
            holder.setText(R.id.tvFocus, (item.likeUserIdList?.size ?: 0).toString())
        } else {
            holder.setVisible(R.id.focusConstraintLayout, true)
            holder.setText(R.id.tvFocus, "0")
        }

        // A null isLike is treated as not liked.
        if (item.isLike == true) {
            holder.setBackgroundResource(R.id.imgFocus, com.daltalix.common.R.mipmap.fabulous_check)
        } else {
            holder.setBackgroundResource(R.id.imgFocus, com.daltalix.common.R.mipmap.fabulous_uncheck)
        }


    }

    /**
     * 设置列表中
     */
    fun setNewValue(position: Int, newValue: String?) {
        // 在列表中，使用position确定是哪个数据需要修改

        data[position].let{ comment ->
            // 对comment中的isLike属性进行修改
            if (comment.likeUserIdList == null){
                // When the list is null, a new list is created with the value added and isLike set
                // to true, so the first like gives a count of 1.
                comment.likeUserIdList = mutableListOf()
                newValue?.let { comment.likeUserIdList?.add(it) }
                comment.isLike = true
            }else{
                // An existing entry toggles off: ["a"] with "a" becomes empty with isLike false,
                // and the count then reads "0". A new non-null value is added with isLike true. A
                // null value that is not in the list changes nothing, but the row is still
                // rebound.
                if (comment.likeUserIdList?.contains(newValue) == true){
                    comment.likeUserIdList!!.remove(newValue)
                    comment.isLike = false
                }else if (newValue != null){
                    comment.likeUserIdList?.add(newValue)
                    comment.isLike = true
                }

            }


            // 通知Adapter此数据已经发生修改，从而更新此数据所在的Item渲染
            notifyItemChanged(position)
        }
    }

    /**
     * Implemented by the host to react to taps on a nested reply. position is the adapter position
     * of the parent comment.
     */
    interface SetCommentOperationCallBack {
        fun handleComment( replyComment: ReplyComment,position: Int?)
        fun submitComment(replyComment: ReplyComment,position: Int?)
    }
}
