/*
 * Sends a complaint about a dynamic post to the content community service and reports the result
 * to the screen. On success, true is posted to dynamicsComplaintLiveData; on failure, the error
 * message is shown as a toast.
 */
package com.daltalix.fhrinstruments.contentcommunity.complaint.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.net.HttpRepo

class ComplaintViewModel : BaseViewModel() {
    /**
     * This class only ever posts true here. A failed request posts nothing, so observers hear
     * nothing on error.
     */
    var dynamicsComplaintLiveData = MutableLiveData<Boolean>()


    //动态投诉
    fun dynamicsComplaint(
        causeOfComplaint: String? = null,
        id: String? = null
    ) {
        launchClient(
            request = { HttpRepo.contentCommunityService.dynamicsComplaint(causeOfComplaint, id) },
            success = { _, _, _ ->
                dynamicsComplaintLiveData.postValue(true)
            },
            error = { msg, _, _ ->
                toast(msg)
            },
            showLoading = true
        )
    }

}
