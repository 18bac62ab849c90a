/*
 * Turns each ReceivedContentInfo record into a notification row that shows who acted on the user's
 * post or comment. convert loads two images with Glide and fills the name, the time and the
 * target's title and content. It then builds label text from item.type and item.operate. The
 * constructor's type picks between two text layouts. Any value other than 0, including null,
 * writes "<name><action>了你的<target>" into comments and fills tvContent with comment text, while 0
 * writes only "<action>了你的<target>" into tvContent. Taps on superImg go to the adapter's
 * child-click listener.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.ReceivedContentInfo
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R

class ReceivedLikesAdapter(var type: Int? = 0) :
    BaseQuickAdapter<ReceivedContentInfo, BaseViewHolder>(R.layout.activity_received_likes_item) {

    init {
        this.addChildClickViewIds(R.id.superImg)
    }

    override fun convert(holder: BaseViewHolder, item: ReceivedContentInfo) {
        val superImg = holder.getView<ImageView>(R.id.superImg)
        Glide.with(context).load(item?.commentsUserImg).centerCrop().into(superImg)
        val superHeadImg = holder.getView<ImageView>(R.id.superHeadImg)
        Glide.with(context).load(item?.dynamicsImg).centerCrop().into(superHeadImg)
        holder.setText(R.id.tvName, item?.commentsUserName)
        // Time is set only when commentsTime is non-empty; the string is parsed with toLong, so
        // non-numeric text would throw, and the result is formatted by Tools.getYearByMillionTime.
        if (!item?.commentsTime.isNullOrEmpty()) {
            holder.setText(
                R.id.tvTime, Tools.getYearByMillionTime(
                    item?.commentsTime?.toLong() ?: 0
                )
            )
        }

        holder.setText(R.id.tvHeadName, item?.dynamicsTitle)
        holder.setText(R.id.tvHeadContent, item?.dynamicsContent)
        // objectType 2 hides the content line; any other value, including null, shows it.
        if (item?.objectType == 2) {
            holder.setGone(R.id.tvHeadContent, true)
        } else {
            holder.setGone(R.id.tvHeadContent, false)
        }
        // type 1 names the target "动态" (post); any other type, including null, names it "评论"
        // (comment).
        val typeText = if (item?.type == 1) {
            "动态"
        } else {
            "评论"
        }
        val operateText = when (item?.operate) {
            1 -> {
                "点赞"
            }
            2 -> {
                "收藏"
            }
            3 -> {
                "评论"
            }
            else -> {
                ""
            }
        }

        // A null type is not equal to 0, so it also takes this branch.
        if (type != 0) {
            // Here operate 3 reads "回复" (reply) instead of "评论". Example: user "Ann", operate 3,
            // type 2 gives "Ann回复了你的评论". An unknown operate falls back to operateText, which is
            // empty.
            val oText = when (item?.operate) {
                1 -> {
                    "点赞"
                }
                2 -> {
                    "收藏"
                }
                3 -> {
                    "回复"
                }
                else -> {
                    operateText
                }
            }
            holder.setVisible(R.id.comments, true)
            holder.setText(
                R.id.comments,
                "${item?.commentsUserName}${oText}了你的$typeText"
            )
            // On a post, tvContent holds dynamicsComments and the quoted comment is hidden.
            // Otherwise tvContent holds replyComments and the quoted comment shows
            // dynamicsComments.
            if (item?.type == 1) {
                holder.setText(R.id.tvContent, item.dynamicsComments)
                holder.setGone(R.id.comment, true)
            } else {
                holder.setText(R.id.tvContent, item?.replyComments)
                holder.setText(R.id.comment, item?.dynamicsComments)
                holder.setVisible(R.id.comment, true)
            }
        } else {
            // comment is hidden first and shown again only for a like on a non-post target, so a
            // recycled row never keeps an earlier comment visible.
            holder.setGone(R.id.comment, true)
            if (item?.operate == 1) {
                if (item.type != 1) {
                    holder.setText(R.id.comment, item.dynamicsComments)
                    holder.setVisible(R.id.comment, true)
                }
            }
            // Example: operate 2, type 1 gives "收藏了你的动态".
            holder.setText(R.id.tvContent, "${operateText}了你的$typeText")
        }
    }
}
