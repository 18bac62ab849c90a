/*
 * Fetches the xibei hospital id string from HttpRepo's home health service, returning the wrapped
 * response.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

class XibeiHospitalIdRequest {

    suspend operator fun invoke(): BaseResponse<String> {
        return HttpRepo.homeHealthService.getXibeiHospitalId()
    }
}
