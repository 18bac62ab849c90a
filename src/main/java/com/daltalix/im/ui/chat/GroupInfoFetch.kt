/*
 * Requests the group info for groupId from the IM service and returns the response without
 * checking its status.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.GroupInfo
import com.daltalix.im.http.HttpRepo

class GroupInfoFetch(private val groupId: String) {
    suspend operator fun invoke(): BaseResponse<GroupInfo> {
        return HttpRepo.getIMService().getGroupInfo(groupId)
    }
}
