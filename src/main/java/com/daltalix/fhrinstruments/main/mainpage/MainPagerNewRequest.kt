/*
 * Fetches the new main page column data for the current account's hospital.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.NewMainPageColumnContentSub
import com.daltalix.fhrinstruments.net.HttpRepo

class MainPagerNewRequest {

    suspend operator fun invoke(): BaseResponse<List<NewMainPageColumnContentSub>> {
        // With no pregnancy info or no hospital id, the request still goes out with an empty id.
        val hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
        return HttpRepo.homeHealthService.getNewHomeMainpageData(hospitalId)
    }
}
