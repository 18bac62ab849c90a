/*
 * Holds one comment and its replies as an expandable tree node that reveals replies in batches:
 * expandMore grows currentChildren from the front of replyList, childNode hands out a copy of that
 * shown part, and resetExpansion clears it.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class DynamicsComments(
    val _id: String? = null,              // id
    val dynamicsId: String? = null,             // dynamicsId
    val userId: String? = null,             // 用户id
    val imageUrl: String? = null,             // 用户头像
    val nickname: String? = null,             // 昵称
    val commentsContent: String? = null,             // 评论内容
    var likeUserIdList: List<String>? = null,  //点赞用户id
    val status: Int? = null,               // 动态状态
    var likeNum: Int? = null,            // 点赞数量
    var isLike: Boolean? = null,             // 是否点赞
    val createTime: String? = null,       // 创建时间
    val modifyTime: String? = null,        // 修改时间
    val isAuthor: Boolean? = null,        //是否是作者
    var createTimeStr: String? = null,
    var replyList: MutableList<ReplyComment>? = null,
    var currentChildren: MutableList<ReplyComment>? = ArrayList(), //展开部分
    var expandStep: Int = 5, //每次展开数量
    var isFullyExpanded: Boolean = false //是否已全部展开
) : BaseExpandNode() {
    init {
        isExpanded = false
    }

    // 提供一个方法来展开更多子节点
    fun expandMore(): Boolean {
        if (isFullyExpanded) return false

        val remainingCount = currentChildren?.size ?: 0
        // With 12 replies and expandStep 5, the first call shows 0+5=5 and the second sees 5 shown
        // and jumps to all 12.
        val nextStep = if (remainingCount >= 5) { //已显示5条及以上时直接展示完
            replyList?.size ?: 0
        } else {
            remainingCount + expandStep
        }

        // Keeps take within the reply count; a null replyList gives 0.
        val endIndex = minOf(nextStep, replyList?.size ?: 0)

        // Rebuilds the shown list as a fresh prefix rather than appending to it.
        currentChildren = replyList?.take(endIndex)?.toMutableList() ?: ArrayList()

        // 判断是否已全部展开
        isFullyExpanded = endIndex == replyList?.size
        return true
    }

    /**
     * Hides every reply, so the next expandMore starts from none.
     */
    fun resetExpansion() {
        currentChildren = ArrayList()
        isFullyExpanded = false

    }

    // 子节点列表
    override val childNode: MutableList<BaseNode>?
        get() = currentChildren?.toMutableList()

}
