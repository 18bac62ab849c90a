/*
 * Invoking it suspends on getMyMainData and returns the BaseResponse wrapping MyPageData without
 * inspecting it.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.MyPageData
import com.daltalix.fhrinstruments.net.HttpRepo

class MyDataRequest {
    suspend operator fun invoke(): BaseResponse<MyPageData> =
        HttpRepo.homeHealthService.getMyMainData()
}
