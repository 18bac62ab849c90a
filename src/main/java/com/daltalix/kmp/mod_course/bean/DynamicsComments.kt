/*
 * Holds one serializable comment on a dynamics post together with its replies, and serves as an
 * expandable tree node whose visible children are a leading slice of replyList; expandMore grows
 * currentChildren, resetExpansion empties it, and childNode hands the tree only currentChildren.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

@Serializable
data class DynamicsComments(
    val _id: String? = null,
    val dynamicsId: String? = null,
    val userId: String? = null,
    val imageUrl: String? = null,
    val nickname: String? = null,
    val commentsContent: String? = null,
    var likeUserIdList: MutableList<String>? = null,
    val status: Int? = null,
    var likeNum: Int? = null,
    var isLike: Boolean? = null,
    val createTime: String? = null,
    val modifyTime: String? = null,
    val isAuthor: Boolean? = null,
    var createTimeStr: String? = null,
    var replyList: MutableList<ReplyComment>? = null,  // 所有回复数据
    var currentChildren: MutableList<ReplyComment>? = mutableListOf(),  // 当前显示的子节点
    var expandStep: Int = 5,  // 每次展开数量
    var isFullyExpanded: Boolean = false  // 是否已全部展开
) : BaseExpandNode() {

    init {
        isExpanded = false
    }

    // 展开更多子节点
    fun expandMore(): Boolean {
        if (isFullyExpanded) return false
        // With 12 replies and step 5: 0 shown gives 5, then 5 shown is at least 5, so it jumps to
        // all 12.
        val nextSize = if (currentChildren?.size?: 0 >= 5) replyList?.size ?: 0 else minOf((currentChildren?.size?: 0) + expandStep, replyList?.size ?: 0)
        currentChildren = (replyList?.take(nextSize) ?: mutableListOf()).toMutableList()
        // Compares against replyList size, so a later call returns false without change.
        isFullyExpanded = (nextSize == replyList?.size)
        return true
    }

    // 重置展开状态（折叠）
    fun resetExpansion() {
        currentChildren = mutableListOf()
        isFullyExpanded = false
    }

    /**
     * Builds a fresh list on each read, so only the revealed replies appear as children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = currentChildren?.toMutableList<BaseNode>()
}
