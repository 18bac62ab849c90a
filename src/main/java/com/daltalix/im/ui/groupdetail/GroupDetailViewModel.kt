/*
 * Fetches group members, session user info and sends friend invitations, each by handing a request
 * to launchClient with success and error lambdas. Successful results are posted to MutableLiveData
 * fields that the screen observes.
 */
package com.daltalix.im.ui.groupdetail

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.bean.IMDetailBean
import com.daltalix.im.bean.InviteFriendsInfo
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.ui.message.bean.GetSessionUserInfoRequest
import com.daltalix.im.ui.message.bean.GetSessionUserInfoResult

class GroupDetailViewModel : BaseViewModel() {
    val imDetailBeanLiveData = MutableLiveData<IMDetailBean>()

    /**
     * Success and failure of an invitation use two separate fields, and each is only ever posted
     * true, so observers react to each post rather than to the value.
     */
    val invitationLiveData = MutableLiveData<Boolean>()
    val invitationFailLiveData = MutableLiveData<Boolean>()

    fun getGroupUser(
        groupId: String
    ) {
        // On error only a toast is shown, so imDetailBeanLiveData keeps whatever value it held
        // before.
        launchClient(request = { HttpRepo.iMService.getGroupUser(groupId) }, success = { it, code, msg ->
            imDetailBeanLiveData.postValue(it)
        }, error = { e, code, msg ->
            e.toast()
        })
    }

    val getSessionUserInfoLiveData = MutableLiveData<GetSessionUserInfoResult>()

    fun getSessionUserInfo(bean: GetSessionUserInfoRequest) {
        // The log call records a fixed label, not the returned result.
        launchClient(request = {
            HttpRepo.iMService.getSessionUserInfo(bean)
        }, success = { it, code, msg ->
            TimLog.json("chat team user: ")
            getSessionUserInfoLiveData.postValue(it)
        }, error = { e, code, msg ->
            e.toast()
        })
    }


    /**
     * 邀请好友
     */
    fun saveFamilyMembersInvitation(info: InviteFriendsInfo) {
        // Only this call passes showLoading = true. On failure the fail flag is posted before the
        // toast.
        launchClient(request = {
            HttpRepo.iMService.saveFamilyMembersInvitation(
                info
            )
        }, success = { it, code, msg ->
            invitationLiveData.postValue(true)
        }, error = { e, code, msg ->
            invitationFailLiveData.postValue(true)
            e.toast()
        }, showLoading = true)
    }
}
