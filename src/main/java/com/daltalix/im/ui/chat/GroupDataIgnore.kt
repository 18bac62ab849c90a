/*
 * A failure handler that does nothing with its arguments: no toast, log or rethrow.
 */
package com.daltalix.im.ui.chat

class GroupDataIgnore {
    suspend operator fun invoke(apiTag: String, errorCode: Int, hasLocalData: Boolean) = Unit
}
