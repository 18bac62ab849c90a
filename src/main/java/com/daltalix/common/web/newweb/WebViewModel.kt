/*
 * Deletes a report through webPageService while a loading indicator shows.
 */
package com.daltalix.common.web.newweb

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.net.HttpRepo

class WebViewModel : BaseViewModel() {

    fun deletePregnantCheckReport(reportId: String, callback: (Boolean, String?) -> Unit) {
        launchClient(request = {
            HttpRepo.webPageService.deleteVipReport(reportId = reportId)
        }, success = { _, _, _ ->
            callback(true, "")
        }, error = { msg, errorCode, isNetError ->
            callback(false, msg)
        }, showLoading = true)
    }

}
