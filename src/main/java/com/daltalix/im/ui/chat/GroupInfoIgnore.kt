/*
 * Has the same parameter types as the toast handlers but ignores all three arguments.
 */
package com.daltalix.im.ui.chat

/**
 * 群详情请求失败时不显示错误提示。
 */
class GroupInfoIgnore {
    suspend operator fun invoke(apiTag: String, errorCode: Int, hasLocalData: Boolean) = Unit
}
