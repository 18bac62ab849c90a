/*
 * Fetches one media detail by the id given at construction, using the IM module's HttpRepo rather
 * than the app's own HttpRepo.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.http.HttpRepo

internal class JumpUtilsJumpMediaQuery(private val id: String) {
    suspend operator fun invoke(): BaseResponse<AngelDoctorDetailVideoResult> {
        return HttpRepo.iMService.getMediaById(id)
    }
}
