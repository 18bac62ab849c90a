/*
 * A node adapter that shows first-level and reply comments. getItemType picks type 1 or 2, and the
 * provider registered with that number inflates its layout. Both providers read authorId through
 * lambdas and forward clicks to clickcallback with a position.
 */
package com.daltalix.knowlage.comment

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyComment

class CommentAdapter(val clickcallback:(Int)->Unit): BaseNodeAdapter(), LoadMoreModule {

    init {

        // Registers these view ids for child-click handling.
        addChildClickViewIds(R.id.btnExpantComment, R.id.btnExpantCommentChild ,R.id.ivUserImg,R.id.tvTitle)

        //一级评论
        addFullSpanNodeProvider(CommentFirstNodeProvider(1, R.layout.item_knowlage_comment_layout_1,{authorId},{pos->clickcallback.invoke(pos)}))

        //二级评论
        addNodeProvider(CommentSecondNodeProvider(2, R.layout.item_knowlage_comment_layout_2,{pos->clickcallback.invoke(pos)},{authorId}))


    }

    /**
     * The provider lambdas read this only when called, so it can be set after construction even
     * though it is declared after init.
     */
    var authorId:String = ""

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // These numbers must match those given to the providers. Any other node gets 0, for which
        // no provider is registered here.
        val baseNode = data[position]
        return when (baseNode) {
            is DynamicsComments -> 1
            is ReplyComment -> 2
            else -> 0
        }
    }
}
