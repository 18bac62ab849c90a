/*
 * Fetches member details for groupId through getGroupUser, the same call GroupUserFetch makes, and
 * returns the response as is.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.IMDetailBean
import com.daltalix.im.http.HttpRepo

class GroupDataFetch(private val groupId: String) {
    suspend operator fun invoke(): BaseResponse<IMDetailBean> {
        return HttpRepo.getIMService().getGroupUser(groupId)
    }
}
