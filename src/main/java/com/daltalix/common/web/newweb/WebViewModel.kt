package com.daltalix.common.web.newweb

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.net.HttpRepo

class WebViewModel : BaseViewModel() {

    /**
     * On success the callback gets true and an empty message. On failure it gets false and the
     * error message.
     */
    fun deletePregnantCheckReport(reportId: String, callback: (Boolean, String?) -> Unit) {
        launchClient(flow = {
            HttpRepo.webPageService.deleteVipReport(reportId = reportId)
        }, onSuccess = { _, _, _ ->
            callback(true, "")
        }, onFailure = { msg, errorCode, isNetError ->
            callback(false, msg)
        }, isDelayLoad = true)
    }

}
